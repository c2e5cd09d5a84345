/*
 * Shows a ringtone list that grows as the user scrolls, taken from one JSON feed: the latest feed
 * when the page position is 0, the popular feed otherwise. onCreateView starts the first
 * LoadLatestRing task. The scroll listener starts more tasks until isOver is set. Each task
 * downloads the feed only while the shown list is empty. After that it cuts the next page out of
 * the cached json string, counting from the current list size, and adds it to the list on the main
 * thread. A search submit opens SearchRingtoneActivity and hands it the query through the static
 * Constant.search_item.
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

import com.gardedex.adapter.AdapterLatestRingtone;
import com.gardedex.items.ItemRingtone;
import com.gardedex.utils.Constant;
import com.gardedex.utils.EndlessRecyclerViewScrollListener;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLatestRing extends Fragment {

    /**
     * Feed selector: 0 means the latest feed and any other value means popular. onCreateView
     * overwrites it from the "pos" argument.
     */
    int viewpager_pos = 0;
    RecyclerView recyclerView;
    ArrayList<ItemRingtone> arrayList_ringtone;
    AdapterLatestRingtone adapterLatestRingtone;
    LinearLayoutManager layout;
    /**
     * Once true, scrolling only shows a toast and starts no more loads. It is set by the length
     * check in doInBackground or by any exception there.
     */
    Boolean isOver = false;
    ProgressDialog progressDialog;
    /**
     * Whole response from the first load. Every later page is sliced from this same string, so no
     * new request is made for it.
     */
    String json;
    SearchView searchView;
    Methods methods;

    public FragmentLatestRing() {
    }

    /**
     * Stores pos in the new fragment's arguments, which survive recreation. The assignment below
     * changes the instance this is called on, not the returned fragment.
     */
    public FragmentLatestRing newInstance(int pos) {
        FragmentLatestRing fragment = new FragmentLatestRing();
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

        // Needs arguments to be set, or getArguments() returns null. If the "pos" key is missing,
        // getInt gives 0, which selects the latest feed.
        viewpager_pos = getArguments().getInt("pos");

        arrayList_ringtone = new ArrayList<>();
        adapterLatestRingtone = new AdapterLatestRingtone(getActivity(), arrayList_ringtone);
        layout = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_latest_wall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layout);

        // With no network, no load starts and the list stays empty.
        if (methods.isNetworkAvailable()) {
            new LoadLatestRing().execute();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The Handler is created on the main thread, so the task is started there 2
                // seconds later. AsyncTask requires execute to be called on that thread.
                if (!isOver) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new LoadLatestRing().execute();
                        }
                    }, 2000);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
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
     * The query reaches the search screen only through the static field, not as an Intent extra.
     * Returning true marks the submit as handled.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {

            Constant.search_item = query;

            Intent intent = new Intent(getActivity(), SearchRingtoneActivity.class);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves typing to the SearchView's default behaviour, with no live
            // filtering.
            return false;
        }
    };

    private class LoadLatestRing extends AsyncTask<String, String, String> {

        // The page is parsed in the background and added to the shown list on the main thread.
        ArrayList<ItemRingtone> arrayList_page = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // The blocking dialog appears only for the first page. Later pages load with the
            // existing list still shown.
            if (arrayList_ringtone.size() == 0) {
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // If the fragment is detached, nothing is loaded and the page stays empty.
            if (getActivity() != null) {

                try {
                    // Only an empty list triggers a download; later calls reuse json.
                    if (arrayList_ringtone.size() == 0) {
                        if (viewpager_pos == 0) {
                            json = JsonUtils.getJSONString(Constant.URL_LATEST_RINGTONE + "?ringtone_latest");
                        } else {
                            json = JsonUtils.getJSONString(Constant.URL_POPULAR_RINGTONE + "?ringtone_popular");
                        }
                    }

                    JSONObject mainJson = new JSONObject(json);
                    JSONArray jsonArray = mainJson.getJSONArray("FUNDRIVE_APP");
                    JSONObject objJson;
                    // Worked example with dataLoadNumber 10 and a 25-item array. Sizes 0 and 10
                    // pass this check. At size 20, 25 <= 30, so isOver becomes true and the loop
                    // stops at index 25 with 5 items.
                    if (jsonArray.length() <= arrayList_ringtone.size() + Constant.dataLoadNumber) {
                        isOver = true;
                    }

                    // load one page, counted from the current list size
                    int end = Constant.dataLoadNumber + arrayList_ringtone.size();
                    // On a final partial page the loop runs past the end of the array.
                    // getJSONObject then throws into the catch below, and the items added before
                    // that point stay in the page.
                    for (int i = arrayList_ringtone.size(); i < end; i++) {
                        objJson = jsonArray.getJSONObject(i);

                        // Spaces in thumbnail URLs become %20 so they load as URLs, and an empty
                        // rate_avg is stored as "0".
                        ItemRingtone item = new ItemRingtone(objJson.getString("id"),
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
                        arrayList_page.add(item);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A network failure (json left null), bad JSON, a missing key or running past
                    // the array end all end paging for good.
                    isOver = true;
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // A task that finishes after the fragment is detached changes no views and drops its
            // page.
            if (getActivity() != null) {
                super.onPostExecute(s);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The shared list is changed only here on the main thread, after the background
                // work is done.
                arrayList_ringtone.addAll(arrayList_page);

                // With dataLoadNumber 10, the first page leaves 10 items, and 10 < 11 attaches the
                // adapter. Later pages only notify it. An empty first result also attaches the
                // adapter.
                if (arrayList_ringtone.size() < 1 + Constant.dataLoadNumber) {
                    recyclerView.setAdapter(adapterLatestRingtone);
                } else {
                    adapterLatestRingtone.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onResume() {
        // setUserVisibleHint can run before onCreateView, so the adapter null check guards both
        // calls. The list is created before the adapter, so a non-null adapter means a non-null
        // list.
        if (adapterLatestRingtone != null && arrayList_ringtone.size() > 0) {
            adapterLatestRingtone.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Re-binds the rows each time the ViewPager makes this page visible, if anything has
            // been loaded.
            if (adapterLatestRingtone != null && arrayList_ringtone.size() > 0) {
                adapterLatestRingtone.notifyDataSetChanged();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
