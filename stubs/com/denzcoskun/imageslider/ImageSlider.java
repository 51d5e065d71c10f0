// Stand-in for the image slider library: shows one slide at a time, its image loaded with Picasso
// under its title, and moves on to the next every three seconds.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    public ImageView image;
    public TextView title;
    public List<SlideModel> list = new ArrayList<>();
    public int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % list.size());
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setImageList(List<SlideModel> list) {
        this.list = list;
        if (!list.isEmpty()) show(0);
    }

    private void show(int position) {
        removeCallbacks(next);
        current = position;
        SlideModel slide = list.get(position);
        image.setScaleType(slide.centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Picasso.get().load(slide.imageUrl).into(image);
        title.setText(slide.title);
        postDelayed(next, 3000);
    }
}
