/*
 * Shows a two-column grid of videos found for the tag given to newInstance, loading pages of 50
 * results from the app's user service and fetching more when the list is scrolled to its bottom.
 * onCreateView fixes the order: views are looked up before the adapter and banner use them, and a
 * key is chosen before the first request. A 403 error moves the stored YouTube key to the next one
 * in the key list and repeats the request.
 */
package com.hp.languagelearning.youtubefragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.hp.languagelearning.BaseFragment;
import com.hp.languagelearning.LanguageLearningApplication;
import com.hp.languagelearning.R;
import com.hp.languagelearning.mainUi.DashboardActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class YoutubeFragment extends BaseFragment {
    public YoutubeAdapterList videoAdapter;
    public View view;
    public RecyclerView recyclerView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public List<ItemModel> itemModelList = new ArrayList<>();
    public String nextpageToken;
    public AdView mAdMobAdView;
    public String tag;
    public int expiredKeys;

    /**
     * The tag is stored in the arguments bundle, which onCreateView reads back, so it survives the
     * fragment being recreated.
     */
    public static YoutubeFragment newInstance(String tag) {
        YoutubeFragment fragment = new YoutubeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_youtube, container, false);
        // An empty token asks for the first page; after each response it holds the token for the
        // next one.
        nextpageToken = "";
        tag = getArguments().getString("tag");
        init();
        setAdapter();
        setKey();
        getData();
        setAdbanner();
        return view;
    }

    /**
     * The first key of the list is used only when no key has been stored yet.
     */
    private void setKey() {
        if (DashboardActivity.preferenceUtil.getYoutubeKey() == null)
            DashboardActivity.preferenceUtil.setYoutubeKey(DashboardActivity.preferenceUtil.getKeys().get(0));
    }

    /**
     * Initializes the ads SDK with the app id resource and loads a single banner request that
     * registers a test device.
     */
    public void setAdbanner() {
        MobileAds.initialize(getActivity(), getResources().getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdMobAdView.loadAd(adRequest);
    }


    private void init() {
        mAdMobAdView = view.findViewById(R.id.adView);
        recyclerView = view.findViewById(R.id.youtube_list);

    }

    private void setAdapter() {
        videoAdapter = new YoutubeAdapterList(getContext(), "get");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // False for direction 1 means the list is at its bottom, which triggers the next
                // page, unless a load is still open or the last page has come.
                if (!recyclerView.canScrollVertically(1) && !dialog.isShowing() && nextpageToken != null) {
                    getData();
                }
            }
        });
    }

    private void getData() {

        // A showing dialog marks a load in progress, so it is opened only when not already
        // visible.
        if (!dialog.isShowing()) {
            showDialog();
        }
        // itemModelList is only a buffer for merging pages and is emptied before each request.
        itemModelList.clear();
        // The request runs on the application's scheduler and its result arrives on the main
        // thread, so the callbacks below may touch the adapter and views.
        Disposable videoListDisposable = LanguageLearningApplication.getInstance().getUserService().getVideoList("snippet", tag, DashboardActivity.preferenceUtil.getYoutubeKey(), "50", "video", nextpageToken
        ).subscribeOn(LanguageLearningApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    removeDialog();
                    // A success resets the 403 count, so a later run of errors again gets a full
                    // round of keys.
                    expiredKeys = 0;
                    if (model != null) {
                        // With an empty grid the page is set directly. Otherwise the new page goes
                        // before the items already shown: 50 shown plus 50 new gives 100, with the
                        // new ones at positions 0 to 49.
                        if (videoAdapter.getItemCount() == 0) {
                            videoAdapter.setList(model.getItemModelList());
                            nextpageToken = model.getNextPageToken();
                        } else {
                            itemModelList.addAll(model.getItemModelList());
                            itemModelList.addAll(videoAdapter.getList());
                            nextpageToken = model.getNextPageToken();
                            // A copy is passed because setList keeps the reference and
                            // itemModelList is cleared on the next request, which would otherwise
                            // empty the grid.
                            videoAdapter.setList(new ArrayList<>(itemModelList));
                        }
                    }
                }, throwable ->
                {
                  // a 403 means the current API key is used up, so switch to another one until
                  // each key has had its turn
                  if (String.valueOf(throwable.getMessage()).contains("403") && ++expiredKeys < DashboardActivity.preferenceUtil.getKeys().size()) {
                        changeExpireKey();
                    } else {
                        // This branch is reached on any other error, or once every key has failed
                        // in a row. With three keys, the first two 403s switch keys and the third
                        // gives up with the toast.
                        expiredKeys = 0;
                        removeDialog();
                        Toast.makeText(getContext(), "No result found please try again", Toast.LENGTH_SHORT).show();
                    }

                });
        compositeDisposable.add(videoListDisposable);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so no callback reaches the destroyed view, and leaves
        // the container usable if the view is created again.
        compositeDisposable.clear();
    }

    /**
     * Looks up the current key's index, ignoring case, and rotates from there; if the current key
     * is not in the list, no retry happens.
     */
    public void changeExpireKey() {
        for (int i = 0; i < DashboardActivity.preferenceUtil.getKeys().size(); i++) {
            if (DashboardActivity.preferenceUtil.getKeys().get(i).toLowerCase().equalsIgnoreCase(DashboardActivity.preferenceUtil.getYoutubeKey().toLowerCase())) {
                changekey(i);
                break;
            }
        }
    }

    /**
     * Picks the key after position, wrapping to the first after the last (with three keys,
     * position 2 gives key 0), then repeats the request with the same page token.
     */
    public void changekey(int position) {
        if (DashboardActivity.preferenceUtil.getKeys().size() - 1 == position) {
            DashboardActivity.preferenceUtil.setYoutubeKey(DashboardActivity.preferenceUtil.getKeys().get(0));
        } else {
            DashboardActivity.preferenceUtil.setYoutubeKey(DashboardActivity.preferenceUtil.getKeys().get(position + 1));
        }
        getData();
    }

}
