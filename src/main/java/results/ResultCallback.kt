package results

/** Receives the result of a finished step, such as a closed dialog. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
