/*
 * Binds the settings screen's views to a HomeSettingViewModel and a SettingsHandlers object, and
 * refreshes only the parts whose dirty bits are set in mirror. LiveData changes arrive through
 * onFieldChange, which sets one bit per field. setSheet and setCallback set the view-model and
 * handler bits, and invalidateAll sets the full-rebind bit. executeBindings takes and clears the
 * bits, re-registers the LiveData it reads, writes texts and switch states, and attaches cached
 * click actions that forward to the fragment held by the handlers. Those actions toggle and
 * persist two switches, open setting activities or show dialogs, and two of them first run a
 * recording check.
 */
package app.binding

import app.home.video.ViewUtils as BindingAdapters
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.FeedBackActivity
import com.galdavex.videoet.ui.activity.set.AboutActivity
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity
import com.galdavex.videoet.ui.activity.set.LanguageActivity
import com.galdavex.videoet.ui.activity.set.VideoSettingActivity
import app.dialog.CountDownDialog
import app.dialog.ScreenOrientationDialog as OrientationDialog
import app.home.HomeSettingFragment
import app.home.ToolSubtitleObserver
import app.home.ToolTitleObserver
import app.recorder.RecorderContext
import app.settings.SettingsStore
import viewmodel.HomeSettingViewModel

/**
 * args is the view array from mapBindings, indexed by layout position. Slots 7, 10, 0 and 9 go to
 * the superclass, and the rest are cast into the row and summary fields below, so a layout whose
 * views move to other slots breaks these casts.
 */
class SettingsFragmentBinding private constructor(component: DataBindingComponent?, root: View, args: Array<Any?>) : SettingsBinding(component, root, args[7] as LinearLayoutCompat, args[10] as SwitchCompat, args[0] as NestedScrollView, args[9] as SwitchCompat) {

  /** Click actions are created once and rebound to the current handlers. */
  var cachedToggleFirstAction: ToggleFirstAction? = null

  var cachedToggleSecondAction: ToggleSecondAction? = null

  var cachedShowDialogAction: ShowDialogAction? = null

  var cachedOpenVideoSettingAction: OpenVideoSettingAction? = null

  var cachedOpenFeedbackAction: OpenFeedbackAction? = null

  var cachedOpenAudioSettingAction: OpenAudioSettingAction? = null

  var cachedOpenAboutAction: OpenAboutAction? = null

  var cachedShowConfirmDialogAction: ShowConfirmDialogAction? = null

  var cachedOpenLanguageAction: OpenLanguageAction? = null

  /**
   * Dirty flags: bits 0x1-0x80 follow the view model's LiveData fields, 0x100 the view model,
   * 0x200 the handlers and 0x400 a full rebind.
   */
  var mirror: Long = -1L

  /**
   * Rows receive click actions in executeBindings, and summaries receive the matching LiveData
   * text.
   */
  val audioSettingRow: LinearLayoutCompat

  val languageRow: LinearLayoutCompat

  val videoSettingSummary: AppCompatTextView

  val feedbackRow: LinearLayoutCompat

  val aboutRow: LinearLayoutCompat

  val languageSummary: AppCompatTextView

  val audioSettingSummary: AppCompatTextView

  val videoSettingRow: LinearLayoutCompat

  val aboutSummary: AppCompatTextView

  val orientationRow: LinearLayoutCompat

  val feedbackSummary: AppCompatTextView

  val versionSummary: AppCompatTextView

  init {
    container.tag = null
    audioSettingRow = args[1] as LinearLayoutCompat
    audioSettingRow.tag = null
    languageRow = args[11] as LinearLayoutCompat
    languageRow.tag = null
    videoSettingSummary = args[12] as AppCompatTextView
    videoSettingSummary.tag = null
    feedbackRow = args[13] as LinearLayoutCompat
    feedbackRow.tag = null
    aboutRow = args[14] as LinearLayoutCompat
    aboutRow.tag = null
    languageSummary = args[15] as AppCompatTextView
    languageSummary.tag = null
    audioSettingSummary = args[2] as AppCompatTextView
    audioSettingSummary.tag = null
    videoSettingRow = args[3] as LinearLayoutCompat
    videoSettingRow.tag = null
    aboutSummary = args[4] as AppCompatTextView
    aboutSummary.tag = null
    orientationRow = args[5] as LinearLayoutCompat
    orientationRow.tag = null
    feedbackSummary = args[6] as AppCompatTextView
    feedbackSummary.tag = null
    versionSummary = args[8] as AppCompatTextView
    versionSummary.tag = null
    switchOne.tag = null
    scroll.tag = null
    switchTwo.tag = null
    // Storing the binding on the root under R.id.dataBinding lets data binding find this binding
    // again from the view.
    root.setTag(R.id.dataBinding, this)
    // Replaces the initial -1 mask with only the full-rebind bit 0x400 and schedules the first
    // executeBindings, which then fills every view and attaches the click actions.
    invalidateAll()
  }

  /**
   * Inflation path: mapBindings collects the layout's 16 views into the args array that the
   * primary constructor indexes.
   */
  constructor(root: View, component: DataBindingComponent?)
    : this(component, root, ViewDataBinding.mapBindings(component, root, 16, null, null))

  public override fun executeBindings() {
    // The mask is copied and reset under the lock, so a change notified while this pass runs sets
    // fresh bits and schedules another pass instead of being lost.
    val dirty: Long = synchronized(this) {
      val pending = this.mirror
      this.mirror = 0L
      pending
    }
    // Both variables are read once. A null view model leaves every text null and both switches
    // false, and null handlers leave every click action null.
    val homeState: HomeSettingViewModel? = this.sheet
    val settingsHandlers: HomeSettingFragment.SettingsHandlers? = this.callback
    var toggleFirst: Boolean = false
    var toggleSecond: Boolean = false
    var videoSetting: String? = null
    var audioSetting: String? = null
    var language: String? = null
    var feedback: String? = null
    var about: String? = null
    var version: String? = null
    var homeViewModelToggleFirst: MutableLiveData<Boolean>? = null
    var homeViewModelVersion: MutableLiveData<String>? = null
    var homeViewModelVideoSetting: MutableLiveData<String>? = null
    var homeViewModelAudioSetting: MutableLiveData<String>? = null
    var homeViewModelFeedback: MutableLiveData<String>? = null
    var homeViewModelLanguage: MutableLiveData<String>? = null
    var homeViewModelToggleSecond: MutableLiveData<Boolean>? = null
    var homeViewModelAbout: MutableLiveData<String>? = null

    var toggleFirstAction: ToggleFirstAction? = null
    var toggleSecondAction: ToggleSecondAction? = null
    var showDialogAction: ShowDialogAction? = null
    var openVideoSettingAction: OpenVideoSettingAction? = null
    var openFeedbackAction: OpenFeedbackAction? = null
    var openAudioSettingAction: OpenAudioSettingAction? = null
    var openAboutAction: OpenAboutAction? = null
    var showConfirmDialogAction: ShowConfirmDialogAction? = null
    var openLanguageAction: OpenLanguageAction? = null

    // 0x5ff covers the eight LiveData bits, the view-model bit 0x100 and the full-rebind bit
    // 0x400. The handler bit 0x200 on its own skips this whole block.
    if ((dirty and 0x5ffL) != 0L) {
      // Each block runs on its own bit, on a new view model (0x100) or on a full rebind (0x400).
      // For example, a version change sets 0x2, so among these blocks only the 0x502 mask matches,
      // and only the version text is rewritten.
      if ((dirty and 0x501L) != 0L) {
        if (homeState != null) {
          homeViewModelToggleFirst = homeState.toggleFirst
        }
        // Registering under local id 0 makes later changes to this LiveData call onFieldChange
        // with localFieldId 0. With a null value, the id observes nothing.
        this.updateLiveDataRegistration(0, homeViewModelToggleFirst)
        // safeUnbox turns a missing value into false.
        toggleFirst = ViewDataBinding.safeUnbox(homeViewModelToggleFirst?.value)
      }
      if ((dirty and 0x502L) != 0L) {
        if (homeState != null) {
          homeViewModelVersion = homeState.version
        }
        this.updateLiveDataRegistration(1, homeViewModelVersion)
        version = homeViewModelVersion?.value
      }
      if ((dirty and 0x504L) != 0L) {
        if (homeState != null) {
          homeViewModelVideoSetting = homeState.videoSetting
        }
        this.updateLiveDataRegistration(2, homeViewModelVideoSetting)
        videoSetting = homeViewModelVideoSetting?.value
      }
      if ((dirty and 0x508L) != 0L) {
        if (homeState != null) {
          homeViewModelAudioSetting = homeState.audioSetting
        }
        this.updateLiveDataRegistration(3, homeViewModelAudioSetting)
        audioSetting = homeViewModelAudioSetting?.value
      }
      if ((dirty and 0x510L) != 0L) {
        if (homeState != null) {
          homeViewModelFeedback = homeState.feedback
        }
        this.updateLiveDataRegistration(4, homeViewModelFeedback)
        feedback = homeViewModelFeedback?.value
      }
      if ((dirty and 0x520L) != 0L) {
        if (homeState != null) {
          homeViewModelLanguage = homeState.language
        }
        this.updateLiveDataRegistration(5, homeViewModelLanguage)
        language = homeViewModelLanguage?.value
      }
      if ((dirty and 0x540L) != 0L) {
        if (homeState != null) {
          homeViewModelToggleSecond = homeState.toggleSecond
        }
        this.updateLiveDataRegistration(6, homeViewModelToggleSecond)
        toggleSecond = ViewDataBinding.safeUnbox(homeViewModelToggleSecond?.value)
      }
      if ((dirty and 0x580L) != 0L) {
        if (homeState != null) {
          homeViewModelAbout = homeState.about
        }
        this.updateLiveDataRegistration(7, homeViewModelAbout)
        about = homeViewModelAbout?.value
      }
    }
    // Click actions are rebuilt only for a new callback (0x200) or a full rebind (0x400). LiveData
    // changes never touch the listeners.
    val handlersDirty = dirty and 0x600L
    if (handlersDirty != 0L && settingsHandlers != null) {
      toggleFirstAction = this.cachedToggleFirstAction
      if (toggleFirstAction == null) {
        toggleFirstAction = ToggleFirstAction()
        this.cachedToggleFirstAction = toggleFirstAction
      }
      toggleFirstAction.handler = settingsHandlers
      toggleSecondAction = this.cachedToggleSecondAction
      if (toggleSecondAction == null) {
        toggleSecondAction = ToggleSecondAction()
        this.cachedToggleSecondAction = toggleSecondAction
      }
      toggleSecondAction.handler = settingsHandlers
      showDialogAction = this.cachedShowDialogAction
      if (showDialogAction == null) {
        showDialogAction = ShowDialogAction()
        this.cachedShowDialogAction = showDialogAction
      }
      showDialogAction.handler = settingsHandlers
      openVideoSettingAction = this.cachedOpenVideoSettingAction
      if (openVideoSettingAction == null) {
        openVideoSettingAction = OpenVideoSettingAction()
        this.cachedOpenVideoSettingAction = openVideoSettingAction
      }
      openVideoSettingAction.handler = settingsHandlers
      openFeedbackAction = this.cachedOpenFeedbackAction
      if (openFeedbackAction == null) {
        openFeedbackAction = OpenFeedbackAction()
        this.cachedOpenFeedbackAction = openFeedbackAction
      }
      openFeedbackAction.handler = settingsHandlers
      openAudioSettingAction = this.cachedOpenAudioSettingAction
      if (openAudioSettingAction == null) {
        openAudioSettingAction = OpenAudioSettingAction()
        this.cachedOpenAudioSettingAction = openAudioSettingAction
      }
      openAudioSettingAction.handler = settingsHandlers
      openAboutAction = this.cachedOpenAboutAction
      if (openAboutAction == null) {
        openAboutAction = OpenAboutAction()
        this.cachedOpenAboutAction = openAboutAction
      }
      openAboutAction.handler = settingsHandlers
      showConfirmDialogAction = this.cachedShowConfirmDialogAction
      if (showConfirmDialogAction == null) {
        showConfirmDialogAction = ShowConfirmDialogAction()
        this.cachedShowConfirmDialogAction = showConfirmDialogAction
      }
      showConfirmDialogAction.handler = settingsHandlers
      openLanguageAction = this.cachedOpenLanguageAction
      if (openLanguageAction == null) {
        openLanguageAction = OpenLanguageAction()
        this.cachedOpenLanguageAction = openLanguageAction
      }
      openLanguageAction.handler = settingsHandlers
    }
    // This runs even when settingsHandlers is null, and in that case every view is given a null
    // action.
    if (handlersDirty != 0L) {
      BindingAdapters.setOnClickAction(this.container, showDialogAction)
      BindingAdapters.setOnClickAction(this.audioSettingRow, openAudioSettingAction)
      BindingAdapters.setOnClickAction(this.languageRow, openLanguageAction)
      BindingAdapters.setOnClickAction(this.feedbackRow, openFeedbackAction)
      BindingAdapters.setOnClickAction(this.aboutRow, openAboutAction)
      BindingAdapters.setOnClickAction(this.videoSettingRow, openVideoSettingAction)
      BindingAdapters.setOnClickAction(this.orientationRow, showConfirmDialogAction)
      BindingAdapters.setOnClickAction(this.switchOne, toggleFirstAction)
      BindingAdapters.setOnClickAction(this.switchTwo, toggleSecondAction)
    }
    // A text is written only when its own bit, the view-model bit or the full-rebind bit is set.
    // In any other case the local value was never read and stays null.
    if ((dirty and 0x504L) != 0L) {
      TextViewBindingAdapter.setText(videoSettingSummary, videoSetting)
    }
    if ((dirty and 0x520L) != 0L) {
      TextViewBindingAdapter.setText(languageSummary, language)
    }
    if ((dirty and 0x508L) != 0L) {
      TextViewBindingAdapter.setText(audioSettingSummary, audioSetting)
    }
    if ((dirty and 0x580L) != 0L) {
      TextViewBindingAdapter.setText(aboutSummary, about)
    }
    if ((dirty and 0x510L) != 0L) {
      TextViewBindingAdapter.setText(feedbackSummary, feedback)
    }
    if ((dirty and 0x502L) != 0L) {
      TextViewBindingAdapter.setText(versionSummary, version)
    }
    if ((dirty and 0x501L) != 0L) {
      val firstSwitch = this.switchOne
      // The switch is written only when it differs, so a switch that already shows the value is
      // left alone.
      if (firstSwitch.isChecked != toggleFirst) {
        firstSwitch.isChecked = toggleFirst
      }
    }
    if ((dirty and 0x540L) != 0L) {
      val secondSwitch = this.switchTwo
      if (secondSwitch.isChecked != toggleSecond) {
        secondSwitch.isChecked = toggleSecond
      }
    }
  }

  /**
   * True while any dirty bit is set, including the 0x400 left by invalidateAll.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mirror != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // The mask is assigned rather than or-ed because every block in executeBindings also tests
      // 0x400, so older bits add nothing.
      this.mirror = 0x400L
    }
    this.requestRebind()
  }

  /** Marks the view model's about text dirty on a full change notification. */
  private fun onChangeSheetAbout(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    // fieldId 0 is the whole-object notification sent for a LiveData change. Any other id marks
    // nothing and returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 0x80L
      }
      return true
    }
    return false
  }

  /** Marks the view model's audio setting text dirty on a full change notification. */
  private fun onChangeSheetAudioSetting(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 8L
      }
      return true
    }
    return false
  }

  /** Marks the view model's feedback text dirty on a full change notification. */
  private fun onChangeSheetFeedback(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 0x10L
      }
      return true
    }
    return false
  }

  /** Marks the view model's language text dirty on a full change notification. */
  private fun onChangeSheetLanguage(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 0x20L
      }
      return true
    }
    return false
  }

  /** Marks the view model's first toggle dirty on a full change notification. */
  private fun onChangeSheetToggleFirst(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 1L
      }
      return true
    }
    return false
  }

  /** Marks the view model's second toggle dirty on a full change notification. */
  private fun onChangeSheetToggleSecond(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 0x40L
      }
      return true
    }
    return false
  }

  /** Marks the view model's version text dirty on a full change notification. */
  private fun onChangeSheetVersion(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 2L
      }
      return true
    }
    return false
  }

  /**
   * localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so ids 0 to 7
   * map to the eight view-model fields in that order. Any other id reports no change.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    var changed: Boolean = false
    when (localFieldId) {
      0 -> {
        changed = this.onChangeSheetToggleFirst(`object` as MutableLiveData<*>?, fieldId)
      }
      1 -> {
        changed = this.onChangeSheetVersion(`object` as MutableLiveData<*>?, fieldId)
      }
      2 -> {
        changed = this.onChangeSheetVideoSetting(`object` as MutableLiveData<*>?, fieldId)
      }
      3 -> {
        changed = this.onChangeSheetAudioSetting(`object` as MutableLiveData<*>?, fieldId)
      }
      4 -> {
        changed = this.onChangeSheetFeedback(`object` as MutableLiveData<*>?, fieldId)
      }
      5 -> {
        changed = this.onChangeSheetLanguage(`object` as MutableLiveData<*>?, fieldId)
      }
      6 -> {
        changed = this.onChangeSheetToggleSecond(`object` as MutableLiveData<*>?, fieldId)
      }
      7 -> {
        changed = this.onChangeSheetAbout(`object` as MutableLiveData<*>?, fieldId)
      }
      else -> return false
    }
    return changed
  }

  /** Marks the view model's video setting text dirty on a full change notification. */
  private fun onChangeSheetVideoSetting(value: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mirror = this.mirror or 4L
      }
      return true
    }
    return false
  }

  /**
   * Sets only bit 0x200, so the next pass rebuilds the click actions without re-reading any
   * LiveData. It then notifies variable id 2 and schedules a rebind.
   */
  override fun setCallback(callback: HomeSettingFragment.SettingsHandlers?) {
    this.mCallback = callback
    synchronized(this) {
      this.mirror = this.mirror or 0x200L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }

  /**
   * A new view model sets 0x100, which every LiveData block tests. All eight fields are therefore
   * re-read and re-registered against the new instance. Variable id 12 is notified.
   */
  override fun setSheet(sheet: HomeSettingViewModel?) {
    this.mSheet = sheet
    synchronized(this) {
      this.mirror = this.mirror or 0x100L
    }
    notifyPropertyChanged(12)
    requestRebind()
  }

  /**
   * Generic entry used by data binding. Ids 2 and 12 match the ids the two setters notify, and
   * false tells the caller that the id is not a variable of this layout.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      2 -> setCallback(value as HomeSettingFragment.SettingsHandlers?)
      12 -> setSheet(value as HomeSettingViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * handler is lateinit. Actions are created only inside the non-null handlers branch of
   * executeBindings, and handler is assigned there right away, so an attached action always has it
   * set.
   */
  class ToggleFirstAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val fragment = this.handler.fragment
      val current = fragment.viewModel.toggleFirst.value
      // A missing value counts as on, so the first tap on an unset toggle turns it off: null
      // becomes true, then checked = !true = false.
      val enabled = current ?: true
      val toggleFirst = fragment.viewModel.toggleFirst
      val checked = !enabled
      toggleFirst.value = checked
      // The new state goes both to the LiveData, whose registration refreshes switchOne on the
      // next pass, and to SettingsStore under a fixed key.
      SettingsStore.getStore().putValue(checked, "QbmUANTU")
      return null
    }
  }

  /**
   * Works like ToggleFirstAction, but on toggleSecond with its own store key. It is bound to
   * switchTwo.
   */
  class ToggleSecondAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val fragment = this.handler.fragment
      val current = fragment.viewModel.toggleSecond.value
      val enabled = current ?: true
      val toggleSecond = fragment.viewModel.toggleSecond
      val checked = !enabled
      toggleSecond.value = checked
      SettingsStore.getStore().putValue(checked, "99PbgLDQ")
      return null
    }
  }

  /**
   * Bound to the container view. It shows CountDownDialog on the fragment's parent manager and
   * passes a ToolTitleObserver built from the fragment.
   */
  class ShowDialogAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val fragment = this.handler.fragment
      val parentFragmentManager = fragment.parentFragmentManager
      val dialog = CountDownDialog(ToolTitleObserver(fragment))
      dialog.showSafely(parentFragmentManager)
      return null
    }
  }

  class OpenVideoSettingAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val fragment: Fragment = this.handler.fragment
      val activity = fragment.requireActivity()
      // When showBusyToastIfRecording returns true, nothing opens. Only a false result starts
      // VideoSettingActivity.
      if (!RecorderContext.showBusyToastIfRecording(activity)) {
        val context: Context = fragment.requireActivity()
        context.startActivity(Intent(context, VideoSettingActivity::class.java))
      }
      return null
    }
  }

  /**
   * Opens the feedback screen from the fragment's context, with no recording check.
   */
  class OpenFeedbackAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val context: Context = this.handler.fragment.requireContext()
      context.startActivity(Intent(context, FeedBackActivity::class.java))
      return null
    }
  }

  /**
   * Unlike the video setting action, this one opens the audio setting screen without a recording
   * check.
   */
  class OpenAudioSettingAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val context: Context = this.handler.fragment.requireActivity()
      context.startActivity(Intent(context, AudioSettingActivity::class.java))
      return null
    }
  }

  /**
   * Opens AboutActivity from the fragment's context, with no recording check.
   */
  class OpenAboutAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val context: Context = this.handler.fragment.requireContext()
      context.startActivity(Intent(context, AboutActivity::class.java))
      return null
    }
  }

  /**
   * Bound to the orientation row. It runs the same recording check as OpenVideoSettingAction, then
   * shows the orientation dialog with a ToolSubtitleObserver built from the fragment.
   */
  class ShowConfirmDialogAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val fragment = this.handler.fragment
      val activity = fragment.requireActivity()
      if (!RecorderContext.showBusyToastIfRecording(activity)) {
        val parentFragmentManager = fragment.parentFragmentManager
        val dialog = OrientationDialog(ToolSubtitleObserver(fragment))
        dialog.showSafely(parentFragmentManager)
      }
      return null
    }
  }

  class OpenLanguageAction : Function0<Any?> {
    lateinit var handler: HomeSettingFragment.SettingsHandlers

    override fun invoke(): Any? {
      val context: Context = this.handler.fragment.requireContext()
      val intent = Intent(context, LanguageActivity::class.java)
      // The literal 0 is an Int, so the extra is stored as an int and must be read back with an
      // int getter.
      intent.putExtra("from", 0)
      context.startActivity(intent)
      return null
    }
  }
}
