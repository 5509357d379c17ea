/*
 * Starts the game detail screen by implicit action with id and isGame extras, adding NEW_TASK
 * because Utils.mContext need not be an Activity.
 */
package com.hero.common.router.business

import android.content.Intent
import com.hero.base.utils.Utils

object GameRouter {
    //游戏详情页在游戏模块中
    const val ACTION_GAME_DETAIL = "com.game.kee.GAME_DETAIL"

    fun goGameDetail(id: String?, isGame: Int) {
        val intent = Intent(ACTION_GAME_DETAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.mContext.startActivity(intent.putExtra("id", id).putExtra("isGame", isGame))
    }
}
