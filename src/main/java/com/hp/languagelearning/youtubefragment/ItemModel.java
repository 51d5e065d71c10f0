/*
 * One search result as Gson reads it: the JSON "id" object maps to VideoId and "snippet" to
 * ItemSnippet.
 */
package com.hp.languagelearning.youtubefragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemModel implements Serializable {

    @SerializedName("id")
    public VideoId videoId;

    @SerializedName("snippet")
    public ItemSnippet itemSnippet;

    public VideoId getVideoId() {
        return videoId;
    }

    public ItemSnippet getItemSnippet() {
        return itemSnippet;
    }
}
