/*
 * A full-width floating board at the bottom of the screen for picking a color from a ten-column
 * grid and a seek bar. The seek bar's progress is kept in selectedColor. A tap on a grid color and
 * the save button both call onColorSelected with the adapter's selected color pair and the current
 * selectedColor; save releases the board's views first. The layout is inflated and wired in init,
 * which also creates the lazy adapter.
 */
package app.zalrevan

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.video.ColorListAdapter
import com.free.screenrecorder.videoeditor.R
import app.home.video.onClick

/**
 * color bar view
 */
internal class ColorBoardView(
    context: Context,
    initialIndex: Int,
    @JvmField var selectedColor: Int,
    @JvmField val onColorSelected: ((Pair<Int, Int>, Int) -> Unit)?
) : FloatWindowBase(context) {

    private val adapterHolder = lazy { ColorListAdapter() }
    private var colorList: RecyclerView? = null
    private var seekBar: AppCompatSeekBar? = null

    init {
        // params comes from FloatWindowBase and may be null, in which case its defaults stay.
        params?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }

        inflateView()

        rootView?.let { rootView ->
            val rv = rootView.findViewById<RecyclerView?>(R.id.rv_color)
            colorList = rv
            rv?.layoutManager = GridLayoutManager(this.context, 10)

            adapter.selectedIndex = initialIndex

            colorList?.adapter = adapter

            seekBar = rootView.findViewById(R.id.seekbar)
            // The bar starts at selectedColor, and SeekBar clamps that value to its own range.
            seekBar?.progress = selectedColor

            adapter.onColorSelected = {
                onColorSelected?.invoke(adapter.getSelectedColorPair(), selectedColor)
            }

            seekBar?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(
                    bar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags update selectedColor, so setting the progress from code
                    // above does not write back.
                    if (!fromUser) return
                    selectedColor = progress
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {}

                override fun onStopTrackingTouch(bar: SeekBar?) {}

            })

            // save
            rootView.findViewById<AppCompatTextView>(R.id.tv_save)?.let { tv ->
                tv.onClick {
                    // The views are released before the callback runs, so the board is already
                    // closed when the listener receives the color.
                    releaseViews()
                    onColorSelected?.invoke(adapter.getSelectedColorPair(), selectedColor)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_float_color_board
    }

    override fun releaseViews() {
        super.releaseViews()
    }

    val adapter: ColorListAdapter
        get() = adapterHolder.value
}
