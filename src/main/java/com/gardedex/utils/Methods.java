/*
 * Binds to one Context and lets screens check connectivity, style the window and show ads. The
 * two-argument constructor starts loading an InterstitialAd at once. showInterstitialAd and
 * showInterAd show it only when it is loaded, and each sets an AdListener that loads the next ad
 * into the same object when the ad is closed. showInterAd also passes its pos and type to the
 * InterAdListener, either after the ad closes or straight away, so the caller's action runs in
 * both cases.
 */
package com.gardedex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gardedex.interfaces.InterAdListener;
import com.gardedex.myapps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Helpers shared by the screens: network check, window styling and ads.
 */
public class Methods {

    // The ad network's published test ad units.
    private static final String BANNER_AD_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712";

    private Context context;
    private InterAdListener interAdListener;
    /**
     * Created by the first loadInterstitialAd call and reused after that; it stays null until
     * then, and both show methods check for that.
     */
    private InterstitialAd interstitialAd;

    public Methods(Context context) {
        this.context = context;
    }

    /**
     * The listener is called after the interstitial that showInterAd shows, so one is loaded
     * right away.
     */
    public Methods(Context context, InterAdListener interAdListener) {
        this.context = context;
        this.interAdListener = interAdListener;
        loadInterstitialAd();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when the active one is not
        // connected yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void setStatusColor(Window window, Toolbar toolbar) {
        // The status bar color API exists from API 21 on. The translucent flag must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before the color has any effect, and older
        // releases keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
    }

    public void forceRTLIfSupported(Window window) {
        // Layout direction APIs exist from API 17. The decor view is switched only when the
        // default locale writes right to left, and left-to-right locales are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public void loadInterstitialAd() {
        // The ad object is built once; each later call only requests a fresh ad into it, as
        // happens after every close.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(INTERSTITIAL_AD_ID);
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is replaced on every show, so the one set by showInterAd, which also
            // calls InterAdListener, does not carry over to this show.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitialAd();
                }
            });
            interstitialAd.show();
        }
    }

    public void showBannerAd(LinearLayout linearLayout) {
        AdView adView = new AdView(context);
        // Each call builds a new AdView, requests its ad and appends it, so calling twice on one
        // layout adds two banners.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(BANNER_AD_ID);
        adView.loadAd(new AdRequest.Builder().build());
        linearLayout.addView(adView);
    }

    /**
     * Shows the interstitial when one is loaded and calls the listener once it is closed;
     * otherwise calls the listener at once.
     */
    public void showInterAd(final int pos, final String type) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitialAd();
                    // The next ad is requested before the caller's action runs, so it can load
                    // while the next screen is in use.
                    interAdListener.onClick(pos, type);
                }
            });
            interstitialAd.show();
        } else {
            // When no ad is ready (none created, still loading or failed), the click goes ahead at
            // once.
            interAdListener.onClick(pos, type);
        }
    }
}
