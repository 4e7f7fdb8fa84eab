/*
 * Shows toasts using the application context that getInstance always passes.
 */
package com.dratavia.basiclib.toast

import android.content.Context
import android.widget.Toast

class ToastManager private constructor(private val context: Context) {
    fun showToast(message: String?, seconds: Int) {
        // Example: 3 seconds or more gives LENGTH_LONG, 2 gives LENGTH_SHORT.
        Toast.makeText(context, message, if (seconds >= 3) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = ToastManager(context.applicationContext)
    }
}
