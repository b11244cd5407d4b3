/*
 * Keeps a FeedBackViewModel and an action listener in sync with a feedback form made of a title
 * edit, a content edit, a counter label, a close icon and a submit label. Three LiveData values
 * from the model reach the views through updateLiveDataRegistration and onFieldChange. Two text
 * watchers push edits back into the title and content LiveData, giving two-way binding. Each
 * setter and LiveData change ORs a bit into mDirtyFlags and requests a rebind; executeBindings
 * clears the flags under the lock and touches only the views whose masks intersect them. Clicks
 * run CloseAction or SubmitAction against the listener's activity.
 */
package app.binding

import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.FeedBackActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.launch
import app.home.video.ViewUtils
import viewmodel.FeedBackViewModel
import viewmodel.SubmitFeedbackTask

class FeedBackBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : FeedbackBindingBase(
    bindingComponent,
    view,
    bindings[2] as AppCompatEditText,
    bindings[5] as AppCompatTextView
) {

    /**
     * mapBindings walks the inflated view tree and returns six views indexed by binding position;
     * index 0 is the root scroll view.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null))

    val iconView: AppCompatImageView = bindings[1] as AppCompatImageView
    val counterView: TextView = bindings[3] as TextView
    val contentEdit: AppCompatEditText = bindings[4] as AppCompatEditText
    var submitAction: SubmitAction? = null
    var closeAction: CloseAction? = null
    /**
     * Inverse listener for inputEdit: it copies the text into the model's title LiveData, whose
     * observer then sets bit 1 and schedules a rebind; with no model set, nothing is written back.
     */
    val titleWatcher = object : InverseBindingListener {
        override fun onChange() {
            val content = inputEdit.text.toString()
            val viewModel = feedbackModel
            if (viewModel != null) {
                viewModel.title?.value = content
            }
        }
    }
    /**
     * Same as titleWatcher, but it feeds contentEdit into the model's content LiveData, which is
     * tracked by bit 4.
     */
    val contentWatcher = object : InverseBindingListener {
        override fun onChange() {
            val content = contentEdit.text.toString()
            val viewModel = feedbackModel
            if (viewModel != null) {
                viewModel.content?.value = content
            }
        }
    }
    /**
     * Replaced by 32 when init calls invalidateAll; the declaration has to stay above init or the
     * -1 would win.
     */
    var mDirtyFlags: Long = -1

    init {
        this.inputEdit.tag = null
        (bindings[0] as NestedScrollView).tag = null
        this.iconView.tag = null
        this.counterView.tag = null
        this.contentEdit.tag = null
        this.submitText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = feedbackModel
        val listener = feedbackListener

        var currentTitle: MutableLiveData<String>?
        var title: String? = null
        var currentCounter: MutableLiveData<String>?
        var counter: String? = null
        var currentContent: MutableLiveData<String>?
        var content: String? = null

        // Masks decode as 1 title, 2 counter, 4 content, 8 model, 16 listener, 32 invalidate. 47
        // is every bit except the listener, so a listener-only change skips all LiveData reads.
        // Each inner mask is one LiveData bit plus the model and invalidate bits, so a new model
        // re-reads and re-registers all three.
        if ((dirtyFlags and 47L) != 0L) {
            if ((dirtyFlags and 41L) != 0L) {
                currentTitle = viewModel?.title
                // The id passed here must match the id that onFieldChange maps to the title bit;
                // passing a null LiveData, as with no model, drops the old observer for that id.
                updateLiveDataRegistration(0, currentTitle)
                title = currentTitle?.value
            }
            if ((dirtyFlags and 42L) != 0L) {
                currentCounter = viewModel?.counter
                updateLiveDataRegistration(1, currentCounter)
                counter = currentCounter?.value
            }
            if ((dirtyFlags and 44L) != 0L) {
                currentContent = viewModel?.content
                updateLiveDataRegistration(2, currentContent)
                content = currentContent?.value
            }
        }

        // 48, the listener and invalidate bits together; only these rebuild and reinstall the
        // click actions.
        val oldDirtyFlags = dirtyFlags and DATA_ACTION_FLAGS
        var submit: SubmitAction? = null
        var close: CloseAction? = null
        if (oldDirtyFlags != 0L && listener != null) {
            submit = submitAction
            if (submit == null) {
                submit = SubmitAction()
                submitAction = submit
            }
            submit.listener = listener

            close = closeAction
            if (close == null) {
                close = CloseAction()
                closeAction = close
            }
            close.listener = listener
        }

        // Example: typing in contentEdit updates the content LiveData, onFieldChange(2) ORs 4, and
        // the next pass sees 4. Then 4 and 44 is non-zero, so content is re-read and set, while 4
        // and 48 is zero, so the click handlers are left alone.
        if ((dirtyFlags and 41L) != 0L) {
            TextBindingAdapter.setText(inputEdit, title)
        }
        // Bit 32 is set only by invalidateAll. The text watchers are attached on a full rebind,
        // never on model or LiveData changes.
        if ((dirtyFlags and 32L) != 0L) {
            TextBindingAdapter.setTextWatcher(inputEdit, null, null, null, titleWatcher)
            TextBindingAdapter.setTextWatcher(contentEdit, null, null, null, contentWatcher)
        }
        // With a null listener, close and submit are still null here and are installed as null.
        if (oldDirtyFlags != 0L) {
            ViewUtils.setOnClick(iconView, close)
            ViewUtils.setOnClick(submitText, submit)
        }
        if ((dirtyFlags and 42L) != 0L) {
            TextBindingAdapter.setText(counterView, counter)
        }
        if ((dirtyFlags and 44L) != 0L) {
            TextBindingAdapter.setText(contentEdit, content)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        val dataFlag: Long
        when (localFieldId) {
            // Local ids match the registration ids used in executeBindings: 0 title, 1 counter, 2
            // content.
            0 -> dataFlag = DATA_FLAG_TITLE
            1 -> dataFlag = DATA_FLAG_CONTENT_COUNTER
            2 -> dataFlag = DATA_FLAG_CONTENT
            else -> return false
        }

        obj as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or dataFlag
                return true
            }
        }
        return false
    }

    override fun setFeedbackListener(feedbackListener: FeedBackActivity.FeedBackActionListener?) {
        this.mFeedbackListener = feedbackListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or DATA_S0
        }
        // Property id 2 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setFeedbackModel(feedbackModel: FeedBackViewModel?) {
        this.mFeedbackModel = feedbackModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or DATA_S1
        }
        // Property id 12 matches the variable id that setVariable routes here; bit 8 is part of
        // all three LiveData masks.
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            2 -> setFeedbackListener(value as FeedBackActivity.FeedBackActionListener?)
            12 -> setFeedbackModel(value as FeedBackViewModel?)
            else -> return false
        }
        return true
    }

    class CloseAction : Function0<Unit?> {
        lateinit var listener: FeedBackActivity.FeedBackActionListener

        override fun invoke(): Unit? {
            // Closes the form by finishing the listener's activity; nothing is read from the
            // model.
            listener.activity.finish()
            return null
        }
    }

    class SubmitAction : Function0<Unit?> {
        lateinit var listener: FeedBackActivity.FeedBackActionListener

        override fun invoke(): Unit? {
            val activity = listener.activity
            val viewModel = activity.viewModel
            val title = viewModel.title.value
            // Only the trimmed title is checked and submitted: "  hi " sends "hi", while a blank
            // or null title shows the no-content toast.
            val content = title?.trim()?.toString()
            if (content.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.sr666_sr_user_feedback_no_content_tips)
            } else {
                viewModel.content.value
                // The task runs in viewModelScope, so it is cancelled when the view model is
                // cleared rather than when the activity finishes.
                viewModel.viewModelScope.launch(block = SubmitFeedbackTask(content, viewModel, null))
            }
            return null
        }
    }

    companion object {
        /**
         * Bits 0 to 2 belong to the observed LiveData, bit 3 to the model, bit 4 to the listener
         * and bit 5 to a full invalidate; DATA_ACTION_FLAGS works out to 48.
         */
        private const val DATA_FLAG_TITLE = 1L shl 0
        private const val DATA_FLAG_CONTENT_COUNTER = 1L shl 1
        private const val DATA_FLAG_CONTENT = 1L shl 2
        private const val DATA_INIT_INVALIDATE = 1L shl 5
        private const val DATA_S0 = 1L shl 4
        private const val DATA_S1 = 1L shl 3
        private const val DATA_ACTION_FLAGS = DATA_S0 or DATA_INIT_INVALIDATE
    }
}
