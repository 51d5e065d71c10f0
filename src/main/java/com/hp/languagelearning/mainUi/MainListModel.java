package com.hp.languagelearning.mainUi;

/**
 * A row of the home list: its title, icon and the YouTube search its videos come from.
 */
public class MainListModel {
    public String title;
    public int icon;
    public String tag;

    public MainListModel(String title, int icon, String tag) {
        this.title = title;
        this.icon = icon;
        this.tag = tag;
    }
}
