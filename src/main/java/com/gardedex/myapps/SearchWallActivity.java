/*
 * Fills the shared search screen with wallpapers. The background load calls addItem for each reply
 * item; once the load ends, getAdapter shows the list in a grid of two columns.
 */
package com.gardedex.myapps;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardedex.adapter.AdapterLatestWallpaper;
import com.gardedex.asyncTask.LoadHome;
import com.gardedex.items.ItemWallpaper;
import com.gardedex.utils.Constant;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallpapers whose tags or category match Constant.search_item, in the two-column grid of the
 * wallpaper lists.
 */
public class SearchWallActivity extends SearchActivity {

    /**
     * Items are added from the background load and read in getAdapter only after it has finished.
     */
    ArrayList<ItemWallpaper> arrayList_wallpaper = new ArrayList<>();

    @Override
    String getSearchUrl() {
        return Constant.URL_SEARCH_WALLPAPER;
    }

    @Override
    RecyclerView.LayoutManager getLayoutManager() {
        // Two columns: ten results fill five rows.
        return new GridLayoutManager(this, 2);
    }

    @Override
    void addItem(JSONObject objJson) throws JSONException {
        // A JSONException here ends the load. The wallpapers already parsed are still shown, along
        // with the error toast.
        arrayList_wallpaper.add(LoadHome.parseWallpaper(objJson));
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new AdapterLatestWallpaper(this, arrayList_wallpaper);
    }
}
