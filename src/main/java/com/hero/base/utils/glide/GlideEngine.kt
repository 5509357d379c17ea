/*
 * Loads an image URL into an ImageView through Glide, with the chosen placeholder drawable shown
 * both while loading and when loading fails.
 */
package com.hero.base.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.game.module.post.R

object GlideEngine {

    enum class PlaceholderType(val res: Int) {
        TYPE_1_1(R.drawable.post_ic_placeholder_1_1)
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView, type: PlaceholderType) {
        Glide.with(context).load(url).placeholder(type.res).error(type.res).into(imageView)
    }
}
