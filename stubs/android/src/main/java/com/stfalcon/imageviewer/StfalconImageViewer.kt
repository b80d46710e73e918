// Stand-in for StfalconImageViewer (not served here): a full-screen dialog showing the first image
// through the caller's loader, with the caller's overlay view on top; the calls the app makes only.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        val frame = FrameLayout(builder.context)
        val image = ImageView(builder.context)
        frame.addView(image, MATCH_PARENT, MATCH_PARENT)
        builder.images.firstOrNull()?.let { builder.imageLoader.loadImage(image, it) }
        builder.overlayView?.let { frame.addView(it, MATCH_PARENT, MATCH_PARENT) }
        dialog.setContentView(frame)
    }

    fun show(): StfalconImageViewer<T> {
        if (builder.images.isEmpty()) Log.w("StfalconImageViewer", "Images list cannot be empty! Viewer ignored.")
        else dialog.show()
        return this
    }

    fun dismiss() = dialog.dismiss()

    class Builder<T>(val context: Context, val images: List<T>, val imageLoader: ImageLoader<T>) {
        var overlayView: View? = null

        fun withOverlayView(view: View) = apply { overlayView = view }

        fun withTransitionFrom(imageView: ImageView) = this

        fun show() = StfalconImageViewer(this).show()
    }
}
