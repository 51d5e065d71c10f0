// Stand-in for the image slider library's slide: an image URL, a title and how to scale the image.
package com.denzcoskun.imageslider.models;

public class SlideModel {
    public String imageUrl;
    public String title;
    public boolean centerCrop;

    public SlideModel(String imageUrl, String title, boolean centerCrop) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.centerCrop = centerCrop;
    }
}
