// Stand-in for androidx.work's Kotlin helper OneTimeWorkRequestBuilder.
package androidx.work

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
