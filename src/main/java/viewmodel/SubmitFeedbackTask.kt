package viewmodel

import app.model.FeedbackParams
import app.network.RequestHelper
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The submit coroutine: sends [content] (with the second field as contact) to the backend; on
 * code 0 it sets submitSuccess, else it shows the backend's message.
 */
class SubmitFeedbackTask(
    val content: String,
    val viewModel: FeedBackViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = RequestHelper.execute { feedback(FeedbackParams(content, viewModel.content.value ?: "")) }
        if (result.code() == 0) {
            viewModel.submitSuccess.value = true
        } else {
            ToastUtils.showShort(result.msg)
        }
    }
}
