/*
 * Edits the logged-in user's profile. The form is filled from Constant.userItem. Save requires a
 * name and an email plus a network connection, then runs LoadProfileUpdate, which POSTs
 * Constant.user_id with the five trimmed fields. On success the task replaces Constant.userItem
 * with the sent values, sets Constant.isUpdate, shows the server's message and closes the screen.
 */
package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.items.UserItem;
import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import org.json.JSONObject;

import java.util.ArrayList;

public class ProfileEditActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText editText_name, editText_email, editText_phone, editText_city, editText_address;
    Button button_save;
    Methods methods;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        methods = new Methods(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_prof_edit);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_profile_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        editText_name = (EditText) findViewById(R.id.editText_profedit_name);
        editText_email = (EditText) findViewById(R.id.editText_profedit_email);
        editText_phone = (EditText) findViewById(R.id.editText_profedit_phone);
        editText_city = (EditText) findViewById(R.id.editText_profedit_city);
        editText_address = (EditText) findViewById(R.id.editText_profedit_address);
        button_save = (Button) findViewById(R.id.button_profedit_save);

        // userItem stays null until a login or an earlier save sets it; then the fields start
        // empty. After a login, only the name is filled.
        if (Constant.userItem != null) {
            editText_name.setText(Constant.userItem.getName());
            editText_email.setText(Constant.userItem.getEmail());
            editText_phone.setText(Constant.userItem.getMobile());
            editText_city.setText(Constant.userItem.getCity());
            editText_address.setText(Constant.userItem.getAddress());
        }

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name and the email are required; phone, city and address may be sent
                // empty.
                if (editText_name.getText().toString().trim().equals("")) {
                    Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.edit_enter_name), Toast.LENGTH_SHORT).show();
                } else if (editText_email.getText().toString().trim().equals("")) {
                    Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.login_enter_email), Toast.LENGTH_SHORT).show();
                } else if (methods.isNetworkAvailable()) {
                    // The argument order must match args[0..4] in doInBackground: name, email,
                    // phone, city, address.
                    new LoadProfileUpdate().execute(editText_name.getText().toString().trim(),
                            editText_email.getText().toString().trim(),
                            editText_phone.getText().toString().trim(),
                            editText_city.getText().toString().trim(),
                            editText_address.getText().toString().trim());
                } else {
                    Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class LoadProfileUpdate extends AsyncTask<String, String, String> {

        /**
         * suc starts as "", so a failed request returns "" and never matches "1".
         */
        String suc = "", msg = "", name, email, phone, city, address;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            name = args[0];
            email = args[1];
            phone = args[2];
            city = args[3];
            address = args[4];

            ArrayList<String[]> params = new ArrayList<>();
            // For a guest this is the empty id that LoginActivity's skip button set.
            params.add(new String[]{"user_id", Constant.user_id});
            params.add(new String[]{"name", name});
            params.add(new String[]{"email", email});
            params.add(new String[]{"phone", phone});
            params.add(new String[]{"city", city});
            params.add(new String[]{"address", address});

            try {
                JSONObject json = JsonUtils.makeHttpRequest(Constant.URL_PROFILE_UPDATE, "POST", params);
                // suc is read before msg. A reply that has success but no msg still returns that
                // value, with msg left "".
                JSONObject c = json.getJSONArray("FUNDRIVE_APP").getJSONObject(0);
                suc = c.getString("success");
                msg = c.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is the server's success string itself, not a fixed "0" or "1".
            return suc;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();

            if (s.equals("1")) {
                // The saved user is built from the values the task copied, not read again from the
                // views.
                Constant.userItem = new UserItem(Constant.user_id, name, email, phone, city, address);
                // Nothing in these files clears isUpdate once it is set.
                Constant.isUpdate = true;
                Toast.makeText(ProfileEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            } else if (!msg.equals("")) {
                Toast.makeText(ProfileEditActivity.this, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ProfileEditActivity.this, getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
