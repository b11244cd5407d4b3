/*
 * Edits one image file passed in by path. initData decodes the file into the crop view, and
 * onPostCreated wires up the tailor row, the brush panel and the crop panel. showPanel then picks
 * which group is on screen by an integer: 0 for crop, 1 for brush, anything else for the main
 * toolbar. Tool buttons are separate listener classes that call back into the activity, and
 * selectTool in the companion moves the tool highlight through lastSelectedView. Back first closes
 * an open panel and only then goes to confirmExit, which either asks about saving through
 * SaveImageDialog or goes straight to the back ad job.
 */
package com.galdavex.videoet.ui.activity.media

import app.home.video.ColorListAdapter
import app.home.video.CropAdapter
import adscene.AdScene as BannerAdInfo
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.ViewBindingActivity
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import app.base.setStatusBarTransparent
import app.binding.ImageEditBinding
import app.dialog.SaveImageDialog
import draw.DrawMode
import app.home.video.setOnClick
import kotlinx.coroutines.launch
import app.common2.reportCrashlytics
import java.util.Objects

class ImageEditActivity : ViewBindingActivity<ImageEditBinding>() {

    /**
     * Used only as the starting selected index of the brush color list, so the entry at index 1 is
     * highlighted when the panel first opens.
     */
    val currentDrawMode = 1
    /**
     * Brush stroke width. It seeds the size seek bar at 20 and is overwritten by BrushSizeListener
     * on every progress change.
     */
    var currentBrushSize = 20

    /**
     * Created on first access in onPostCreated, where the same instance gets attached to the color
     * grid and receives its selection callback.
     */
    val brushAdapterLazy = lazy {
        ColorListAdapter()
    }

    val cropAdapterLazy = lazy {
        CropAdapter()
    }

    var isReady = true
    /**
     * The tool icon now shown as selected. selectTool reads it to clear the old highlight and then
     * stores the new icon here.
     */
    var lastSelectedView: View? = null
    /**
     * While false, confirmExit leaves without showing the save dialog.
     */
    var isEditing = false


    /**
     * The extra key imagePath must match the key initData reads back.
     */
    object ImageEditLauncher {
        fun start(context: Context, path: String) {
            Intent(context, ImageEditActivity::class.java).apply {
                putExtra("imagePath", path)
                context.startActivity(this)
            }
        }
    }

    inner class ImageEditListener {
        @JvmField val activity = this@ImageEditActivity
    }

    override fun createBinding(): ImageEditBinding {
        return ImageEditBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setStatusBarTransparent(
            this,
            ContextCompat.getColor(
                this,
                R.color.c8
            )
        )
        hideSystemUi()
        // Lets the data binding observe LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setImageEditHandler(ImageEditListener())

        val path = intent.getStringExtra("imagePath")
        val bitmap = BitmapFactory.decodeFile(path)
        Objects.toString(bitmap)
        bitmap.also {
            try {
                // reading the size throws for a failed decode, which lands in the catch block
                bitmap.width
                bitmap.height
                binding.cropImageView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                reportCrashlytics(e, "4030", "null")
                // finish() only schedules the close, so the toast after it still shows.
                finish()
                ToastUtils.showShort(getString(R.string.sr666_sr_image_error))
            }
        }
        // Starts in the main toolbar state; any value other than 0 or 1 selects it.
        showPanel(2)
        binding.banner.load(this, BannerAdInfo.IMAGE_EDIT_DOWN_BANNER)
    }

    override fun initViews() {
    }

    override fun onPostCreated() {
        val tailorRow = binding.tailorTool

        tailorRow.llTailor.setOnClick(
            ImageEditModeClickListener(this)
        )

        tailorRow.llBrush.setOnClick(
            BrushStyleClickListener(this)
        )

        tailorRow.llRotate.setOnClick(
            RotateClickListener(this)
        )

        // Starts with no drawing mode; selectTool switches it when a tool icon is picked.
        binding.drawingView.setStyle(DrawMode.TYPE_NONE)

        val brushTool = binding.brushTool
        // Ten colors per row.
        brushTool.colorList.layoutManager = GridLayoutManager(this, 10)
        brushAdapterLazy.value.selectedIndex = currentDrawMode
        brushTool.colorList.adapter = brushAdapterLazy.value
        brushAdapterLazy.value.onColorSelected = PaintColorAction(this)
        // Set before the listener is attached, so this initial value does not pass through
        // BrushSizeListener.
        brushTool.sizeSeekBar.progress = currentBrushSize
        brushTool.sizeSeekBar.setOnSeekBarChangeListener(BrushSizeListener(this))

        brushTool.llBrushClose.setOnClick(
            ImageEditBackClick(
                this
            )
        )

        // Each tap removes the last stroke through the drawing view's undo.
        brushTool.ivReset.setOnClickListener { binding.drawingView.undo() }

        brushTool.llBrushOk.setOnClick(
            ImageEditSaveClick(
                this
            )
        )

        brushTool.ivMosaic.setOnClick(PixelTypeClickListener(this))

        brushTool.ivSquare.setOnClick(
            SquareTypeClickListener(this)
        )

        brushTool.ivRound.setOnClick(
            CircleTypeClickListener(this)
        )

        brushTool.ivArrow.setOnClick(ArrowTypeClickListener(this))

        brushTool.ivMarker.setOnClick(ImageBrushClick(this))

        val cropTool = binding.cropTool
        cropTool.ivCropClose.setOnClick(
            ImageEditResetClickListener(this)
        )
        cropTool.ivCropOk.setOnClick(
            CropConfirmClickListener(this)
        )


        cropTool.cropList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Pairs of icon resource and label, in the order the crop list shows them. The first entry
        // is the original ratio with a translated label, and the other seven use ratio text.
        cropAdapterLazy.value.setList(
            arrayListOf(
                R.drawable.ic_crop_default_select to this.getString(
                    R.string.sr666_sr_edit_crop_original
                ),
                R.drawable.ic_crop_16_9_select to "16:9",
                R.drawable.ic_crop_1_1_select to "1:1",
                R.drawable.ic_crop_4_5_select to "4:5",
                R.drawable.ic_crop_9_16_select to "9:16",
                R.drawable.ic_crop_4_3_select to "4:3",
                R.drawable.ic_crop_3_4_select to "3:4",
                R.drawable.ic_crop_5_4_select to "5:4"
            )
        )

        cropAdapterLazy.value.action = AspectRatioSelectListener(this)
        cropTool.cropList.adapter = cropAdapterLazy.value
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only the Back press is
        // handled here. The release and all other keys fall through to super.
        if (keyCode == 4 && event?.action == 0) {
            // Visibility 0 is VISIBLE and 8 is GONE. An open brush panel is closed first and its
            // strokes are discarded, the crop panel comes next, and only with neither open does
            // Back ask to leave. Each branch consumes the event.
            if (binding.brushTool.brushPanel.visibility == 0) {
                clearDrawing()
                binding.brushTool.brushPanel.visibility = 8
                return true
            }
            if (binding.cropTool.footerLayout.visibility == 0) {
                // Leaving the crop panel this way turns off the crop view's touch flag without
                // going through CropConfirmClickListener.
                resetBrushState()
                binding.cropTool.footerLayout.visibility = 8
                return true
            }
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both exits run as ad jobs in lifecycleScope, so they are cancelled if the activity is
     * destroyed first. Which job runs depends on isEditing and, when editing, on the dialog
     * answer: true runs the save job and false runs the back job.
     */
    fun confirmExit() {
        if (!isEditing) {
            lifecycleScope.launch { LoadBackAdJob(this@ImageEditActivity).loadAd() }
            return
        }
        SaveImageDialog { save ->
            if (save) {
                lifecycleScope.launch { LoadSaveAdJob(this@ImageEditActivity).loadAd() }
                return@SaveImageDialog
            }
            lifecycleScope.launch {
                LoadBackAdJob(this@ImageEditActivity).loadAd()
            }
        }.show(supportFragmentManager)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * Highlights the new icon, clears the highlight on the previous one, remembers the new one
         * and switches the drawing view to the given mode.
         */
        fun selectTool(
            activity: ImageEditActivity,
            iconView: View,
            drawMode: DrawMode
        ) {
            iconView.isSelected = true
            activity.lastSelectedView?.isSelected = false
            activity.lastSelectedView = iconView
            activity.binding.drawingView.setStyle(drawMode)
        }
    }

    /**
     * Panel 0 shows the crop footer and turns on touch handling in the crop image view. Panel 1
     * shows only the brush panel. Any other value, such as the 2 used elsewhere, restores the
     * toolbar and tailor row. Each branch hides the other groups.
     */
    fun showPanel(panel: Int) {
        val visible = View.VISIBLE
        val gone = View.GONE
        if (panel != 0) {
            if (panel != 1) {
                val editBinding = binding
                editBinding.toolbarLayout.visibility = visible
                editBinding.tailorTool.footerRow.visibility = visible
                editBinding.brushTool.brushPanel.visibility = gone
                editBinding.cropTool.footerLayout.visibility = gone
                return
            }
            val editBinding = this.binding
            editBinding.toolbarLayout.visibility = gone
            editBinding.tailorTool.footerRow.visibility = gone
            editBinding.brushTool.brushPanel.visibility = visible
            editBinding.cropTool.footerLayout.visibility = gone
            return
        }
        val editBinding = this.binding
        editBinding.toolbarLayout.visibility = gone
        editBinding.tailorTool.footerRow.visibility = gone
        editBinding.brushTool.brushPanel.visibility = gone
        editBinding.cropTool.footerLayout.visibility = visible
        // Only the crop state sets touching; resetBrushState sets it back to false.
        this.binding.cropImageView.touching = true
    }

    /**
     * Returns to the main toolbar, clears the drawing mode and drops every stored stroke.
     * invalidate runs only when something was removed, so an empty history causes no redraw.
     */
    fun clearDrawing() {
        showPanel(2)
        binding.drawingView.setStyle(DrawMode.TYPE_NONE)
        val drawingView = binding.drawingView
        val paths = drawingView.history
        if (paths.isNotEmpty()) {
            paths.clear()
            drawingView.invalidate()
        }
    }

    /**
     * Leaves the crop panel: the main toolbar returns and the crop view's touching flag goes back
     * to false.
     */
    fun resetBrushState() {
        showPanel(2)
        binding.cropImageView.touching = false
    }

}

/**
 * Brush size seek bar of the image editor: the progress becomes the stroke width of new strokes.
 */
class BrushSizeListener(private val activity: ImageEditActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs for user drags and programmatic changes alike, since fromUser is not checked. For
     * example, progress 35 gives a paint width of 35f.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.currentBrushSize = progress
        activity.binding.drawingView.setPaintWidth(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
