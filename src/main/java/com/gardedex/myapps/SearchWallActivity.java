package com.gardedex.myapps;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardedex.adapter.AdapterLatestWallpaper;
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

    ArrayList<ItemWallpaper> arrayList_wallpaper = new ArrayList<>();

    @Override
    String getSearchUrl() {
        return Constant.URL_SEARCH_WALLPAPER;
    }

    @Override
    RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    void addItem(JSONObject objJson) throws JSONException {
        // Parsed as in FragmentLatestWall: spaces in thumbnails encoded, an empty rate_avg is "0".
        String rate_avg = objJson.getString("rate_avg");
        if (rate_avg.equals("")) {
            rate_avg = "0";
        }
        arrayList_wallpaper.add(new ItemWallpaper(objJson.getString("id"),
                objJson.getString("cid"),
                objJson.getString("user_name"),
                objJson.getString("category_name"),
                objJson.getString("wallpaper_thumbnail_b").replace(" ", "%20"),
                objJson.getString("wallpaper_thumbnail_s").replace(" ", "%20"),
                objJson.getString("tags"),
                rate_avg,
                objJson.getString("total_views"),
                objJson.getString("total_download")));
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new AdapterLatestWallpaper(this, arrayList_wallpaper);
    }
}
