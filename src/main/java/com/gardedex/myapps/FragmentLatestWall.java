/*
 * Shows a two-column grid of wallpapers for the category whose MainWallpaper flag is set: the
 * latest list when the "pos" argument is 0, the popular list for any other value. onCreateView
 * builds the list and adapter and starts a LoadLatestWall task. The endless-scroll listener starts
 * another task 2 seconds after each request for more items, until isOver is set. Only the first
 * task downloads the JSON array into the json field; each later task slices the next
 * dataLoadNumber entries out of that same string, starting at the current list size, and appends
 * them on the main thread. Submitting a search opens SearchWallActivity.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardedex.adapter.AdapterLatestWallpaper;
import com.gardedex.items.ItemWallpaper;
import com.gardedex.utils.Constant;
import com.gardedex.utils.EndlessRecyclerViewScrollListener;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLatestWall extends Fragment {

    RecyclerView recyclerView;
    GridLayoutManager layout;

    ProgressDialog progressDialog;
    Methods methods;

    /**
     * Selects the feed: 0 uses the latest URLs and any other value uses the popular ones.
     * onCreateView overwrites it with the "pos" argument.
     */
    int viewpager_pos = 0;

    /**
     * Raw response of the first load. It is fetched only while the shown list is empty; every
     * later page is cut from this same string, so no request is made while the list has items.
     */
    String json;
    /**
     * Set when the cached array has nothing left beyond the page being read, or when a load
     * throws. After that, onLoadMore only shows the no-more-data toast.
     */
    Boolean isOver = false;

    /**
     * Every item shown so far. Its size is the start index of the next page and also decides
     * whether a load fetches a new response or reuses json.
     */
    ArrayList<ItemWallpaper> arrayList_wallpaper;
    AdapterLatestWallpaper adapterLatestWallpaper;

    SearchView searchView;

    /**
     * Puts the position in the new fragment's arguments under "pos", which onCreateView reads
     * back, so the returned fragment takes its position from that bundle.
     */
    public FragmentLatestWall newInstance(int viewpager_pos) {

        FragmentLatestWall fragmentLatestWall = new FragmentLatestWall();
        Bundle args = new Bundle();
        args.putInt("pos", viewpager_pos);
        fragmentLatestWall.setArguments(args);

        this.viewpager_pos = viewpager_pos;

        return fragmentLatestWall;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_latest_wall, container, false);

        methods = new Methods(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        // The arguments must have been set, as newInstance does, because getArguments() is
        // dereferenced without a check.
        viewpager_pos = getArguments().getInt("pos");

        arrayList_wallpaper = new ArrayList<>();
        // The adapter holds the same list object that pages are appended to, so
        // notifyDataSetChanged is enough to show the new items.
        adapterLatestWallpaper = new AdapterLatestWallpaper(getActivity(), arrayList_wallpaper);
        layout = new GridLayoutManager(getActivity(), 2);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_latest_wall);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layout);

        // Without a network only a toast is shown and no task is started here.
        if (methods.isNetworkAvailable()) {
            new LoadLatestWall().execute();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // The next page is started 2000 ms later through a Handler made on the main
                // thread, where AsyncTask.execute has to be called.
                if (!isOver) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new LoadLatestWall().execute();
                        }
                    }, 2000);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        // The search field is a collapsible action view that expands from the menu icon.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryTextListener);
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {

            // The query is stored in the static Constant.search_item; the intent itself carries no
            // extras.
            Constant.search_item = s;
            Intent intent = new Intent(getActivity(), SearchWallActivity.class);
            startActivity(intent);

            // Returning true marks the submit as handled, so the SearchView runs no default
            // action.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Returning false leaves typing to the SearchView's own handling; nothing is filtered
            // while the user types.
            return false;
        }
    };

    @Override
    public void onResume() {

        // Redraws only when the adapter exists and has items, so a resume before onCreateView or
        // with an empty list does nothing.
        if (adapterLatestWallpaper != null) {
            if (arrayList_wallpaper.size() > 0) {
                adapterLatestWallpaper.notifyDataSetChanged();
            }
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The adapter check covers calls that arrive before onCreateView has run; only a change to
        // visible triggers a redraw.
        if (isVisibleToUser) {
            if (adapterLatestWallpaper != null) {
                if (arrayList_wallpaper.size() > 0) {
                    adapterLatestWallpaper.notifyDataSetChanged();
                }
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One page load: onPreExecute runs on the main thread, doInBackground fills arrayList_page
     * without touching the shown list, and onPostExecute appends that page.
     */
    private class LoadLatestWall extends AsyncTask<String, String, String> {

        // The page is parsed in the background and added to the shown list on the main thread.
        ArrayList<ItemWallpaper> arrayList_page = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // The blocking dialog appears only for the first page; later pages load while the grid
            // stays visible.
            if (arrayList_wallpaper.size() == 0) {
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Only the first load makes a request; later loads skip this block and slice the
                // cached json.
                if (arrayList_wallpaper.size() == 0) {

                    // Position 0 uses the latest URL of the first flag that is set, in this order.
                    // If several flags are set, the earliest in the chain wins. If none is set,
                    // json keeps its previous value.
                    if (viewpager_pos == 0) {
                        if (MainWallpaper.anime) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_anime + "?wall_latest_anime");
                        }else if (MainWallpaper.abstracts){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_abstracts+"?wall_latest_abstracts");
                        }else if (MainWallpaper.architecture){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_architecture + "?wall_latest_architecture");
                        }else if (MainWallpaper.aircraft){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_aircraft + "?wall_latest_aircraft");
                        }else if (MainWallpaper.animals){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_animals + "?wall_latest_animals");
                        }else if (MainWallpaper.cars){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_cars + "?wall_latest_cars");
                        }else if (MainWallpaper.cartoon){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_cartoon + "?wall_latest_cartoon");
                        }else if (MainWallpaper.celebrities){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_celebrities + "?wall_latest_celebrities");
                        }else if (MainWallpaper.games){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_games + "?wall_latest_games");
                        }else if (MainWallpaper.jewelry){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_jewelry + "?wall_latest_jewelry");
                        }else if (MainWallpaper.logos){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_logos + "?wall_latest_logos");
                        }else if (MainWallpaper.loves){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_loves + "?wall_latest_loves");
                        }else if (MainWallpaper.motorcycles){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_motorcycles + "?wall_latest_motorcycles");
                        }else if (MainWallpaper.movie){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_movie + "?wall_latest_movie");
                        }else if (MainWallpaper.motivational){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_motivational + "?wall_latest_motivational");
                        }else if (MainWallpaper.music){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_music + "?wall_latest_music");
                        }else if (MainWallpaper.nature) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_nature + "?wall_latest_nature");
                        }else if (MainWallpaper.other){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_other + "?wall_latest_other");
                        }else if (MainWallpaper.superhero){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_superhero + "?wall_latest_superhero");
                        }else if (MainWallpaper.space){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_space + "?wall_latest_space");
                        }else if (MainWallpaper.sport){
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_sport + "?wall_latest_sport");
                        }else if (MainWallpaper.technology) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_WALLPAPER_technology + "?wall_latest_technology");
                        }

                    } else {

                        // Same flag order as above, using the popular URLs.
                        if (MainWallpaper.anime) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_anime + "?wall_popular_anime");
                        }else if (MainWallpaper.abstracts){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_abstracts+"?wall_popular_abstracts");
                        }else if (MainWallpaper.architecture){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_architecture + "?wall_popular_architecture");
                        }else if (MainWallpaper.aircraft){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_aircraft + "?wall_popular_aircraft");
                        }else if (MainWallpaper.animals){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_animals + "?wall_popular_animals");
                        }else if (MainWallpaper.cars){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_cars + "?wall_popular_cars");
                        }else if (MainWallpaper.cartoon){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_cartoon + "?wall_popular_cartoon");
                        }else if (MainWallpaper.celebrities){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_celebrities + "?wall_popular_celebrities");
                        }else if (MainWallpaper.games){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_games + "?wall_popular_games");
                        }else if (MainWallpaper.jewelry){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_jewelry + "?wall_popular_jewelry");
                        }else if (MainWallpaper.logos){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_logos + "?wall_popular_logos");
                        }else if (MainWallpaper.loves){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_loves + "?wall_popular_loves");
                        }else if (MainWallpaper.motorcycles){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_motorcycles + "?wall_popular_motorcycles");
                        }else if (MainWallpaper.movie){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_movie + "?wall_popular_movie");
                        }else if (MainWallpaper.motivational){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_motivational + "?wall_popular_motivational");
                        }else if (MainWallpaper.music){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_music + "?wall_popular_music");
                        }else if (MainWallpaper.nature) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_nature + "?wall_popular_nature");
                        }else if (MainWallpaper.other){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_other + "?wall_popular_other");
                        }else if (MainWallpaper.superhero){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_superhero + "?wall_popular_superhero");
                        }else if (MainWallpaper.space){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_space + "?wall_popular_space");
                        }else if (MainWallpaper.sport){
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_sport + "?wall_popular_sport");
                        }else if (MainWallpaper.technology) {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_WALLPAPER_technology + "?wall_popular_technology");
                        }
                    }
                }

                // Entries are read from the FUNDRIVE_APP array. A parse failure or missing key
                // goes to the catch, which ends paging.
                JSONObject mainJson = new JSONObject(json);
                JSONArray jsonArray = mainJson.getJSONArray("FUNDRIVE_APP");
                JSONObject objJson;

                // Marks this page as the last when the array holds nothing beyond it. For example,
                // if dataLoadNumber were 10, with 20 items shown a 25-entry array gives 25 <= 30
                // and sets isOver, while a 31-entry array leaves it false.
                if (jsonArray.length() <= arrayList_wallpaper.size() + Constant.dataLoadNumber) {
                    isOver = true;
                }

                // num is the first unread index and limit is one past the last index of this page.
                // With 20 items shown and a dataLoadNumber of 10, they are 20 and 30.
                int num = arrayList_wallpaper.size();
                int limit = Constant.dataLoadNumber + num;
                // When fewer than dataLoadNumber items remain, i runs past the array end.
                // getJSONObject then throws, the catch stops the loop, and the items added before
                // that stay in the page. In the example above, indices 20 to 24 are added and 25
                // throws.
                for (int i = num; i < limit; i++) {
                    objJson = jsonArray.getJSONObject(i);

                    String wall_id = objJson.getString("id");
                    String cat_id = objJson.getString("cid");
                    String user_name = objJson.getString("user_name");
                    String category_name = objJson.getString("category_name");
                    // Spaces in the thumbnail URLs are escaped as %20 before they are stored.
                    String wall_thumb_b = objJson.getString("wallpaper_thumbnail_b").replace(" ", "%20");
                    String wall_thumb_s = objJson.getString("wallpaper_thumbnail_s").replace(" ", "%20");
                    String tags = objJson.getString("tags");
                    String rate_avg = objJson.getString("rate_avg");
                    // An empty average rating is stored as "0".
                    if (rate_avg.equals("")) {
                        rate_avg = "0";
                    }

                    String total_views = objJson.getString("total_views");
                    String total_download = objJson.getString("total_download");

                    ItemWallpaper itemWallpaper = new ItemWallpaper(wall_id, cat_id, user_name, category_name, wall_thumb_b, wall_thumb_s, tags, rate_avg, total_views, total_download);

                    arrayList_page.add(itemWallpaper);
                }


            } catch (Exception e) {
                e.printStackTrace();
                // Any failure ends paging, including the out-of-range read on a short last page.
                // Items parsed before the failure still reach onPostExecute.
                isOver = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // When the fragment is no longer attached, the parsed page is dropped.
            if (getActivity() != null) {
                super.onPostExecute(s);

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                arrayList_wallpaper.addAll(arrayList_page);

                // A list of at most dataLoadNumber items means this was the first page, so the
                // adapter is attached now; later pages only notify. With dataLoadNumber 10, the
                // first page gives size 10 < 11 and attaches, and the second gives size 20 and
                // notifies.
                if (arrayList_wallpaper.size() < Constant.dataLoadNumber + 1) {
                    recyclerView.setAdapter(adapterLatestWallpaper);
                } else {
                    adapterLatestWallpaper.notifyDataSetChanged();
                }
            }
        }
    }
}
