// Stand-in for Stetho (com.facebook.stetho; only its POMs are served), written for this project.
// A no-op: there is no Chrome DevTools bridge to attach to here.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
