/*
 * Strips every <...> tag by regex; a null input yields an empty string.
 */
package com.hero.common.util.base64

object StringRegexUtils {
    /**
     * 去掉html标签，只留文字
     */
    fun getRegexAll(text: String?): String {
        return text?.replace(Regex("<[^>]*>"), "") ?: ""
    }
}
