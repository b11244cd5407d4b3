package app.ads2

import a9.AdRenderShowListener

/**
 * 展示回调任务
 * 加载监听器同时实现 AdRenderShowListener 时，触发其 show 回调
 */
class ShowCallbackTask(
    private val host: BannerAd2
) {
    fun run() {
        host.listener.let {
            if (it is AdRenderShowListener) {
                it.show()
            }
        }
    }
}
