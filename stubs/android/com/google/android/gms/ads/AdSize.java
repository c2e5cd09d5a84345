// Stand-in for the mobile ads SDK's AdSize (the real ad SDK can't be had here).
package com.google.android.gms.ads;

public class AdSize {

    // A banner as wide as the screen.
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
