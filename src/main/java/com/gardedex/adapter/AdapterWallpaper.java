/*
 * Binds wallpaper items to rows that show the small thumbnail, and on a tap opens
 * SetAsWallpaperActivity with the item's big image URL. Unlike the ringtone and video adapters, it
 * passes the URL itself, so no shared list is involved. AdapterLatestWallpaper keeps this binding
 * and tap handling and changes only the layout.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardedex.items.ItemWallpaper;
import com.gardedex.myapps.R;
import com.gardedex.myapps.SetAsWallpaperActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.MyViewHolder> {

    /**
     * Private, so subclasses rely on the inherited onBindViewHolder instead of reading these
     * fields.
     */
    private Context context;
    private ArrayList<ItemWallpaper> arrayList;

    public AdapterWallpaper(Context context, ArrayList<ItemWallpaper> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_wall);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_wallpaper, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Rows load the small image; the big one is only passed on in the tap intent.
        Picasso.with(context).load(arrayList.get(position).getImageSmall()).placeholder(R.drawable.placeholder).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SetAsWallpaperActivity.class);
                // The position captured at bind time picks the item, and its big image URL goes
                // out under the "url" key.
                intent.putExtra("url", arrayList.get(position).getImageBig());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
