/*
 * Shows the user's name, email, phone, city and address, or a not-logged-in message when
 * Constant.user_id is empty. LoadUser requests the profile for user_id and stores it in the static
 * Constant.userItem when the server reports success. It then calls setVariables, which copies
 * userItem into the views and the action bar title. When Constant.isUpdate is set, onResume clears
 * it and redraws from userItem; otherwise it reloads from the server once isLoaded allows. The
 * edit menu item opens ProfileEditActivity for a logged-in user.
 */
package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.items.UserItem;
import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentProfile extends Fragment {

    ImageView imageView_name, imageView_email, imageView_phone;
    TextView textView_name, textView_mobile, textView_email, textView_city, textView_address, textView_notlog;
    LinearLayout ll_mobile, ll_city, ll_address;
    View view_phone, view_city, view_address;

    Methods methods;
    ProgressDialog progressDialog;

    /**
     * Stays false until the first load has finished, the not-logged-in path has run, or the first
     * onResume finds no load running. This keeps onResume, which follows onCreateView, from
     * starting a second load at the same time.
     */
    Boolean isLoaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        methods = new Methods(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        textView_name = (TextView) view.findViewById(R.id.textView_prof_fname);
        textView_email = (TextView) view.findViewById(R.id.textView_prof_email);
        textView_mobile = (TextView) view.findViewById(R.id.textView_prof_mobile);
        textView_notlog = (TextView) view.findViewById(R.id.textView_notlog);
        textView_city = (TextView) view.findViewById(R.id.textView_prof_city);
        textView_address = (TextView) view.findViewById(R.id.textView_prof_address);

        ll_mobile = (LinearLayout) view.findViewById(R.id.ll_prof_phone);
        ll_city = (LinearLayout) view.findViewById(R.id.ll_prof_city);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_prof_address);

        imageView_name = (ImageView) view.findViewById(R.id.imageView_prof_name);
        imageView_email = (ImageView) view.findViewById(R.id.imageView_prof_email);
        imageView_phone = (ImageView) view.findViewById(R.id.imageView_prof_mobile);

        view_phone = view.findViewById(R.id.view_prof_phone);
        view_city = view.findViewById(R.id.view_prof_city);
        view_address = view.findViewById(R.id.view_prof_address);

        // An empty user_id is treated as logged out: no load runs, and the not-logged-in text and
        // a plain title are shown.
        if (!Constant.user_id.equals("")) {

            if (methods.isNetworkAvailable()) {
                new LoadUser().execute();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
            }

        } else {
            textView_notlog.setVisibility(View.VISIBLE);
            ((MainActivity) getContext()).getSupportActionBar().setTitle(getResources().getString(R.string.profile));
            // With an empty user_id, onResume loads nothing even though this flag is set.
            isLoaded = true;
        }

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Removes any items already in the menu, so only the profile menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_profile, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_profile_edit) {

            // A logged-out user gets a toast instead of the edit screen.
            if (!Constant.user_id.equals("")) {

                startActivity(new Intent(getActivity(), ProfileEditActivity.class));

            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_log), Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every value from Constant.userItem, so that object must be set before this runs. A row
     * and its divider are shown or hidden together.
     */
    public void setVariables() {


        textView_name.setText(Constant.userItem.getName());
        textView_mobile.setText(Constant.userItem.getMobile());
        textView_email.setText(Constant.userItem.getEmail());
        textView_city.setText(Constant.userItem.getCity());
        textView_address.setText(Constant.userItem.getAddress());

        // A row is shown for a value and hidden for an empty one.
        if (!Constant.userItem.getMobile().trim().isEmpty()) {
            ll_mobile.setVisibility(View.VISIBLE);
            view_phone.setVisibility(View.VISIBLE);
        } else {
            ll_mobile.setVisibility(View.GONE);
            view_phone.setVisibility(View.GONE);
        }

        if (!Constant.userItem.getCity().trim().isEmpty()) {
            ll_city.setVisibility(View.VISIBLE);
            view_city.setVisibility(View.VISIBLE);
        } else {
            ll_city.setVisibility(View.GONE);
            view_city.setVisibility(View.GONE);
        }

        if (!Constant.userItem.getAddress().trim().isEmpty()) {
            ll_address.setVisibility(View.VISIBLE);
            view_address.setVisibility(View.VISIBLE);
        } else {
            ll_address.setVisibility(View.GONE);
            view_address.setVisibility(View.GONE);
        }

        // Hides the not-logged-in text; the action bar title then becomes the user's name.
        textView_notlog.setVisibility(View.GONE);

        ((MainActivity) getContext()).getSupportActionBar().setTitle(Constant.userItem.getName());
    }

    @Override
    public void onResume() {

        // isUpdate redraws from the in-memory userItem without a request. The flag is cleared, so
        // the next resume loads normally.
        if (Constant.isUpdate) {
            Constant.isUpdate = false;
            setVariables();

        } else {
            if (!Constant.user_id.equals("")) {
                if (isLoaded) {
                    if (methods.isNetworkAvailable()) {
                        new LoadUser().execute();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
                    }
                } else if (!progressDialog.isShowing()) {
                    // No load was started (offline at start), so later resumes load the profile.
                    isLoaded = true;
                }

            }
        }

        super.onResume();
    }

    class LoadUser extends AsyncTask<String, String, String> {

        /**
         * The server's success value. It stays empty when parsing fails before this field is read.
         */
        String suc = "";

        @Override
        protected void onPreExecute() {
            // Shown for every load; onResume reads isShowing to tell that a load is still running.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            ArrayList<String[]> params = new ArrayList<>();
            // A GET request with no parameters; the user id is appended to the profile URL.
            JSONObject json = JsonUtils.makeHttpRequest(Constant.URL_PROFILE + Constant.user_id, "GET", params);

            try {

                // Only the first array entry is read. A missing key, an empty array or a null
                // response throws and yields "0".
                JSONObject objJson = json.getJSONArray("FUNDRIVE_APP").getJSONObject(0);

                String user_name = objJson.getString("name");
                String user_email = objJson.getString("email");
                String user_phone = objJson.getString("phone");
                String user_city = objJson.getString("city");
                String user_address = objJson.getString("address");
                suc = objJson.getString("success");

                // userItem is replaced only when the server reports success.
                if (suc.equals("1")) {
                    Constant.userItem = new UserItem(Constant.user_id, user_name, user_email, user_phone, user_city, user_address);
                }

                // "1" means the response parsed, whether or not success was "1"; onPostExecute
                // tells the two apart through suc.
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }

        }

        @Override
        protected void onPostExecute(String s) {
            if (getActivity() != null) {
                progressDialog.dismiss();

                // "0" gets the server-error toast. A parsed response whose success is not "1" gets
                // the no-user-found toast.
                if (s.equals("0")) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                } else {
                    if (!suc.equals("1")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_user_found), Toast.LENGTH_SHORT).show();
                    }
                }

                // setVariables runs on both outcomes and shows whatever userItem holds. Any
                // exception from it is printed, so isLoaded is still set.
                try {
                    setVariables();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // From now on, each onResume without isUpdate reloads the profile.
                isLoaded = true;
            }
        }
    }
}
