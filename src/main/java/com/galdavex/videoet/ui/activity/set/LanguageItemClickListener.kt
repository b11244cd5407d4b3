package com.galdavex.videoet.ui.activity.set

import android.annotation.SuppressLint
import android.view.View
import app.home.video.LanguageAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

/**
 * A tap on a language row: that key becomes the pick, its row the checked one, and confirm is
 * enabled. [keys] are in the order shown.
 */
class LanguageItemClickListener(
    private val keys: List<String>,
    private val languageAdapter: LanguageAdapter,
    private val activity: LanguageActivity
) : ItemClickListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity.selectedLanguage = keys[position]
        languageAdapter.selectedPosition = position
        languageAdapter.notifyDataSetChanged()
        activity.binding.tvTitle.isSelected = true
        activity.binding.tvTitle.isEnabled = true
    }
}
