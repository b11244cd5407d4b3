/*
 * Keeps screen recordings and screenshots in two places: a public "Screen0Record" folder under
 * Movies or Pictures, and private folders under the app's filesDir. A recording starts as a
 * timestamped mp4 from createVideoFile in a private cache folder. readVideoInfo reads its
 * metadata, and moveToStorage then places it publicly or privately depending on granted
 * permissions. listVideos and listPictures merge both locations, newest first. saveBitmap writes
 * screenshots as JPEGs, and deleteMediaFile removes either kind of file.
 */
package app.common2

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import tasks.ScanTask
import app.common.LogUtil
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.file.StandardOpenOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
private val dateFormat = lazy { SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ENGLISH) }

/**
 * Both public folders are resolved once, when this file's top-level values are initialised, not on
 * each call.
 */
private val moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath + File.separator + "Screen0Record"
private val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + "Screen0Record"

/**
 * Reads the public Pictures folder without creating it, but always creates the private
 * "Screen0Record_Pictures" folder. A missing or unreadable folder adds nothing, because listFiles
 * can return null and that becomes an empty list.
 */
fun listPictures(context: FragmentActivity): ArrayList<File> {
    val rs = ArrayList<File>()
    val dir = File(picturesDir)
    rs.addAll(if (dir.exists() && dir.isDirectory) dir.listFiles()?.toList() ?: ArrayList() else ArrayList())
    val private = File(context.filesDir, "Screen0Record_Pictures")
    if (!private.exists()) {
        private.mkdir()
    }

    rs.addAll(if (private.exists()) private.listFiles()?.toList() ?: ArrayList() else ArrayList())
    // Files from both folders are interleaved by modification time, newest first, so callers
    // cannot tell by position which folder a file came from.
    rs.sortByDescending { f -> f.lastModified() }
    return rs
}

/**
 * Unlike listPictures, this creates the public folder with mkdirs, building missing parents too,
 * before listing it.
 */
fun listVideos(context: FragmentActivity): ArrayList<File> {
    val rs = ArrayList<File>()
    val dir = File(moviesDir)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    rs.addAll(if (dir.exists() && dir.isDirectory) dir.listFiles()?.toList() ?: ArrayList() else ArrayList())
    val private = File(context.filesDir, "Screen0Record")
    if (!private.exists()) {
        private.mkdir()
    }

    rs.addAll(if (private.exists()) private.listFiles()?.toList() ?: ArrayList() else ArrayList())
    rs.sortByDescending { f -> f.lastModified() }
    return rs
}

/**
 * Returns an empty timestamped .mp4 in the private cache folder, or null when space is short or
 * any step throws.
 */
fun createVideoFile(context: Context): File? {
    try {

        val timeStamp: String = dateFormat.value.format(Date(System.currentTimeMillis())).replace(" ", "") + ".mp4"
        val dir = File(context.filesDir, "Screen0RecordCache")
        if (!dir.exists()) {
            dir.mkdir()
        }
        val it = File(dir, timeStamp)
        if (!it.exists()) {
            it.createNewFile()
        }

        // usableSpace reports free space on the file's partition. The limit is 20 * 1024 * 1024 =
        // 20,971,520 bytes, so 15 MiB free gives null, and the empty file stays on disk.
        return if (it.usableSpace < 20 * 1024 * 1024) {
            ToastUtils.showShort("storage space is not enought")
            null
        } else {
            it
        }
    } catch (e: Exception) {
        // Any failure is reported with a code and falls through to the null return below.
        reportCrashlytics(e, "4012", "null")
    }
    return null
}

/**
 * Returns (duration in ms, "width*height", orientation), with orientation 2 when width < height
 * and 1 otherwise. For example, 1080x1920 gives (d, "1080*1920", 2). A missing dimension prints as
 * "null" in the string and counts as 0 in the comparison.
 */
fun readVideoInfo(context: Context, videoFile: File): Triple<Long?, String?, Int?> {
    // The provider authority must equal the package name. This call sits outside the try, so its
    // exceptions reach the caller.
    val outUri = FileProvider.getUriForFile(context, context.packageName, videoFile)
    val retriever = MediaMetadataRetriever()
    return try {
        if (outUri != null) retriever.setDataSource(context, outUri) else retriever.setDataSource(videoFile.absolutePath)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
        val orientation = if ((width ?: 0) < (height ?: 0)) 2 else 1
        Triple(duration, "${width}*${height}", orientation)
    } catch (ex: Exception) {
        ex.printStackTrace()
        // On any read failure the video file is deleted, so a triple of nulls also means the file
        // no longer exists.
        if (videoFile.exists()) {
            videoFile.delete()
        }
        Triple(null, null, null)
    } finally {
        // The retriever is released on every path, including the failure path.
        retriever.release()
    }
}

/**
 * Copies with a single channel transferTo on API 26+, or a 32 KiB stream copy on older versions.
 * It then queues ScanTask(inFile, 28) on the shared fixed pool. Errors are reported and then
 * rethrown, so callers can tell a failed copy from a good one.
 */
@SuppressLint("WrongConstant")
private fun copyFile(inFile: File, out: File) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FileChannel.open(inFile.toPath(), StandardOpenOption.READ).use { inChannel ->
                FileChannel.open(out.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE)
                    .use { outChannel ->
                        inChannel.transferTo(0, inChannel.size(), outChannel)
                    }
            }
        } else {
            FileInputStream(inFile).use { inp ->
                FileOutputStream(out).use { out ->
                    inp.copyTo(out, 32 * 1024)
                }
            }
        }
        ThreadPools.fixedPool.execute(ScanTask(inFile, 28))
    } catch (e: Exception) {
        reportCrashlytics(e, "4053", "null")
        throw e
    }
}

/**
 * Moves a finished recording and returns its new absolute path, or "" when an exception stops it.
 * The public Movies folder is used only when all three permissions are granted. Otherwise the file
 * goes to the private "Screen0Record" folder.
 */
fun moveToStorage(context: Context, path: String): String {
    var movePath = ""
    if (XXPermissions.isGranted(
            context,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    ) {
        LogUtil.logInfo("moveFilesDir")
        try {
            val dir = File(moviesDir)
            if (!dir.exists()) {
                // mkdir creates only the last folder, so this relies on the Movies folder already
                // existing.
                dir.mkdir()
            }
            val from = File(path)

            val to = File(dir, from.name)
            // Renaming is tried first. Copying is the fallback and leaves the source file in
            // place.
            if (from.renameTo(to)) {
                movePath = to.absolutePath
            } else {
                copyFile(from, to)
                // The path is set only after a successful copy, because copyFile rethrows its errors.
                movePath = to.absolutePath
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4028", "null")
        }

    } else {
        LogUtil.logInfo("movePrivateDir")
        try {
            val dir = File(context.filesDir, "Screen0Record")
            if (!dir.exists()) {
                dir.mkdir()
            }
            val from = File(path)
            // Building the target File is wrapped separately so that its failure is reported with
            // its own code and the move is skipped.
            val to = try {
                File(dir, from.name)
            } catch (e: Exception) {
                reportCrashlytics(e, "4047", "null")
                null
            }
            to?.also {
                if (from.renameTo(to)) {
                    movePath = to.absolutePath
                } else {
                    copyFile(from, to)
                    movePath = to.absolutePath
                }
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4045", "null")
        }
    }
    LogUtil.logInfo("movePath = $movePath")
    return movePath
}

@SuppressLint("SimpleDateFormat")
fun saveBitmap(context: Context?, bitmap: Bitmap?, isPublic: Boolean): String {
    var path = ""
    if (context == null || bitmap == null) {
        return path
    }
    val timeStamp = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ENGLISH).format(
        Date(System.currentTimeMillis())
    )
    val fileName = "IMG_" + timeStamp.replace(" ", "") + ".jpg"
    // Private branch: on success this returns at once with the file's absolute path. On a write
    // error it falls through to return "".
    if (!isPublic) {
        val picturesDir: File = File(context.filesDir.absolutePath + File.separator + "Screen0Record_Pictures", fileName)
        val parentDir = picturesDir.parentFile
        parentDir?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        if (!picturesDir.exists()) {
            try {
                picturesDir.createNewFile()
            } catch (e: IOException) {
                reportCrashlytics(e, "4007", "null")
            }
        }
        try {
            FileOutputStream(picturesDir)
                .use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            println("Bitmap saved to: " + picturesDir.absolutePath)
            return picturesDir.absolutePath
        } catch (e: IOException) {
            reportCrashlytics(e, "4008", "null")
        }
    } else {
        // API 29+ branch: the image goes through MediaStore under Pictures/Screen0Record. The
        // returned path is built from the public folder and the name, not read back from the
        // inserted entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            path = "$picturesDir${File.separator}$fileName"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "Screen0Record"
                )
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, path)
            }

            // The resolver creates the entry and its Uri, and the compressed bytes are then
            // written to that Uri's output stream.
            var uri: Uri? = context.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            if (uri == null) return ""
            try {
                // Write the bitmap data to the inserted entry
                context.contentResolver?.openOutputStream(uri)?.use { out ->
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        out
                    )
                }
            } catch (e: FileNotFoundException) {
                reportCrashlytics(e, "4009", "null")
            }
            contentValues.clear()

            context.contentResolver?.update(uri, contentValues, null, null)

        } else {
            // Pre-API 29 branch: writes straight to the public folder, then registers the image
            // with MediaStore and broadcasts a scan request so galleries list it.
            val picturesDir: File = File(picturesDir, fileName)
            val parentDir = picturesDir.parentFile
            parentDir?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            if (!picturesDir.exists()) {
                try {
                    picturesDir.createNewFile()
                } catch (e: IOException) {
                    reportCrashlytics(e, "4010", "null")
                }
            }

            try {
                val out = FileOutputStream(picturesDir)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    picturesDir.getAbsolutePath(),
                    picturesDir.getName(),
                    picturesDir.getName()
                )
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(picturesDir)
                    )
                )
            } catch (e: Exception) {
                reportCrashlytics(e, "4011", "null")
                // On failure path is still "", so the caller gets an empty string.
                return path
            }
            path = picturesDir.absolutePath
        }
    }
    return path
}

/**
 * Deletes a media file and calls actionDelete only after a successful direct delete. On API 30+,
 * paths outside filesDir are handed to MediaScannerConnection.scanFile with a
 * MediaDeleteScanListener built from activity, actionDelete and resId, and deletion continues
 * there.
 */
fun deleteMediaFile(
    activity: FragmentActivity, path: String,
    resId: Int,
    actionDelete: () -> Unit,
): Unit {
    if (Build.VERSION.SDK_INT >= 30) {
        val privatePath = activity.filesDir.absolutePath
        // Files under filesDir belong to the app, so they are deleted directly without the media
        // store.
        if (path.startsWith(privatePath)) {
            if (File(path).delete()) {
                actionDelete()
            }
            return
        }
        MediaScannerConnection.scanFile(
            activity, arrayOf(path), null,
            MediaDeleteScanListener(activity, actionDelete, resId)
        )
    } else {
        if (File(path).delete()) {
            actionDelete()
        }
    }
}
