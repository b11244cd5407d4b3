/*
 * Binds a result screen layout to a SaveResultActivity.SaveResultListener and a nullable
 * visibility flag. Each setter marks its own dirty bit and requests a rebind. executeBindings
 * takes a snapshot of the bits and updates only the affected parts: the flag shows or hides
 * mboundView7, and the callback wires seven reusable click handlers to mboundView1 through
 * mboundView7. Each handler reaches the listener's activity when clicked and does one of three
 * things: launches an ad loader in the activity's lifecycle scope, opens a share dialog, or shares
 * the saved file to a fixed app package. The companion's id table places the logo and banner views
 * in the slots the constructor reads.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.lifecycleScope
import app.dialog.ShareFileRequest
import app.home.video.ViewUtils
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ad.scene.banner.BannerView
import com.galdavex.videoet.ui.activity.media.SaveResultActivity
import com.galdavex.videoet.ui.activity.media.SaveResultBackAdLoader
import kotlinx.coroutines.launch

/**
* LayoutBinding implementation.
*/
class SaveResultBinding2 private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : SaveResultBinding(bindingComponent, root, bindings[9] as BannerView, bindings[8] as AppCompatImageView) {

    /**
     * Dirty bits: 0x1 means visible changed, 0x2 means the callback changed, and 0x4 means a full
     * rebind was requested. invalidateAll replaces them with 0x4, which matches both the 0x5 and
     * the 0x6 mask in executeBindings.
     */
    var mDirtyFlags = -1L
    /**
     * Views without ids, held by slot number from mapBindings. Slot 0 is the root, and slots 1 to
     * 7 receive click actions.
     */
    val mboundView0: FrameLayout
    val mboundView1: AppCompatImageView
    val mboundView2: AppCompatImageView
    val mboundView3: LinearLayoutCompat

    val mboundView4: LinearLayoutCompat

    val mboundView5: LinearLayoutCompat

    val mboundView6: LinearLayoutCompat

    val mboundView7: LinearLayoutCompat

    /**
     * Created on the first bind with a non-null callback, then reused with only value replaced.
     * This handler goes to mboundView1, and the fields below go in order to mboundView2 through
     * mboundView7.
     */
    var mHandlerOnAddClickAppCompatKotlinFunction0: BackClickHandler? = null

    var mHandlerOnShareClickAppCompatKotlinFunction01: HomeClickHandler? = null

    var mHandlerOnFullScreenClickAppCompatKotlinFunction02: FileShareClickHandler? = null

    var mHandlerOnSendClickAppCompatKotlinFunction03: TikTokClickHandler? = null

    var mHandlerOnMoreClickAppCompatKotlinFunction04: FacebookClickHandler? = null

    var mHandlerOnFillAppCompatKotlinFunction05: InstagramClickHandler? = null

    var mHandlerOnBackClickAppCompatKotlinFunction06: YoutubeClickHandler? = null

    /**
     * Maps ten slots: the eight tagged views at 0 to 7, plus the two views found through
     * sViewsWithIds at 8 and 9, which are passed to the superclass constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds))

    /**
     * Clears the mapping tags on the eight tagged views, registers this binding on the root under
     * R.id.dataBinding, and schedules the first bind.
     */
    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as AppCompatImageView
        mboundView1.tag = null
        mboundView2 = bindings[2] as AppCompatImageView
        mboundView2.tag = null
        mboundView3 = bindings[3] as LinearLayoutCompat
        mboundView3.tag = null
        mboundView4 = bindings[4] as LinearLayoutCompat
        mboundView4.tag = null
        mboundView5 = bindings[5] as LinearLayoutCompat
        mboundView5.tag = null
        mboundView6 = bindings[6] as LinearLayoutCompat
        mboundView6.tag = null
        mboundView7 = bindings[7] as LinearLayoutCompat
        mboundView7.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true
            else false
        }
    }

    /**
     * Stores the listener, marks bit 0x2 and notifies variable id 2; the click handlers are
     * refreshed on the next executeBindings.
     */
    override fun setCallback(callback: SaveResultActivity.SaveResultListener?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Stores the flag, marks bit 0x1 and notifies variable id 10. Null is accepted and is bound as
     * false.
     */
    override fun setVisible(visible: Boolean?) {
        mVisible = visible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Routes variable id 2 to setCallback and id 10 to setVisible. Any other id returns false, and
     * a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            2 -> setCallback(value as SaveResultActivity.SaveResultListener?)
            10 -> setVisible(value as Boolean?)
            else -> return false
        }
        return true
    }

    /**
     * Takes and clears the dirty bits under the lock, then handles visibility and callbacks
     * separately using the masks 0x5 and 0x6; each mask also matches the full-rebind bit 0x4.
     */
    override fun executeBindings() {
        var localFlags = 0L
        synchronized(this) {
            localFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val visible = mVisible
        var visibleViewVISIBLEViewGONE = 0
        var callbackOnAddClickAppCompatKotlinFunction07: (() -> Any?)? = null

        var callbackOnShareClickAppCompatKotlinFunction08: (() -> Any?)? = null
        var callbackOnFullScreenClickAppCompatKotlinFunction09: (() -> Any?)? = null

        var callbackOnSendClickAppCompatKotlinFunction010: (() -> Any?)? = null

        var callbackOnMoreClickAppCompatKotlinFunction011: (() -> Any?)? = null

        var callbackOnFillAppCompatKotlinFunction012: (() -> Any?)? = null

        var callbackOnBackClickAppCompatKotlinFunction013: (() -> Any?)? = null

        val callback = mCallback
        // Example: if only setVisible(false) ran, the flags are 0x1. Then 0x1 and 0x5 = 0x1
        // updates mboundView7, while 0x1 and 0x6 = 0 leaves all click actions as they were.
        val visibleVariable = localFlags and 0x5L
        if (visibleVariable != 0L) {
            // safeUnbox turns a null Boolean into false, so a null flag hides the view. When the
            // flag is true, visibleViewVISIBLEViewGONE stays 0, which is View.VISIBLE.
            val visibleBoolean = safeUnbox(visible)
            if (visibleVariable != 0L) {
                localFlags = if (visibleBoolean) {
                    localFlags or 0x10L
                } else {
                    localFlags or 0x8L
                }
            }
            if (!visibleBoolean) {
                visibleViewVISIBLEViewGONE = View.GONE
            }
        }
        val callbackVariable = localFlags and 0x6L
        // With a null callback every handler local stays null, so the block below clears all seven
        // click actions.
        if (callbackVariable != 0L && callback != null) {
            var backClickHandler = mHandlerOnAddClickAppCompatKotlinFunction0
            if (backClickHandler == null) {
                backClickHandler = BackClickHandler()
                mHandlerOnAddClickAppCompatKotlinFunction0 = backClickHandler
            }
            backClickHandler.value = callback
            callbackOnAddClickAppCompatKotlinFunction07 = backClickHandler

            var homeClickHandler = mHandlerOnShareClickAppCompatKotlinFunction01
            if (homeClickHandler == null) {
                homeClickHandler = HomeClickHandler()
                mHandlerOnShareClickAppCompatKotlinFunction01 = homeClickHandler
            }
            homeClickHandler.value = callback
            callbackOnShareClickAppCompatKotlinFunction08 = homeClickHandler


            var fileShareClickHandler = mHandlerOnFullScreenClickAppCompatKotlinFunction02
            if (fileShareClickHandler == null) {
                fileShareClickHandler = FileShareClickHandler()
                mHandlerOnFullScreenClickAppCompatKotlinFunction02 = fileShareClickHandler
            }
            fileShareClickHandler.value = callback
            callbackOnFullScreenClickAppCompatKotlinFunction09 = fileShareClickHandler

            var tikTokClickHandler = mHandlerOnSendClickAppCompatKotlinFunction03
            if (tikTokClickHandler == null) {
                tikTokClickHandler = TikTokClickHandler()
                mHandlerOnSendClickAppCompatKotlinFunction03 = tikTokClickHandler
            }
            tikTokClickHandler.value = callback
            callbackOnSendClickAppCompatKotlinFunction010 = tikTokClickHandler

            var facebookClickHandler = mHandlerOnMoreClickAppCompatKotlinFunction04
            if (facebookClickHandler == null) {
                facebookClickHandler = FacebookClickHandler()
                mHandlerOnMoreClickAppCompatKotlinFunction04 = facebookClickHandler
            }
            facebookClickHandler.value = callback
            callbackOnMoreClickAppCompatKotlinFunction011 = facebookClickHandler

            var instagramClickHandler = mHandlerOnFillAppCompatKotlinFunction05
            if (instagramClickHandler == null) {
                instagramClickHandler = InstagramClickHandler()
                mHandlerOnFillAppCompatKotlinFunction05 = instagramClickHandler
            }
            instagramClickHandler.value = callback
            callbackOnFillAppCompatKotlinFunction012 = instagramClickHandler

            var youtubeClickHandler = mHandlerOnBackClickAppCompatKotlinFunction06
            if (youtubeClickHandler == null) {
                youtubeClickHandler = YoutubeClickHandler()
                mHandlerOnBackClickAppCompatKotlinFunction06 = youtubeClickHandler
            }
            youtubeClickHandler.value = callback
            callbackOnBackClickAppCompatKotlinFunction013 = youtubeClickHandler
        }
        // The pairing is fixed here: mboundView1 gets the back loader, mboundView2 the home
        // loader, mboundView3 the share dialog, and mboundView4 to mboundView7 the direct app
        // shares.
        if (callbackVariable != 0L) {
            ViewUtils.setOnClickAction(mboundView1, callbackOnAddClickAppCompatKotlinFunction07)
            ViewUtils.setOnClickAction(mboundView2, callbackOnShareClickAppCompatKotlinFunction08)
            ViewUtils.setOnClickAction(mboundView3, callbackOnFullScreenClickAppCompatKotlinFunction09)
            ViewUtils.setOnClickAction(mboundView4, callbackOnSendClickAppCompatKotlinFunction010)
            ViewUtils.setOnClickAction(mboundView5, callbackOnMoreClickAppCompatKotlinFunction011)
            ViewUtils.setOnClickAction(mboundView6, callbackOnFillAppCompatKotlinFunction012)
            ViewUtils.setOnClickAction(mboundView7, callbackOnBackClickAppCompatKotlinFunction013)
        }

        if (visibleVariable != 0L) {
            // Only mboundView7 follows the visible flag; the other views keep the visibility set
            // in the layout.
            mboundView7.visibility = visibleViewVISIBLEViewGONE
        }
    }

    /**
     * Attached to mboundView7. It shares the saved file to a fixed app package through
     * activity.shareFile, and does nothing when the activity's path is null. The !! throws if the
     * handler runs before executeBindings assigns value, which it does before attaching.
     */
    class YoutubeClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.path?.let {
                activity.shareFile(activity, it, "com.google.android.youtube")
            }
            return null
        }
    }

    /**
     * Works like YoutubeClickHandler with a different package, and is attached to mboundView6.
     */
    class InstagramClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.path?.let {
                activity.shareFile(activity, it, "com.instagram.android")
            }
            return null
        }
    }

    /**
     * Works like YoutubeClickHandler with a different package, and is attached to mboundView5.
     */
    class FacebookClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.path?.let {
                activity.shareFile(activity, it, "com.facebook.katana")
            }
            return null
        }
    }

    /**
     * Works like YoutubeClickHandler with a different package, and is attached to mboundView4.
     */
    class TikTokClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.path?.let {
                activity.shareFile(activity, it, "com.ss.android.ugc.trill")
            }
            return null
        }
    }

    /**
     * Attached to mboundView3, it opens a ShareFileRequest dialog for the saved path. A type of 0
     * selects FILE_IMAGE; any other value, including null, selects FILE_VIDEO, so a type of 1 is
     * shared as video.
     */
    class FileShareClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.path?.let {
                val integer = activity.type
                ShareFileRequest(it, if (integer != null && integer == 0)
                    ShareFileRequest.ShareFileKind.FILE_IMAGE else ShareFileRequest.ShareFileKind.FILE_VIDEO).show(
                    activity.supportFragmentManager)
            }
            return null
        }
    }


    /**
     * Attached to mboundView2. It runs SaveResultBackAdLoader with the tag home in the activity's
     * lifecycleScope, so the coroutine is cancelled if the activity is destroyed before it
     * finishes.
     */
    class HomeClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.lifecycleScope.launch { SaveResultBackAdLoader(activity, "home").load() }

            return null
        }
    }


    /**
     * Attached to mboundView1, it works like HomeClickHandler but passes the tag back.
     */
    class BackClickHandler : () -> Any? {
        var value: SaveResultActivity.SaveResultListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            activity.lifecycleScope.launch { SaveResultBackAdLoader(activity, "back").load() }

            return null
        }
    }

    companion object {

        /**
         * Maps the logo and banner ids to slots 8 and 9, so mapBindings puts those views where the
         * constructor reads them. The table is filled once, when the companion initializes.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.iv_logo, 8)
            sViewsWithIds.put(R.id.ad_banner, 9)
        }
    }

}
