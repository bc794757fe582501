/* Stand-in for the Kwai auth SDK (com.kwai.auth), not served here: init only records the application; no Kuaishou auth service exists. */
package com.kwai.auth;

import android.app.Application;

public final class KwaiAuthAPI {
    private static Application application;

    private KwaiAuthAPI() {
    }

    public static void init(Application app) {
        application = app;
    }
}
