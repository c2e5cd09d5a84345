/*
 * Hosts three wallpaper tabs (latest, categories, popular) in a ViewPager tied to a TabLayout,
 * under a fixed toolbar title with a banner ad. The adapter builds fragments by position, and an
 * interstitial is loaded at start and shown when leaving by Up or Back.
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

public class WallpaperActivity extends AppCompatActivity {
    Methods methods;

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        methods=new Methods(this);

        methods.loadInterstitialAd();

        toolbar = (Toolbar) findViewById(R.id.toolbar_wallpaper);
        setSupportActionBar(toolbar);
        // Unlike the video screen, the title comes from a string resource, not from static flags.
        getSupportActionBar().setTitle(getResources().getString(R.string.wallpaper));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());


        ll_ad=(LinearLayout)findViewById(R.id.ll_adView);
        methods.showBannerAd(ll_ad);


        viewPager = (ViewPager) findViewById(R.id.vp_wall);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 3 with three pages keeps every tab's fragment alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:

                // Up shows the interstitial here and again inside onBackPressed.
                methods.showInterstitialAd();

                onBackPressed();
                // break returns the superclass result rather than true.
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
                    return new FragmentLatestWall().newInstance(position);
                case 1:
                    return new FragmentCategoryWall();
                case 2:
                    return new FragmentLatestWall().newInstance(position);
                default:
                    return new FragmentLatestWall();
            }
        }

        @Override
        public int getCount() {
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
