// Stand-in for WorkManager internal WorkDatabase.
package androidx.work.impl;

public class WorkDatabase {
}
