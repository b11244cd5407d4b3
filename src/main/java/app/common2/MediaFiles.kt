/*
 * Forwards each call to a top-level function of the same package, so Java code can call them as
 * static methods of MediaFileHelper. Several names lead to one function: two list pictures, three
 * read video info, two save a bitmap and four go to deleteMediaFile. The two report functions
 * below pick the Exception or Throwable reporter by the runtime type.
 */
package app.common2

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * The names the screens call the media file functions of MediaFileHelper.kt by.
 */
object MediaFileHelper {
    @JvmStatic fun listVideoFiles(context: FragmentActivity): ArrayList<File> = listVideos(context)
    @JvmStatic fun listImageFiles(context: FragmentActivity): ArrayList<File> = listPictures(context)
    @JvmStatic fun getImageFiles(context: FragmentActivity): ArrayList<File> = listPictures(context)
    /**
     * Qualified with the package so the call reaches the top-level function; unqualified, it would
     * resolve to this member and call itself.
     */
    @JvmStatic fun createVideoFile(context: Context): File? = app.common2.createVideoFile(context)
    @JvmStatic fun readVideoInfo(context: Context, file: File) = app.common2.readVideoInfo(context, file)
    @JvmStatic fun getVideoInfo(context: Context, file: File) = app.common2.readVideoInfo(context, file)
    @JvmStatic fun loadInfo(context: Context, file: File) = app.common2.readVideoInfo(context, file)
    @JvmStatic fun moveToStorage(context: Context, path: String): String = app.common2.moveToStorage(context, path)
    @JvmStatic fun saveImage(context: Context?, bitmap: Bitmap?, isPublic: Boolean): String = saveBitmap(context, bitmap, isPublic)
    @JvmStatic fun saveScreenshot(context: Context?, bitmap: Bitmap?, isPublic: Boolean): String = saveBitmap(context, bitmap, isPublic)

    /** Deletes the file (asking the user where the media store needs it), then runs [action]. */
    @JvmStatic fun requestAccess(activity: FragmentActivity, path: String, requestCode: Int, action: () -> Unit) =
        deleteMediaFile(activity, path, requestCode, action)
    /**
     * Forwards to deleteMediaFile with the same arguments as requestAccess.
     */
    @JvmStatic fun showAd(activity: FragmentActivity, path: String, requestCode: Int, action: () -> Unit) =
        deleteMediaFile(activity, path, requestCode, action)
    @JvmStatic fun processMedia(activity: FragmentActivity, path: String, requestCode: Int, action: () -> Unit) =
        deleteMediaFile(activity, path, requestCode, action)
    @JvmStatic fun openVideo(activity: FragmentActivity, path: String, requestCode: Int, action: () -> Unit) =
        deleteMediaFile(activity, path, requestCode, action)
}

/** The plain-function form of [Exception.reportCrashlytics] that several files call. */
fun reportCrashlytics(e: Throwable, code: String, message: String = "null") {
    // An Exception goes to its reportCrashlytics extension; any other Throwable, such as an Error,
    // goes to reportThrowable.
    if (e is Exception) e.reportCrashlytics(code, message) else e.reportThrowable(code, message)
}

/**
 * Same defaults as above, with the message "null" when none is given.
 */
fun reportError(e: Throwable, code: String, message: String = "null") = reportCrashlytics(e, code, message)
