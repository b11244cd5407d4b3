package app.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object FlowBus {
    /**
     * Bus 对象缓存
     */
    private val buses = mutableMapOf<String, EventBus<*>>()

    private val stickyBuses = mutableMapOf<String, Any?>()

    /**
     * 创建(如果不存在) Bus 对象。
     *
     * @param key Bus 的 key
     */
    @Synchronized
    operator fun <T> get(key: String): EventBus<T> {
        // One bus per key. Synchronized so concurrent callers get the same instance. The cast is
        // unchecked, so callers with different T share a key's bus.
        return buses[key] as? EventBus<T> ?: EventBus<T>(key).apply { buses[key] = this }
    }

    /** Same bus as [get]. */
    fun <T> with(key: String): EventBus<T> = get(key)

    class EventBus<T>(private val key: String) : DefaultLifecycleObserver {
        /** Same as [register] with a lifecycle owner. */
        fun observe(lifecycleOwner: LifecycleOwner, action: (event: T) -> Unit) = register(lifecycleOwner, action)

        /** Same as [post]. */
        fun postValue(scope: CoroutineScope, event: T?) = post(scope, event)

        /**
         * 事件流，MutableSharedFlow 支持多订阅者
         *
         * replay参数配置粘性事件的回放个数，
         * extraBufferCapacity参数配置缓冲区，
         * onBufferOverflow配置缓冲区溢出时的策略。
         */
        private val subscribers = lazy {
            // Replay 0, so late subscribers miss earlier events. One buffer slot with DROP_OLDEST
            // keeps emit from suspending and holds only the newest pending event.
            MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)
        }

        val flow = subscribers.value.asSharedFlow()

        private val stickyEvents = mutableMapOf<String, Any?>()

        /**
         * 注册订阅者
         *
         * @param lifecycleOwner 页面
         * @param action collect 的回调
         */
        fun register(lifecycleOwner: LifecycleOwner, action: (event: T) -> Unit) {
            // Observing lets onDestroy evict the bus. Collection stops when lifecycleScope ends.
            lifecycleOwner.lifecycle.addObserver(this)
            lifecycleOwner.lifecycleScope.launch {
                flow.collect {
                    try {
                        // Caught so one failing action does not end the collection.
                        action(it as T)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.toString()
                    }
                }
            }
        }

        /**
         * 在指定协程作用域中注册订阅者
         *
         * @param scope 协程作用域
         * @param action collect 的回调
         */
        fun register(scope: CoroutineScope, action: (event: T) -> Unit): Job {
            // The caller must cancel this Job. This path never evicts the bus.
            val job = scope.launch {
                flow.collect {
                    try {
                        action(it as T)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.toString()
                    }
                }
            }
            return job
        }

        /**
         * 订阅者生命周期结束
         *
         * @param owner 事件持有者
         */
        override fun onDestroy(owner: LifecycleOwner) {
            // Evicts only when no collectors remain. A later get(key) creates a fresh bus.
            synchronized(FlowBus) { if (subscribers.value.subscriptionCount.value <= 0) buses -= key }
        }

        /**
         * 发射事件
         *
         * @param scope 协程作用域
         * @param event 事件
         */
        fun post(scope: CoroutineScope, event: T?) {
            // Emits asynchronously, so post returns before delivery.
            scope.launch {
                subscribers.value.emit(event)
            }
        }

        /** The collecting jobs of observe(owner), kept so the owner can cancel its own. */
        val jobs = java.util.concurrent.ConcurrentHashMap<Any, Job>()

        /** Collects on IO for an owner that has no lifecycle; the job is kept in [jobs]. */
        fun observe(owner: Any, action: (event: T) -> Unit): Job =
            register(CoroutineScope(Dispatchers.IO), action).also { jobs[owner] = it }
    }
}
