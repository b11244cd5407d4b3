/*
 * Each log function takes a stack trace at its own call and passes it to logCaller, which reads
 * the file, method and line from it.
 */
package app.common

object LogUtil {
    // 读取调用者的文件名、方法名和行号
    private fun logCaller(traceArray: Array<StackTraceElement>) {
        // Index 0 is logInfo or logError, where the Throwable was made, so index 1 is their
        // caller.
        val fileName = traceArray[1].fileName
        val methodName = traceArray[1].methodName
        val lineNumber = traceArray[1].lineNumber
    }

    fun logInfo(message: String) {
        val traceArray = Throwable().stackTrace
        logCaller(traceArray)
    }

    fun logError(message: String) {
        val traceArray = Throwable().stackTrace
        logCaller(traceArray)
    }
}
