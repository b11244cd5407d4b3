// Stand-in for the Facebook SDK's suggested-events FeatureExtractor (no rules file is loaded: no dense features).
package suggestedevents;

import org.json.JSONObject;

public final class FeatureExtractor {
    public static float[] getDenseFeatures(String appName, JSONObject viewHierarchy) {
        return null;
    }

    public static String getTextFeature(String buttonText, String activityName, String appName) {
        return (appName + " | " + activityName + ", " + buttonText).toLowerCase();
    }
}
