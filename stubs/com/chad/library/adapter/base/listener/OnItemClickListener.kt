// Stand-in for BRVAH 3.x com.chad.library.adapter.base.listener.OnItemClickListener: told of a click on an item of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
