package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen shared by SearchWallActivity, SearchVideoActivity and SearchRingtoneActivity: the
 * toolbar titled with Constant.search_item, the banner, the interstitial on back, one load of the
 * search results and an empty text when nothing is found. Each subclass gives its search URL, its
 * layout manager, how one item is parsed and its adapter.
 */
public abstract class SearchActivity extends AppCompatActivity {

    Methods methods;
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView textView_empty;
    LinearLayout ll_ad;
    ProgressDialog progressDialog;

    /** The search URL ending in "&q=", to which the encoded query is appended. */
    abstract String getSearchUrl();

    abstract RecyclerView.LayoutManager getLayoutManager();

    /** Parses one item of the reply and adds it to the subclass's list. */
    abstract void addItem(JSONObject objJson) throws JSONException;

    /** An adapter over the subclass's list, made once the results are in. */
    abstract RecyclerView.Adapter getAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        methods = new Methods(this);
        methods.loadInterstitialAd();

        toolbar = (Toolbar) findViewById(R.id.toolbar_search);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Constant.search_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        ll_ad = (LinearLayout) findViewById(R.id.ll_adView);
        methods.showBannerAd(ll_ad);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        textView_empty = (TextView) findViewById(R.id.tv_empty_search);
        recyclerView = (RecyclerView) findViewById(R.id.rv_search);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager());

        if (methods.isNetworkAvailable()) {
            new LoadSearch().execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    private class LoadSearch extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                String json = JsonUtils.getJSONString(getSearchUrl() + URLEncoder.encode(Constant.search_item, "UTF-8"));
                JSONArray jsonArray = new JSONObject(json).getJSONArray("FUNDRIVE_APP");
                for (int i = 0; i < jsonArray.length(); i++) {
                    addItem(jsonArray.getJSONObject(i));
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (!success) {
                Toast.makeText(SearchActivity.this, getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
            }

            RecyclerView.Adapter adapter = getAdapter();
            recyclerView.setAdapter(adapter);
            // Nothing found: the empty text takes the list's place.
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                textView_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed shows the interstitial.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        methods.showInterstitialAd();
        super.onBackPressed();
    }
}
