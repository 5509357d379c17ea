/*
 * Robolectric tests of PostWebView on its own. They cover which page it loads, when it runs
 * setHtml, how its WebViewClient handles asset requests and SSL errors, and what the "gamekeeweb"
 * bridge does for toasts and card links. Utils.mContext is set to the application first, so toasts
 * and routers have a Context.
 */
package com.game.module.post.view

import android.app.Activity
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import com.game.module.post.POST_HTML
import com.hero.base.utils.Utils
import com.hero.common.router.business.MainRouter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PostWebViewTest {

    private val app = RuntimeEnvironment.getApplication().also { Utils.mContext = it }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = PostWebView(activity).also { activity.setContentView(it) }
    private val shadow = shadowOf(webView)
    private val bridge = shadow.getJavascriptInterface("gamekeeweb") as PostWebView.AndroidInterface

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun loadDataRunsSetHtmlOnceThePageIsReady() {
        // loadData is expected to load POST_HTML at once but hold back the content until that page
        // reports finished.
        webView.loadData(html = "<p>a b'</p>")
        assertEquals(POST_HTML, shadow.lastLoadedUrl)
        idle(300)
        assertNull(shadow.lastEvaluatedJavascript)
        // A finish for a different URL must not release the content, even after 300 ms.
        shadow.webViewClient.onPageFinished(webView, "https://appassets.androidplatform.net/assets/html/editor.html")
        idle(300)
        assertNull(shadow.lastEvaluatedJavascript)
        shadow.webViewClient.onPageFinished(webView, POST_HTML)
        idle(100)
        // URLEncoder turns the space into + and the quote into %27, so no quote from the content
        // reaches the JavaScript string literal.
        assertEquals("setHtml('%3Cp%3Ea+b%27%3C%2Fp%3E');", shadow.lastEvaluatedJavascript)
    }

    @Test
    fun clientServesAssetsAndCancelsSslErrors() {
        // The proxy returns POST_HTML's Uri from every method, so getUrl on the request yields it.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ ->
            Uri.parse(POST_HTML)
        } as WebResourceRequest
        val response = shadow.webViewClient.shouldInterceptRequest(webView, request)!!
        // The response body is expected to match assets/html/post.html byte for byte, so POST_HTML
        // is served from the app's assets.
        assertArrayEquals(app.assets.open("html/post.html").readBytes(), response.data.readBytes())

        var cancelled = false
        val handler = object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }
        // An SSL error is expected to cancel the load rather than let it proceed.
        shadow.webViewClient.onReceivedSslError(webView, handler, SslError(0, null as SslCertificate?, POST_HTML))
        assertTrue(cancelled)
    }

    @Test
    fun bridgeShowsToastsAndOpensLinks() {
        // showToast is called off the main thread, as bridge calls are. Because ToastUtils posts
        // to the UI thread, idling the looper lets the toast show.
        thread { bridge.showToast("已复制") }.join()
        idle(0)
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())

        // A card link is expected to open the in-app web screen with an empty title and needToken
        // set to true.
        bridge.cardNetClick("https://web.example/card")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainRouter.ACTION_INTERNAL_TOKEN_WEB, intent.action)
        assertEquals("", intent.getStringExtra("title"))
        assertEquals("https://web.example/card", intent.getStringExtra("url"))
        assertTrue(intent.getBooleanExtra("needToken", false))
    }
}
