package app.home.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.DataAdapter
import ui.ViewUtils

/**
 * Wraps the lambda so callers need not take the clicked View.
 */
fun setOnClickAction(view: View, action: () -> Unit) {
    ViewUtils.setOnClickListener(view) { action() }
}

fun setupAdapter(recyclerView: RecyclerView, adapter: DataAdapter) {
    recyclerView.adapter = adapter
}
