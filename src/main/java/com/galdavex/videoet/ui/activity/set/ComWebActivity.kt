/*
 * Shows a web page with a titled toolbar, taking the title and URL from the intent extras TITLE
 * and URL. initData wires a default WebViewClient and a chrome client whose progress callback
 * drives the progress bar, then loads the URL. A missing title becomes empty, and a missing URL
 * loads nothing. Any throwable during setup is reported with code 4041 instead of propagating.
 */
package com.galdavex.videoet.ui.activity.set

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.handlers.ViewBindingActivity
import app.binding.WebViewBindingBase
import com.free.screenrecorder.videoeditor.R
import app.common2.reportThrowable
import app.common2.setupToolbar
import androidx.databinding.DataBindingUtil

class ComWebActivity : ViewBindingActivity<WebViewBindingBase>() {
    override fun createBinding(): WebViewBindingBase {
        val binding = DataBindingUtil.inflate<WebViewBindingBase>(
            layoutInflater,
            R.layout.activity_web,
            null,
            false,
            null
        ) as WebViewBindingBase
        return binding
    }

    override fun initViews() {

    }

    override fun initData() {
        try {
            val webView = binding.webView
            val title = intent.getStringExtra("TITLE")
            val url = intent.getStringExtra("URL")

            binding.root.setupToolbar(title ?: "") {
                this.finish()
            }

            binding.lifecycleOwner = this

            // With a WebViewClient set, links load inside this WebView instead of being handed to
            // another app.
            webView.setWebViewClient(WebViewClient())

            webView.setWebChromeClient(ProgressChromeClient())

            if (url != null) {
                webView.loadUrl(url)
            }
        }catch (t:Throwable){
            t.reportThrowable("4041")
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.setProgress(newProgress)
        }

    }
}
