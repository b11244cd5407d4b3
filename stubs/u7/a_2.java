// Stand-in for a shrunk Facebook SDK instrument report: a = its name, b/c = two values parsed from its JSON text.
package u7;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final String a;
    public final Object b;
    public final Object c;

    public a_2(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        a = o.optString("name");
        b = o.opt("message");
        c = o.opt("timestamp");
    }
}
