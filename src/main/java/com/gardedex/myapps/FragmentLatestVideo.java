/*
 * Shows a video list that grows as the user scrolls. The feed is picked from the page position (0
 * means latest, any other value popular) and from the static category flags in FragmentHome.
 * onCreateView starts the first LoadLatestVideo task, and the scroll listener starts more until
 * isOver is set. Each task downloads the feed only while the shown list is empty. Later tasks cut
 * the next page out of the cached json string, counting from the current list size, and add it on
 * the main thread. A search submit stores the query in Constant.search_item and opens
 * SearchVideoActivity.
 */
package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardedex.adapter.AdapterLatestVideo;
import com.gardedex.items.ItemVideos;
import com.gardedex.utils.Constant;
import com.gardedex.utils.EndlessRecyclerViewScrollListener;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLatestVideo extends Fragment {

    /**
     * 0 selects the latest feeds and any other value the popular ones. onCreateView overwrites it
     * from the "pos" argument.
     */
    int viewpager_pos = 0;
    RecyclerView recyclerView;
    ArrayList<ItemVideos> arrayList_videos;
    AdapterLatestVideo adapterLatestVideo;
    LinearLayoutManager layout;
    /**
     * Once true, onLoadMore only shows a toast. It is set by the length check or by any exception
     * in doInBackground.
     */
    Boolean isOver = false;
    ProgressDialog progressDialog;
    /**
     * Full response from the first load. All later pages are sliced from it without another
     * request.
     */
    String json;
    SearchView searchView;
    Methods methods;

    public FragmentLatestVideo() {
    }

    /**
     * The returned fragment carries pos in its arguments, which onCreateView reads back. The field
     * assignment here affects only the instance this is called on.
     */
    public FragmentLatestVideo newInstance(int pos) {
        FragmentLatestVideo fragment = new FragmentLatestVideo();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        viewpager_pos = pos;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_wall, container, false);

        methods = new Methods(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Arguments must be set, or getArguments() returns null. If "pos" is missing, getInt gives
        // 0, so the latest feeds are used.
        viewpager_pos = getArguments().getInt("pos");

        arrayList_videos = new ArrayList<>();
        adapterLatestVideo = new AdapterLatestVideo(getActivity(), arrayList_videos);
        layout = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_latest_wall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layout);

        // With no network, no load starts and the list stays empty.
        if (methods.isNetworkAvailable()) {
            new LoadLatestVideo().execute();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The Handler is bound to the main thread, so the new task is executed there after
                // a 2 second delay. AsyncTask requires execute to be called on that thread.
                if (!isOver) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new LoadLatestVideo().execute();
                        }
                    }, 2000);
                } else {
                    Toast.makeText(getActivity(), "No more data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * The search screen gets the query only through the static field, not as an Intent extra.
     * Returning true consumes the submit.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {

            Constant.search_item = query;

            Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false keeps the SearchView's default handling of typed text.
            return false;
        }
    };

    private class LoadLatestVideo extends AsyncTask<String, String, String> {

        // The page is parsed in the background and added to the shown list on the main thread.
        ArrayList<ItemVideos> arrayList_page = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // The dialog shows only while nothing has been loaded yet. Later pages load without
            // blocking the list.
            if (arrayList_videos.size() == 0) {
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Unlike doInBackground in FragmentLatestRing, there is no getActivity() check here,
            // so the download and parse also run for a detached fragment.
            try {
                // The network is hit only for the first page; later calls parse the cached json
                // again.
                if (arrayList_videos.size() == 0) {
                    if (viewpager_pos == 0) {
                        // The first true flag in this order wins. If all flags are false, the
                        // ARMYBTS feed is used, the same one chosen when isarmybts is true.
                        if (FragmentHome.isanime) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_ANIME + "?video_latest_anime");
                        } else if (FragmentHome.isfilmbioskop) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_BIGMOVIES + "?video_latest_bigmovies");
                        } else if (FragmentHome.isftvsctv) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_FTVSCTV + "?video_latest_ftvsctv");
                        } else if (FragmentHome.iskarma) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_KARMA + "?video_latest_karma");
                        } else if (FragmentHome.iskorea) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_KOREA + "?video_latest_korea");
                        } else if (FragmentHome.ishiburan) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_HIBURAN + "?video_latest_hiburan");
                        } else if (FragmentHome.isarmybts) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_ARMYBTS + "?video_latest_armybts");
                        } else {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_ARMYBTS + "?video_latest_armybts");
                        }
                    } else {
                        // Same flag order as the latest branch, but with the popular URLs. Again,
                        // all flags false falls back to ARMYBTS.
                        if (FragmentHome.isanime) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_ANIME + "?video_popular_anime");
                        } else if (FragmentHome.isfilmbioskop) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_BIGMOVIES + "?video_popular_bigmovies");
                        } else if (FragmentHome.isftvsctv) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_FTVSCTV + "?video_popular_ftvsctv");
                        } else if (FragmentHome.iskarma) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_KARMA + "?video_popular_karma");
                        } else if (FragmentHome.iskorea) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_KOREA + "?video_popular_korea");
                        } else if (FragmentHome.ishiburan) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_HIBURAN + "?video_popular_hiburan");
                        } else if (FragmentHome.isarmybts) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_ARMYBTS + "?video_popular_armybts");
                        } else {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_ARMYBTS + "?video_popular_armybts");
                        }
                    }
                }

                JSONObject mainJson = new JSONObject(json);
                JSONArray jsonArray = mainJson.getJSONArray("FUNDRIVE_APP");
                JSONObject objJson;
                // Worked example with dataLoadNumber 10 and 25 videos. Sizes 0 and 10 pass this
                // check. At size 20, 25 <= 30 sets isOver, and the loop below adds indices 20 to
                // 24 before throwing.
                if (jsonArray.length() <= arrayList_videos.size() + Constant.dataLoadNumber) {
                    isOver = true;
                }

                // load one page, counted from the current list size
                int end = Constant.dataLoadNumber + arrayList_videos.size();
                // On a last partial page, getJSONObject is called past the array end and throws
                // into the catch below. Items added to the page before that point remain.
                for (int i = arrayList_videos.size(); i < end; i++) {
                    objJson = jsonArray.getJSONObject(i);

                    // Spaces in thumbnail URLs become %20, and an empty rate_avg becomes "0". A
                    // missing key throws and ends paging, keeping only the items added before it.
                    ItemVideos item = new ItemVideos(objJson.getString("id"),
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

                    arrayList_page.add(item);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Null json after a failed download, a parse error, a missing key or the
                // end-of-array throw all stop further loads.
                isOver = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // When the fragment is detached, the parsed page is discarded and no view is touched.
            if (getActivity() != null) {
                super.onPostExecute(s);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The shared list is modified only here on the main thread, so the adapter never
                // sees a partly filled page.
                arrayList_videos.addAll(arrayList_page);

                // With dataLoadNumber 10, the first page gives 10 items, and 10 < 11 attaches the
                // adapter. Later pages only notify it. An empty first result also attaches it.
                if (arrayList_videos.size() < 1 + Constant.dataLoadNumber) {
                    recyclerView.setAdapter(adapterLatestVideo);
                } else {
                    adapterLatestVideo.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshes the rows on return to this screen, once anything has been loaded.
        if (adapterLatestVideo != null && arrayList_videos.size() > 0) {
            adapterLatestVideo.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The ViewPager can call this before onCreateView, so the adapter null check comes first.
        // The list is created before the adapter, so a non-null adapter means a non-null list.
        if (isVisibleToUser) {
            if (adapterLatestVideo != null && arrayList_videos.size() > 0) {
                adapterLatestVideo.notifyDataSetChanged();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
