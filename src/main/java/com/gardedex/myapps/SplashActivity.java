/*
 * Shows a splash screen for three seconds, then routes by values saved in the "login" preferences.
 * With "rem" set and a network available it re-posts the saved credentials to the login URL and
 * opens the main screen on success or the login screen on failure; otherwise it shows the intro on
 * first run or the login screen. The delayed runnable is cleared in onDestroy, so leaving early
 * launches nothing. A successful login stores the user id and a UserItem in Constant's static
 * fields for other screens to read.
 */
package com.gardedex.myapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gardedex.items.UserItem;
import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;
import com.gardedex.utils.Methods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    Boolean isRemember=false;
    String username="",password="";
    Methods methods;
    ProgressBar progressbar_login;
    /**
     * Overwritten in onCreate from "appfirst", which defaults to true when the key was never
     * saved.
     */
    Boolean isFirst=true;
    String PACKAGE_NAME;
    Handler handler = new Handler();
    //SESUAIKAN DENGAN NAMA PACKAGE YANG DAFTAR
    String APPNAME="ftvsctv"
    ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        methods=new Methods(this);
        methods.setStatusColor(getWindow(), null);
        hideStatusBar();
        progressbar_login = (ProgressBar) findViewById(R.id.progressbar_login);
        sharedPreferences = getSharedPreferences("login",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        isFirst=sharedPreferences.getBoolean("appfirst",true);
        isRemember = sharedPreferences.getBoolean("rem",false);
        username = sharedPreferences.getString("user","");
        password = sharedPreferences.getString("pass","");
        // Empty when no id was ever saved; a successful LoadLogin replaces it.
        Constant.user_id = sharedPreferences.getString("uid","");

        // Runs on the main thread after 3000 ms; exactly one branch starts the next screen,
        // subject to the package check in loadLoginActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(isRemember) {

                    if (methods.isNetworkAvailable()) {
                        Log.e("username::", username);
                        new LoadLogin().execute(username, password);
                    } else {
                        Toast.makeText(SplashActivity.this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
                        // Offline with a remembered login falls back to the login screen instead
                        // of retrying.
                        loadLoginActivity();
                    }

                }else{
                    if(isFirst) {
                        Intent intent=new Intent(SplashActivity.this,IntroActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        loadLoginActivity();
                    }
                }

            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending callback on this handler, so the delayed routing cannot
        // start activities after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void loadLoginActivity() {
        PACKAGE_NAME = getApplication().getPackageName();
        // replace removes every occurrence of APPNAME; for example "com.gardedex.ftvsctv" becomes
        // "com.gardedex.", which passes the check below.
        PACKAGE_NAME = PACKAGE_NAME.replace(APPNAME,"");
        // On any other package name nothing is started or finished, and the splash stays on
        // screen.
        if (PACKAGE_NAME.equals("com.gardedex."))
        {
        startActivity(new Intent(SplashActivity.this,LoginActivity.class));
        finish();
        }
    }

    class LoadLogin extends AsyncTask<String, String, String> {

        String suc = "", msg = "";

        @Override
        protected void onPreExecute() {
            progressbar_login.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            String username = args[0];
            String password=args[1];
            ArrayList<String[]> params = new ArrayList<>();
            params.add(new String[]{"password", password});
            // The username is URL-encoded and appended to URL_LOGIN_1, while the password goes as
            // a POST parameter.
            JSONObject jobj = JsonUtils.makeHttpRequest(Constant.URL_LOGIN_1+Uri.encode(username), "POST", params);


            try {
                // A null response or unexpected JSON throws here and is caught below, ending in
                // "0"; only the first array element is read.
                JSONArray jarray = jobj.getJSONArray("FUNDRIVE_APP");
                JSONObject c = jarray.getJSONObject(0);

                suc = c.getString("success");

                // Only the literal "0" counts as failure; any other success value is treated as a
                // login. msg is stored but never shown.
                if (suc.equals("0")) {
                    msg = c.getString("msg");
                    return "0";
                } else {

                    Constant.user_id = c.getString("user_id");

                    // Built from the id and name alone, with the other four fields empty.
                    Constant.userItem=new UserItem(Constant.user_id,c.getString("name"),"","","","");
                    return "1";

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return "0";
        }

        @Override
        protected void onPostExecute(String result) {


            progressbar_login.setVisibility(View.GONE);

            // doInBackground only returns "0" or "1", so one of these branches always runs.
            if (result.equals("1")) {

                Constant.isLogged = true;
                Toast.makeText(SplashActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } else if (result.equals("0")) {
                Toast.makeText(SplashActivity.this, getResources().getString(R.string.login_not_success), Toast.LENGTH_SHORT).show();

                Intent intent=new Intent(SplashActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }
}
