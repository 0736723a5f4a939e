// Stand-in for LitePal (org.litepal), written from this app's calls.
package org.litepal;

import android.app.Application;
import android.content.Context;

/** Base application that keeps its context for DataSupport's database. */
public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
