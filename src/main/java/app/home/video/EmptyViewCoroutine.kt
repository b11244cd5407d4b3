/*
 * Inflates the empty-state layout on the caller's dispatcher, then switches to the main thread
 * only to hand the view to the adapter.
 */
package app.home.video

import android.content.Context
import android.view.LayoutInflater
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun emptyViewCoroutine(context: Context, adapter: HomeVideoAdapter) {
    val view = LayoutInflater.from(context).inflate(R.layout.adapter_home_image_empty, null, false)
    withContext(Dispatchers.Main) {
        adapter.setEmptyView(view)
    }
}
