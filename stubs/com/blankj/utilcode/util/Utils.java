// Stand-in for com.blankj.utilcode.util.Utils: holds the Application, else the running process's Application.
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
        if (app != null) return app;
        Application current;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            current = (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Utils.init(Application) was not called", e);
        }
        if (current == null) throw new IllegalStateException("Utils.init(Application) was not called");
        return current;
    }
}
