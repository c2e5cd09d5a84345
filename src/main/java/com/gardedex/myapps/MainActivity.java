/*
 * Hosts two tabs switched by the bottom navigation: home and profile. Each selection builds a new
 * fragment and passes it with a title to loadFrag, which sets the toolbar title and replaces
 * whatever is in frame_main.
 */
package com.gardedex.myapps;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.gardedex.utils.Methods;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    BottomNavigationView bottomNavigationView;
    Methods methods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        methods = new Methods(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_nav_main);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        loadFrag(new FragmentHome(), getResources().getString(R.string.app_name));
                        return true;
                    case R.id.nav_profile:
                        loadFrag(new FragmentProfile(), getResources().getString(R.string.profile));
                        return true;
                }
                // Returning false for any other id leaves that item unselected in the bar.
                return false;
            }
        });

        // The home fragment is loaded only on the first creation. After a recreation the fragment
        // manager restores the last fragment itself.
        if (savedInstanceState == null) {
            loadFrag(new FragmentHome(), getResources().getString(R.string.app_name));
        }
    }

    /**
     * setSupportActionBar has run in onCreate before any call here, so the action bar is not null.
     */
    public void loadFrag(Fragment fragment, String title) {
        getSupportActionBar().setTitle(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment).commit();
    }
}
