/*
 * Shows the stored favourites in a two-column grid, reusing the search screen's layout and video
 * adapter with the "fav" mode string. The list is read once when the view is built, so changes
 * made elsewhere appear only when the fragment is created again.
 */
package com.hp.languagelearning.youtubefragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hp.languagelearning.BaseFragment;
import com.hp.languagelearning.R;
import com.hp.languagelearning.mainUi.DashboardActivity;

/**
 * The stored favourites in the video grid; their heart removes them.
 */
public class FavouriteFragment extends BaseFragment {
    public YoutubeAdapterList videoAdapter;
    public RecyclerView recyclerView;

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube, container, false);
        recyclerView = view.findViewById(R.id.youtube_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        videoAdapter = new YoutubeAdapterList(getContext(), "fav");
        recyclerView.setAdapter(videoAdapter);
        // getItems returns null before any favourite is saved, so the check leaves the adapter
        // untouched then; the JSON is parsed a second time for the call itself.
        if (DashboardActivity.preferenceUtil.getItems() != null) {
            videoAdapter.setList(DashboardActivity.preferenceUtil.getItems());
        }
        return view;
    }
}
