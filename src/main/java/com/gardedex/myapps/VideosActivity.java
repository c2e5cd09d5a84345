/*
 * Hosts three tabs of video lists (latest, categories, popular) in a ViewPager tied to a
 * TabLayout, with a banner ad and a toolbar title picked from static flags on FragmentHome. The
 * adapter builds fragments on demand by position, and its count, item and title cases are kept in
 * step. An interstitial is loaded at start and shown when leaving by Up or Back.
 */
package com.gardedex.myapps;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.gardedex.utils.Methods;

public class VideosActivity extends AppCompatActivity {
    Methods methods;

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        methods=new Methods(this);
        methods.loadInterstitialAd();

        toolbar = (Toolbar) findViewById(R.id.toolbar_videos);
        setSupportActionBar(toolbar);

        // The first true flag in this order wins; if none is set, the toolbar keeps its default
        // title.
        if(FragmentHome.isanime){
            getSupportActionBar().setTitle("Film Anime");
        } else if (FragmentHome.isfilmbioskop) {
            getSupportActionBar().setTitle("Film Bioskop");
        }else if (FragmentHome.isftvsctv) {
            getSupportActionBar().setTitle("Film FTV");
        } else if (FragmentHome.iskarma) {
            getSupportActionBar().setTitle("KARMA");
        } else if (FragmentHome.iskorea) {
            getSupportActionBar().setTitle("Film Korea");
        } else if (FragmentHome.ishiburan) {
            getSupportActionBar().setTitle("Hiburan Lainnya");
        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());


        ll_ad=(LinearLayout)findViewById(R.id.ll_adView);
        methods.showBannerAd(ll_ad);


        viewPager = (ViewPager) findViewById(R.id.vp_videos);

        tabLayout = (TabLayout) findViewById(R.id.tabs_videos);
        // Linking before the adapter is set is fine, since the tabs are rebuilt when the pager
        // receives its adapter.
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:

                // Up shows the interstitial here and again in onBackPressed.
                methods.showInterstitialAd();

                onBackPressed();
                // break falls through to the superclass result instead of returning true as
                // SetAsWallpaperActivity does.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        methods.showInterstitialAd();
        super.onBackPressed();
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return new FragmentLatestVideo().newInstance(position);
                case 1:
                    return new FragmentCategoryVideo();
                case 2:
                    return new FragmentLatestVideo().newInstance(position);
                default:
                    return new FragmentLatestVideo();
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle; raising it makes positions 3 and
            // above fall to the default branches.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return getResources().getString(R.string.latest);
                case 1:
                    return getResources().getString(R.string.categories);
                case 2:
                    return getResources().getString(R.string.popular);
                default:
                    return getResources().getString(R.string.latest);
            }
        }
    }
}
