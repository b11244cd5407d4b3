package com.galdavex.videoet

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher tap does (or, with -Dstart.activity=Name and -Dstart.extras=k=v,...,
 * one activity of the manifest with those string extras), follows the activities it starts, prints
 * each one reached and writes a PNG of it to target/start/. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start.activity").orEmpty()
        var next: Intent? = if (name.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.galdavex.videoet.ui.activity.SplashActivity")
        } else {
            Intent().setClassName(app, if ('.' in name) name else "com.galdavex.videoet.ui.activity.$name").apply {
                System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
                    .forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
            }
        }
        val out = File("target/start").apply { mkdirs() }
        var count = 0
        while (next != null && count < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(type, next)
            // The first screen opens a fresh task, so it is its root (Robolectric says no unless told).
            if (count == 0) shadowOf(controller.get()).setIsTaskRoot(true)
            val activity = controller.setup().get()
            next = null
            // Lets the screen's timers and background work run until it starts another screen (the
            // splash's open-ad wait polls on Dispatchers.IO in real time: up to 12 s when no ad loads).
            for (i in 0 until 30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(500)
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
            }
            println("Reached: ${type.name}")
            screenshot(activity, File(out, "${++count}-${type.simpleName}.png"))
        }
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
