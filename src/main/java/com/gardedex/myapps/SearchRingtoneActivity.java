/*
 * Fills the shared search screen with ringtones. The background load calls addItem for each reply
 * item; once the load ends, getAdapter wraps the filled list in list rows.
 */
package com.gardedex.myapps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardedex.adapter.AdapterLatestRingtone;
import com.gardedex.asyncTask.LoadHome;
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

    /**
     * Items are added from the background load and read once the load has finished, not while it
     * is running.
     */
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
        // A JSONException here stops the loop. The items already added are still shown, next to
        // the server error toast.
        arrayList_ringtone.add(LoadHome.parseRingtone(objJson));
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new AdapterLatestRingtone(this, arrayList_ringtone);
    }
}
