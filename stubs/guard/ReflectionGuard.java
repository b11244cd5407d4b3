// Stand-in for the Facebook SDK's crash shield, under the name the decompiled event and integrity pieces import:
// an object whose code threw is remembered and its later calls are skipped.
package guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ReflectionGuard {
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ReflectionGuard() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashed.contains(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        crashed.add(o);
        Log.w("ReflectionGuard", "disabled " + o + " after an error", t);
    }

    /** The same check and report under the names the other pieces call. */
    public static boolean isDisabled(Object o) {
        return isObjectCrashing(o);
    }

    public static void handleError(Object o, Throwable t) {
        handleThrowable(o, t);
    }

    public static boolean isBlocked(Object o) {
        return isObjectCrashing(o);
    }

    public static void report(Object o, Throwable t) {
        handleThrowable(o, t);
    }

    public static boolean isCrashing(Object o) {
        return isObjectCrashing(o);
    }
}
