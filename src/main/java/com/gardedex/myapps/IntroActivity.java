/*
 * Shows the intro screen and hands off to SplashActivity. The start button stores appfirst=false
 * in the private "login" preferences, opens SplashActivity and finishes, so back does not return
 * here.
 */
package com.gardedex.myapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.gardedex.utils.Methods;

public class IntroActivity extends AppCompatActivity {

    Button button_start;
    Methods methods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        methods = new Methods(this);
        // Passes null where screens with a toolbar pass their own; this layout has none.
        methods.setStatusColor(getWindow(), null);
        methods.forceRTLIfSupported(getWindow());

        button_start = (Button) findViewById(R.id.button_intro_start);
        button_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SplashActivity then routes on through its own checks.
                getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("appfirst", false).apply();
                // The flag is written with apply() before the next screen starts, so
                // SplashActivity can already read the new value.
                startActivity(new Intent(IntroActivity.this, SplashActivity.class));
                finish();
            }
        });
    }
}
