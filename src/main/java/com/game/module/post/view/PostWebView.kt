/*
 * A WebView that loads one of two bundled post pages and injects post content through JavaScript.
 * loadData clears isReady, loads the page, and queues a setHtml call. exec polls every 100 ms
 * until onPageFinished marks either post page as ready. Page scripts call back through the
 * "gamekeeweb" interface for image taps, toasts, load finish and card links, which go to
 * OnPostEdCallBack or to routers.
 */
package com.game.module.post.view

import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import com.game.module.post.POST_HTML
import com.game.module.post.POST_ILLUSTRATED_HTML
import com.game.module.post.callback.OnPostEdCallBack
import com.hero.base.utils.toast.ToastUtils
import com.hero.common.router.business.MainRouter
import java.net.URLEncoder

class PostWebView : WebView {

    /**
     * Serves requests under /assets/ from the app's assets. Built in the two-argument constructor,
     * which the one-argument one delegates to.
     */
    lateinit var assetLoader: WebViewAssetLoader

    /**
     * True only after one of the two post pages finishes loading; exec waits on it.
     */
    var isReady = false

    var mPostEdCallBack: OnPostEdCallBack? = null


    constructor(mContext: Context) : this(mContext, null)
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(mContext))
            .build()

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Page scripts reach AndroidInterface under the name "gamekeeweb".
        addJavascriptInterface(AndroidInterface(), "gamekeeweb")
        webViewClient = EditorWebViewClient()
    }

    /**
     * 加载完成
     */
    inner class EditorWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // The comparison is case-insensitive; any other page finishing sets isReady to false.
            isReady = url.equals(POST_HTML, true) || url.equals(POST_ILLUSTRATED_HTML, true)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Every SSL error cancels the request.
            handler.cancel()
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            request?.apply {
                // The asset loader returns null for paths it does not handle, which leaves the
                // WebView to load them normally; a null request or URL also returns null.
                return assetLoader.shouldInterceptRequest(url ?: return null)
            }
            return null
        }
    }


    fun loadData(isIllustrated: Boolean = false,html: String) {
        // Cleared before loadUrl so readiness from the previous page cannot let setHtml run
        // against it.
        isReady = false
        loadUrl(if (isIllustrated) POST_ILLUSTRATED_HTML else POST_HTML)
        // URL-encoding keeps quotes and line breaks from breaking the single-quoted JS string;
        // spaces arrive as "+".
        val newValue = URLEncoder.encode(html, "UTF-8")
        exec("setHtml('$newValue');")
    }

    /**
     * 执行一些命令，如果webview没准备好，会在100ms后重试
     */
    private fun exec(trigger: String) {
        if (isReady) {
            load(trigger)
        } else {
            // Each loadData starts its own retry chain, which keeps rescheduling itself until
            // isReady is true.
            this.postDelayed({ exec(trigger) }, 100)
        }
    }

    /**
     * 加载一些命令
     */
    private fun load(trigger: String) {
        // The script's result is ignored.
        this.evaluateJavascript(trigger, null)
    }

    fun setPostEdCallBack(postEdCallBack: OnPostEdCallBack) {
        mPostEdCallBack = postEdCallBack
    }

    inner class AndroidInterface {
        /**
         * 网络图片点击，不用处理https协议
         */
        @JavascriptInterface
        fun imgClick(imgList: String, position: Int) {
            mPostEdCallBack?.clickNetImg(imgList, position)
        }

        /**
         * 提示吐司
         */
        @JavascriptInterface
        fun showToast(msg: String) {
            ToastUtils.showText(msg)
        }

        @JavascriptInterface
        fun loadFinish() {
            mPostEdCallBack?.loadFinish()
        }

        @JavascriptInterface
        fun cardNetClick(url: String) {
            MainRouter.goInternalTokenWeb("", url, true, false)
        }
    }

    override fun onCheckIsTextEditor(): Boolean {
        return try {
            super.onCheckIsTextEditor()
        } catch (ignored: Throwable) {
            // Any exception from the superclass is swallowed and reported as a text editor.
            true
        }
    }



    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Forces the horizontal offset back to 0 while keeping the vertical offset t.
        scrollTo(0,t)
    }
}
