package app.promo

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * A native ad handed to a full-screen ad activity (FullInsetActivity, SoundActivity): show puts it
 * into the activity's container, release frees it when the activity ends. isActive is set once
 * the ad has been shown, which lets the user leave with the back key.
 */
abstract class ActivityListener {
    @JvmField
    var isActive = false

    abstract fun show(activity: AppCompatActivity, container: FrameLayout)

    abstract fun release()
}
