/*
 * Forwards debug and error lines to android.util.Log, returning its int result.
 */
package com.dratavia.basiclib.utils

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = Log.e(tag, message)
}
