/*
 * Fills the shared search screen with videos. The background load calls addItem for each reply
 * item; once the load ends, getAdapter wraps the list in single-column rows.
 */
package com.gardedex.myapps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardedex.adapter.AdapterLatestVideo;
import com.gardedex.asyncTask.LoadHome;
import com.gardedex.items.ItemVideos;
import com.gardedex.utils.Constant;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Videos whose title, tags or category match Constant.search_item, in the rows of the video lists.
 */
public class SearchVideoActivity extends SearchActivity {

    /**
     * Items are added from the background load and read in getAdapter only after it has finished.
     */
    ArrayList<ItemVideos> arrayList_videos = new ArrayList<>();

    @Override
    String getSearchUrl() {
        return Constant.URL_SEARCH_VIDEO;
    }

    @Override
    RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    void addItem(JSONObject objJson) throws JSONException {
        // A JSONException here ends the load. The videos already parsed are still shown, along
        // with the error toast.
        arrayList_videos.add(LoadHome.parseVideo(objJson));
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new AdapterLatestVideo(this, arrayList_videos);
    }
}
