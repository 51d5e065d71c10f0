/*
 * Gson model of a result's snippet: its title, its thumbnail set and its publish time, kept as the
 * raw string from JSON with no date parsing here.
 */
package com.hp.languagelearning.youtubefragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemSnippet implements Serializable {

    @SerializedName("publishedAt")
    public String publishedAt;

    @SerializedName("title")
    public String title;

    @SerializedName("thumbnails")
    public ThumbNails thumbNails;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public ThumbNails getThumbNails() {
        return thumbNails;
    }
}
