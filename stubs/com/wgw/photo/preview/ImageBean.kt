// Stand-in for the photo preview library com.wgw.photo.preview, which no registry serves.
package com.wgw.photo.preview

//大图查看的一张图片
data class ImageBean(val url: String, val isLocal: Boolean, val type: Int)
