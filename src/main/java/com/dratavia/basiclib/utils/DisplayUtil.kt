/*
 * Scales dp by screen density, so 10dp at density 3.0 gives 30f pixels.
 */
package com.dratavia.basiclib.utils

import android.content.Context

object DisplayUtil {
    fun dip2px(context: Context, dp: Float) = dp * context.resources.displayMetrics.density
}
