package co.norrilin.android.v2.util.binding

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageViewBinding {

    /**
     * Loads a picture into imageView with Glide. The picture is url, or avatar when url is null or
     * empty; with neither, the placeholder is shown (or nothing). name becomes the view's content
     * description. width and height, when both are given, are the size in pixels to load at;
     * centerCrop true crops the picture to fill the view. placeholder shows while loading and
     * error when the load fails (drawable resource ids). Every argument after imageView may be
     * left out (null).
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView,
        avatar: String? = null,
        name: String? = null,
        url: String? = null,
        width: Int? = null,
        height: Int? = null,
        centerCrop: Boolean? = null,
        placeholder: Int? = null,
        error: Int? = null
    ) {
        if (name != null) imageView.contentDescription = name
        val source = if (!url.isNullOrEmpty()) url else avatar?.takeIf { it.isNotEmpty() }

        var options = RequestOptions()
        if (width != null && height != null) options = options.override(width, height)
        if (centerCrop == true) options = options.centerCrop()
        if (placeholder != null) options = options.placeholder(placeholder)
        if (error != null) options = options.error(error)

        Glide.with(imageView).load(source).apply(options).into(imageView)
    }

    /** The same as loadImage, under the name some layouts use. */
    @JvmStatic
    @JvmOverloads
    fun bindImage(
        imageView: ImageView,
        avatar: String? = null,
        name: String? = null,
        url: String? = null,
        width: Int? = null,
        height: Int? = null,
        centerCrop: Boolean? = null,
        placeholder: Int? = null,
        error: Int? = null
    ) = loadImage(imageView, avatar, name, url, width, height, centerCrop, placeholder, error)
}
