/*
 * Applet tile helpers: checkAuth routes signed-out users to login and others to the applet page
 * built by navigatorVirtualWeb, and there are also Glide loading and click debouncing.
 */
package com.dratavia.module_common_business.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dratavia.module_common_business.BuildConfig
import com.dratavia.module_common_business.data.homepage.MainHomepageEntity
import com.dratavia.platform.router.NavRouter

object CommonBusinessUtils {
    /** Opens [path] on the app's web address, with [params] as its query. */
    fun navigatorVirtualWeb(context: Context, path: String?, showTitle: Boolean, showBack: Boolean, params: Map<String, String?>?) {
        // The path is joined to SQUARE as plain text, right after the base address.
        val uri = Uri.parse(BuildConfig.SQUARE + path).buildUpon()
        params?.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        context.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
    }

    fun checkAuth(user: String?, params: Map<String, String?>?, applet: MainHomepageEntity.AppletEntity, context: Context) {
        if (user == null) NavRouter.getInstance().toUri(context, "/common/auth/login")
        else navigatorVirtualWeb(context, applet.applyUrl, true, true, params.orEmpty() + ("urlTypeChild" to applet.urlTypeChild))
    }
}

fun ImageView.loadNetUrl(context: Context, url: String?, options: RequestOptions) {
    Glide.with(context).load(url).apply(options).into(this)
}

fun View.setOnVoidFastClickListener(onClick: (View) -> Unit) {
    // Starting at -500 lets the first click through even when elapsedRealtime is still under 500.
    var lastClick = -500L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: accepted at 1000 ms, a click at 1400 is dropped without moving the window, and
        // one at 1500 is accepted.
        if (now - lastClick >= 500) {
            lastClick = now
            onClick(it)
        }
    }
}
