/*
 * Parses a vector drawable XML resource by hand into paths that keep their android:name, fill and
 * stroke values, and shows them in an ImageView through a custom Drawable.
 * NamedPathDrawable.inflate walks the XML, bakes the stacked group transforms into each path and
 * builds VectorPath objects. The drawable then becomes each path's owner. A colour setter on a
 * path stores the value and invalidates that owner, so the next draw scales every path from
 * viewport units to the current bounds with the new colours.
 */
package co.norrilin.libraries.vectorchildfinder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.graphics.PathParser

import org.xmlpull.v1.XmlPullParser

/**
 * Reads a vector drawable resource into named paths and shows it in the image view, so a path can
 * be found by its android:name and recoloured while it is on screen.
 */
class VectorChildFinder(context: Context, @DrawableRes vectorRes: Int, imageView: ImageView) {

    /**
     * Null when the resource cannot be read as XML or is not a valid <vector>; findPathByName then
     * finds nothing.
     */
    private val drawable: NamedPathDrawable? = NamedPathDrawable.inflate(context, vectorRes)

    init {
        // A resource that is not a <vector> is left as the image view already shows it.
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
        }
    }

    /** Every path named name, in drawing order; empty when there is none. */
    fun findPathByName(name: String): List<VectorPath> {
        // Names are compared with ==, so they must match exactly, case included; paths without a
        // name never match, and every path sharing the name is returned.
        return drawable?.paths?.filter { it.name == name } ?: emptyList()
    }
}

/** One path of a vector drawable; its colours can be changed while it is shown. */
class VectorPath internal constructor(
        val name: String?,
        internal val path: Path,
        internal var fillColor: Int,
        internal var strokeColor: Int,
        internal val strokeWidth: Float,
        internal val fillAlpha: Float,
        internal val strokeAlpha: Float
) {
    /**
     * Set by NamedPathDrawable's init; while it is null, a colour change only stores the value and
     * nothing redraws.
     */
    internal var owner: Drawable? = null

    fun setFillColor(color: Int) {
        fillColor = color
        // invalidateSelf asks the drawable's callback, here the ImageView, to redraw, and that
        // draw reads the new colour.
        owner?.invalidateSelf()
    }

    fun getFillColor(): Int = fillColor

    fun setStrokeColor(color: Int) {
        strokeColor = color
        owner?.invalidateSelf()
    }

    fun getStrokeColor(): Int = strokeColor
}

/** Draws the parsed paths scaled from the viewport to the drawable's bounds. */
internal class NamedPathDrawable(
        private val intrinsicWidthPx: Int,
        private val intrinsicHeightPx: Int,
        private val viewportWidth: Float,
        private val viewportHeight: Float,
        val paths: List<VectorPath>
) : Drawable() {

    /**
     * The paint, the scratch path and the matrix are shared by every draw call and by each path
     * within it, so each use resets or overwrites them first.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scaled = Path()
    private val matrix = Matrix()
    /**
     * Drawable-wide alpha set through setAlpha, 0 to 255, which applyAlpha combines with each
     * path's own alpha.
     */
    private var alphaValue = 255
    private var filter: ColorFilter? = null

    init {
        paths.forEach { it.owner = this }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Empty bounds or a non-positive viewport draws nothing, which also keeps the divisions
        // below away from zero.
        if (b.isEmpty || viewportWidth <= 0f || viewportHeight <= 0f) return
        // Scales viewport units to pixels on each axis and then shifts to the bounds' origin. For
        // example, a 24x24 viewport in 96x48 bounds at (10, 20) scales x by 4 and y by 2 and moves
        // by (10, 20).
        matrix.setScale(b.width() / viewportWidth, b.height() / viewportHeight)
        matrix.postTranslate(b.left.toFloat(), b.top.toFloat())
        // Stroke width follows the smaller axis factor. In that example, factors 4 and 2 give 2,
        // so a stroke width of 1.5 is drawn 3 pixels wide.
        val strokeScale = Math.min(b.width() / viewportWidth, b.height() / viewportHeight)
        paint.colorFilter = filter
        for (p in paths) {
            scaled.reset()
            // addPath copies the stored path through the matrix, so the parsed path stays in
            // viewport units and is scaled again on each draw.
            scaled.addPath(p.path, matrix)
            // Set for every path because reset keeps the previous fill type, which would otherwise
            // carry over from one path to the next.
            scaled.fillType = p.path.fillType
            if (p.fillColor != Color.TRANSPARENT) {
                paint.style = Paint.Style.FILL
                paint.color = p.fillColor
                // Set after paint.color, because assigning the colour also replaces the paint's
                // alpha.
                paint.alpha = applyAlpha(Color.alpha(p.fillColor), p.fillAlpha)
                canvas.drawPath(scaled, paint)
            }
            // A stroke needs both a colour and a width above 0; strokeWidth defaults to 0, so a
            // path without that attribute gets no stroke.
            if (p.strokeColor != Color.TRANSPARENT && p.strokeWidth > 0f) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = p.strokeWidth * strokeScale
                paint.color = p.strokeColor
                paint.alpha = applyAlpha(Color.alpha(p.strokeColor), p.strokeAlpha)
                canvas.drawPath(scaled, paint)
            }
        }
    }

    /**
     * Multiplies colour alpha, path alpha and drawable alpha, then truncates and clamps to 0..255.
     * Colour alpha 200 with fillAlpha 0.5 gives 100 at drawable alpha 255 and 50 at 128.
     */
    private fun applyAlpha(colorAlpha: Int, pathAlpha: Float): Int =
            (colorAlpha * pathAlpha * alphaValue / 255f).toInt().coerceIn(0, 255)

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        filter = colorFilter
        invalidateSelf()
    }

    /**
     * Paths need not cover the whole bounds, so the drawable reports that it may be see-through.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Taken from the <vector> width and height after conversion to pixels; 0 when those are
     * absent.
     */
    override fun getIntrinsicWidth(): Int = intrinsicWidthPx

    override fun getIntrinsicHeight(): Int = intrinsicHeightPx

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        /** Parses the <vector> resource, or returns null when the resource is not one. */
        fun inflate(context: Context, res: Int): NamedPathDrawable? {
            val resources = context.resources
            // Any failure to open the resource as XML returns null before a parser exists, so
            // there is nothing to close.
            val parser = try {
                resources.getXml(res)
            } catch (e: Exception) {
                return null
            }
            try {
                var width = 0
                var height = 0
                var viewportWidth = 0f
                var viewportHeight = 0f
                val paths = ArrayList<VectorPath>()
                // A stack of accumulated group matrices: each entry is its parent's matrix
                // combined with the group's own transform, pushed on <group> and popped on
                // </group>.
                val groups = ArrayList<Matrix>()
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        when (parser.name) {
                            "vector" -> {
                                width = dimension(context, parser.getAttributeValue(ANDROID_NS, "width"))
                                height = dimension(context, parser.getAttributeValue(ANDROID_NS, "height"))
                                // A missing viewport size falls back to the width and height in
                                // pixels.
                                viewportWidth = number(parser.getAttributeValue(ANDROID_NS, "viewportWidth"), width.toFloat())
                                viewportHeight = number(parser.getAttributeValue(ANDROID_NS, "viewportHeight"), height.toFloat())
                            }
                            "group" -> {
                                // Starts from the enclosing group's total matrix, or from identity
                                // at the top level.
                                val m = Matrix(groups.lastOrNull() ?: Matrix())
                                val local = Matrix()
                                val pivotX = number(parser.getAttributeValue(ANDROID_NS, "pivotX"), 0f)
                                val pivotY = number(parser.getAttributeValue(ANDROID_NS, "pivotY"), 0f)
                                // The local transform moves the pivot to the origin, scales,
                                // rotates in degrees and then moves back with the translation.
                                // With pivot (12, 12) and rotation 90, point (12, 0) goes to (0,
                                // -12), then (12, 0), and ends at (24, 12).
                                local.postTranslate(-pivotX, -pivotY)
                                local.postScale(number(parser.getAttributeValue(ANDROID_NS, "scaleX"), 1f),
                                        number(parser.getAttributeValue(ANDROID_NS, "scaleY"), 1f))
                                local.postRotate(number(parser.getAttributeValue(ANDROID_NS, "rotation"), 0f))
                                local.postTranslate(number(parser.getAttributeValue(ANDROID_NS, "translateX"), 0f) + pivotX,
                                        number(parser.getAttributeValue(ANDROID_NS, "translateY"), 0f) + pivotY)
                                // preConcat applies the group's own transform first and the
                                // parent's after it, so inner groups nest inside outer ones.
                                m.preConcat(local)
                                groups.add(m)
                            }
                            "path" -> {
                                val data = parser.getAttributeValue(ANDROID_NS, "pathData")
                                // PathParser reads the path data in viewport units; without
                                // pathData the path stays empty but still takes a slot in the
                                // list.
                                val path = if (data != null) PathParser.createPathFromPathData(data) else Path()
                                // The group matrix is baked into the path here, so draw only has
                                // to add the viewport scaling.
                                groups.lastOrNull()?.let { path.transform(it) }
                                val fillType = parser.getAttributeValue(ANDROID_NS, "fillType")
                                // Accepts the attribute as the name "evenOdd" or as the number 1;
                                // anything else keeps the default winding fill.
                                if (fillType == "evenOdd" || fillType == "1") {
                                    path.fillType = Path.FillType.EVEN_ODD
                                }
                                paths.add(VectorPath(
                                        parser.getAttributeValue(ANDROID_NS, "name"),
                                        path,
                                        color(context, parser.getAttributeValue(ANDROID_NS, "fillColor")),
                                        color(context, parser.getAttributeValue(ANDROID_NS, "strokeColor")),
                                        number(parser.getAttributeValue(ANDROID_NS, "strokeWidth"), 0f),
                                        number(parser.getAttributeValue(ANDROID_NS, "fillAlpha"), 1f),
                                        number(parser.getAttributeValue(ANDROID_NS, "strokeAlpha"), 1f)))
                            }
                        }
                        // The root tag is at depth 1, so a root other than <vector> ends parsing
                        // with null before any of its children are read.
                        if (parser.depth == 1 && parser.name != "vector") return null
                    } else if (event == XmlPullParser.END_TAG && parser.name == "group") {
                        // Pops the closing group's matrix so that later sibling paths use the
                        // outer transform; the guard ignores an end tag with nothing on the stack.
                        if (groups.isNotEmpty()) groups.removeAt(groups.size - 1)
                    }
                    event = parser.next()
                }
                // Rejects a vector whose viewport is missing and whose size is also 0, since draw
                // could not scale it.
                if (viewportWidth <= 0f || viewportHeight <= 0f) return null
                return NamedPathDrawable(width, height, viewportWidth, viewportHeight, paths)
            } catch (e: Exception) {
                // An exception anywhere in parsing, including bad path data, gives null, the same
                // as a resource that is not a vector.
                return null
            } finally {
                // Runs on every exit from the try, including its early returns.
                parser.close()
            }
        }

        /**
         * Missing or non-numeric text takes the fallback: "1.5" gives 1.5, while "abc" or null
         * give the fallback.
         */
        private fun number(value: String?, fallback: Float): Float = value?.toFloatOrNull() ?: fallback

        /** "24dp", "24px" or a compiled "@1234" dimension reference, in pixels. */
        private fun dimension(context: Context, value: String?): Int {
            if (value == null) return 0
            if (value.startsWith("@")) {
                // Resolves the referenced dimension resource in whole pixels; an id that does not
                // parse gives 0.
                return value.substring(1).toIntOrNull()?.let { context.resources.getDimensionPixelSize(it) } ?: 0
            }
            val metrics = context.resources.displayMetrics
            // Only dip, dp and sp are converted; any other suffix, such as "in" or "mm", is
            // treated as pixels.
            val unit = when {
                value.endsWith("dip") -> TypedValue.COMPLEX_UNIT_DIP
                value.endsWith("dp") -> TypedValue.COMPLEX_UNIT_DIP
                value.endsWith("sp") -> TypedValue.COMPLEX_UNIT_SP
                else -> TypedValue.COMPLEX_UNIT_PX
            }
            // Strips trailing letters and converts: "24dp" at density 2 gives 48, and "12.5px"
            // gives 12 after truncation.
            val number = value.trimEnd { it.isLetter() }.toFloatOrNull() ?: return 0
            return TypedValue.applyDimension(unit, number, metrics).toInt()
        }

        /** "#RGB", "#ARGB", "#RRGGBB", "#AARRGGBB" or a compiled "@1234" colour reference. */
        private fun color(context: Context, value: String?): Int {
            if (value == null) return Color.TRANSPARENT
            if (value.startsWith("@")) {
                // An id that does not parse becomes transparent, which draw treats as no fill or
                // no stroke.
                val id = value.substring(1).toIntOrNull() ?: return Color.TRANSPARENT
                return try {
                    context.resources.getColor(id, context.theme)
                } catch (e: Exception) {
                    Color.TRANSPARENT
                }
            }
            // Short forms double each digit, so "#F80" becomes "#FF8800" and "#8F80" becomes
            // "#88FF8800" before Color.parseColor reads them.
            if (value.startsWith("#") && (value.length == 4 || value.length == 5)) {
                val expanded = StringBuilder("#")
                for (c in value.substring(1)) expanded.append(c).append(c)
                return Color.parseColor(expanded.toString())
            }
            return try {
                // Any other form goes to Color.parseColor, and a string it rejects becomes
                // transparent.
                Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                Color.TRANSPARENT
            }
        }
    }
}
