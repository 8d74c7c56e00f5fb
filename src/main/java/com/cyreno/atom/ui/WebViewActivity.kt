/*
 * Shows one web page full-screen. It reads a URL from the launching intent and loads it into a
 * WebView with JavaScript enabled, and a chrome client updates the title text and progress bar.
 * The WebView follows the activity's pause, resume and destroy callbacks.
 */
package com.cyreno.atom.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.zalledex.beebook.jscore.UrlLoadingWebViewClient
import web.ProgressChromeClient

class WebViewActivity : AppCompatActivity() {

    /**
     * Set in onCreate; the lifecycle overrides below rely on onCreate having run first.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // 状态栏图标使用深色
        controller.isAppearanceLightStatusBars = true

        setContentView(R.layout.activity_web_view)
        // A transparent status bar together with these layout flags lets the layout draw behind
        // the status bar, which has the dark icons set above.
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        val backButton = findViewById<ImageView>(R.id.btn_back)
        val titleTextView = findViewById<TextView>(R.id.title)

        // 设置返回按钮点击事件
        backButton.setOnClickListener {
            finish()
        }

        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        webView = findViewById(R.id.webview)
        // 配置 WebView 设置
        webView.settings.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Page loading goes through this client, while the chrome client drives the title view and
        // progress bar found above.
        webView.webViewClient = UrlLoadingWebViewClient(1)
        webView.webChromeClient = ProgressChromeClient(titleTextView, progressBar)

        // A missing extra loads an empty string instead of failing.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        webView.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁 WebView
        webView.destroy()
        webView.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    companion object {
        // Intent 的常量
        private const val EXTRA_URL = "extra_url"
    }
}
