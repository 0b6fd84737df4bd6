package co.norrilin.android.v2.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that can wrap its content: unless its height is fixed, it is as tall as its tallest
 * page. setPagerAdapter names the adapter whose page changes make it measure again.
 */
class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var observedAdapter: PagerAdapter? = null

    private val remeasureOnChange = object : DataSetObserver() {
        override fun onChanged() {
            requestLayout()
        }
    }

    /** Measures again whenever this adapter's pages change. */
    fun setPagerAdapter(adapter: PagerAdapter) {
        observedAdapter?.unregisterDataSetObserver(remeasureOnChange)
        observedAdapter = adapter
        adapter.registerDataSetObserver(remeasureOnChange)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) continue
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            if (height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(height + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
