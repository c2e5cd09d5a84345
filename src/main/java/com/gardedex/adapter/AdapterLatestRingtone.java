/*
 * Gives the ringtone rows another layout and a tap handler, and inherits the holder and text
 * binding from AdapterRingtone. A tap copies this adapter's list into Constant.arrayList_ring and
 * starts DetailRingtone with the tapped position, which that activity uses as an index into the
 * copy.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardedex.items.ItemRingtone;
import com.gardedex.myapps.DetailRingtone;
import com.gardedex.myapps.R;
import com.gardedex.utils.Constant;

import java.util.ArrayList;

/**
 * The ringtone lists' rows: the home row's texts, full width, and a tap opens the ringtone.
 */
public class AdapterLatestRingtone extends AdapterRingtone {

    public AdapterLatestRingtone(Context context, ArrayList<ItemRingtone> arrayList) {
        super(context, arrayList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_ringtone must contain tv_ring_title, tv_ring_cat and tv_ring_duration, because the
        // inherited MyViewHolder looks the views up by those ids.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets only a position into the shared list.
                Constant.arrayList_ring.clear();
                // Clearing first makes the shared list an exact copy, so index position here names
                // the same item there; appending alone would shift every index.
                Constant.arrayList_ring.addAll(arrayList);

                Intent intent = new Intent(context, DetailRingtone.class);
                intent.putExtra("pos", position);
                context.startActivity(intent);
            }
        });
    }
}
