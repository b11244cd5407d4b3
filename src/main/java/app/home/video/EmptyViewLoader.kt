/*
 * Builds the empty-list view for HomeVideoAdapter in a suspend call. The layout is inflated on the
 * caller's dispatcher, then attached on the main dispatcher.
 */
package app.home.video

import android.content.Context
import android.view.LayoutInflater
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载列表空布局，并在主线程设置到适配器
 */
class EmptyViewLoader(
    private val context: Context,
    private val adapter: HomeVideoAdapter
) {
    suspend fun loadEmptyView() {
        // 在当前协程上下文中inflate布局
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.adapter_home_video_empty,
            null,
            false
        )

        // 切回主线程设置空布局
        withContext(Dispatchers.Main) {
            // Views must be handed to the adapter on the main thread.
            adapter.setEmptyView(emptyView)
        }
    }
}
