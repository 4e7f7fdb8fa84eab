/*
 * Routes a path string through ARouter with the caller's context; getInstance returns this same
 * object.
 */
package com.dratavia.platform.router

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

object NavRouter {
    @JvmStatic
    fun getInstance() = this

    fun toUri(context: Context, uri: String) {
        ARouter.getInstance().build(Uri.parse(uri)).navigation(context)
    }
}
