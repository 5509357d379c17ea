/*
 * Shows a short toast from any thread by posting it to the UI thread, using the shared
 * Utils.mContext.
 */
package com.hero.base.utils.toast

import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.hero.base.utils.Utils

object ToastUtils {
    fun showText(msg: String?) {
        ThreadUtils.runOnUiThread {
            Toast.makeText(Utils.mContext, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
