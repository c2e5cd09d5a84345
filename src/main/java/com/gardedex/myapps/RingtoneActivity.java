/*
 * Shows the ringtone lists in two tabs, latest and popular. Both pages come from
 * FragmentLatestRing, which is told its position. Leaving the screen, by the back button or the up
 * arrow, goes through onBackPressed, which first shows the interstitial loaded in onCreate.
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

/**
 * Ringtone lists opened from the home screen: a latest tab and a popular tab.
 */
public class RingtoneActivity extends AppCompatActivity {
    Methods methods;

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        methods = new Methods(this);
        // The interstitial is loaded here at start so that it can be shown in onBackPressed.
        methods.loadInterstitialAd();

        toolbar = (Toolbar) findViewById(R.id.toolbar_ringtone);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.ringtones));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        ll_ad = (LinearLayout) findViewById(R.id.ll_adView);
        methods.showBannerAd(ll_ad);

        viewPager = (ViewPager) findViewById(R.id.vp_ringtone);

        tabLayout = (TabLayout) findViewById(R.id.tabs_ringtone);
        // The tabs are linked to the pager before it has an adapter; they fill in once the adapter
        // is set below.
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments built, so switching tabs does not
        // recreate either page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed shows the interstitial.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown before super finishes the activity.
        methods.showInterstitialAd();
        super.onBackPressed();
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 0 is the latest feed, 1 the popular one.
            return new FragmentLatestRing().newInstance(position);
        }

        @Override
        public int getCount() {
            // This count must agree with getPageTitle, which titles position 0 "latest" and every
            // other position "popular".
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.latest);
            }
            return getResources().getString(R.string.popular);
        }
    }
}
