/*
 * Fetches the home feed in the background, parses its three JSON arrays into wallpaper, video and
 * ringtone items, and hands them to a HomeListener on the UI thread. onStart fires before the
 * request, and onEnd fires after it with the result flag and all three lists. The static parse
 * helpers each turn a single JSON object into an item and can be called on their own.
 */
package com.gardedex.asyncTask;

import android.os.AsyncTask;

import com.gardedex.interfaces.HomeListener;
import com.gardedex.items.ItemRingtone;
import com.gardedex.items.ItemVideos;
import com.gardedex.items.ItemWallpaper;
import com.gardedex.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the home feed (latest wallpapers, videos and ringtones) with one request. The result is
 * "1" when everything parsed, "0" otherwise.
 */
public class LoadHome extends AsyncTask<String, String, String> {

    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask makes the background writes
     * visible to the UI-thread callback.
     */
    private HomeListener homeListener;
    private ArrayList<ItemWallpaper> arrayListWall = new ArrayList<>();
    private ArrayList<ItemVideos> arrayListVideo = new ArrayList<>();
    private ArrayList<ItemRingtone> arrayListRing = new ArrayList<>();

    public LoadHome(HomeListener homeListener) {
        this.homeListener = homeListener;
    }

    @Override
    protected void onPreExecute() {
        homeListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // execute must receive the URL as its first argument; a call with no arguments throws
            // here and yields "0".
            String json = JsonUtils.getJSONString(strings[0]);
            // Expects a top-level object whose FUNDRIVE_APP value is an object holding the three
            // arrays read below.
            JSONObject mainJson = new JSONObject(json).getJSONObject("FUNDRIVE_APP");

            // Each array is required; a missing key throws. Lists filled before that point keep
            // their items and still reach onEnd along with "0".
            JSONArray jsonArray = mainJson.getJSONArray("latest_wallpaper");
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayListWall.add(parseWallpaper(jsonArray.getJSONObject(i)));
            }

            jsonArray = mainJson.getJSONArray("latest_video");
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayListVideo.add(parseVideo(jsonArray.getJSONObject(i)));
            }

            jsonArray = mainJson.getJSONArray("latest_ringtone");
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayListRing.add(parseRingtone(jsonArray.getJSONObject(i)));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the UI thread, so the listener may update views directly.
        homeListener.onEnd(s, arrayListWall, arrayListVideo, arrayListRing);
        super.onPostExecute(s);
    }

    /** One wallpaper of a reply, parsed as FragmentLatestWall parses it. */
    public static ItemWallpaper parseWallpaper(JSONObject objJson) throws JSONException {
        // An empty rating becomes "0", so "" gives "0" while "4.5" passes unchanged. getString
        // also turns a numeric JSON value into its string form, but it throws when the key is
        // absent.
        String rate_avg = objJson.getString("rate_avg");
        if (rate_avg.equals("")) {
            rate_avg = "0";
        }
        // Only spaces in the thumbnail URLs are escaped, so "a b.jpg" becomes "a%20b.jpg" and
        // other characters pass through as they are. The arguments follow ItemWallpaper's order,
        // with the user name before the category name.
        return new ItemWallpaper(objJson.getString("id"),
                objJson.getString("cid"),
                objJson.getString("user_name"),
                objJson.getString("category_name"),
                objJson.getString("wallpaper_thumbnail_b").replace(" ", "%20"),
                objJson.getString("wallpaper_thumbnail_s").replace(" ", "%20"),
                objJson.getString("tags"),
                rate_avg,
                objJson.getString("total_views"),
                objJson.getString("total_download"));
    }

    /** One video of a reply, parsed as FragmentLatestVideo parses it. */
    public static ItemVideos parseVideo(JSONObject objJson) throws JSONException {
        // rate_avg is read twice, once for the empty test and once as the value; an empty value
        // maps to "0", as in parseWallpaper.
        return new ItemVideos(objJson.getString("id"),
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
                objJson.getString("total_views"));
    }

    /** One ringtone of a reply, parsed as FragmentLatestRing parses it. */
    public static ItemRingtone parseRingtone(JSONObject objJson) throws JSONException {
        // ItemRingtone takes the category name before the user name, so the keys are read in that
        // order here, unlike in parseVideo.
        return new ItemRingtone(objJson.getString("id"),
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
                objJson.getString("total_download"));
    }
}
