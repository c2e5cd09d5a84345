/*
 * Opens a server-hosted page for one video in a WebView, passing the intent's "video_id" extra and
 * type=Download as query parameters, with a banner ad and an interstitial on Back.
 */
package com.gardedex.myapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gardedex.utils.Constant;
import com.gardedex.utils.Methods;

public class YoutubeDownloader extends AppCompatActivity {

    private String str_video_id;
    LinearLayout ll_ad;
    Methods methods;
    private WebView view;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_downloader);

        methods=new Methods(this);
        methods.loadInterstitialAd();

        ll_ad=(LinearLayout)findViewById(R.id.ll_adView);
        methods.showBannerAd(ll_ad);

        Intent intent = getIntent();
        // If the extra is absent, str_video_id stays null and the concatenation below puts the
        // text "null" into the query.
        if (intent != null) {
            str_video_id = intent.getStringExtra("video_id");
        }

        view=(WebView)findViewById(R.id.webView);
        // Scripts on the loaded page run only because this flag is on.
        view.getSettings().setJavaScriptEnabled(true);

        view.loadUrl(Constant.SERVER_URL+"youtubedownloader/getvideo.php?videoid=" + str_video_id + "&type=Download");

    }

    @Override
    public void onBackPressed() {
        methods.showInterstitialAd();
        super.onBackPressed();
    }
}
