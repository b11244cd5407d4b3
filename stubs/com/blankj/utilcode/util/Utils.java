// Stand-in for com.blankj.utilcode.util.Utils: holds the Application, found from the running process when init was not called.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        if (application != null) app = application;
    }

    public static Application getApp() {
        if (app == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                app = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils.init(Application) was not called", e);
            }
            if (app == null) throw new IllegalStateException("Utils.init(Application) was not called");
        }
        return app;
    }
}
