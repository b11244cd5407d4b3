/*
 * Base fragment with view binding. createBinding provides the view, and initViews then initData
 * run once it exists. binding is nulled in onDestroyView, so it is null outside the view's
 * lifetime. onResume triggers onFirstResume once per fragment instance, through a lifecycleScope
 * coroutine that waits until the lifecycle is at least STARTED.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    var binding: T? = null
    /**
     * It is cleared on the first qualifying resume and never reset, so onFirstResume runs at most
     * once per instance, even when the view is recreated.
     */
    var firstResume = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The check requires exactly STARTED; in AndroidX the fragment lifecycle only moves to
        // RESUMED after onResume returns.
        if (lifecycle.currentState == Lifecycle.State.STARTED && firstResume) {
            firstResume = false
            // 仅首次恢复时，在生命周期至少为 STARTED 时回调
            lifecycleScope.launch {
                lifecycle.withStarted {
                    onFirstResume()
                }
            }
        }
    }

    open fun onFirstResume() {}

    abstract fun initViews()

    abstract fun createBinding(): T

    abstract fun initData()
}
