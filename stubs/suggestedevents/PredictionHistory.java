// Stand-in for the Facebook SDK's suggested-events PredictionHistory: predictions by path id.
package suggestedevents;

import java.util.HashMap;
import java.util.Map;

public final class PredictionHistory {
    private static final Map<String, String> history = new HashMap<>();

    public static synchronized void addPrediction(String pathId, String prediction) {
        history.put(pathId, prediction);
    }

    public static synchronized String queryEvent(String pathId) {
        return history.get(pathId);
    }
}
