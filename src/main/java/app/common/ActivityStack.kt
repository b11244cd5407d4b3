/*
 * Holds one shared stack of activities for the whole process. topActivity returns the most
 * recently pushed entry, and finishAll finishes every entry and then empties the stack. Both print
 * any exception and carry on.
 */
package app.common

import androidx.appcompat.app.AppCompatActivity
import java.util.Stack

object ActivityStack {
    @Volatile
    var activityStack: Stack<AppCompatActivity?>? = Stack()

    val topActivity: AppCompatActivity?
        get() {
            return try {
                // The emptiness check keeps lastElement from throwing on an empty stack.
                if (!activityStack.isNullOrEmpty()) activityStack?.lastElement() else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    fun finishAll() {
        try {
            // Loops over an array snapshot, so clearing the stack cannot disturb the loop.
            val activities = activityStack!!.toTypedArray()
            for (activity in activities) {
                activity?.finish()
            }
            activityStack!!.clear()
            System.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
