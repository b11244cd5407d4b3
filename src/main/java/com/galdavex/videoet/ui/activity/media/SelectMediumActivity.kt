/*
 * Picker screen that lists either videos or screenshots for selection, depending on the "fromType"
 * intent extra. initData binds PickerViewModel, a SelectionListener and a HomeVideoAdapter in
 * selection mode to the layout, sets the title text, and starts an IO coroutine that prepares the
 * empty view for the chosen kind. onResume then reloads the list through VideoListLoader or
 * ImageListLoader on a lifecycle-bound IO coroutine. onResume reads the fromType that initData
 * stores, and while it is null the screenshot branch is taken.
 */
package com.galdavex.videoet.ui.activity.media

import app.home.video.emptyViewCoroutine
import app.home.video.EmptyViewLoader
import app.home.video.HomeVideoAdapter
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R
import app.binding.SelectMediumBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.PickerViewModel

class SelectMediumActivity : ViewBindingActivity<SelectMediumBinding>() {

    var fromType: String? = null


    override fun createBinding(): SelectMediumBinding {
        return DataBindingUtil.inflate<SelectMediumBinding>(layoutInflater, R.layout.activity_select_medium, null, false)
    }

    private val viewModel by viewModels<PickerViewModel>()
    /**
     * Created lazily on first use; the same adapter instance is handed to the empty-view loaders
     * and bound to the layout.
     */
    val presenter by lazy { HomeVideoAdapter() }


    override fun initViews() {

    }

    override fun initData() {
        binding.lifecycleOwner = this
        binding.picker = viewModel
        binding.callback = SelectionListener()

        fromType = intent.getStringExtra("fromType")

        presenter.isSelectionMode = true


        // Any fromType other than exactly "EDIT_VIDEO", including a missing extra, takes the
        // screenshot branch.
        if (fromType == "EDIT_VIDEO") {
            viewModel.text.value = getString(R.string.sr666_sr_select_video)

            CoroutineScope(Dispatchers.IO).launch {
                EmptyViewLoader(
                    this@SelectMediumActivity,
                    presenter
                ).loadEmptyView()
            }
        } else {
            viewModel.text.value = getString(R.string.sr666_sr_select_screenshot)

            CoroutineScope(Dispatchers.IO).launch {
                emptyViewCoroutine(
                    this@SelectMediumActivity,
                    presenter
                )
            }
        }


        binding.medium = presenter
    }



    /**
     * Exposes this activity to the layout's callback variable as a plain Java field.
     */
    inner class SelectionListener {
        @JvmField val activity = this@SelectMediumActivity
    }

    companion object {
        const val INITIAL_VALUE: Int = 0

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is loaded again after returning from another screen.
        if (fromType == "EDIT_VIDEO") {

            lifecycleScope.launch(Dispatchers.IO) {
                VideoListLoader(this@SelectMediumActivity).initData()
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                ImageListLoader(this@SelectMediumActivity).initData()
            }
        }

    }
}
