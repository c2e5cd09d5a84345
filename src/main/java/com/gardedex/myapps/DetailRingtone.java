/*
 * Plays one ringtone from its URL through a single MediaPlayer, toggled by one button, and shows
 * the ringtone's title, category and duration. The item comes from Constant.arrayList_ring at the
 * "pos" extra, so that list must be filled before launch. A play request resets the player, sets
 * the source and prepares it asynchronously. Completion or a second tap resets the player again.
 */
package com.gardedex.myapps;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.items.ItemRingtone;
import com.gardedex.utils.Constant;
import com.gardedex.utils.Methods;

public class DetailRingtone extends AppCompatActivity {

    Toolbar toolbar;
    TextView textView_title, textView_cat, textView_duration;
    Button button_play;
    Methods methods;
    MediaPlayer mediaPlayer;
    ItemRingtone itemRingtone;
    /**
     * True from the moment a play request starts, even while the stream is still preparing.
     */
    Boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_ringtone);
        methods = new Methods(this);
        // Loaded at creation so the ad can be ready when onBackPressed shows it.
        methods.loadInterstitialAd();

        // A missing extra gives index 0, the first item; an empty shared list makes get throw.
        itemRingtone = Constant.arrayList_ring.get(getIntent().getIntExtra("pos", 0));

        toolbar = (Toolbar) findViewById(R.id.toolbar_detail_ring);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(itemRingtone.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        textView_title = (TextView) findViewById(R.id.textView_ring_title);
        textView_cat = (TextView) findViewById(R.id.textView_ring_cat);
        textView_duration = (TextView) findViewById(R.id.textView_ring_duration);
        button_play = (Button) findViewById(R.id.button_ring_play);

        textView_title.setText(itemRingtone.getTitle());
        textView_cat.setText(itemRingtone.getCategoryName());
        textView_duration.setText(itemRingtone.getDuration());

        // One player serves every play; each play resets it first, and onDestroy frees it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Sound starts only here, once prepareAsync has finished preparing the source.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopRingtone();
            }
        });

        button_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the stream is still preparing counts as playing, so it stops
                // playback and resets the pending prepare.
                if (isPlaying) {
                    stopRingtone();
                } else {
                    playRingtone();
                }
            }
        });
    }

    void playRingtone() {
        try {
            // setDataSource is allowed only in the idle state, which reset restores after any
            // earlier play.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(itemRingtone.getUrl());
            // Preparing asynchronously keeps network buffering off the UI thread.
            mediaPlayer.prepareAsync();
            isPlaying = true;
            button_play.setText(getResources().getString(R.string.ring_stop));
        } catch (Exception e) {
            e.printStackTrace();
            // A failing setDataSource throws before isPlaying is set, so the button keeps its play
            // label.
            Toast.makeText(DetailRingtone.this, getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
        }
    }

    void stopRingtone() {
        mediaPlayer.reset();
        isPlaying = false;
        button_play.setText(getResources().getString(R.string.ring_play));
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
        methods.showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the native player; no call may reach mediaPlayer after this.
        mediaPlayer.release();
        super.onDestroy();
    }
}
