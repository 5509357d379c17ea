/*
 * Opens an in-app web page by implicit action, with title, url, needToken and fullScreen as
 * extras. NEW_TASK lets it start from Utils.mContext, which need not be an Activity.
 */
package com.hero.common.router.business

import android.content.Intent
import com.hero.base.utils.Utils

object MainRouter {
    //应用内网页在主模块中
    const val ACTION_INTERNAL_TOKEN_WEB = "com.game.kee.INTERNAL_TOKEN_WEB"

    fun goInternalTokenWeb(title: String, url: String, needToken: Boolean, fullScreen: Boolean) {
        val intent = Intent(ACTION_INTERNAL_TOKEN_WEB).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("title", title).putExtra("url", url)
        Utils.mContext.startActivity(intent.putExtra("needToken", needToken).putExtra("fullScreen", fullScreen))
    }
}
