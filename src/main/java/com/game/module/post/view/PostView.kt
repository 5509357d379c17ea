/*
 * Shows a post's header, body and footer by filling views from one inflated binding. initData
 * fills the header, then hands the body to PostWebView, choosing the illustrated JSON or plain
 * HTML. When the page calls loadFinish, the footer (last edit time and game card) is filled after
 * a 500 ms delay, and the optional OnLoadFinishListener is told. reloadData refreshes only the
 * header. reloadWebData reloads the body while keeping the web view at its current height. Image
 * taps in the page come back through OnPostEdCallBack and open a big-image viewer.
 */
package com.game.module.post.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.game.module.post.POST_ILLUSTRATED_STRING
import com.game.module.post.R
import com.game.module.post.callback.OnPostEdCallBack
import com.game.module.post.databinding.PostViewLayoutBinding
import com.game.module.post.entity.PostDetail
import com.hero.base.utils.Utils
import com.hero.base.utils.glide.GlideEngine
import com.hero.common.common.post.util.PostSetImgUtils
import com.hero.common.common.post.util.ShowBigImgUtil
import com.hero.common.router.business.GameRouter
import com.hero.common.util.GlobalUtil
import com.hero.common.util.base64.StringRegexUtils
import com.wgw.photo.preview.ImageBean

class PostView : ConstraintLayout {

    /**
     * Inflated and attached at construction, so every binding view exists before any data method
     * runs.
     */
    private val mBinding = PostViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read when the delayed load-finished block runs, not when loading starts, so a listener set
     * during those 500 ms is still called.
     */
    private var mOnLoadFinishListener: OnLoadFinishListener? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The footer is not filled here; it waits for the page's loadFinish callback installed by
     * setEditorData.
     */
    fun initData(postDetail: PostDetail) {
        setHeadData(postDetail)
        setEditorData(postDetail)
    }

    /**
     * Header only; body and footer keep their current content.
     */
    fun reloadData(postDetail: PostDetail) {
        setHeadData(postDetail)
    }

    fun reloadWebData(postDetail: PostDetail) {
        // Runs on the view's message queue so height reads a laid-out size. Pinning it keeps the
        // view at its old height instead of wrapping the new content.
        mBinding.postWeb.post {
            // The JSON is used only when content equals the marker string and contentJson is
            // non-empty; otherwise content goes as HTML, with null sent as an empty string.
            if (postDetail.content == POST_ILLUSTRATED_STRING && ObjectUtils.isNotEmpty(postDetail.contentJson)) {
                mBinding.postWeb.loadData(true,postDetail.contentJson!!)
            } else {
                mBinding.postWeb.loadData(html = postDetail.content?:"")
            }
            // 固定为当前高度
            mBinding.postWeb.layoutParams.height=mBinding.postWeb.height
        }
    }

    private fun setHeadData(postDetail: PostDetail) {
        if (ObjectUtils.isNotEmpty(postDetail.title)) {
            // A missing user counts as not official (0).
            val official = postDetail.user?.isOfficial ?: 0
            val elite = postDetail.isElite
            val top = postDetail.isTop
            val title = postDetail.title ?: ""
            PostSetImgUtils.setImgForPost(
                official, elite, top, title, mBinding.tvPostTitle, -5
            )
        } else {
            // An empty or null title hides the title view rather than showing blank text.
            mBinding.tvPostTitle.visibility = View.GONE
        }
        // The template receives the formatted view count, the create time, and the IP area or an
        // empty string.
        mBinding.tvPostTime.text = String.format(
            Utils.mContext.getString(R.string.str_post_time),
            GlobalUtil.handlerPostNum(postDetail.viewCount),
            postDetail.createTime,
            postDetail.user?.lastIpArea ?: ""
        )
    }

    private fun setEditorData(postDetail: PostDetail) {
        // Reset to WRAP_CONTENT so a height pinned earlier by reloadWebData does not carry into a
        // fresh load.
        mBinding.postWeb.layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT
        val content = postDetail.content
        // With null content nothing is loaded, but the callback below is still installed.
        if (content != null) {
            if (content == POST_ILLUSTRATED_STRING && ObjectUtils.isNotEmpty(postDetail.contentJson)) {
                mBinding.postWeb.loadData(true,postDetail.contentJson!!)
            } else {
                mBinding.postWeb.loadData(html = content)
            }
        }
        mBinding.postWeb.setPostEdCallBack(object : OnPostEdCallBack {

            override fun clickNetImg(imgList: String, position: Int) {
                // JavascriptInterface calls arrive off the main thread, so building and showing
                // the viewer is moved onto the UI thread.
                ThreadUtils.runOnUiThread {
                    val list = ArrayList<ImageBean>()
                    for (s in imgList.split(",")) {
                        //https 处理
                        val showUrl =
                            if (s.startsWith("http")) {
                                s
                            } else {
                                "https:$s"
                            }
                        list.add(ImageBean(showUrl, false, 1))
                    }
                    // Only the upper bound is checked; a position at or past the list size opens
                    // nothing.
                    if (position < list.size) {
                        ShowBigImgUtil.showRecyclerView(list, position)
                    }
                }
            }

            override fun loadFinish() {
                // The footer waits 500 ms after the page's signal. The listener is notified in the
                // same delayed block, after the footer update is queued.
                Handler(Looper.getMainLooper()).postDelayed({
                    ThreadUtils.runOnUiThread {
                        setFootData(postDetail)
                    }
                    mOnLoadFinishListener?.onFinish()
                }, 500)
            }
        })
    }

    private fun setFootData(postDetail: PostDetail) {
        // The edit time row appears only when lastEditTime is non-null.
        if (postDetail.lastEditTime != null) {
            mBinding.tvLastEditorTime.visibility = View.VISIBLE
            mBinding.tvLastEditorTime.text = String.format(
                Utils.mContext.getString(R.string.str_last_edit_time_self),
                postDetail.lastEditTime
            )
        } else {
            mBinding.tvLastEditorTime.visibility = View.GONE
        }
        if (postDetail.game != null) {
            mBinding.view.visibility = View.VISIBLE
            postDetail.game?.apply {
                //游戏信息
                GlideEngine.loadImage(
                    Utils.mContext,
                    icon,
                    mBinding.ivGameIcon,
                    GlideEngine.PlaceholderType.TYPE_1_1
                )
                mBinding.tvGameName.text = name
                // Hidden only for an empty string; a null name leaves the view visible.
                mBinding.tvGameName.visibility = if (name?.isEmpty() == true) View.GONE else View.VISIBLE

                // The description is passed through getRegexAll, and the row is hidden when that
                // result is empty.
                mBinding.tvGameDes.text = StringRegexUtils.getRegexAll(description)
                mBinding.tvGameDes.visibility =
                    if (mBinding.tvGameDes.text?.isEmpty() == true) View.GONE else View.VISIBLE

                // With both values the text is "pubTime | area". With only one, that one is shown
                // alone. With neither, the row is hidden.
                if (ObjectUtils.isNotEmpty(pubTime) && ObjectUtils.isNotEmpty(area)) {
                    mBinding.tvGameTime.text = "$pubTime | $area"
                } else if (ObjectUtils.isEmpty(pubTime) && ObjectUtils.isNotEmpty(area)) {
                    mBinding.tvGameTime.text = area
                } else if (ObjectUtils.isNotEmpty(pubTime) && ObjectUtils.isEmpty(area)) {
                    mBinding.tvGameTime.text = pubTime
                } else {
                    mBinding.tvGameTime.visibility = View.GONE
                }
                mBinding.clGameInfo.setOnClickListener {
                    // Uses the game's own id and isGame flag for the detail route.
                    GameRouter.goGameDetail(id, isGame)
                }
                mBinding.clGameInfo.visibility = View.VISIBLE
            }
        } else {
            // No game hides the whole game card.
            mBinding.clGameInfo.visibility = View.GONE
        }
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnLoadFinishListener(onLoadFinishListener: OnLoadFinishListener?) {
        mOnLoadFinishListener = onLoadFinishListener
    }

    interface OnLoadFinishListener {
        fun onFinish()
    }

}
