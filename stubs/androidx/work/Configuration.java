// Stand-in for WorkManager's androidx.work.Configuration.
package androidx.work;

public class Configuration {
}
