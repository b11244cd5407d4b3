/*
 * Shows a list of tool entries through HomeVideoAdapter, which the binding receives along with
 * HomeToolsViewModel. The list is built on first resume and holds one image-editing item. Item
 * clicks go to a DelegatingHandler built with this fragment and 21.
 */
package app.home

import app.home.video.HomeVideoAdapter
import app.home.video.ToolsItem
import androidx.fragment.app.viewModels
import app.base.BaseBindingFragment
import app.binding.FragmentHomeToolsBinding
import com.free.screenrecorder.videoeditor.R
import app.ui2.DelegatingHandler
import adapter.setItems
import listitem.ListItem
import viewmodel.HomeToolsViewModel

class HomeToolsFragment2 : BaseBindingFragment<FragmentHomeToolsBinding>() {

    /**
     * Lazy, so one adapter instance is given to the binding in initViews and filled in
     * onFirstResume.
     */
    val toolsAdapter by lazy {
        HomeVideoAdapter()
    }

    companion object {
        const val TOOLS_INDEX = 0
    }

    val viewModel by viewModels<HomeToolsViewModel>()

    override fun createBinding(): FragmentHomeToolsBinding =
        FragmentHomeToolsBinding.inflate(layoutInflater, null, false)

    override fun initViews() {
        binding?.container?.layoutTransition?.setAnimateParentHierarchy(false)
        binding?.setLifecycleOwner(this)
        binding?.viewModel = viewModel
        binding?.adapter = toolsAdapter
    }

    override fun onFirstResume() {
        // getString needs the fragment to be attached, so the list is not built when it is
        // detached.
        if (!this.isAdded) return
        val images = mutableListOf<ListItem>()
        images += ToolsItem(
            getString(R.string.sr666_sr_tool_edit_image)
        )
        toolsAdapter.setItems(images)
    }

    override fun initData() {
        toolsAdapter.itemClickListener =
            DelegatingHandler(this, 21)
    }

}
