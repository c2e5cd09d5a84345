// Stand-in for the mobile ads SDK's AdListener (the real ad SDK can't be had here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
