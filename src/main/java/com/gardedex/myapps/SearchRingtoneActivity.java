package com.gardedex.myapps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardedex.adapter.AdapterLatestRingtone;
import com.gardedex.items.ItemRingtone;
import com.gardedex.utils.Constant;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ringtones whose title, tags or category match Constant.search_item, in the rows of the ringtone
 * lists.
 */
public class SearchRingtoneActivity extends SearchActivity {

    ArrayList<ItemRingtone> arrayList_ringtone = new ArrayList<>();

    @Override
    String getSearchUrl() {
        return Constant.URL_SEARCH_RINGTONE;
    }

    @Override
    RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    void addItem(JSONObject objJson) throws JSONException {
        // Parsed as in FragmentLatestRing.
        arrayList_ringtone.add(new ItemRingtone(objJson.getString("id"),
                objJson.getString("cid"),
                objJson.getString("category_name"),
                objJson.getString("user_name"),
                objJson.getString("ringtone_type"),
                objJson.getString("ringtone_title"),
                objJson.getString("ringtone_url"),
                objJson.getString("ringtone_duration"),
                objJson.getString("ringtone_thumbnail_b").replace(" ", "%20"),
                objJson.getString("ringtone_thumbnail_s").replace(" ", "%20"),
                objJson.getString("tags"),
                objJson.getString("rate_avg").equals("") ? "0" : objJson.getString("rate_avg"),
                objJson.getString("total_views"),
                objJson.getString("total_download")));
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new AdapterLatestRingtone(this, arrayList_ringtone);
    }
}
