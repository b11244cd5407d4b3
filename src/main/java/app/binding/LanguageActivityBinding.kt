/*
 * Binds the language selection screen. Setters store a handler and an adapter model, set dirty
 * bits 0x2 and 0x1 and request a rebind. executeBindings applies only what those bits, or the
 * full-rebind bit 0x4, call for. The handler becomes two cached click actions: the close button
 * finishes the activity, while the title and subtitle both confirm the chosen language, and the
 * model is installed on the language list. Confirming either saves a new language and restarts the
 * activity flow, or, when the language is unchanged, finishes the screen after an optional
 * first-run step.
 */
package app.binding

import android.content.Intent
import android.provider.Settings
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ad.scene.natives.NativeAdView
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.set.LanguageActivity
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity
import app.common.ActivityStack
import app.startup.AppContextHolder
import app.settings.SettingsStore
import app.home.video.LanguageAdapter
import app.home.video.ViewUtils
import app.common2.LanguageHelper
import app.common2.reportCrashlytics

/**
 * mapBindings fills eight slots. The superclass receives the ad view (7), the two toolbars (6 and
 * 5) and the text views in slots 1 and 4, and slots 2 and 3 are the close button and the list kept
 * here.
 */
class LanguageActivityBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : NativeAdBinding(component, view, os[7] as NativeAdView, os[6] as LinearLayoutCompat, os[5] as LinearLayoutCompat, os[1] as AppCompatTextView, os[4] as AppCompatTextView) {
  public var mDirtyFlags: Long = -1L

  public val mCloseButton: AppCompatImageView

  public val mLanguageList: RecyclerView

  public var mLanguageHandlerConfirmLanguage: ConfirmLanguageAction? = null

  public var mLanguageHandlerFinish: BackAction? = null

  init {
    (os[0] as LinearLayoutCompat).setTag(null)
    this.mCloseButton = (os[2] as AppCompatImageView)
    this.mCloseButton.setTag(null)
    this.mLanguageList = (os[3] as RecyclerView)
    this.mLanguageList.setTag(null)
    // tvTitle and tvSubtitle belong to the superclass, but their tags are cleared here like the
    // local views, since both are bound to clicks.
    this.tvTitle.setTag(null)
    this.tvSubtitle.setTag(null)
    view.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  public constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

  // Dirty bits: 0x1 adModel, 0x2 languageHandler, 0x4 full rebind.
  protected override fun executeBindings() {
    val dirtyFlags: Long
    // Copying and clearing the flags under the lock lets a setter called mid-bind schedule a
    // further pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val adModel = mAdModel
    val languageHandler = mLanguageHandler
    var languageHandlerConfirmLanguage: ConfirmLanguageAction? = null
    var languageHandlerFinish: BackAction? = null

    // Mask 0x6 means a new handler or a full rebind. A null handler leaves both locals null, so
    // all three click targets are rebound to null actions.
    if ((dirtyFlags and 0x6L) != 0L) {
      if (languageHandler != null) {
        if (mLanguageHandlerConfirmLanguage == null) {
          languageHandlerConfirmLanguage = ConfirmLanguageAction()
          mLanguageHandlerConfirmLanguage = languageHandlerConfirmLanguage
        } else {
          languageHandlerConfirmLanguage = mLanguageHandlerConfirmLanguage!!
        }
        languageHandlerConfirmLanguage.value = languageHandler
        if (mLanguageHandlerFinish == null) {
          languageHandlerFinish = BackAction()
          mLanguageHandlerFinish = languageHandlerFinish
        } else {
          languageHandlerFinish = mLanguageHandlerFinish!!
        }
        languageHandlerFinish.value = languageHandler
      }
    }
    if ((dirtyFlags and 0x6L) != 0L) {
      ViewUtils.setOnClick(this.mCloseButton, languageHandlerFinish)
      ViewUtils.setOnClick(this.tvTitle, languageHandlerConfirmLanguage)
      ViewUtils.setOnClick(this.tvSubtitle, languageHandlerConfirmLanguage)
    }
    // Example: after only setAdModel the flags are 0x1. The 0x6 checks fail, so only the adapter
    // is rebound and the click actions stay as they were.
    if ((dirtyFlags and 0x5L) != 0L) {
      ViewUtils.setupAdapter(this.mLanguageList, adModel)
    }
  }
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
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Each setter ORs in its bit, notifies the property id that setVariable uses (2 or 7) and
   * requests a rebind.
   */
  public override fun setLanguageHandler(LanguageHandler: LanguageActivity.Listener?) {
    this.mLanguageHandler = LanguageHandler
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  public override fun setAdModel(AdModel: LanguageAdapter?) {
    this.mAdModel = AdModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(7)
    super.requestRebind()
  }

  /**
   * Returns false for ids other than 2 and 7. A wrongly typed value for either id throws
   * ClassCastException from the cast.
   */
  public override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      2 -> setLanguageHandler(value as LanguageActivity.Listener?)
      7 -> setAdModel(value as LanguageAdapter?)
      else -> return false
    }
    return true
  }

  public class ConfirmLanguageAction() : Function0<Unit> {
    public lateinit var value: LanguageActivity.Listener

    public override fun invoke() {
      val activity = value.activity
      // bindingHandler holds the selected language. Comparing it with the current app language
      // picks one of the two paths below.
      val bindingHandler = activity.selectedLanguage
      if (bindingHandler != LanguageHelper.getAppLanguage()) {
        // A changed language is saved, set as current and applied to the application context
        // before any activity is started.
        SettingsStore.getStore().putValue(bindingHandler, "zoYmSsHJ")
        LanguageHelper.currentLanguage = bindingHandler
        LanguageHelper.wrapContext(AppContextHolder.appContext)
        // Source 1 starts RecordPrepareActivity before finishing every activity in the stack. Any
        // other source finishes the stack first, then relaunches MainActivity from the application
        // context. That start needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK makes MainActivity the
        // task's only activity.
        if (activity.source == 1) {
          Analytics.logEvent("first_complete_language_settings", Pair("type", "OK"))
          activity.startActivity(Intent(activity, RecordPrepareActivity::class.java))
          ActivityStack.finishAll()
        } else {
          val appContext = MyApplication.appContext
          ActivityStack.finishAll()
          val mainIntent = Intent(AppContextHolder.appContext, MainActivity::class.java)
          mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          AppContextHolder.appContext.startActivity(mainIntent)
        }
      } else {
        // With the language unchanged, only source 1 does extra work, and every case ends with
        // finish().
        if (activity.source == 1) {
          Analytics.logEvent("first_complete_language_settings", Pair("type", "OK"))
          // When overlay permission is already granted, the prepare step is skipped and
          // MainActivity starts as a fresh task. Otherwise the prepare screen is tried, and a
          // failed start is reported and logged without stopping the finish below.
          if (Settings.canDrawOverlays(activity)) {
            Analytics.logEvent("first_enter_float_ball_guide_open", Pair("type", "skip"))
            val skipIntent = Intent(AppContextHolder.appContext, MainActivity::class.java)
            skipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            AppContextHolder.appContext.startActivity(skipIntent)
          } else {
            try {
              activity.startActivity(Intent(activity, RecordPrepareActivity::class.java))
            } catch (exception: java.lang.Exception) {
              exception.reportCrashlytics("4040", "null")
              Analytics.logEvent("first_enter_float_ball_guide_open", Pair("type", "no_show"))
            }
          }
        }
        activity.finish()
      }
    }
  }

  public class BackAction() : Function0<Unit> {
    public lateinit var value: LanguageActivity.Listener

    /**
     * Runs on the close button and finishes the screen without saving any selection.
     */
    public override fun invoke() {
      value.activity.finish()
    }
  }

  /**
   * Places the two toolbars and the ad view in slots 5, 6 and 7, the indices the constructor
   * passes to the superclass.
   */
  public companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.ll_toolbar_guide, 5)
      sViewsWithIds.put(R.id.ll_toolbar, 6)
      sViewsWithIds.put(R.id.ad_banner, 7)
    }
  }
}
