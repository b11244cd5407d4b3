/*
 * Creates two shared executors when the object is first accessed. fixedPool has one thread more
 * than the processor count, for example 9 threads on an 8-core device. singlePool runs tasks one
 * at a time in submission order. @JvmField exposes both as static fields to Java callers.
 */
package app.common2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPools {
    @JvmField
    val fixedPool: ExecutorService

    @JvmField
    val singlePool: ExecutorService

    init {
        val cpuCount = Runtime.getRuntime().availableProcessors()
        fixedPool = Executors.newFixedThreadPool(cpuCount + 1)
        singlePool = Executors.newSingleThreadExecutor()
        val backgroundExecutorService =
            ThreadPoolExecutor(
                cpuCount + 1,       // core size
                2 * cpuCount + 1,   // max size
                30,                          // keepAliveTime
                TimeUnit.SECONDS,                 // unit for keepAliveTime
                LinkedBlockingQueue<Runnable>()
            )
    }
}
