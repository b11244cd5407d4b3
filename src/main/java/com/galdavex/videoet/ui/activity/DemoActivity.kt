/*
 * Shows a screen whose binding is inflated from the layout inflater; during data setup it makes
 * the status bar transparent with color c1_1 and gives the binding a listener object.
 */
package com.galdavex.videoet.ui.activity

import app.base.BaseBindingActivity
import app.binding.DemoBindingBase
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R

class DemoActivity : ViewBindingActivity<DemoBindingBase>() {
    override fun createBinding(): DemoBindingBase = DemoBindingBase.inflate(layoutInflater)

    override fun initViews() {}

    override fun initData() {
        BaseBindingActivity.setStatusBarTransparent(this, getColor(R.color.c1_1))
        binding.demoListener = BackListener()
    }

    inner class BackListener {

    }
}
