/*
 * Wraps the private "language_learning" SharedPreferences: one string holds the chosen API key and
 * another holds the favourite videos as Gson JSON. The candidate keys come from a string-array
 * resource. Writes use apply, so they take effect in memory at once and reach disk in the
 * background.
 */
package com.hp.languagelearning;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hp.languagelearning.youtubefragment.ItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's stored settings: the YouTube API key in use and the favourite videos as JSON.
 */
public class PreferenceUtil {
    public Context context;
    public SharedPreferences preferences;

    public PreferenceUtil(Context context) {
        // Keeping the application context means the object does not hold on to the activity that
        // was passed in.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("language_learning", Context.MODE_PRIVATE);
    }

    public List<String> getKeys() {
        return Arrays.asList(context.getResources().getStringArray(R.array.youtube_keys));
    }

    public String getYoutubeKey() {
        return preferences.getString("youtube_key", null);
    }

    public void setYoutubeKey(String key) {
        preferences.edit().putString("youtube_key", key).apply();
    }

    public void saveItems(List<ItemModel> list) {
        preferences.edit().putString("favourites", new Gson().toJson(list)).apply();
    }

    public List<ItemModel> getItems() {
        // Returns null when nothing has been saved yet, because Gson gives null for a null string,
        // so callers must check.
        return new Gson().fromJson(preferences.getString("favourites", null), new TypeToken<ArrayList<ItemModel>>() {
        }.getType());
    }
}
