/*
 * Binds the home floating record widget's layout. Setters store a handler, a show-record-button
 * flag and a show-menu flag, mark a dirty bit for each and request a rebind. executeBindings then
 * applies only the parts whose bits, or the full-rebind bit, are set. The menu flag decides
 * whether the icon or the menu container is visible, and the record flag sets the record button's
 * selected state. The handler is wrapped in three cached click actions. At click time these read
 * the widget's binding again to choose between resuming, starting or opening the app.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import analytics.Analytics
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.service.RecordService
import com.galdavex.videoet.ui.activity.media.RecordActivity
import com.galdavex.videoet.ui.widget.HomeFloatRecordWidget
import databinding.WidgetHomeFloatRecordBinding
import record.RecordUtil
import app.home.video.ViewUtils

class FloatRecordWidgetBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : WidgetHomeFloatRecordBinding(component, view, os[0] as LinearLayoutCompat, os[5] as AppCompatTextView) {
  /**
   * Starts with every bit set, but invalidateAll in init replaces it with 0x8 before any bind
   * runs. Setters OR bits in, and executeBindings clears it under the same lock.
   */
  public var mDirtyFlags: Long = -1L

  public val mIconView: AppCompatImageView

  public val mContainer: LinearLayoutCompat

  public val mRecordButton: AppCompatImageView

  public val mSettingsIcon: AppCompatImageView

  /**
   * The three action fields are created on the first rebind with a non-null handler and reused
   * afterwards. Later rebinds only replace their value.
   */
  public var mWidgetListenerResume: ResumeRecordAction? = null

  public var mWidgetListenerOpenApp: OpenAppAction? = null

  public var mWidgetListenerStartRecordApp: StartRecordAction? = null

  /**
   * Slot 0 (the root) and slot 5 (tv_time) were already handed to the superclass, and slots 1 to 4
   * are kept here. After tags are cleared and the root is tagged with this binding, invalidateAll
   * schedules the first full bind.
   */
  init {
    this.rootLayout.setTag(null)
    this.mIconView = (os[1] as AppCompatImageView)
    this.mIconView.setTag(null)
    this.mContainer = (os[2] as LinearLayoutCompat)
    this.mContainer.setTag(null)
    this.mRecordButton = (os[3] as AppCompatImageView)
    this.mRecordButton.setTag(null)
    this.mSettingsIcon = (os[4] as AppCompatImageView)
    this.mSettingsIcon.setTag(null)
    view.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  /**
   * Builds the six-slot view array from the inflated layout, with sViewsWithIds placing tv_time in
   * slot 5.
   */
  public constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

  // Dirty bits: 0x1 showRecordButton, 0x2 showMenu, 0x4 widgetListener, 0x8 full rebind.
  protected override fun executeBindings() {
    var dirtyFlags: Long
    // Copying and clearing the flags under the lock means a setter called during this bind marks a
    // new pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val showRecordButton = mShowRecordButton
    val showMenu = mShowMenu
    val widgetListener = mWidgetListener
    var containerVisibility = 0
    // Mask 0x9 means the record flag changed or a full rebind is due. A null flag unboxes to
    // false, so the button shows as not selected.
    val recordSelected = if ((dirtyFlags and 0x9L) != 0L) ViewDataBinding.safeUnbox(showRecordButton) else false
    val iconVisibility: Int
    var widgetListenerResume: ResumeRecordAction? = null
    var widgetListenerOpenApp: OpenAppAction? = null
    var widgetListenerStartRecordApp: StartRecordAction? = null

    // Example: showMenu true gives container VISIBLE and icon GONE, while false or null gives the
    // reverse. When only 0x1 or 0x4 is dirty, the zero defaults are never written, because the
    // visibility writes below test the same 0xa mask.
    if ((dirtyFlags and 0xaL) != 0L) {
      val showMenuBoolean = ViewDataBinding.safeUnbox(showMenu)
      if ((dirtyFlags and 0xaL) != 0L) {
        if (showMenuBoolean) {
          dirtyFlags = dirtyFlags or 0x20L or 0x80L
        } else {
          dirtyFlags = dirtyFlags or 0x10L or 0x40L
        }
      }
      containerVisibility = if (showMenuBoolean) View.VISIBLE else View.GONE
      iconVisibility = if (showMenuBoolean) View.GONE else View.VISIBLE
    } else {
      iconVisibility = 0
    }

    // With a null handler the three locals stay null, so every click target is rebound to a null
    // action. Otherwise each cached action is pointed at the new handler.
    if ((dirtyFlags and 0xcL) != 0L) {
      if (widgetListener != null) {
        if (mWidgetListenerResume == null) {
          widgetListenerResume = ResumeRecordAction()
          mWidgetListenerResume = widgetListenerResume
        } else {
          widgetListenerResume = mWidgetListenerResume!!
        }
        widgetListenerResume.value = widgetListener
        if (mWidgetListenerOpenApp == null) {
          widgetListenerOpenApp = OpenAppAction()
          mWidgetListenerOpenApp = widgetListenerOpenApp
        } else {
          widgetListenerOpenApp = mWidgetListenerOpenApp!!
        }
        widgetListenerOpenApp.value = widgetListener
        if (mWidgetListenerStartRecordApp == null) {
          widgetListenerStartRecordApp = StartRecordAction()
          mWidgetListenerStartRecordApp = widgetListenerStartRecordApp
        } else {
          widgetListenerStartRecordApp = mWidgetListenerStartRecordApp!!
        }
        widgetListenerStartRecordApp.value = widgetListener
      }
    }
    if ((dirtyFlags and 0xcL) != 0L) {
      // Root and icon share the start action, so a tap on either behaves the same.
      ViewUtils.setOnClick(this.rootLayout, widgetListenerStartRecordApp)
      ViewUtils.setOnClick(this.mIconView, widgetListenerStartRecordApp)
      ViewUtils.setOnClick(this.mRecordButton, widgetListenerResume)
      ViewUtils.setOnClick(this.mSettingsIcon, widgetListenerOpenApp)
    }
    if ((dirtyFlags and 0xaL) != 0L) {
      this.mIconView.setVisibility(iconVisibility)
      this.mContainer.setVisibility(containerVisibility)
    }
    if ((dirtyFlags and 0x9L) != 0L) {
      this.mRecordButton.setSelected(recordSelected)
    }
  }
  /**
   * True while any dirty bit is set, including the 0x8 left by invalidateAll until the first bind
   * runs.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L
    }
    requestRebind()
  }

  /**
   * No observable fields are tracked, so field changes never trigger a rebind.
   */
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Each setter stores its value, ORs in its own bit, notifies its property id and requests a
   * rebind. The ids 2, 5 and 9 are the ones setVariable dispatches on.
   */
  public override fun setWidgetListener(WidgetListener: HomeFloatRecordWidget.BindingHandler?) {
    this.mWidgetListener = WidgetListener
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  public override fun setShowRecordButton(ShowRecordButton: Boolean?) {
    this.mShowRecordButton = ShowRecordButton
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  public override fun setShowMenu(ShowMenu: Boolean?) {
    this.mShowMenu = ShowMenu
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(9)
    super.requestRebind()
  }

  /**
   * Any other id returns false. A value of the wrong type for a known id throws ClassCastException
   * from the cast.
   */
  public override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      2 -> setWidgetListener(value as HomeFloatRecordWidget.BindingHandler?)
      5 -> setShowRecordButton(value as Boolean?)
      9 -> setShowMenu(value as Boolean?)
      else -> return false
    }
    return true
  }

  /**
   * value is lateinit, but executeBindings assigns it before the action reaches any view, so a
   * click always finds a handler.
   */
  public class ResumeRecordAction() : Function0<Unit> {
    public lateinit var value: HomeFloatRecordWidget.BindingHandler

    public override fun invoke() {
      val widget = value.widget
      val binding = widget.binding
      // A missing binding or a null flag counts as false and takes the start-record path with
      // source "app". True restarts the record service with "resume_record".
      val showRecordButton = binding?.mShowRecordButton ?: false
      if (showRecordButton) {
        val applicationContext = widget.context.applicationContext
        val stackTrace = Throwable().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        val keepServiceAlive = RecordService.ZERO_FLAG
        RecordService.Launcher.startServiceSafely(applicationContext, "resume_record")
      } else {
        RecordUtil.startRecord(widget.context.applicationContext, "app")
      }
    }
  }

  public class OpenAppAction() : Function0<Unit> {
    public lateinit var value: HomeFloatRecordWidget.BindingHandler

    public override fun invoke() {
      RecordUtil.openMainActivity(value.widget.context.applicationContext, "app")
    }
  }

  public class StartRecordAction() : Function0<Unit> {
    public lateinit var value: HomeFloatRecordWidget.BindingHandler

    /**
     * Logs the click on every tap. Only while the menu is hidden (null counts as hidden) does it
     * also log the source, reset the time text to R.string._00_00 and call launchIfIdle.
     */
    public override fun invoke() {
      val widget = value.widget
      val recMediaType = widget.mediaType
      Analytics.logEvent("click_record_button", Pair("type", recMediaType))
      val binding = widget.binding
      val showMenu = binding?.mShowMenu ?: false
      if (!showMenu) {
        Analytics.logEvent("start_record_button_source", Pair("type", "app"))
        val statusText = binding?.statusText
        statusText?.setText(widget.context.getString(R.string._00_00))
        val keepServiceAlive = RecordActivity.keepServiceAlive
        RecordActivity.RecordActivityLauncher.launchIfIdle(widget.context)
      }
    }
  }

  /**
   * Maps tv_time to slot 5, the index the constructor passes to the superclass as its text view.
   */
  public companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.tv_time, 5)
    }
  }
}
