// Stand-in for the mobile ads SDK's AdRequest (the real ad SDK can't be had here).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
