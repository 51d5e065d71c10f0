/*
 * Binds a list of MainListModel rows to icon-and-title views and, on tap, asks the host
 * DashboardActivity to replace the container with a video grid for the row's tag. setList swaps
 * the list whole and redraws every row.
 */
package com.hp.languagelearning.mainUi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hp.languagelearning.R;
import com.hp.languagelearning.youtubefragment.YoutubeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of icon and title; a tap opens the videos for the row's tag.
 */
public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.ViewHolder> {
    /**
     * Must be the DashboardActivity itself, because the click handler casts it.
     */
    public Context context;
    public List<MainListModel> list = new ArrayList<>();

    public MainListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MainListModel> list) {
        // The caller's list is kept by reference, so later edits to it show up here after the next
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's model; the listener is set again on
        // every bind, so a recycled view opens the row it now shows.
        final MainListModel model = list.get(position);
        holder.title.setText(model.title);
        holder.icon.setImageResource(model.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) context).callFragment(R.id.container, YoutubeFragment.newInstance(model.tag), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.main_icon);
            title = itemView.findViewById(R.id.main_title);
        }
    }
}
