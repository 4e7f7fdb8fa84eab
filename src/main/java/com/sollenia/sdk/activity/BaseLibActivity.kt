/*
 * Activity base that hides its content behind a centered progress bar until showLayoutContent
 * swaps them.
 */
package com.sollenia.sdk.activity

import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A loading view (android.R.id.progress) shows until showLayoutContent(). */
open class BaseLibActivity : FragmentActivity() {
    private lateinit var content: View

    /**
     * Only this View overload is wrapped; a layout id set by resource gets no progress bar and
     * leaves content unset.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        content = view
        content.visibility = View.INVISIBLE
        addContentView(ProgressBar(this).apply { id = android.R.id.progress }, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
    }

    fun showLayoutContent() {
        findViewById<View>(android.R.id.progress).visibility = View.GONE
        content.visibility = View.VISIBLE
    }
}
