/*
 * Binds video search results to grid cells showing the title, medium thumbnail and publish date,
 * and opens YouTubeVideoPlayer with the video id when a cell is tapped. It also manages favourites
 * through DashboardActivity.preferenceUtil, and isFrom picks the mode: "fav" tints the heart and
 * removes the video on tap, while any other value adds the video on tap unless its id is already
 * stored. checkList and deleteFromFav match items by video id, ignoring case, and listdata is
 * replaced only through setList or deleteFromFav, each of which redraws the grid.
 */
package com.hp.languagelearning.youtubefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hp.languagelearning.R;
import com.hp.languagelearning.mainUi.DashboardActivity;
import com.hp.languagelearning.youtubefragment.youtube_Video_player.YouTubeVideoPlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YoutubeAdapterList extends RecyclerView.Adapter<YoutubeAdapterList.ViewHolder> {

    public Context context;
    public String isFrom;
    /**
     * listdata backs the grid; savedList is a scratch copy of the stored favourites, rebuilt on
     * every heart tap.
     */
    public List<ItemModel> listdata, savedList;


    public YoutubeAdapterList(Context context, String isFrom) {
        this.context = context;
        this.isFrom = isFrom;
        savedList = new ArrayList<>();
        // Starting with an empty list lets getItemCount return 0 before setList runs, without a
        // null check.
        listdata = Collections.emptyList();

    }

    @Override
    public YoutubeAdapterList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.youtube_list_item, parent, false);
        return new YoutubeAdapterList.ViewHolder(listItem);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(YoutubeAdapterList.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Holders are reused across positions, so the tint is set in both branches; without the
        // null reset a recycled cell could keep the favourite colour of an earlier item.
        if (isFrom.equalsIgnoreCase("fav")) {
            holder.favImage.setVisibility(View.VISIBLE);
            holder.favImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.favourite_color)));

        } else holder.favImage.setImageTintList(null);
        holder.favImage.setImageResource(R.drawable.favorite_icon);
        // publishedAt is split at 'T' so only the date part before the time is shown.
        String[] date = listdata.get(position).getItemSnippet().getPublishedAt().split("T");
        holder.title.setText(listdata.get(position).getItemSnippet().getTitle());
        Picasso.get().load(listdata.get(position).getItemSnippet().getThumbNails().getMediumthumbNail().getUrl()).into(holder.image);
        holder.date.setText(date[0]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(),"We are preparing this video for you! ",Toast.LENGTH_LONG).show();
                Intent intent=new Intent(context,YouTubeVideoPlayer.class);
                // The player reads the video id from the extra named "id".
                intent.putExtra("id", listdata.get(position).getVideoId().getVideoId());
                context.startActivity(intent);
            }
        });
        holder.favImage.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (isFrom.equalsIgnoreCase("fav")) {
                    deleteFromFav(listdata.get(position));
                } else {
                    // The list is reloaded from the stored favourites on each tap, so a save made
                    // from another cell is not overwritten by a stale copy.
                    savedList.clear();
                    if (DashboardActivity.preferenceUtil.getItems() != null) {
                        savedList.addAll(DashboardActivity.preferenceUtil.getItems());
                    }
                    // Only a video whose id is not yet stored is appended and saved, and its heart
                    // is tinted at once instead of waiting for a rebind.
                    if (!checkList(listdata.get(position))) {
                        holder.favImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.favourite_color)));
                        savedList.add(listdata.get(position));
                        DashboardActivity.preferenceUtil.saveItems(savedList);

                    } else
                        Toast.makeText(context, "You have already this video in your list!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * An empty list is ignored, so an empty result page leaves the current items in place. The
     * reference is kept, not copied, so callers must not change the list afterwards.
     */
    public void setList(List<ItemModel> list) {
        if (!list.isEmpty()) {
            this.listdata = list;
            Log.e("list size", listdata.size() + "");
            notifyDataSetChanged();
        }

    }

    public List<ItemModel> getList() {
        return listdata;

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, favImage;
        public TextView title, date;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.item_image);
            this.title = itemView.findViewById(R.id.item_title);
            this.date = itemView.findViewById(R.id.item_date);
            this.favImage = itemView.findViewById(R.id.fav);

        }
    }

    /**
     * Returns true on the first stored favourite whose video id equals the model's, ignoring case;
     * returns false when nothing is stored, including when getItems returns null.
     */
    public boolean checkList(ItemModel model) {
        if (DashboardActivity.preferenceUtil.getItems() != null && DashboardActivity.preferenceUtil.getItems().size() > 0) {
            for (ItemModel itemModel : DashboardActivity.preferenceUtil.getItems()) {
                if (itemModel.getVideoId().getVideoId().equalsIgnoreCase(model.getVideoId().getVideoId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the stored favourite with the model's video id, removes it from the list returned by
     * getItems, makes that list the grid's data, saves it and redraws; nothing changes when no
     * stored item matches.
     */
    public void deleteFromFav(ItemModel model) {
        if (DashboardActivity.preferenceUtil.getItems() != null && DashboardActivity.preferenceUtil.getItems().size() > 0) {
            for (int i = 0; i < DashboardActivity.preferenceUtil.getItems().size(); i++) {
                if (DashboardActivity.preferenceUtil.getItems().get(i).getVideoId().getVideoId().equalsIgnoreCase(model.getVideoId().getVideoId())) {
                    List<ItemModel> newList = DashboardActivity.preferenceUtil.getItems();
                    newList.remove(i);
                    listdata.clear();
                    listdata = newList;
                    DashboardActivity.preferenceUtil.saveItems(newList);
                    notifyDataSetChanged();

                }

            }
        }
    }

}
