/*
 * Shows TaskListBean groups as rows, each with a name, a toggle, a select marker and a nested list
 * built from the group. reset appends groups and clear removes them. onBindViewHolder draws each
 * row from the bean's open and select flags and gives the nested RecyclerView a fresh
 * TaskListSecondAdapter. The click handlers change only those flags and request a redraw, so the
 * beans hold the state. setonItemclicked must be called before the first select tap.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;
import com.galroto.Server.bean.TaskListBean;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.MyViewHolder> {

    Context mcontext;
    private final List<TaskListBean> dataBeans;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Keeps only the nested adapter of the most recently bound row, because each bind replaces it.
     */
    private TaskListSecondAdapter taskListSecondAdapter;
    private onItemclicked onItemclicked;

    public TaskListAdapter(Context context) {
        mcontext = context;
        dataBeans = new ArrayList<>();
    }

    public void reset(List<TaskListBean> datas) {
        dataBeans.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    public interface onItemclicked {
        void onitemssuccess(TaskListBean taskbean, int position);
    }

    public void setonItemclicked(onItemclicked listener) {
        this.onItemclicked = listener;
    }


    @NonNull
    @Override
    public TaskListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tasklist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskListAdapter.MyViewHolder holder, final int position) {
        String name = dataBeans.get(position).getName();
        dataBeans.get(position).getId();
        final boolean isOpen = dataBeans.get(position).isOpen();
        final boolean isSelect = dataBeans.get(position).isSelect();
        holder.tvZuheName.setText(name);
        if (isOpen) {
            holder.tvSee.setText("收起");
        } else {
            holder.tvSee.setText("查看");
        }

        if (isSelect) {
            holder.relAllSelect.setBackground(mcontext.getResources().getDrawable(R.mipmap.icon_select));
        } else {
            holder.relAllSelect.setBackground(mcontext.getResources().getDrawable(R.drawable.aff_yuan));
        }

        // A new layout manager and nested adapter are built on every bind because one layout
        // manager cannot serve two RecyclerViews. A recycled holder then shows only this group's
        // entries.
        linearLayoutManager = new LinearLayoutManager(mcontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.secondRecycle.setLayoutManager(linearLayoutManager);
        taskListSecondAdapter = new TaskListSecondAdapter(mcontext);
        holder.secondRecycle.setAdapter(taskListSecondAdapter);
        TaskListBean taskListBean = dataBeans.get(position);
        taskListSecondAdapter.clear();
        // The nested adapter's reset takes the whole TaskListBean rather than a list.
        taskListSecondAdapter.reset(taskListBean);

        holder.tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOpen is the value read at bind time, so each click stores its opposite.
                // notifyItemChanged then rebinds this row with the new toggle text.
                dataBeans.get(position).setOpen(!isOpen);
                notifyItemChanged(position);
            }
        });

        holder.relAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a selected group only deselects it. Tapping an unselected group selects
                // it and clears every group whose id differs.
                if (isSelect) {
                    TaskListBean selectedBean = dataBeans.get(position);
                    selectedBean.setSelect(!isSelect);
                } else {
                    for (TaskListBean bean : dataBeans) {
                        // Ids are compared with equals, so groups that share the tapped id all
                        // become selected.
                        if (dataBeans.get(position).getId().equals(bean.getId())) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                }

                // Every row is redrawn because other rows' select flags may have changed, and only
                // after that is the listener told.
                notifyDataSetChanged();
                onItemclicked.onitemssuccess(dataBeans.get(position), position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return null == dataBeans ? 0 : dataBeans.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_zuhe_name)
        TextView tvZuheName;
        @BindView(R.id.tv_see)
        TextView tvSee;
        @BindView(R.id.rel_all_select)
        RelativeLayout relAllSelect;
        @BindView(R.id.second_recycle)
        RecyclerView secondRecycle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
