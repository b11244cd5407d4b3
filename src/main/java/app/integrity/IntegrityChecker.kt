/*
 * Decides whether a class name has an integrity issue by running it through a model prediction.
 * Every guard block or thrown failure ends in a report to ReflectionGuard and a false result. The
 * public flags `loaded` and `enabled` are not read by hasIntegrityIssue.
 */
package app.integrity

import guard.ReflectionGuard
import ml.ModelRunner

object IntegrityChecker {
    @JvmField
    var loaded : Boolean = false;
    @JvmField
    var enabled: Boolean = false;

    // True unless the integrity model labels the text as "none"
    fun hasIntegrityIssue(className: String): Boolean {
        if (ReflectionGuard.isBlocked(this)) return false
        val blocked: Boolean
        try {
            blocked = ReflectionGuard.isBlocked(this)
        } catch (t: Throwable) {
            ReflectionGuard.report(this, t)
            return false
        }

        var t: String? = null
        if (!blocked) {
            try {
                // The model gets a 30-element zero embedding plus the class name as text. A null
                // result or null first label falls back to "none", so any other first label
                // returns true.
                val embeddings = FloatArray(30) { 0f }
                val res = ModelRunner.predict(ModelRunner.Task.MTML_INTEGRITY_DETECT, arrayOf(embeddings), arrayOf<String?>(className))
                t = if (res != null) {
                    res[0] ?: "none"
                } else {
                    "none"
                }
            } catch (t2: Throwable) {
                try {
                    ReflectionGuard.report(this, t2)
                    // A failed prediction counts as "none", so the method returns false.
                    t = "none"
                } catch (t3: Throwable) {
                    ReflectionGuard.report(this, t3)
                    return false
                }
            }
        }

        try {
            return t != "none"
        } catch (t: Throwable) {
            ReflectionGuard.report(this, t)
            return false
        }
    }
}
