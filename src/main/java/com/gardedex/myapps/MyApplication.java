/*
 * Runs once per process before any activity. It initialises Firebase, registers default
 * remote-config values, starts an asynchronous fetch that is activated only on success, installs a
 * StrictMode VM policy and starts OneSignal.
 */
package com.gardedex.myapps;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gardedex.utils.UpdateHelper;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();
        // The default Firebase app has to exist before getInstance on the next line.
        FirebaseApp.initializeApp(this);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        //set default untuk firebase
        Map<String, Object> firebaseDefaultMap = new HashMap<>();
        // Until fetched values are activated, getters return these defaults; the four boolean keys
        // all start as false.
        firebaseDefaultMap.put(UpdateHelper.KEY_UPDATE_ENABLE, false);//update app
        firebaseDefaultMap.put(UpdateHelper.KEY_UPDATE_VERSION, "1.0");
        firebaseDefaultMap.put(UpdateHelper.KEY_UPDATE_URL, "url");
        firebaseDefaultMap.put(UpdateHelper.KEY_UPDATE_ALLVERSION, "1.0");//all app
        firebaseDefaultMap.put(UpdateHelper.KEY_UPDATE_ALLURL, "url");
        firebaseDefaultMap.put(UpdateHelper.KEY_PROMO_ENABLE, false);//promo app
        firebaseDefaultMap.put(UpdateHelper.KEY_TITLE_APP, "title_ftvsctvv2");
        firebaseDefaultMap.put(UpdateHelper.KEY_MESSAGE_APP, "message_ftvsctvv2");
        firebaseDefaultMap.put(UpdateHelper.KEY_YES_APP, "button_yes_ftvsctvv2");
        firebaseDefaultMap.put(UpdateHelper.KEY_NO_APP, "button_no_ftvsctvv2");
        firebaseDefaultMap.put(UpdateHelper.KEY_TITLE, "title");//promo news
        firebaseDefaultMap.put(UpdateHelper.KEY_MESSAGE, "message");
        firebaseDefaultMap.put(UpdateHelper.KEY_YES, "button_yes");
        firebaseDefaultMap.put(UpdateHelper.KEY_NO, "button_no");
        firebaseDefaultMap.put(UpdateHelper.KEY_UPDATE_ALL, false);//update all app
        firebaseDefaultMap.put(UpdateHelper.KEY_ADMOB, "rewardcode");//rewardcode admob
        firebaseDefaultMap.put(UpdateHelper.KEY_STARAPP, false);//update starapp
        firebaseDefaultMap.put(UpdateHelper.KEY_URL_SERVER, "url_server_film");
        remoteConfig.setDefaults(firebaseDefaultMap);

        // 5 is the cache expiration in seconds: a cached result younger than 5 s is reused instead
        // of fetching again.
        remoteConfig.fetch(5)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()){
                            // Fetched values take effect only after activation; if the fetch
                            // fails, the defaults or earlier activated values stay in use.
                            remoteConfig.activateFetched();
                        }
                    }
                });

        //pembatas
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The builder has no detect or penalty options set, so the policy installed here enables
        // no checks and replaces any earlier one.
        StrictMode.setVmPolicy(builder.build());

        // OneSignal Initialization
        OneSignal.startInit(getApplicationContext())
                .init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Only forwards to the superclass, without wrapping the context.
        super.attachBaseContext(base);
    }
}
