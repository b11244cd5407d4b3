// Stand-in for the Facebook SDK's on-device ModelManager (no model is downloaded: nothing is predicted).
package model;

public final class ModelManager {
    public enum Task { MTML_INTEGRITY_DETECT, MTML_APP_EVENT_PREDICTION }

    public static String[] predict(Task task, float[][] denses, String[] texts) {
        return null;
    }
}
