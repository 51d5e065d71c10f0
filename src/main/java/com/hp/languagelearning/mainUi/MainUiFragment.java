/*
 * Builds a home screen from an image slider, a RecyclerView list and a banner ad. The newInstance
 * argument stored under "main" decides which list is shown: "item" gives the language list and
 * "ielts" the English/IELTS list. onCreateView inflates the layout and calls init, which looks up
 * the views and allocates fresh lists and the adapter. Only after that does it fill the slider,
 * pick one list builder and load the ad, because all three read fields that init sets.
 */
package com.hp.languagelearning.mainUi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.hp.languagelearning.BaseFragment;
import com.hp.languagelearning.R;

import java.util.ArrayList;
import java.util.List;

public class MainUiFragment extends BaseFragment  {

    public RecyclerView listView;
    public MainListAdapter adapter;
    /**
     * Rows handed to the adapter; exactly one of setList or setIeltsList fills it, depending on
     * isFrom.
     */
    public List<MainListModel> mainListModels;
    public ImageSlider imageSlider;
    public List<SlideModel> imageList;
    public View view;
    public AdView mAdMobAdView;
    /**
     * Read from the "main" argument in onCreateView and compared case-insensitively, so "ITEM"
     * selects the same list as "item".
     */
    public String isFrom;
    /**
     * Keeping the selector in the arguments bundle, not a field, means it is still available when
     * the system recreates the fragment.
     */
    public static MainUiFragment newInstance(String str) {
        MainUiFragment fragment = new MainUiFragment();
        Bundle args = new Bundle();
        args.putString("main", str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_ui, container, false);
        // Must come before getArguments and the setup calls, because setSlider, setList,
        // setIeltsList and setAdbanner all use the views and lists it assigns.
        init();
        isFrom = getArguments().getString("main");
        setSlider();
        // A value other than "item" or "ielts" attaches no adapter, leaving only the slider and
        // the ad.
        if(isFrom.equalsIgnoreCase("item")) {
            setList();
        }else if(isFrom.equalsIgnoreCase("ielts")){
            setIeltsList();
        }
        setAdbanner();
        return view;
    }

    private void setIeltsList() {
        // Each row passes a display title, an icon resource and a lowercase phrase to
        // MainListModel; five rows in total.
        mainListModels.add(new MainListModel("English, Basics", R.mipmap.english,"basic english grammar for beginners | learn english basic level"));
        mainListModels.add(new MainListModel("IELTS, Listening", R.mipmap.listening,"ielts listening latest tests"));
        mainListModels.add(new MainListModel("IELTS, Reading", R.mipmap.reading,"ielts reading tips and tricks | ielts reading test"));
        mainListModels.add(new MainListModel("IELTS, Writing", R.mipmap.writing,"ielts writing task 1 and 2"));
        mainListModels.add(new MainListModel("IELTS, Speaking", R.mipmap.speaking,"ielts speaking"));

        // The layout manager and adapter are attached before setList supplies the rows;
        // setHasFixedSize tells the RecyclerView that content changes do not change its own size.
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
        adapter.setList(mainListModels);

    }

    public void setAdbanner() {
        // Runs on every onCreateView, initialising Mobile Ads with the app id from string
        // resources before the banner request is made.
        MobileAds.initialize(getActivity(),getResources().getString(R.string.app_id));
        // The added test device id makes that device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdMobAdView.loadAd(adRequest);
    }

    private void init(){
        mAdMobAdView  = view.findViewById(R.id.adView);
        imageSlider = view.findViewById(R.id.image_slider);
        // New lists are created on each onCreateView, so returning to this fragment rebuilds the
        // rows instead of appending a second copy to the old list.
        imageList = new ArrayList<SlideModel>();
        mainListModels = new ArrayList<>();
        listView = view.findViewById(R.id.list_item);
        adapter = new MainListAdapter(getContext());
    }

    private void setList(){
        // Fourteen rows; the second one ("English, IELTS") sits among the language entries rather
        // than in the IELTS list.
        mainListModels.add(new MainListModel("German, Language", R.mipmap.german_flag,"german language a1 level | german language for beginners"));
        mainListModels.add(new MainListModel("English, IELTS", R.mipmap.ielts,"ielts"));
        mainListModels.add(new MainListModel("French, Language", R.mipmap.france_flag,"french language lessons for beginners"));
        mainListModels.add(new MainListModel("Finnish, Language", R.mipmap.finland_flag,"finnish language lessons for beginners"));
        mainListModels.add(new MainListModel("Irish, Language", R.mipmap.irish_flag,"irish language for beginners"));
        mainListModels.add(new MainListModel("Russian, Language", R.mipmap.russia_flag,"russian language lessons for beginners"));
        mainListModels.add(new MainListModel("Spanish, Language", R.mipmap.spanish_icon,"spanish language for beginners | learn spanish alphabet"));
        mainListModels.add(new MainListModel("Turkish, Language", R.mipmap.turkish_icon,"turkish language lessons for beginners"));
        mainListModels.add(new MainListModel("Polish, Language", R.mipmap.poland_flag,"polish language lessons for beginners"));
        mainListModels.add(new MainListModel("Italian, Language", R.mipmap.italy_flag,"italian language lessons for beginners"));
        mainListModels.add(new MainListModel("Norwegian, Language", R.mipmap.norway_flag,"norwegian language lessons for beginners"));
        mainListModels.add(new MainListModel("Chinese, Language", R.mipmap.china_flag,"chinese language lessons for beginners in english"));
        mainListModels.add(new MainListModel("Arabic, Language", R.mipmap.arab_flag,"arabic language lessons for beginners in english"));
        mainListModels.add(new MainListModel("Persian, Language", R.mipmap.percian,"persian language lessons for beginners"));

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
        adapter.setList(mainListModels);
    }
    private void setSlider() {
        // The same five slides appear whichever list is selected; each has an image URL, a caption
        // and a true flag.
        imageList.add(new SlideModel("https://cdn.pixabay.com/photo/2016/06/13/17/45/germany-1454777_960_720.jpg", "Germany.", true));
        imageList.add(new SlideModel("https://cdn.pixabay.com/photo/2017/07/02/00/43/bundestag-2463236_960_720.jpg", "Bundestag, German.", true));
        imageList.add(new SlideModel("https://cdn.pixabay.com/photo/2016/09/30/12/18/ielts-1705198_960_720.jpg", "IELTS.", true));
        imageList.add(new SlideModel("https://cdn.pixabay.com/photo/2015/11/19/21/10/knowledge-1052010_960_720.jpg", "Education.", true));
        imageList.add(new SlideModel("https://cdn.pixabay.com/photo/2017/08/06/22/01/books-2596809_960_720.jpg", "Learning.", true));
        imageSlider.setImageList(imageList);
    }

}
