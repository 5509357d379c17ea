/*
 * Count text: 9999 stays "9999", 10000 gives "1.0w", and Locale.US forces a dot separator.
 */
package com.hero.common.util

import java.util.Locale

object GlobalUtil {
    /**
     * 帖子数字显示，一万及以上显示为 1.2w
     */
    fun handlerPostNum(num: Long): String {
        return if (num < 10000) num.toString() else String.format(Locale.US, "%.1fw", num / 10000.0)
    }
}
