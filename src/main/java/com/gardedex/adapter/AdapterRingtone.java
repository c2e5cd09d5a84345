/*
 * Binds ringtone items to rows that show the title, category name and duration, with no tap
 * handler of its own. AdapterLatestRingtone extends it, reusing the holder and the binding while
 * replacing the layout and adding a click listener. For that reason the fields and the holder are
 * package-visible rather than private.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardedex.items.ItemRingtone;
import com.gardedex.myapps.R;

import java.util.ArrayList;

/**
 * Home row of ringtones. Taps are handled by FragmentHome through RecyclerItemClickListener.
 */
public class AdapterRingtone extends RecyclerView.Adapter<AdapterRingtone.MyViewHolder> {

    /**
     * Package-private so that AdapterLatestRingtone can read both in its click handler.
     */
    Context context;
    ArrayList<ItemRingtone> arrayList;

    public AdapterRingtone(Context context, ArrayList<ItemRingtone> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Any layout a subclass inflates must contain these three ids, or the lookups return null and
     * setText fails during binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView_title, textView_cat, textView_duration;

        MyViewHolder(View view) {
            super(view);
            textView_title = (TextView) view.findViewById(R.id.tv_ring_title);
            textView_cat = (TextView) view.findViewById(R.id.tv_ring_cat);
            textView_duration = (TextView) view.findViewById(R.id.tv_ring_duration);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_ringtone, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * position indexes arrayList directly, so the list must not change without the adapter being
     * notified.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textView_title.setText(arrayList.get(position).getTitle());
        holder.textView_cat.setText(arrayList.get(position).getCategoryName());
        holder.textView_duration.setText(arrayList.get(position).getDuration());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
