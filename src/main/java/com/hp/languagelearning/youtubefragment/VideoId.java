/*
 * Gson model of a result's "id" object, keeping only the videoId string that names the video to
 * play.
 */
package com.hp.languagelearning.youtubefragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoId implements Serializable {

    @SerializedName("videoId")
    public String videoId;

    public String getVideoId() {
        return videoId;
    }
}
