/*
 * Holds the three thumbnail sizes of a video snippet, filled by Gson from the JSON keys "default",
 * "medium" and "high"; the adapter reads only the medium one for its grid image.
 */
package com.hp.languagelearning.youtubefragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbNails implements Serializable {

    /**
     * The annotation is needed because default is a reserved word in Java and cannot be used as a
     * field name.
     */
    @SerializedName("default")
    public DefaultThumbNail defaultThumbNail;


    @SerializedName("medium")
    public MediumthumbNail mediumthumbNail;


    @SerializedName("high")
    public HighThumbNail highThumbNail;

    public DefaultThumbNail getDefaultThumbNail() {
        return defaultThumbNail;
    }

    public void setDefaultThumbNail(DefaultThumbNail defaultThumbNail) {
        this.defaultThumbNail = defaultThumbNail;
    }

    public MediumthumbNail getMediumthumbNail() {
        return mediumthumbNail;
    }

    public void setMediumthumbNail(MediumthumbNail mediumthumbNail) {
        this.mediumthumbNail = mediumthumbNail;
    }

    public HighThumbNail getHighThumbNail() {
        return highThumbNail;
    }

    public void setHighThumbNail(HighThumbNail highThumbNail) {
        this.highThumbNail = highThumbNail;
    }
}
