/*
 * Helpers the media screen tests share to build launch intents, write image fixtures and reach
 * into screens. The lookups throw or fail an assertion when nothing matches, so a test stops at
 * the missing view or dialog.
 */
package com.galdavex.videoet.ui.activity.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testutil.waitFor
import java.io.File

/** The intent a launcher started from a plain host activity. */
fun launchedBy(start: (Activity) -> Unit): Intent {
    // A bare FragmentActivity stands in as the caller, so the returned intent is exactly what the
    // launcher built.
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    start(host)
    return shadowOf(host).nextStartedActivity
}

fun writePng(file: File, width: Int, height: Int): File {
    file.parentFile?.mkdirs()
    // Every pixel is blue, and PNG keeps it exact, so a test can detect an edit by a pixel that is
    // no longer blue.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

fun View.viewWithDescription(text: CharSequence): View {
    val found = ArrayList<View>()
    findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    return found.first()
}

inline fun <reified T : DialogFragment> FragmentActivity.shownDialog(): T {
    waitFor { supportFragmentManager.fragments.any { it is T } }
    val dialog = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    assertNotNull("${T::class.simpleName} is shown", dialog)
    return dialog!!
}

fun <T : View> View.firstOf(type: Class<T>): T {
    if (type.isInstance(this)) return type.cast(this)!!
    if (this is android.view.ViewGroup) for (i in 0 until childCount) {
        // Searches depth first. A subtree with no match throws, and runCatching moves the search
        // on to the next child.
        runCatching { return getChildAt(i).firstOf(type) }
    }
    throw NoSuchElementException(type.simpleName)
}
