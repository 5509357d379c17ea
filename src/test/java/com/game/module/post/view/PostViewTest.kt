/*
 * Robolectric tests of PostView, which wraps PostViewLayoutBinding and a PostWebView. They drive
 * it through initData, reloadData, reloadWebData and the JavaScript bridge, then check the bound
 * views, the loaded URL and the last evaluated script. The fields build a fresh Activity for each
 * test and set Utils.mContext to the application, so routers and the image viewer can start
 * activities. A page load is simulated by calling the WebViewClient's onPageFinished, then running
 * the main looper for a set time before checking results.
 */
package com.game.module.post.view

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import com.game.module.post.POST_HTML
import com.game.module.post.POST_ILLUSTRATED_HTML
import com.game.module.post.R
import com.game.module.post.databinding.PostViewLayoutBinding
import com.game.module.post.entity.Game
import com.game.module.post.entity.PostDetail
import com.game.module.post.entity.PostUser
import com.hero.base.utils.Utils
import com.hero.common.router.business.GameRouter
import com.wgw.photo.preview.PhotoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostViewTest {

    /**
     * Assigned as the first field initializer, so Utils.mContext is set before PostView or any
     * helper reads it.
     */
    private val app = RuntimeEnvironment.getApplication().also { Utils.mContext = it }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val postView = PostView(activity).also { activity.setContentView(it) }
    /**
     * The test expects PostView's first child to be the layout root, so bind reaches the same
     * views that PostView fills.
     */
    private val binding = PostViewLayoutBinding.bind(postView.getChildAt(0))
    private val web = shadowOf(binding.postWeb)
    /**
     * The bridge is taken from the shadow by its registered name, so tests can call its methods
     * the way page script would.
     */
    private val bridge = web.getJavascriptInterface("gamekeeweb") as PostWebView.AndroidInterface

    private val post = PostDetail(
        "1", title = "标题", content = "<p>内容</p>", contentJson = null, entryId = null, tag = null, summary = null,
        thumb = null, unlikeCount = null, viewCount = 12345, createTime = "2026-12-01", lastEditTime = null,
        user = PostUser(1, "广东"), game = null, outSideUrl = null, gameForum = null, source = null
    )

    /**
     * Robolectric's paused main looper runs posted tasks only when idled; idleFor also runs tasks
     * delayed up to millis.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Reports url as finished loading, then runs main-looper work queued within the next 100 ms.
     */
    private fun pageReady(url: String) {
        web.webViewClient.onPageFinished(binding.postWeb, url)
        idle(100)
    }

    /**
     * Builds the exact expected script, with content URL-encoded as UTF-8 inside setHtml('...').
     */
    private fun setHtml(content: String) = "setHtml('${URLEncoder.encode(content, "UTF-8")}');"

    @Test
    fun countStringsShowTensOfThousandsFromTenThousand() {
        // 9999 stays plain, while 10000 and 12345 become 1.0w and 1.2w, because 12345 / 10000.0 =
        // 1.2345 is shown to one decimal.
        val counts = post.copy(commentCount = 9999, collectionCount = 10000, likeCount = 12345)
        assertEquals(listOf("9999", "1.0w", "1.2w"), listOf(counts.commentNumStr, counts.collectNumStr, counts.likeNumStr))
    }

    @Test
    fun initDataShowsHeadAndHandsContentToThePage() {
        // isOfficial is 1 and isTop is 1 with elite unset, so exactly two badges are expected,
        // official first.
        postView.initData(post.copy(isTop = 1))
        val title = binding.tvPostTitle.text as Spanned
        val badges = title.getSpans(0, title.length, ImageSpan::class.java)
        assertEquals(listOf(R.drawable.post_ic_official, R.drawable.post_ic_top),
            badges.map { shadowOf(it.drawable).createdFromResId })
        assertTrue(title.endsWith("标题"))
        // viewCount 12345 is expected as 1.2w, followed by the create time and the user's IP area.
        assertEquals(app.getString(R.string.str_post_time, "1.2w", "2026-12-01", "广东"), binding.tvPostTime.text)
        assertEquals(POST_HTML, web.lastLoadedUrl)

        // A blank title is expected to hide the title view. A non-null contentJson is expected to
        // load the illustrated page, whose setHtml then gets the JSON instead of content.
        postView.initData(post.copy(title = "", content = "图鉴模板", contentJson = "{\"a\":1}"))
        assertEquals(View.GONE, binding.tvPostTitle.visibility)
        assertEquals(POST_ILLUSTRATED_HTML, web.lastLoadedUrl)
        pageReady(POST_ILLUSTRATED_HTML)
        assertEquals(setHtml("{\"a\":1}"), web.lastEvaluatedJavascript)
    }

    @Test
    fun loadFinishShowsFooterAndGameCardThatOpensTheGame() {
        // Counts onFinish calls; each of the five finish runs below is expected to fire it once.
        var finished = 0
        postView.setOnLoadFinishListener(object : PostView.OnLoadFinishListener {
            override fun onFinish() {
                finished++
            }
        })
        fun finish(detail: PostDetail) {
            postView.initData(detail)
            // loadFinish is called on a separate thread, as WebView bridge calls are, and joined
            // before the main looper runs the queued UI work.
            Thread(bridge::loadFinish).apply { start(); join() }
            idle(500)
        }
        // The description holds HTML and is expected to be shown with its tags stripped.
        val game = Game("7", null, "游戏", "<p>好<b>玩</b></p>", "2026-01-01", "国服", 1)
        finish(post.copy(lastEditTime = "2026-12-02", game = game))
        assertEquals(app.getString(R.string.str_last_edit_time_self, "2026-12-02"), binding.tvLastEditorTime.text)
        assertEquals(View.VISIBLE, binding.clGameInfo.visibility)
        assertEquals("游戏", binding.tvGameName.text)
        assertEquals("好玩", binding.tvGameDes.text)
        assertEquals("2026-01-01 | 国服", binding.tvGameTime.text)
        // A tap on the card is expected to route through GameRouter with the game's id and isGame.
        binding.clGameInfo.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GameRouter.ACTION_GAME_DETAIL, intent.action)
        assertEquals("7", intent.getStringExtra("id"))
        assertEquals(1, intent.getIntExtra("isGame", 0))
        // With pubTime null only the area is expected to remain, with area empty only the date,
        // and with both missing the time line is expected to be hidden.
        finish(post.copy(game = game.copy(pubTime = null)))
        // lastEditTime is null in this copy, so the last-edit line is expected to be hidden.
        assertEquals(View.GONE, binding.tvLastEditorTime.visibility)
        assertEquals("国服", binding.tvGameTime.text)
        finish(post.copy(game = game.copy(area = "")))
        assertEquals("2026-01-01", binding.tvGameTime.text)
        finish(post.copy(game = game.copy(pubTime = null, area = null)))
        assertEquals(View.GONE, binding.tvGameTime.visibility)
        finish(post)
        // Without a game, the card is expected to stay hidden.
        assertEquals(View.GONE, binding.clGameInfo.visibility)
        assertEquals(5, finished)
    }

    @Test
    fun reloadDataChangesTheHeadAndReloadWebDataTheContent() {
        postView.initData(post)
        pageReady(POST_HTML)
        // Loading a blank page lets the test see whether reloadData touches the web view; the URL
        // staying blank shows that it changes only the head.
        binding.postWeb.loadUrl("about:blank")
        postView.reloadData(post.copy(title = "新标题"))
        assertTrue(binding.tvPostTitle.text.endsWith("新标题"))
        assertEquals("about:blank", web.lastLoadedUrl)

        // After 100 ms the page is expected to have reloaded while the last script is still the
        // old one, with the web view's height pinned to its current height. The new content is
        // expected only after the next page finish.
        postView.reloadWebData(post.copy(content = "<p>新</p>"))
        idle(100)
        assertEquals(POST_HTML, web.lastLoadedUrl)
        assertEquals(setHtml("<p>内容</p>"), web.lastEvaluatedJavascript)
        assertEquals(binding.postWeb.height, binding.postWeb.layoutParams.height)
        pageReady(POST_HTML)
        assertEquals(setHtml("<p>新</p>"), web.lastEvaluatedJavascript)
    }

    @Test
    fun imageTapOpensTheBigImageViewer() {
        postView.initData(post)
        // The protocol-relative first URL is expected to gain https:, and position 1 is expected
        // to pass through to the viewer.
        bridge.imgClick("//img.example/a.png,https://img.example/b.png", 1)
        idle(0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("https://img.example/a.png", "https://img.example/b.png"),
            intent.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_URLS))
        assertEquals(1, intent.getIntExtra(PhotoPreviewActivity.EXTRA_POSITION, 0))

        // With one URL and position 1, no viewer is expected to start.
        bridge.imgClick("https://img.example/b.png", 1)
        idle(0)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
