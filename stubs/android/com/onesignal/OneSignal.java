// Stand-in for the OneSignal push notification SDK (the real SDK can't be had here).
// No push service: init() only remembers the application context.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    static Context appContext;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context;
        }
    }
}
