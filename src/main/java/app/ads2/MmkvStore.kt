/*
 * Gives lazy, locked access to one named MMKV instance, initializing MMKV with the application
 * context the first time the store is needed. Strings are read from it with an empty string as the
 * fallback for an empty key, a missing store or a thrown error.
 */
package app.ads2

import android.text.TextUtils
import app.startup.AppContextHolder
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MMKV 存储工具类
 *
 * 封装 MMKV 的初始化和读取操作。
 * - 自动初始化 MMKV（线程安全，只初始化一次）
 * - 懒加载 MMKV 实例（双重检查锁）
 */
internal object MmkvStore {

    @Volatile
    private var store: MMKV? = null

    private val initialized = AtomicBoolean(false)

    /**
     * 获取 MMKV 存储实例（线程安全）
     */
    fun getStore(): MMKV? {
        if (store == null) {
            synchronized(MmkvStore::class.java) {
                if (store == null) {
                    // If no context is available, initialization is skipped and the flag stays
                    // false. If initialize throws, the flag is reset. In either case a later call
                    // can try again.
                    if (!initialized.get()) {
                        val ctx = AppContextHolder.appContext
                        if (ctx != null && initialized.compareAndSet(false, true)) {
                            try {
                                MMKV.initialize(ctx)
                            } catch (_: Throwable) {
                                initialized.set(false)
                            }
                        }
                    }
                    // store is assigned only here, inside the lock, and is never reset, so once it
                    // is set all callers reuse the same instance.
                    store = MMKV.mmkvWithID("om_ad_sdk_sp")
                }
            }
        }
        return store
    }

    /**
     * 读取字符串
     */
    fun getString(key: String): String? {
        // An empty key returns "" without touching the store.
        if (TextUtils.isEmpty(key)) return ""
        return try {
            val s = getStore()
            if (s == null) "" else s.decodeString(key, "")
        } catch (_: Throwable) {
            ""
        }
    }

}
