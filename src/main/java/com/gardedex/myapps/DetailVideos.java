/*
 * Shows one video's thumbnail, title, duration and view count with a banner ad, and offers two
 * actions. Play hands the video URL to any app that can view it, and download opens
 * YoutubeDownloader with the video id. The item is taken from Constant.arrayList_video at the
 * "pos" extra, and leaving the screen shows an interstitial ad.
 */
package com.gardedex.myapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.items.ItemVideos;
import com.gardedex.utils.Constant;
import com.gardedex.utils.Methods;
import com.squareup.picasso.Picasso;

public class DetailVideos extends AppCompatActivity {

    Toolbar toolbar;
    ImageView imageView_thumb;
    TextView textView_title, textView_duration, textView_views;
    Button button_play, button_download;
    LinearLayout ll_ad;
    Methods methods;
    ItemVideos itemVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_videos);
        methods = new Methods(this);
        // Loaded at creation so that onBackPressed can show it later.
        methods.loadInterstitialAd();

        // A missing extra gives index 0; the shared list must already hold an item at that index.
        itemVideos = Constant.arrayList_video.get(getIntent().getIntExtra("pos", 0));

        toolbar = (Toolbar) findViewById(R.id.toolbar_detail_video);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(itemVideos.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        ll_ad = (LinearLayout) findViewById(R.id.ll_adView);
        // The banner goes into the ll_adView container.
        methods.showBannerAd(ll_ad);

        imageView_thumb = (ImageView) findViewById(R.id.imageView_video_thumb);
        textView_title = (TextView) findViewById(R.id.textView_video_title);
        textView_duration = (TextView) findViewById(R.id.textView_video_duration);
        textView_views = (TextView) findViewById(R.id.textView_video_views);
        button_play = (Button) findViewById(R.id.button_video_play);
        button_download = (Button) findViewById(R.id.button_video_download);

        Picasso.with(this).load(itemVideos.getImageBig()).placeholder(R.drawable.placeholder).into(imageView_thumb);
        textView_title.setText(itemVideos.getTitle());
        textView_duration.setText(itemVideos.getDuration());
        // The view count string fills the format argument of the video_views resource.
        textView_views.setText(getResources().getString(R.string.video_views, itemVideos.getTotalViews()));

        button_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_VIEW lets whichever installed app handles the URI open it; if no app
                    // does, the catch shows a toast instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemVideos.getUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DetailVideos.this, getResources().getString(R.string.video_no_player), Toast.LENGTH_SHORT).show();
                }
            }
        });

        button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailVideos.this, YoutubeDownloader.class);
                // Only the video id is passed, under the "video_id" key, not the URL that play
                // uses.
                intent.putExtra("video_id", itemVideos.getVideoId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The ad call comes before super, which finishes the activity.
        methods.showInterstitialAd();
        super.onBackPressed();
    }
}
