/*
 * Binds video items to rows that show the big thumbnail, the title and the view count, and opens
 * DetailVideos on a tap. The tap first copies the whole adapter list into Constant.arrayList_video
 * and then passes only the position. The detail screen therefore depends on that shared list
 * matching this one at the moment of the tap.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.items.ItemVideos;
import com.gardedex.myapps.DetailVideos;
import com.gardedex.myapps.R;
import com.gardedex.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterLatestVideo extends RecyclerView.Adapter<AdapterLatestVideo.MyViewHolder> {

    private Context context;
    private ArrayList<ItemVideos> arrayList;

    public AdapterLatestVideo(Context context, ArrayList<ItemVideos> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView_title, textView_views;

        MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_video);
            textView_title = (TextView) view.findViewById(R.id.tv_video_title);
            textView_views = (TextView) view.findViewById(R.id.tv_video_views);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list row loads the big image, not the small one; the placeholder drawable shows
        // until Picasso finishes loading it.
        Picasso.with(context).load(arrayList.get(position).getImageBig()).placeholder(R.drawable.placeholder).into(holder.imageView);
        holder.textView_title.setText(arrayList.get(position).getTitle());
        // getTotalViews returns a string, which is passed as the format argument of the
        // video_views resource.
        holder.textView_views.setText(context.getResources().getString(R.string.video_views, arrayList.get(position).getTotalViews()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets only a position into the shared list.
                Constant.arrayList_video.clear();
                // Copying on every tap keeps the shared list in step with whatever this adapter
                // holds at that moment.
                Constant.arrayList_video.addAll(arrayList);

                Intent intent = new Intent(context, DetailVideos.class);
                // DetailVideos reads this with getIntExtra("pos", 0), so it must be a valid index
                // into the copied list.
                intent.putExtra("pos", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
