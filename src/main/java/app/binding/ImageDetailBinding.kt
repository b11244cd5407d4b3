/*
 * Binds the image detail screen, whose one input is a detail listener. A setter stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings then wraps the listener in
 * four cached click actions and attaches them to the back, share, edit and delete buttons whenever
 * that bit or the full-rebind bit 0x2 is set. Share, edit and delete each log a page-behaviour
 * event, then act only when the activity has an image path, while back finishes the activity.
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
import com.galdavex.videoet.ui.activity.media.ImageDetailActivity
import com.galdavex.videoet.ui.activity.media.ImageDetailAdAction
import com.galdavex.videoet.ui.activity.media.ImageEditActivity
import app.dialog.FileDeleteDialog
import app.dialog.ShareFileRequest
import app.home.video.ViewUtils

/**
 * Slot 6 (iv_image) and slot 5 (tv_title) go to the superclass. Slot 0 is the root layout, and
 * slots 1 to 4 are the four buttons kept here.
 */
class ImageDetailBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ImageDetailBindingBase(component, view, os[6] as AppCompatImageView, os[5] as AppCompatTextView) {
  /**
   * Begins with every bit set until invalidateAll in init replaces it with 0x2.
   */
  public var mDirtyFlags: Long = -1L

  public val mBackButton: AppCompatImageView

  public val mShareButton: AppCompatImageView

  public val mEditButton: AppCompatImageView

  public val mDeleteButton: AppCompatImageView

  public var mDetailListenerEditImage: EditAction? = null

  public var mDetailListenerDeleteImage: DeleteAction? = null

  public var mDetailListenerFinishDetail: FinishAction? = null

  public var mDetailListenerShowShareFragment: ShareAction? = null

  /**
   * Tags are cleared and the root is tagged with this binding before invalidateAll schedules the
   * first full bind.
   */
  init {
    (os[0] as LinearLayoutCompat).setTag(null)
    this.mBackButton = (os[1] as AppCompatImageView)
    this.mBackButton.setTag(null)
    this.mShareButton = (os[2] as AppCompatImageView)
    this.mShareButton.setTag(null)
    this.mEditButton = (os[3] as AppCompatImageView)
    this.mEditButton.setTag(null)
    this.mDeleteButton = (os[4] as AppCompatImageView)
    this.mDeleteButton.setTag(null)
    view.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  public constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds))

  // Dirty bits: 0x1 detailListener, 0x2 full rebind.
  protected override fun executeBindings() {
    val dirtyFlags: Long
    // Flags are copied and cleared under the lock, so a listener set during the bind requests
    // another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val detailListener = mDetailListener
    var detailListenerEditImage: EditAction? = null
    var detailListenerDeleteImage: DeleteAction? = null
    var detailListenerFinishDetail: FinishAction? = null
    var detailListenerShowShareFragment: ShareAction? = null

    // Mask 0x3 covers both a new listener and a full rebind. With a null listener the four locals
    // stay null, and every button is rebound to a null action.
    if ((dirtyFlags and 0x3L) != 0L) {
      if (detailListener != null) {
        // Each action is created on first use and kept in a field, so later rebinds only repoint
        // its value at the new listener.
        if (mDetailListenerEditImage == null) {
          detailListenerEditImage = EditAction()
          mDetailListenerEditImage = detailListenerEditImage
        } else {
          detailListenerEditImage = mDetailListenerEditImage!!
        }
        detailListenerEditImage.value = detailListener
        if (mDetailListenerDeleteImage == null) {
          detailListenerDeleteImage = DeleteAction()
          mDetailListenerDeleteImage = detailListenerDeleteImage
        } else {
          detailListenerDeleteImage = mDetailListenerDeleteImage!!
        }
        detailListenerDeleteImage.value = detailListener
        if (mDetailListenerFinishDetail == null) {
          detailListenerFinishDetail = FinishAction()
          mDetailListenerFinishDetail = detailListenerFinishDetail
        } else {
          detailListenerFinishDetail = mDetailListenerFinishDetail!!
        }
        detailListenerFinishDetail.value = detailListener
        if (mDetailListenerShowShareFragment == null) {
          detailListenerShowShareFragment = ShareAction()
          mDetailListenerShowShareFragment = detailListenerShowShareFragment
        } else {
          detailListenerShowShareFragment = mDetailListenerShowShareFragment!!
        }
        detailListenerShowShareFragment.value = detailListener
      }
    }
    if ((dirtyFlags and 0x3L) != 0L) {
      ViewUtils.setOnClick(this.mBackButton, detailListenerFinishDetail)
      ViewUtils.setOnClick(this.mShareButton, detailListenerShowShareFragment)
      ViewUtils.setOnClick(this.mEditButton, detailListenerEditImage)
      ViewUtils.setOnClick(this.mDeleteButton, detailListenerDeleteImage)
    }
  }
  /**
   * True from construction until the first bind clears the 0x2 set by invalidateAll, and again
   * after each setDetailListener.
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
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  /**
   * No observable fields are bound, so nothing here ever asks for a rebind.
   */
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  public override fun setDetailListener(DetailListener: ImageDetailActivity.DetailListener?) {
    this.mDetailListener = DetailListener
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  /**
   * Only id 2 is accepted, the same id setDetailListener notifies. Any other id returns false and
   * leaves the flags untouched.
   */
  public override fun setVariable(variableId: Int, value: Any?): Boolean {
    if (variableId != 2) return false
    setDetailListener(value as ImageDetailActivity.DetailListener?)
    return true
  }

  public class EditAction() : Function0<Unit> {
    public lateinit var value: ImageDetailActivity.DetailListener

    public override fun invoke() {
      Analytics.logEvent("image_view_page_behavior", Pair("type", "edit"))
      val activity = value.activity
      // From here the local value shadows the listener field and holds the image path. With a null
      // path only the first event is logged.
      val value = activity.imagePath
      if (value != null) {
        Analytics.logEvent("enter_edit_image", Pair("type", "more"))
        val defaultFlag = ImageEditActivity.DEFAULT_FLAG
        ImageEditActivity.ImageEditLauncher.start(activity, value)
      }
    }
  }

  public class DeleteAction() : Function0<Unit> {
    public lateinit var value: ImageDetailActivity.DetailListener

    public override fun invoke() {
      Analytics.logEvent("image_view_page_behavior", Pair("type", "delete"))
      val activity = value.activity
      val value = activity.imagePath
      if (value != null) {
        // The dialog is given an ImageDetailAdAction built from the activity and path, and is
        // shown on the activity's support fragment manager.
        FileDeleteDialog(ImageDetailAdAction(activity, value)).show(activity.getSupportFragmentManager())
      }
    }
  }

  public class FinishAction() : Function0<Unit> {
    public lateinit var value: ImageDetailActivity.DetailListener

    public override fun invoke() {
      // Runs on the back button, with no logging and no path check.
      value.activity.finish()
    }
  }

  public class ShareAction() : Function0<Unit> {
    public lateinit var value: ImageDetailActivity.DetailListener

    public override fun invoke() {
      Analytics.logEvent("image_view_page_behavior", Pair("type", "share"))
      val activity = value.activity
      val value = activity.imagePath
      if (value != null) {
        // Shares the path as an image file through a dialog on the support fragment manager. A
        // null path stops after the log.
        ShareFileRequest(value, ShareFileRequest.ShareFileKind.FILE_IMAGE).show(activity.getSupportFragmentManager())
      }
    }
  }

  public companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * Places tv_title and iv_image in slots 5 and 6, the indices the constructor hands to the
     * superclass.
     */
    init {
      sViewsWithIds.put(R.id.tv_title, 5)
      sViewsWithIds.put(R.id.iv_image, 6)
    }
  }
}
