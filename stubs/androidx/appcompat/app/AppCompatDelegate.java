// Stand-in for androidx.appcompat AppCompatDelegate: window features requested on the activity's platform window.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public boolean requestWindowFeature(int featureId) {
        return activity.getWindow().requestFeature(featureId);
    }
}
