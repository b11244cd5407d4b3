/*
 * Binds the record result screen's delete, edit, share, back arrow and play views to click actions
 * that all share one RecordResultActivity.RecordResultListener. setListener stores the listener,
 * sets a dirty bit and requests a rebind. executeBindings then reads and clears the flags under a
 * lock, creates each action object on first use, points it at the current listener and attaches it
 * through ViewUtils.setOnClick. Each action logs an analytics event, then works on the listener's
 * activity and its videoPath.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import analytics.Analytics
import app.common.ActivityStack
import app.common2.readVideoInfo
import app.common2.TimeFormatter
import androidx.databinding.ViewDataBinding as BindingBase
import androidx.databinding.DataBindingComponent as BindingComponent
import app.dialog.FileDeleteDialog
import app.dialog.ShareFileRequest
import app.home.video.ViewUtils
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ad.scene.natives.NativeAdView
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.RecordResultActivity
import com.galdavex.videoet.ui.activity.media.RecordResultOpenAction
import com.galdavex.videoet.ui.activity.media.VideoDetailActivity
import java.io.File

/**
 * Slots 3 to 7 of the mapped view array go to the base class and slots 0 to 2 are kept here, so
 * each slot must hold the cast view type or construction throws.
 */
class RecordResultBinding private constructor(
	bindingComponent: BindingComponent?,
	view: View,
	`bindings`: Array<Any?>,
) : BaseRecordResultBinding(
	bindingComponent,
	view,
	`bindings`[7] as NativeAdView,
	`bindings`[6] as AppCompatImageView,
	`bindings`[5] as LinearLayoutCompat,
	`bindings`[4] as LinearLayoutCompat,
	`bindings`[3] as LinearLayoutCompat
) {
	/**
	 * The five action fields are cached across rebinds, so a new listener only updates their value
	 * instead of allocating new handlers.
	 */
	@JvmField
	var localeListenerEdit: EditAction? = null

	@JvmField
	var localeListenerBackArrow: BackAction? = null

	@JvmField
	var localeListenerShare: ShareAction? = null

	@JvmField
	var localeListenerPlay: PlayAction? = null

	@JvmField
	var localeListenerDel: DeleteAction? = null

	// Bit 0: listener changed, bit 1: full rebind requested
	@JvmField
	var mDirtyFlags: Long = -1

	@JvmField
	val mboundView0: FrameLayout

	@JvmField
	val ivBackArrow: AppCompatImageView

	@JvmField
	val ivPlay: AppCompatImageView

	/**
	 * Clears the tags that view mapping left on the bound views, then tags the root with this
	 * binding and schedules the first full rebind.
	 */
	init {
		this.deleteView.tag = null
		this.editView.tag = null
		this.shareView.tag = null
		mboundView0 = `bindings`[0] as FrameLayout
		mboundView0.tag = null
		ivBackArrow = `bindings`[1] as AppCompatImageView
		ivBackArrow.tag = null
		ivPlay = `bindings`[2] as AppCompatImageView
		ivPlay.tag = null
		view.setTag(R.id.dataBinding, this)
		// invalidateAll sets flag 0x2, so the first executeBindings runs the click setup even when
		// no listener has been set yet.
		invalidateAll()
	}

	/**
	 * Maps 8 views from the layout and uses sViewsWithIds to place views that carry only ids.
	 */
	constructor(view: View, bindingComponent: BindingComponent?) : this(
		bindingComponent,
		view,
		BindingBase.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
	)

	public override fun executeBindings() {
		var dirtyFlags = 0L
		// Reading and clearing under the lock means a setListener that arrives afterwards sets a
		// fresh bit and causes another pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		var javaLangObjectRecordResultActivityRecordResultListener: RecordResultActivity.RecordResultListener? = mListener
		var localeListenerEdit1: EditAction? = null
		var localeListenerBackArrow1: BackAction? = null
		var localeListenerShare1: ShareAction? = null
		var localeListenerPlay1: PlayAction? = null
		var localeListenerDel1: DeleteAction? = null
		// Mask 0x3 covers both bits, so flags 0x1 after setListener and 0x2 after invalidateAll
		// both enter this branch.
		if ((dirtyFlags and 0x3L) != 0L) {
			// With a null listener all five locals stay null, and the next step detaches every
			// click handler by passing null.
			if (javaLangObjectRecordResultActivityRecordResultListener != null) {
				localeListenerEdit1 = this.localeListenerEdit
				if (localeListenerEdit1 == null) {
					localeListenerEdit1 = EditAction()
					this.localeListenerEdit = localeListenerEdit1
				}
				localeListenerEdit1.value = javaLangObjectRecordResultActivityRecordResultListener
				localeListenerBackArrow1 = this.localeListenerBackArrow
				if (localeListenerBackArrow1 == null) {
					localeListenerBackArrow1 = BackAction()
					this.localeListenerBackArrow = localeListenerBackArrow1
				}
				localeListenerBackArrow1.value = javaLangObjectRecordResultActivityRecordResultListener
				localeListenerShare1 = this.localeListenerShare
				if (localeListenerShare1 == null) {
					localeListenerShare1 = ShareAction()
					this.localeListenerShare = localeListenerShare1
				}
				localeListenerShare1.value = javaLangObjectRecordResultActivityRecordResultListener
				localeListenerPlay1 = this.localeListenerPlay
				if (localeListenerPlay1 == null) {
					localeListenerPlay1 = PlayAction()
					this.localeListenerPlay = localeListenerPlay1
				}
				localeListenerPlay1.value = javaLangObjectRecordResultActivityRecordResultListener
				localeListenerDel1 = this.localeListenerDel
				if (localeListenerDel1 == null) {
					localeListenerDel1 = DeleteAction()
					this.localeListenerDel = localeListenerDel1
				}
				localeListenerDel1.value = javaLangObjectRecordResultActivityRecordResultListener
			}
		}
		if ((dirtyFlags and 0x3L) != 0L) {
			ViewUtils.setOnClick(this.deleteView, localeListenerDel1)
			ViewUtils.setOnClick(this.editView, localeListenerEdit1)
			ViewUtils.setOnClick(this.shareView, localeListenerShare1)
			ViewUtils.setOnClick(this.ivBackArrow, localeListenerBackArrow1)
			ViewUtils.setOnClick(this.ivPlay, localeListenerPlay1)
		}
	}

	/**
	 * Stays true from any setListener or invalidateAll until the next executeBindings clears the
	 * flags.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	/**
	 * Replaces the flags rather than OR-ing them, and 0x2 alone still passes the 0x3 mask.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L
		}
		requestRebind()
	}

	override fun setListener(
		listener: RecordResultActivity.RecordResultListener?,
	) {
		mListener = listener
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x1L
		}
		// Id 2 is the same variable id that setVariable accepts.
		notifyPropertyChanged(2)
		super.requestRebind()
	}

	/**
	 * Nothing observable is bound, so field changes never cause a rebind.
	 */
	override fun onFieldChange(
		localFieldId: Int,
		`object`: Any?,
		fieldId: Int,
	): Boolean {
		return false
	}

	/**
	 * Any other id returns false, and a value of the wrong type makes the cast throw.
	 */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		if (variableId != 2) return false
		setListener(value as RecordResultActivity.RecordResultListener?)
		return true
	}

	class EditAction : Function0<Unit> {
		@JvmField
		var value: RecordResultActivity.RecordResultListener? = null

		public override operator fun invoke() {
			// Throws if invoked before a listener is assigned; otherwise it only logs the edit
			// event.
			value!!
			Analytics.logEvent("end_record_video_behavior", Pair("type", "edit"))
		}
	}

	class BackAction : Function0<Unit> {
		@JvmField
		var value: RecordResultActivity.RecordResultListener? = null

		public override operator fun invoke() {
			val javaLangObjectRecordResultActivityRecordResultListener = value!!
			Analytics.logEvent("end_record_video_behavior", Pair("type", "back"))
			var flag = false
			// Throws if activityStack is null; when a MainActivity is found, finishing this
			// activity is enough, otherwise MainActivity is launched.
			for (activity1 in ActivityStack.activityStack!!) {
				if (activity1?.javaClass == MainActivity::class.java) {
					flag = true
					break
				}
			}
			if (flag) {
				javaLangObjectRecordResultActivityRecordResultListener.activity.finish()
			} else {
				MainActivity.MainLauncher.launch()
			}
		}
	}

	class ShareAction : Function0<Unit> {
		@JvmField
		var value: RecordResultActivity.RecordResultListener? = null

		public override operator fun invoke() {
			val javaLangObjectRecordResultActivityRecordResultListener = value!!
			Analytics.logEvent("end_record_video_behavior", Pair("type", "share"))
			val activity = javaLangObjectRecordResultActivityRecordResultListener.activity
			val path = activity.videoPath
			// A null or empty path skips the share dialog, so only the event is logged.
			if (!(path == null || path.isEmpty())) {
				ShareFileRequest(
					path,
					ShareFileRequest.ShareFileKind.FILE_VIDEO,
				).show(activity.supportFragmentManager)
			}
		}
	}

	class PlayAction : Function0<Unit> {
		@JvmField
		var value: RecordResultActivity.RecordResultListener? = null

		public override operator fun invoke() {
			val javaLangObjectRecordResultActivityRecordResultListener = value!!
			Analytics.logEvent("end_record_video_behavior", Pair("type", "play"))
			Analytics.logEvent("enter_video_play_page", Pair("type", "record_end"))
			val activity = javaLangObjectRecordResultActivityRecordResultListener.activity
			val path = activity.videoPath
			if (!(path == null || path.isEmpty())) {
				// Only duration and type are used: a missing type becomes 2 and a missing duration
				// is formatted as 0.
				val (duration, _, type) = readVideoInfo(activity, File(path))
				VideoDetailActivity.Launcher.start(
					activity,
					path,
					type ?: 2,
					TimeFormatter.formatDuration(duration ?: 0L)
				)
				// Finishing after the launch keeps the result screen from staying beneath the
				// detail screen.
				activity.finish()
			}
		}
	}

	class DeleteAction : Function0<Unit> {
		@JvmField
		var value: RecordResultActivity.RecordResultListener? = null

		public override operator fun invoke() {
			val javaLangObjectRecordResultActivityRecordResultListener = value!!
			Analytics.logEvent("end_record_video_behavior", Pair("type", "delete"))
			val activity = javaLangObjectRecordResultActivityRecordResultListener.activity
			val path = activity.videoPath
			// The dialog receives the activity and path wrapped in RecordResultOpenAction; an
			// empty path shows nothing.
			if (!(path == null || path.isEmpty())) {
				FileDeleteDialog(RecordResultOpenAction(
					activity,
					path
				)).show(activity.supportFragmentManager)
			}
		}
	}

	companion object {
		@JvmField
		val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
			put(R.id.iv_video, 6)
			put(R.id.ad_banner, 7)
		}
	}

}
