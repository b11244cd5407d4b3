/*
 * Shows the recorded videos as a list grouped under day headers, built from the files that
 * MediaFileHelper lists. loadVideos runs on the IO dispatcher and passes the first entries to the
 * adapter early. refreshVideoList then shows the full list through RefreshAdapterLambda once the
 * activity is at least STARTED. Reloads are triggered by first resume, the delete dialog callback
 * and two FlowBus keys. Files that report no duration or a zero duration are deleted while the
 * list loads.
 */
package app.home

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import adapter.DataAdapter
import app.base.BaseBindingFragment
import app.binding.FragmentHomeToolsBinding
import app.common.FlowBus
import app.common2.dismissLoadingDialogs
import app.common2.showLoading
import app.common2.MediaFileHelper
import app.common2.MediaSelectionState
import app.common2.TimeFormatter
import app.dialog.FileActionPopup
import app.dialog.FileDeleteDialog
import viewmodel.HomeToolsViewModel
import app.home.video.EmptyViewLoader
import app.home.video.HomeVideoAdapter
import app.home.video.VideoContentItem
import app.home.video.VideoMoreActionListener
import app.home.video.VideoTimeItem
import app.recorder.RecorderContext
import app.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitem.ListItem

class VideoListFragment : BaseBindingFragment<FragmentHomeToolsBinding>() {

    /**
     * The single adapter shared by the binding, the delete callback, the popup listener and the
     * empty-view loader. It is created lazily, on first access.
     */
    val fileManager by lazy { HomeVideoAdapter() }
    private val viewModel: HomeToolsViewModel by viewModels()

    override fun createBinding(): FragmentHomeToolsBinding = FragmentHomeToolsBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.container?.layoutTransition?.setAnimateParentHierarchy(false)
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        binding?.adapter = fileManager
        fileManager.listener = object : HomeVideoAdapter.PathListener {
            override fun onPathSelected(path: String) {
                FileDeleteDialog({
                    // Once the access request with code 900 completes, the callback reloads the
                    // list so the deleted file disappears.
                    MediaFileHelper.requestAccess(requireActivity(), path, 900) { refreshVideoList() }
                }).show(parentFragmentManager)
            }
        }
    }

    override fun initData() {
        FlowBus.get<Boolean>("record_complete").observe(this) {
            // Reloads without the loading indicator. The adapter is updated on the Main
            // dispatcher, while the file scanning stays on IO.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val items = loadVideos()
                withContext(Dispatchers.Main) { DataAdapter.setItems(fileManager, items) }
            }
        }
        FlowBus.get<Boolean>("refresh_video_list").observe(this) { refreshVideoList() }
    }

    override fun onFirstResume() {
        val adapter = fileManager
        val activity = requireActivity()
        // This loader runs in its own IO scope, so cancelling the view lifecycle does not cancel
        // it.
        CoroutineScope(Dispatchers.IO).launch { EmptyViewLoader(activity, adapter).loadEmptyView() }
        val context = requireActivity()
        val fragmentManager = parentFragmentManager
        val popupHelper = FileActionPopup(context)
        // The listener is attached to the popup before the popup is handed to the adapter.
        val moreActionListener = VideoMoreActionListener(fragmentManager, adapter, context)
        popupHelper.listener = moreActionListener
        adapter.popupHelper = popupHelper
        // The list is loaded on first resume unless true has been stored under this key.
        val skipRefresh = SettingsStore.getStore().getBoolean("s5N3tq4k", false)
        if (!skipRefresh) refreshVideoList()
    }

    fun refreshVideoList() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // loadVideos calls requireActivity, so the load stops early when the fragment is
                // not attached.
                if (!isAdded) return@launch
                activity?.showLoading(true)
                val files = loadVideos()
                // The final adapter update waits until the activity reaches STARTED, so results
                // are not applied while it is in the background.
                activity?.let { act ->
                    act.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) { RefreshAdapterLambda(this@VideoListFragment, files).invoke() }
                }
            } catch (e: Exception) {
                // Any exception only dismisses the loading dialog, and the list keeps its previous
                // contents.
                activity?.dismissLoadingDialogs()
            }
        }
    }

    private suspend fun loadVideos(): List<ListItem> {
        val files = MediaFileHelper.listVideoFiles(requireActivity())
        val grouped = ArrayList<ListItem>()
        val selectedNames = ArrayList<String>()
        // groupBy keeps keys in the order they first appear, so the headers follow the order of
        // listVideoFiles.
        val groupedByTime = files.groupBy { TimeFormatter.formatDay(it.lastModified()) }
        for ((timeLabel, groupFiles) in groupedByTime) {
            grouped.add(VideoTimeItem(timeLabel))
            // The time header is dropped once none of its files is playable
            var remainingInGroup = groupFiles.size
            for (file in groupFiles) {
                val info = MediaFileHelper.readVideoInfo(requireActivity(), file)
                val duration = info.first
                // For example, in a group of 3 files with no playable file, the count reaches 0 on
                // the third file and the header is removed. Removal is skipped while a recording
                // is busy.
                if (duration == null || duration == 0L) {
                    remainingInGroup--
                    if (remainingInGroup <= 0) grouped.remove(VideoTimeItem(timeLabel))
                    if (!RecorderContext.isRecordingBusy() && file.exists()) file.delete()
                } else {
                    // Only the resolution and rotation are taken from info. A missing resolution
                    // becomes "1080*1920" and a missing rotation becomes 2.
                    val (_, resolution, rotation) = info
                    // Every ".mp4" in the name is removed, so "clip.mp4" becomes "clip".
                    val title = file.name.replace(".mp4", "")
                    selectedNames.add(title)
                    grouped.add(VideoContentItem(title, file.absolutePath, TimeFormatter.formatDurationAtLeastOneSecond(duration), file.length(), resolution ?: "1080*1920", rotation ?: 2))
                    // Show the first items early while the rest are still loading
                    if (grouped.size == 20) {
                        // The size check runs only right after a content item is added. The count
                        // includes headers, so 20 entries can mean fewer than 20 videos.
                        lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                            DataAdapter.setItems(fileManager, grouped)
                            activity?.dismissLoadingDialogs()
                        }
                    }
                }
            }
        }
        // The titles of the playable videos found in this load replace the previous selection
        // state.
        MediaSelectionState.selectedNames = selectedNames
        return grouped
    }
}
