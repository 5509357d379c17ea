// Stand-in for the photo preview library com.wgw.photo.preview, which no registry serves:
// a screen of its own that shows the image at the position large.
package com.wgw.photo.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.hero.base.utils.glide.GlideEngine

class PhotoPreviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this)
        setContentView(imageView)
        val url = intent.getStringArrayListExtra(EXTRA_URLS)!![intent.getIntExtra(EXTRA_POSITION, 0)]
        GlideEngine.loadImage(this, url, imageView, GlideEngine.PlaceholderType.TYPE_1_1)
    }

    companion object {
        const val EXTRA_URLS = "urls"
        const val EXTRA_POSITION = "position"

        fun show(context: Context, list: List<ImageBean>, position: Int) {
            val intent = Intent(context, PhotoPreviewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putStringArrayListExtra(EXTRA_URLS, ArrayList(list.map { it.url }))
            context.startActivity(intent.putExtra(EXTRA_POSITION, position))
        }
    }
}
