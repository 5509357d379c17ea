/*
 * Hands the image list and start index to PhotoPreviewActivity, using Utils.mContext instead of an
 * Activity.
 */
package com.hero.common.common.post.util

import com.hero.base.utils.Utils
import com.wgw.photo.preview.ImageBean
import com.wgw.photo.preview.PhotoPreviewActivity

object ShowBigImgUtil {
    /**
     * 大图查看，从 position 那张开始
     */
    fun showRecyclerView(list: List<ImageBean>, position: Int) {
        PhotoPreviewActivity.show(Utils.mContext, list, position)
    }
}
