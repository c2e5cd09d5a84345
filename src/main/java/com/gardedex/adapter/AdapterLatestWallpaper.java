package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gardedex.items.ItemWallpaper;
import com.gardedex.myapps.R;

import java.util.ArrayList;

/**
 * The wallpaper lists' grid: the home row's thumbnails and taps, in a cell that fills its column.
 */
public class AdapterLatestWallpaper extends AdapterWallpaper {

    public AdapterLatestWallpaper(Context context, ArrayList<ItemWallpaper> arrayList) {
        super(context, arrayList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpaper, parent, false));
    }
}
