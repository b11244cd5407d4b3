/*
 * Base activity for view-binding screens. onCreate forces portrait for every screen except
 * DemoActivity and applies full-screen when isSplashScreen is true, both before super.onCreate. It
 * then pushes the activity onto the shared ActivityStack, sets the binding from createBinding as
 * the content view, and calls initData and then initViews. Afterwards it launches onCoroutineStart
 * in this CoroutineScope, whose context a subclass must supply. It also posts a type-0
 * DispatchRunnable to the root view, so onPostCreated runs after the current main-thread work.
 */
package app.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.common.ActivityStack
import app.home.video.ViewUtils
import com.galdavex.videoet.ui.activity.DemoActivity
import com.galdavex.videoet.ui.activity.SplashActivity
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Stack

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity(), CoroutineScope {

    lateinit var binding: T

    override fun finish() {
        super.finish()
        // The same removal runs again in onDestroy; Stack.remove returns false for an activity
        // already gone. The !! relies on onCreate having created the stack.
        ActivityStack.activityStack!!.remove(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (this !is DemoActivity) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (isSplashScreen) {
            ViewUtils.setFullScreen(window)
        }
        super.onCreate(savedInstanceState)
        // The first activity to get here creates the stack; later ones reuse it.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = Stack()
        }
        ActivityStack.activityStack!!.push(this)
        // binding is lateinit, so it has to be set before setContentView, initData and initViews
        // read it; reading it earlier throws.
        binding = createBinding()
        setContentView(binding.root)
        initData()
        initViews()
        launch {
            onCoroutineStart()
        }
        // 根视图布局完成后回调 onPostCreated
        binding.root.post(DispatchRunnable(this, 0))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activityStack!!.remove(this)
    }

    open suspend fun onCoroutineStart() {
    }


    abstract fun initViews()

    abstract fun createBinding(): T

    abstract fun initData()

    open fun onPostCreated() {}

    fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * Subclasses can override this to get full-screen in onCreate; by default only SplashActivity
     * does.
     */
    open val isSplashScreen: Boolean
        get() = this is SplashActivity

    companion object {
        /**
         * The translucent-status flag is cleared and system bar background drawing is enabled so
         * that statusBarColor takes effect.
         */
        fun FragmentActivity.setStatusBarTransparent(color: Int) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color
            }
        }

        /**
         * The extension compiles to a Companion method with the same (FragmentActivity, Int) JVM
         * signature, so this form needs a distinct JVM name.
         */
        @JvmName("setStatusBarTransparentOf")
        fun setStatusBarTransparent(activity: FragmentActivity, color: Int) = activity.setStatusBarTransparent(color)
    }
}
