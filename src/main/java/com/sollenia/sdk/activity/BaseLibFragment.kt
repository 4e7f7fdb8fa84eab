/*
 * Fragment base whose view is only a frame holding a progress bar, which showLayoutContent hides.
 */
package com.sollenia.sdk.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

open class BaseLibFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { addView(ProgressBar(context).apply { id = android.R.id.progress }) }

    fun showLayoutContent() {
        // view!! throws when called before onCreateView or after the view is destroyed.
        view!!.findViewById<View>(android.R.id.progress).visibility = View.GONE
    }
}
