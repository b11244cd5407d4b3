/*
 * A single static Gson instance with default settings, shared by its callers.
 */
package app.ads2;

import com.google.gson.Gson;

public final class GsonProvider {
    public static final Gson gson = new Gson();
}
