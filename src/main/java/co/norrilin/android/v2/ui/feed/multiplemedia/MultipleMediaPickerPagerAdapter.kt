package co.norrilin.android.v2.ui.feed.multiplemedia

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

/**
 * A slider of pictures, one a page, from their urls or file paths. cropToFill crops each picture
 * to fill its page; otherwise it is fitted inside. The callback hears which page shows, taps and
 * touches.
 */
class MultipleMediaPickerPagerAdapter(
        private val urls: List<String>,
        private val cropToFill: Boolean
) : PagerAdapter() {

    interface Callback {
        /** position of size pages now shows. */
        fun onPageChanged(position: Int, size: Int)

        fun onItemClick(index: Int)

        fun onPageTouched()
    }

    private var callback: Callback? = null
    private var current = -1

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = if (cropToFill) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        Glide.with(image).load(urls[position]).into(image)
        image.setOnClickListener { callback?.onItemClick(position) }
        image.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) callback?.onPageTouched()
            false
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (position != current) {
            current = position
            callback?.onPageChanged(position, urls.size)
        }
    }
}
