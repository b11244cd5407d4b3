/*
 * Shows the user's local images as a list bound to a HomeVideoAdapter. The same adapter instance
 * is shared with ImageListLoader, which fills it with items. The list loads off the main thread on
 * first resume, and it reloads each time a "refresh_image_list" event arrives on FlowBus. The
 * layout binding receives the tools view model and the adapter so that the XML can use both.
 */
package app.home

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import app.binding.FragmentHomeToolsBinding
import app.common.FlowBus
import app.home.video.emptyViewCoroutine
import app.home.video.HomeVideoAdapter
import viewmodel.HomeToolsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeImageFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * This adapter is lazily created and shared: initViews binds it to the layout, and
     * ImageListLoader later writes items into it through this property.
     */
    val imageViewModel by lazy { HomeVideoAdapter() }

    private val toolsViewModel: HomeToolsViewModel by viewModels()

    override fun createBinding(): ViewBinding {
        return FragmentHomeToolsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        (binding as FragmentHomeToolsBinding?)?.container?.layoutTransition?.setAnimateParentHierarchy(false)
        (binding as FragmentHomeToolsBinding?)?.setLifecycleOwner(this@HomeImageFragment)
        (binding as FragmentHomeToolsBinding?)?.setViewModel(toolsViewModel)
        (binding as FragmentHomeToolsBinding?)?.setAdapter(imageViewModel)
    }

    override fun initData() {
        // Any posted value triggers a reload because the Boolean payload is ignored, and the
        // observation is scoped to this fragment's lifecycle.
        FlowBus.get<Boolean>("refresh_image_list")
            .observe(
                this
            ) { _: Boolean ->
                // Debug log (output removed): getImageList: receive refresh
                val stackTrace = Throwable().stackTrace
                stackTrace[1].fileName
                stackTrace[1].methodName
                stackTrace[1].lineNumber
                // Because this runs in the view lifecycle scope, the load is cancelled if the
                // fragment's view is destroyed before it finishes.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    ImageListLoader(this@HomeImageFragment).load()
                }
            }
    }

    override fun onFirstResume() {
        val adapter = imageViewModel
        val activity = requireActivity()
        CoroutineScope(Dispatchers.IO).launch {
            emptyViewCoroutine(
                activity,
                adapter
            )
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            ImageListLoader(this@HomeImageFragment).load()
        }
    }
}
