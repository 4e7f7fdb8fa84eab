/*
 * Observer base that shows the progress dialog on subscribe only when a tip is given, and
 * dismisses it on each item or on error.
 */
package com.dratavia.platform.network

import android.app.ProgressDialog
import android.content.Context
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** A [tip] shows in a progress dialog while the request runs; cancelling it interrupts. */
abstract class BaseSubscriber<T> @JvmOverloads constructor(@JvmField protected val mContext: Context, private val tip: String? = null) : Observer<T> {
    @JvmField
    protected var interrupt = false

    @JvmField
    protected val progressDialog = ProgressDialog(mContext).apply {
        setMessage(tip)
        setOnCancelListener { interrupt = true }
    }

    override fun onSubscribe(d: Disposable) {
        if (tip != null) progressDialog.show()
    }

    /**
     * Repeated dismisses after the first item do nothing, as dismissing a hidden dialog is a
     * no-op.
     */
    override fun onNext(t: T & Any) = progressDialog.dismiss()

    override fun onError(e: Throwable) = progressDialog.dismiss()

    override fun onComplete() {}
}
