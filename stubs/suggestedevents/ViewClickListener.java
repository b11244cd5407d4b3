// Stand-in for the Facebook SDK's suggested-events ViewOnClickListener (only what the code names).
package suggestedevents;

public class ViewClickListener {
    public static final Companion Companion = new Companion();
    public String activityName = "";

    public static final class Companion {
        /** the stand-in logs no suggested events */
        public static void processPredictedResult(String predictedEvent, String buttonText, float[] dense) {
        }
    }
}
