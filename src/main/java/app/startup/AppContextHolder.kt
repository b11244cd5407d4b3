package app.startup

import android.content.Context
import com.galdavex.videoet.MyApplication

object AppContextHolder {
    /**
     * Reads MyApplication.context on every access instead of caching it.
     */
    val appContext: Context @JvmName("appContext") get() = MyApplication.context // 直接使用已初始化的实例

    /** The same context, for the callers that ask for it as a method. */
    @JvmStatic
    fun getAppContext(): Context = appContext
}
