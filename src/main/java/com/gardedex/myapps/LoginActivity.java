/*
 * Handles email and password login, or entry as a guest. The login button checks the inputs and
 * the network, then runs LoadLogin. LoadLogin puts the encoded email in the URL and the password
 * in the POST body. On success it fills Constant.user_id, Constant.userItem and Constant.isLogged,
 * saves or clears the remembered credentials in the "login" preferences and opens MainActivity.
 * Skip clears the user id, drops the logged flag and opens MainActivity directly.
 */
package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.items.UserItem;
import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {

    EditText editText_email, editText_password;
    CheckBox checkBox_remember;
    Button button_login, button_skip;
    Methods methods;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        methods = new Methods(this);
        methods.setStatusColor(getWindow(), null);
        methods.forceRTLIfSupported(getWindow());

        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // This is the same "login" file that IntroActivity writes; the editor is kept as a field
        // so that onPostExecute can write the remember choice.
        editor = sharedPreferences.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // The dialog cannot be cancelled, so the form stays blocked until onPostExecute dismisses
        // it.
        progressDialog.setCancelable(false);

        editText_email = (EditText) findViewById(R.id.editText_login_email);
        editText_password = (EditText) findViewById(R.id.editText_login_password);
        checkBox_remember = (CheckBox) findViewById(R.id.checkBox_login_remember);
        button_login = (Button) findViewById(R.id.button_login);
        button_skip = (Button) findViewById(R.id.button_login_skip);

        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = editText_email.getText().toString().trim();
                // The email is trimmed but the password is not, so spaces in a password are sent
                // exactly as typed.
                String password = editText_password.getText().toString();

                // The checks run in order: email, then password, then network. Only the first
                // failing check shows a toast, and no request starts.
                if (email.equals("")) {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_enter_email), Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_enter_password), Toast.LENGTH_SHORT).show();
                } else if (methods.isNetworkAvailable()) {
                    new LoadLogin().execute(email, password);
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
                }
            }
        });

        button_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest entry: the empty id and the false flag tell other screens that no one is
                // logged in.
                Constant.user_id = "";
                Constant.isLogged = false;
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    class LoadLogin extends AsyncTask<String, String, String> {

        /**
         * The inputs are copied here so that onPostExecute can store them. msg stays "" unless the
         * server reports a failure, and that choice selects which toast is shown.
         */
        String suc = "", msg = "", email = "", password = "";

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            email = args[0];
            password = args[1];
            ArrayList<String[]> params = new ArrayList<>();
            params.add(new String[]{"password", password});
            JSONObject jobj = JsonUtils.makeHttpRequest(Constant.URL_LOGIN_1 + Uri.encode(email), "POST", params);

            try {
                // The reply is an object with a FUNDRIVE_APP array; its first element carries
                // success, plus msg on failure or user_id and name on success.
                JSONArray jarray = jobj.getJSONArray("FUNDRIVE_APP");
                JSONObject c = jarray.getJSONObject(0);

                suc = c.getString("success");

                if (suc.equals("0")) {
                    msg = c.getString("msg");
                    return "0";
                } else {
                    Constant.user_id = c.getString("user_id");
                    // Only the id and the name come from this reply; the other four UserItem
                    // fields start as empty strings.
                    Constant.userItem = new UserItem(Constant.user_id, c.getString("name"), "", "", "", "");
                    return "1";
                }

            } catch (Exception e) {
                // Any exception ends here, including a null reply, a missing array or a missing
                // key. Then "0" is returned with msg still "", which gives the generic server
                // error.
                e.printStackTrace();
            }

            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();

            if (result.equals("1")) {

                Constant.isLogged = true;

                // The rem flag is rewritten on every success. When it is unchecked, user and pass
                // are blanked, but uid keeps its earlier value.
                editor.putBoolean("rem", checkBox_remember.isChecked());
                if (checkBox_remember.isChecked()) {
                    editor.putString("user", email);
                    editor.putString("pass", password);
                    editor.putString("uid", Constant.user_id);
                } else {
                    editor.putString("user", "");
                    editor.putString("pass", "");
                }
                editor.apply();

                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();

            } else if (!msg.equals("")) {
                // The server's own failure text is shown as it was sent.
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            } else {
                // No server message was received, so the request or the parsing failed.
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
