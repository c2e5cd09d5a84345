/*
 * Loads category names and item counts in a background task, keeps them in two parallel lists, and
 * shows them in a vertical RecyclerView once loading succeeds. The url and searchActivity fields
 * are what a subclass changes: the task fetches url, and a tap stores the row's name in
 * Constant.search_item before starting searchActivity. Without a network, or after a failed load,
 * a toast appears and the list stays empty.
 */
package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the wallpaper categories the server has, with their item counts. A tapped category is
 * searched by its name in SearchWallActivity. FragmentCategoryVideo reuses this class with the
 * video URL and search screen.
 */
public class FragmentCategoryWall extends Fragment {

    /**
     * Field initializers run before a subclass constructor body, so FragmentCategoryVideo's
     * assignments replace these defaults.
     */
    String url = Constant.URL_CAT_WALLPAPER;
    Class<?> searchActivity = SearchWallActivity.class;

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    Methods methods;
    /**
     * Index i in both lists belongs to the same category, and the adapter reads them side by side.
     */
    ArrayList<String> arrayList_name, arrayList_total;

    public FragmentCategoryWall() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment_latest_wall layout and its rv_latest_wall RecyclerView.
        View view = inflater.inflate(R.layout.fragment_latest_wall, container, false);

        methods = new Methods(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);

        // New lists are made on every onCreateView, so a recreated view starts empty and its own
        // task fills them.
        arrayList_name = new ArrayList<>();
        arrayList_total = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_latest_wall);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (methods.isNetworkAvailable()) {
            new LoadCategory().execute();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private class LoadCategory extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Here FUNDRIVE_APP must be an array of objects, each with a category_name and a
                // total.
                JSONObject mainJson = new JSONObject(JsonUtils.getJSONString(url));
                JSONArray jsonArray = mainJson.getJSONArray("FUNDRIVE_APP");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    arrayList_name.add(objJson.getString("category_name"));
                    // A missing key throws and returns false. The adapter is attached only on
                    // success, so lists left uneven by a partial entry are never shown.
                    arrayList_total.add(objJson.getString("total"));
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The task may finish after the fragment is detached; getActivity is then null and
            // getResources would throw, so the whole step is skipped.
            if (getActivity() != null) {
                super.onPostExecute(success);
                // Checked so that dismiss is not called on a dialog that is already gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (success) {
                    recyclerView.setAdapter(new AdapterCategory());
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView_name, textView_total;

            MyViewHolder(View view) {
                super(view);
                textView_name = (TextView) view.findViewById(R.id.tv_category_name);
                textView_total = (TextView) view.findViewById(R.id.tv_category_total);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Final so that the click listener can capture this row's name.
            final String name = arrayList_name.get(position);
            holder.textView_name.setText(name);
            holder.textView_total.setText(arrayList_total.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search screen reads its query from Constant.search_item.
                    Constant.search_item = name;
                    startActivity(new Intent(getActivity(), searchActivity));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counting from the name list works because a successful load leaves both lists the
            // same length.
            return arrayList_name.size();
        }
    }
}
