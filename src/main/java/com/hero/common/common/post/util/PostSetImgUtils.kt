/*
 * Builds a title for a TextView from badge images followed by the title text, adding one badge for
 * each flag that equals 1.
 */
package com.hero.common.common.post.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import com.game.module.post.R

object PostSetImgUtils {
    /**
     * 标题前依次加上官方、精华、置顶图标（为1时），图标上下偏移 offset
     */
    fun setImgForPost(official: Int, elite: Int, top: Int, title: String, textView: TextView, offset: Int) {
        val text = SpannableStringBuilder()
        // Example: official=1, elite=0, top=1 yields two badges, official then top; any flag value
        // other than 1 is skipped.
        val badges = mapOf(R.drawable.post_ic_official to official, R.drawable.post_ic_elite to elite, R.drawable.post_ic_top to top)
        for ((res, flag) in badges) if (flag == 1) {
            val drawable = textView.context.getDrawable(res)!!
            // Shifting both top and bottom by offset moves the image vertically without resizing
            // it.
            drawable.setBounds(0, offset, drawable.intrinsicWidth, drawable.intrinsicHeight + offset)
            // Each badge takes one space that carries the ImageSpan, plus a plain space as a gap.
            text.append(" ", ImageSpan(drawable), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
        }
        textView.text = text.append(title)
    }
}
