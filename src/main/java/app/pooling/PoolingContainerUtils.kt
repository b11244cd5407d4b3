package app.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import com.free.screenrecorder.videoeditor.R

object PoolingContainerUtils {

    /**
     * Dispatches onRelease to all [PoolingContainerListener] instances in the provided view
     * hierarchy.
     *
     * Note that this might perform extensive view tree traversal.
     */
    @JvmStatic
    public fun dispatchDetachListeners(view: View) {
        // allViews includes the root view itself, so its own listeners are released along with
        // those of its descendants.
        view.allViews.forEach { childView ->
            val holder =
                childView.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
                    ?: PoolingContainerListenerHolder().also {
                        // A view with no holder gets an empty one attached. After this call every
                        // view in the tree carries a holder.
                        childView.setTag(R.id.pooling_container_listener_holder_tag, it)
                    }
            // Call from last to first
            val listeners = holder.listeners
            // Runs by index from the last listener to the first.
            for (i in listeners.lastIndex downTo 0) {
                listeners[i].onRelease()
            }
        }
    }
}
