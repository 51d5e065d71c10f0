/*
 * Gson model of one page of search results: the token that asks for the next page and the page's
 * items. Either field stays null when its JSON key is absent.
 */
package com.hp.languagelearning.youtubefragment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a page of YouTube search results.
 */
public class VideoListModel {

    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<ItemModel> itemModelList;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ItemModel> getItemModelList() {
        return itemModelList;
    }
}
