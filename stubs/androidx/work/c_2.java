// Stand-in for WorkManager internal c_2 (Configuration).
package androidx.work;

public class c_2 {
}
