/*
 * Shows a list of strings, one item_map_list row each, and reports a tapped row's text and
 * position to a listener. onBindViewHolder fills each row and also attaches the click handler.
 * That handler forwards to the listener set through setonItemclicked.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MyViewHolder> {
   Context mcontext;
    private onItemclicked onItemclicked;
    private List<String> dataBeans;


    public MapListAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();
    }

    public void reset(List<String> value) {
        // Stores the caller's list by reference instead of copying it. A later clear therefore
        // empties that same list for the caller too, and outside edits to it appear on the next
        // refresh.
        dataBeans = value;
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_map_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String data = dataBeans.get(position);
        holder.tvMapName.setText(data);
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclicked.onitemssuccess(data,position);
            }
        });
    }

    public interface onItemclicked {
        public void onitemssuccess(String data, int position);
    }

    public void setonItemclicked(onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_map_name)
        TextView tvMapName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
