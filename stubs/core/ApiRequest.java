// Stand-in for Facebook SDK GraphRequest: the Graph API is not reachable, so a request completes without a response.
package core;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Sends nothing: executeAndWait passes the callback null and returns null, whereas GraphRequest
 * makes the HTTP call and returns a GraphResponse.
 */
public class ApiRequest {
    public interface Callback {
        void onCompleted(Object response);
    }

    public final String graphPath;
    public final RequestMethod method;
    public JSONObject graphObject;
    private final Callback callback;

    public ApiRequest(Object accessToken, String graphPath, Bundle parameters, RequestMethod method, Callback callback) {
        this.graphPath = graphPath;
        this.method = method;
        this.callback = callback;
    }

    public Object executeAndWait() {
        if (callback != null) callback.onCompleted(null);
        return null;
    }

    public static final class Companion {
        public static ApiRequest newPostRequest(Object accessToken, String graphPath, JSONObject graphObject, Callback callback) {
            ApiRequest request = new ApiRequest(accessToken, graphPath, null, RequestMethod.POST, callback);
            request.graphObject = graphObject;
            return request;
        }
    }

    @Override
    public String toString() {
        return "{ApiRequest: " + method + " " + graphPath + "}";
    }
}
