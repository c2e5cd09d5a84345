/*
 * Supplies ViewPager pages, each a freshly inflated row_video_pager view with the video's big
 * thumbnail and title. instantiateItem attaches the page and returns the view itself as the page
 * key. destroyItem detaches that same view, so no page views are recycled between positions.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.items.ItemVideos;
import com.gardedex.myapps.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per video. Taps are reported by ClickableViewPager, so pages have no click listener.
 */
public class AdapterVideoPager extends PagerAdapter {

    private Context context;
    private ArrayList<ItemVideos> arrayList;
    /**
     * Created once from the constructor's context and reused for every page inflation.
     */
    private LayoutInflater inflater;

    public AdapterVideoPager(Context context, ArrayList<ItemVideos> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.row_video_pager, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_video);
        TextView textView = (TextView) view.findViewById(R.id.tv_video_title);

        Picasso.with(context).load(arrayList.get(position).getImageBig()).placeholder(R.drawable.placeholder).into(imageView);
        textView.setText(arrayList.get(position).getTitle());

        // The page must be added to the container before it is returned, because the pager only
        // displays views that instantiateItem attaches.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
