/*
 * Gson model of one thumbnail size in a search result, holding only its image URL.
 */
package com.hp.languagelearning.youtubefragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultThumbNail implements Serializable {

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
