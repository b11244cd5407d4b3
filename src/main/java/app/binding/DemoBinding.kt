/*
 * Binds a listener from DemoActivity to a layout holding two buttons, turning listener changes
 * into click handlers. setDemoListener stores the listener, ORs bit 1 into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the dirty bits under the object lock.
 * It reuses or creates the two cached action objects, points them at the listener and installs
 * them on the buttons. The init block clears the view tags, registers this binding on the root
 * view and calls invalidateAll, so the first pass wires the clicks.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.DemoActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.home.video.ViewUtils

class DemoBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : DemoBindingBase(view, bindingComponent) {

    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null))

    val firstButton: AppCompatButton = bindings[1] as AppCompatButton
    val secondButton: AppCompatButton = bindings[2] as AppCompatButton
    var firstAction: LogFirstAction? = null
    var secondAction: LogSecondAction? = null
    /**
     * Starts with every bit set, but the init block below runs after this initializer and replaces
     * it through invalidateAll; declared after init instead, the -1 would overwrite that value.
     */
    var mDirtyFlags = -1L

    init {
        (bindings[0] as LinearLayoutCompat).tag = null
        firstButton.tag = null
        secondButton.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var oldDirtyFlags: Long
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            oldDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val listener = mDemoListener

        var first: LogFirstAction? = null
        var second: LogSecondAction? = null
        // Mask 3 covers bit 1 from setDemoListener and bit 2 from invalidateAll; with a null
        // listener both actions stay null.
        if ((oldDirtyFlags and 3L) != 0L && listener != null) {
            first = firstAction
            if (first == null) {
                first = LogFirstAction()
                firstAction = first
            }
            first.listener = listener

            second = secondAction
            if (second == null) {
                second = LogSecondAction()
                secondAction = second
            }
            second.listener = listener
        }

        if ((oldDirtyFlags and 3L) != 0L) {
            // The first button gets the second action and the second button the first; with a null
            // listener both receive null.
            ViewUtils.setOnClick(firstButton, second)
            ViewUtils.setOnClick(secondButton, first)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Evaluates to 2, the bit that mask 3 in executeBindings treats as a full rebind.
            mDirtyFlags = 1L shl 1
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 2 is handled; any other id returns false without touching state.
        if (variableId != 2) return false
        setDemoListener(value as DemoActivity.BackListener?)
        return true
    }

    override fun setDemoListener(demoListener: DemoActivity.BackListener?) {
        this.mDemoListener = demoListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Created once by executeBindings and kept across rebinds, with only its listener replaced;
     * invoke returns null.
     */
    class LogFirstAction : Function0<Unit?> {
        lateinit var listener: DemoActivity.BackListener

        override fun invoke(): Unit? {
            val message = "======onShowDialog========"
            // Caller position is read from the stack, but nothing is written out
            val stackTrace = Throwable().stackTrace
            stackTrace[1].fileName
            stackTrace[1].methodName
            stackTrace[1].lineNumber
            return null
        }
    }

    /**
     * Same shape as LogFirstAction; executeBindings installs it on firstButton.
     */
    class LogSecondAction : Function0<Unit?> {
        lateinit var listener: DemoActivity.BackListener

        override fun invoke(): Unit? {
            val message = "======onShowDialog========"
            // Caller position is read from the stack, but nothing is written out
            val stackTrace = Throwable().stackTrace
            stackTrace[1].fileName
            stackTrace[1].methodName
            stackTrace[1].lineNumber
            return null
        }
    }
}
