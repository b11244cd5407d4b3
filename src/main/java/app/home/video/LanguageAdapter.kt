/*
 * Lists language names and highlights the row whose position equals selectedPosition, marking its
 * title, container and checkbox together.
 */
package app.home.video

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class LanguageAdapter(list: List<String>) : DataAdapter<String>(R.layout.adapter_language, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // A holder with no adapter position gives -1, which matches no row unless selectedPosition
        // is -1.
        val position = holder.bindingAdapterPosition
        val isSelected = position == selectedPosition
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item
        tvTitle.isSelected = isSelected

        val llLanguage = holder.getView<LinearLayoutCompat>(R.id.ll_language)
        val cbCheck = holder.getView<CheckBox>(R.id.cb_check)
        llLanguage.isSelected = isSelected
        cbCheck.isChecked = isSelected

    }

    /**
     * Starts at 0, so the first row is selected until this is set.
     */
    var selectedPosition = 0
}
