package com.gardedex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardedex.items.ItemRingtone;
import com.gardedex.myapps.DetailRingtone;
import com.gardedex.myapps.R;
import com.gardedex.utils.Constant;

import java.util.ArrayList;

public class AdapterLatestRingtone extends RecyclerView.Adapter<AdapterLatestRingtone.MyViewHolder> {

    private Context context;
    private ArrayList<ItemRingtone> arrayList;

    public AdapterLatestRingtone(Context context, ArrayList<ItemRingtone> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ringtone, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textView_title.setText(arrayList.get(position).getTitle());
        holder.textView_cat.setText(arrayList.get(position).getCategoryName());
        holder.textView_duration.setText(arrayList.get(position).getDuration());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets only a position into the shared list.
                Constant.arrayList_ring.clear();
                Constant.arrayList_ring.addAll(arrayList);

                Intent intent = new Intent(context, DetailRingtone.class);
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
