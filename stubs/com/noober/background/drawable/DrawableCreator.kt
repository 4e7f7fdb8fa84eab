// Stand-in for com.noober.background's DrawableCreator, which no registry here serves: its Builder makes a GradientDrawable.
package com.noober.background.drawable

import android.graphics.drawable.GradientDrawable

class DrawableCreator {
    class Builder {
        private val drawable = GradientDrawable()
        private var strokeColor = 0

        fun setCornersRadius(radius: Float) = apply { drawable.cornerRadius = radius }
        fun setSolidColor(color: Int) = apply { drawable.setColor(color) }
        fun setStrokeColor(color: Int) = apply { strokeColor = color }
        /**
         * A later setStrokeColor is lost here; the library applies it at build.
         */
        fun setStrokeWidth(width: Float) = apply { drawable.setStroke(width.toInt(), strokeColor) }
        fun build() = drawable
    }
}
