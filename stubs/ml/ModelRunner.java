// Stand-in for the Facebook SDK's on-device model manager, under the name the integrity check imports. Its models
// are downloaded from Facebook's servers, which can't be reached here, so no model is ever loaded and predict
// answers null, as the SDK does before a model is loaded.
package ml;

public final class ModelRunner {
    public enum Task {
        MTML_INTEGRITY_DETECT
    }

    private ModelRunner() {
    }

    public static String[] predict(Task task, float[][] denses, String[] texts) {
        return null;
    }
}
