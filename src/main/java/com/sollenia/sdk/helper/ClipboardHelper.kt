/*
 * Keeps the system clipboard manager; reading clipboard before initialize throws, since it is
 * lateinit.
 */
package com.sollenia.sdk.helper

import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {
    lateinit var clipboard: ClipboardManager

    fun initialize(context: Context) {
        clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
}
