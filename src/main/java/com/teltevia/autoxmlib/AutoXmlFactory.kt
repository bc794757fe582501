package com.teltevia.autoxmlib

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.teltevia.autoxmlib.dsl.orientationOf

/**
 * LayoutInflater factory that reads the `shape_*` attributes of each inflated view and, when any
 * is present, sets a GradientDrawable built from them as the view's background. View creation is
 * left to the factory that was installed before it; only when that returns nothing does this
 * factory create the view itself.
 */
internal class AutoXmlFactory : LayoutInflater.Factory2 {

    var interceptFactory: LayoutInflater.Factory? = null
    var interceptFactory2: LayoutInflater.Factory2? = null

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The newer Factory2 is asked first and the older Factory second; with neither installed,
        // view starts as null.
        val view = interceptFactory2?.onCreateView(parent, name, context, attrs)
            ?: interceptFactory?.onCreateView(name, context, attrs)
        // This may still return null, and LayoutInflater then creates the view in its usual way.
        return applyShape(name, context, attrs, view)
    }

    /**
     * The older entry point has no parent, so it takes the same path with a null parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null, name, context, attrs)
    }

    /**
     * Returns created unchanged when the view sets no shape_* attribute. Otherwise it returns the
     * view with the built background, creating it if no earlier factory did. It returns null only
     * when that creation fails, so the view is then inflated without the shape.
     */
    private fun applyShape(name: String, context: Context, attrs: AttributeSet, created: View?): View? {
        val ids = ShapeAttrs.resolve(context)
        if (ids.isEmpty()) return created
        // obtainStyledAttributes expects its id array in ascending order, which is why ShapeAttrs
        // keeps the ids sorted.
        val typedArray = context.obtainStyledAttributes(attrs, ids.sortedIds)
        try {
            // With no shape_* value on this view, its background is left exactly as the xml set
            // it.
            if (typedArray.indexCount == 0) return created
            val view = created ?: createView(name, context, attrs) ?: return null
            val values = ShapeValues(typedArray, ids)
            view.background = withRipple(values, buildDrawable(values))
            return view
        } finally {
            // Recycled in finally so each early return above also releases the TypedArray.
            typedArray.recycle()
        }
    }

    private fun createView(name: String, context: Context, attrs: AttributeSet): View? {
        val inflater = LayoutInflater.from(context)
        // A dotted name is a full class name and needs no prefix. A bare name tries each framework
        // package in turn; "TextView", for example, resolves to android.widget.TextView.
        val prefixes = if (name.contains('.')) {
            listOf<String?>(null)
        } else {
            listOf("android.widget.", "android.view.", "android.webkit.")
        }
        for (prefix in prefixes) {
            // A prefix that does not match throws, so the next prefix is tried.
            val view = runCatching {
                // The overload taking a Context exists only from API 29; older levels use the
                // inflater's own context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    inflater.createView(context, name, prefix, attrs)
                } else {
                    inflater.createView(name, prefix, attrs)
                }
            }.getOrNull()
            if (view != null) return view
        }
        return null
    }

    private fun buildDrawable(values: ShapeValues): GradientDrawable {
        val drawable = GradientDrawable()
        // 0, absent or any unknown value gives a rectangle.
        drawable.shape = when (values.int("shape_type", 0)) {
            1 -> GradientDrawable.OVAL
            2 -> GradientDrawable.LINE
            3 -> GradientDrawable.RING
            else -> GradientDrawable.RECTANGLE
        }

        // A gradient needs both end colors. With only one of them the solid color is used, which
        // is transparent when unset.
        if (values.has("shape_gradient_startColor") && values.has("shape_gradient_endColor")) {
            val start = values.color("shape_gradient_startColor")
            val end = values.color("shape_gradient_endColor")
            drawable.colors = if (values.has("shape_gradient_centerColor")) {
                intArrayOf(start, values.color("shape_gradient_centerColor"), end)
            } else {
                intArrayOf(start, end)
            }
            drawable.gradientType = when (values.int("shape_gradient_type", 0)) {
                1 -> GradientDrawable.RADIAL_GRADIENT
                2 -> GradientDrawable.SWEEP_GRADIENT
                else -> GradientDrawable.LINEAR_GRADIENT
            }
            // Only a radial gradient uses this radius; it is 0 when unset.
            drawable.gradientRadius = values.dimension("shape_gradient_gradientRadius")
            // An angle that is not a multiple of 45 runs left to right.
            drawable.orientation = orientationOf(values.int("shape_gradient_angle", 0))
        } else {
            drawable.setColor(values.color("shape_solid_color"))
        }

        val strokeWidth = values.dimension("shape_stroke_width")
        // The stroke is drawn only with a positive width. A dash width or gap of 0 gives a solid
        // line.
        if (strokeWidth > 0f) {
            drawable.setStroke(
                strokeWidth.toInt(),
                values.color("shape_stroke_color"),
                values.dimension("shape_stroke_dashWidth"),
                values.dimension("shape_stroke_dashGap")
            )
        }

        // A positive shape_corner wins; the four single corners are read only when it is 0 or
        // absent.
        val corner = values.dimension("shape_corner")
        if (corner > 0f) {
            drawable.cornerRadius = corner
        } else {
            val topLeft = values.dimension("shape_corner_top_left")
            val topRight = values.dimension("shape_corner_top_right")
            val bottomRight = values.dimension("shape_corner_bottom_right")
            val bottomLeft = values.dimension("shape_corner_bottom_left")
            if (topLeft > 0f || topRight > 0f || bottomRight > 0f || bottomLeft > 0f) {
                // cornerRadii takes an x and y radius per corner, clockwise from top-left, so each
                // value appears twice.
                drawable.cornerRadii = floatArrayOf(
                    topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft
                )
            }
        }

        // toInt truncates, so 10.7px becomes 10. Both sizes must be positive, or no size is set.
        val width = values.dimension("shape_size_width").toInt()
        val height = values.dimension("shape_size_height").toInt()
        if (width > 0 && height > 0) {
            drawable.setSize(width, height)
        }

        if (values.has("shape_alpha")) {
            // shape_alpha runs 0..1 and is clamped first; 0.5 gives an alpha of 127.
            drawable.alpha = (values.float("shape_alpha", 1f).coerceIn(0f, 1f) * 255).toInt()
        }
        return drawable
    }

    private fun withRipple(values: ShapeValues, content: Drawable): Drawable {
        // A ripple needs both the enable flag and a color.
        if (!values.boolean("shape_ripple_enable") || !values.has("shape_ripple_color")) {
            return content
        }
        // content also serves as the mask, so the ripple stays inside the shape's outline.
        return RippleDrawable(ColorStateList.valueOf(values.color("shape_ripple_color")), content, content)
    }


    /**
     * Reads [ShapeAttrs] by name from one view's TypedArray; an attribute the app does not declare
     * reads as absent.
     */
    private class ShapeValues(private val ta: TypedArray, private val ids: ShapeAttrs) {

        fun has(name: String): Boolean {
            val index = ids.index(name)
            // -1 marks an attribute the app does not declare; hasValue is false when this view
            // does not set it.
            return index >= 0 && ta.hasValue(index)
        }

        fun int(name: String, default: Int): Int =
            if (has(name)) ta.getInt(ids.index(name), default) else default

        fun float(name: String, default: Float): Float =
            if (has(name)) ta.getFloat(ids.index(name), default) else default

        fun boolean(name: String): Boolean =
            has(name) && ta.getBoolean(ids.index(name), false)

        fun color(name: String): Int =
            if (has(name)) ta.getColor(ids.index(name), Color.TRANSPARENT) else Color.TRANSPARENT

        /** Enum values such as wrap_content on the size attributes read as 0. */
        fun dimension(name: String): Float {
            if (!has(name)) return 0f
            // getDimension throws when the value is not a dimension, and that case also reads as
            // 0.
            return runCatching { ta.getDimension(ids.index(name), 0f) }.getOrDefault(0f)
        }
    }

    /**
     * The `shape_*` attribute ids declared by the app, looked up by name once per process. Only
     * attributes that exist in the app's resources take part; with none declared the factory
     * just passes views through.
     */
    private class ShapeAttrs(val sortedIds: IntArray, private val indexByName: Map<String, Int>) {

        /**
         * Empty when the app declares none of NAMES.
         */
        fun isEmpty() = sortedIds.isEmpty()

        /** Index into the TypedArray, or -1 for an attribute the app does not declare. */
        fun index(name: String): Int = indexByName[name] ?: -1

        companion object {
            private val NAMES = listOf(
                "shape_type", "shape_alpha", "shape_solid_color",
                "shape_corner", "shape_corner_top_left", "shape_corner_top_right",
                "shape_corner_bottom_left", "shape_corner_bottom_right",
                "shape_gradient_angle", "shape_gradient_type", "shape_gradient_gradientRadius",
                "shape_gradient_startColor", "shape_gradient_centerColor", "shape_gradient_endColor",
                "shape_size_width", "shape_size_height",
                "shape_stroke_width", "shape_stroke_color", "shape_stroke_dashWidth",
                "shape_stroke_dashGap",
                "shape_ripple_enable", "shape_ripple_color"
            )

            /**
             * Volatile so a resolved value is seen on every thread. Two threads racing only repeat
             * the lookup with the same result.
             */
            @Volatile
            private var cached: ShapeAttrs? = null

            fun resolve(context: Context): ShapeAttrs {
                cached?.let { return it }
                // The application context is used so the cache refers to no activity, and names
                // are looked up in the app's own package.
                val resources = context.applicationContext.resources
                val packageName = context.applicationContext.packageName
                val found = NAMES.mapNotNull { name ->
                    val id = resources.getIdentifier(name, "attr", packageName)
                    // getIdentifier returns 0 for a name the app does not declare.
                    if (id != 0) name to id else null
                }.sortedBy { it.second }
                val attrs = ShapeAttrs(
                    found.map { it.second }.toIntArray(),
                    found.mapIndexed { index, pair -> pair.first to index }.toMap()
                )
                cached = attrs
                return attrs
            }
        }
    }
}
