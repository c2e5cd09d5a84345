package com.gardedex.myapps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardedex.adapter.AdapterLatestVideo;
import com.gardedex.items.ItemVideos;
import com.gardedex.utils.Constant;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Videos whose title, tags or category match Constant.search_item, in the rows of the video lists.
 */
public class SearchVideoActivity extends SearchActivity {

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
        // Parsed as in FragmentLatestVideo.
        arrayList_videos.add(new ItemVideos(objJson.getString("id"),
                objJson.getString("cid"),
                objJson.getString("user_name"),
                objJson.getString("category_name"),
                objJson.getString("video_type"),
                objJson.getString("video_title"),
                objJson.getString("video_url"),
                objJson.getString("video_id"),
                objJson.getString("video_duration"),
                objJson.getString("video_thumbnail_b").replace(" ", "%20"),
                objJson.getString("video_thumbnail_s").replace(" ", "%20"),
                objJson.getString("tags"),
                objJson.getString("rate_avg").equals("") ? "0" : objJson.getString("rate_avg"),
                objJson.getString("total_views")));
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new AdapterLatestVideo(this, arrayList_videos);
    }
}
