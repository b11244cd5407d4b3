/*
 * Builds a 160dp-wide popup menu of four rows for one video item and sends each tap back to the
 * caller. The caller fills selectedFile, position and listener before showing it. The row handlers
 * read those fields only when tapped, so they see whatever was set last. The edit and rename rows
 * pass the popup and this instance to separate action objects. The share and delete rows dismiss
 * the popup and then call the listener directly.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.callback.SessionListener
import app.home.video.VideoContentItem
import app.touch.PopupTouchListener
import app.home.video.ViewUtils
import com.free.screenrecorder.videoeditor.R

@SuppressLint("ClickableViewAccessibility")
class FileActionPopup(context: FragmentActivity) {
    val popupWindow: PopupWindow
    /**
     * When null, the share and delete rows only close the popup and never call the listener.
     */
    var selectedFile: VideoContentItem? = null
    var position: Int? = null
    var listener: SessionListener? = null

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list_edit, null, false)!!
        val width = ViewUtils.dp(context, 160)
        popupWindow = PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.CommonDialogAnimation
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Measuring with no constraints gives the content its natural size before the popup is
            // first shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        popupWindow.contentView?.apply {
            ViewUtils.setClickListener(findViewById(R.id.ll_edit), PopupSelectAction(popupWindow, this@FileActionPopup))
            ViewUtils.setClickListener(findViewById(R.id.ll_rename), PopupApplyAction(popupWindow, this@FileActionPopup))
            ViewUtils.setClickListener(findViewById(R.id.ll_share)) {
                popupWindow.dismiss()
                selectedFile?.let { selectedFile->
                    listener?.onItemRemoved(selectedFile)
                }
            }
            ViewUtils.setClickListener(findViewById(R.id.ll_delete)) {
                popupWindow.dismiss()
                selectedFile?.let { selectedFile->
                    listener?.onItemAdded(selectedFile,position)
                }
            }
        }
        popupWindow.setTouchInterceptor(PopupTouchListener(popupWindow, 2))
    }

}
