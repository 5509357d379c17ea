/*
 * Callback for a tapped network image string with its position, and for load completion.
 */
package com.game.module.post.callback

interface OnPostEdCallBack {
    fun clickNetImg(imgList: String, position: Int)

    fun loadFinish()
}
