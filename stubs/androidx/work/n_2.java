// Stand-in for WorkManager internal n_2 (Logger).
package androidx.work;

public class n_2 {
    private static final n_2 LOGGER = new n_2();

    public static n_2 a() {
        return LOGGER;
    }
}
