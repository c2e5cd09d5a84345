/*
 * Downloads the image named by the "url" intent extra on a background task, shows it in a crop
 * view, and once a bitmap has decoded lets the button apply the cropped region as the device
 * wallpaper and close the screen. onCreate starts the download, and the download's onPostExecute
 * sets isLoaded, which gates the button. SetWallpaperTask then reads whatever region the crop view
 * currently selects. Interstitial ads are loaded at start and shown when leaving or after the
 * wallpaper is set.
 */
package com.gardedex.myapps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.gardedex.utils.Methods;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SetAsWallpaperActivity extends AppCompatActivity {
    String url="";
    private CropImageView mCropImageView;
    AppCompatButton button;
    Methods methods;
    MaterialProgressBar progressBar;
    /**
     * Written only by the download task's onPostExecute; it stays false while loading and after a
     * failed download or decode, so the button does nothing then.
     */
    Boolean isLoaded=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_as_wallpaper);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_setaswall);
        toolbar.setTitle(getResources().getString(R.string.set_wallpaper));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        methods=new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), toolbar);

        methods.loadInterstitialAd();

        url = getIntent().getStringExtra("url");

        mCropImageView = (CropImageView) findViewById(R.id.CropImageView);
        progressBar=(MaterialProgressBar)findViewById(R.id.pb_setaswall);

        // Must come after mCropImageView and progressBar are assigned, because execute() runs
        // onPreExecute at once on this thread and the later callbacks use both views.
        getBitmapFromURL(url);

        button = (AppCompatButton) findViewById(R.id.button_upload_ring_browse);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the bitmap arrives, or after a failed load, are ignored rather
                // than queued.
                if (isLoaded) {
                    setAsWallpaper(v);
                }
            }
        });

    }

    public void setAsWallpaper(View view){
        // The empty-string argument is never read by the task.
        new SetWallpaperTask(this).execute("");
    }

    @Override
    public void onBackPressed() {
        methods.showInterstitialAd();
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:

                // Up calls showInterstitialAd here and again inside onBackPressed, so Methods
                // receives two calls for one exit.
                methods.showInterstitialAd();

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null on every path; the decoded bitmap reaches the crop view asynchronously instead.
     * A malformed src makes the URL constructor throw, which is caught below, so no task starts,
     * the progress bar never shows and isLoaded stays false.
     */
    private Bitmap getBitmapFromURL(String src) {
        try {
            final URL url = new URL(src);

            new AsyncTask<String, String, String>()
            {
                Bitmap bitmap;

                @Override
                protected void onPreExecute() {
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        InputStream in = url.openConnection().getInputStream();
                        // decodeStream yields null for data that is not a decodable image, and an
                        // IOException leaves bitmap null as well; both end with isLoaded false.
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    progressBar.setVisibility(View.GONE);
                    mCropImageView.setImageBitmap(bitmap);

                    isLoaded = bitmap != null;

                    super.onPostExecute(s);
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * doInBackground does no work, so cropping and WallpaperManager.setBitmap both run on the UI
     * thread in onPostExecute while the non-cancelable dialog is showing.
     */
    public class SetWallpaperTask extends AsyncTask<String, String, String> {
        Bitmap bmImg = null;
        private Context context;
        private ProgressDialog pDialog;

        SetWallpaperTask(Context c){
            this.context = c;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
            pDialog.setMessage(getResources().getString(R.string.setting_wallpaper));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }
        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
        @Override
        protected void onPostExecute(String result) {

            methods.showInterstitialAd();

            // The crop is taken when the task completes, using the selection at that moment.
            bmImg=mCropImageView.getCroppedImage();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

            try {
                // On IOException no toast appears, but the dialog is still dismissed and the
                // activity still finishes.
                wallpaperManager.setBitmap(bmImg);
                Toast.makeText(SetAsWallpaperActivity.this, getResources().getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
            pDialog.dismiss();

            finish();
        }
    }
}
