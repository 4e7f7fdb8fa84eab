/*
 * Builds a two-button dialog from a caller's layout. Order matters: setLayoutId must come before
 * the button setters, which look up their views in the content already set. The title is only
 * written by show, so setTitle may come at any time before it.
 */
package com.dratavia.uikit.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.dratavia.module_common_business.R

class MultiChoiceDialog {
    interface OnCancelListener {
        fun onCancel()
    }

    interface OnEnsureListener {
        fun onEnsure()
    }

    /** Each button runs its listener and closes the dialog. */
    class Builder(context: Context) {
        private val dialog = Dialog(context)
        /**
         * Stays empty unless set, and show always writes it over the layout's title.
         */
        private var title = ""

        fun setTitle(title: String) = apply { this.title = title }

        /** A layout with txt_title, btn_cancel and btn_ensure; set it before the buttons. */
        fun setLayoutId(layoutId: Int) = apply { dialog.setContentView(layoutId) }

        fun setOnCancelListener(text: String, listener: OnCancelListener) = button(R.id.btn_cancel, text, listener::onCancel)

        fun setOnEnsureListener(text: String, listener: OnEnsureListener) = button(R.id.btn_ensure, text, listener::onEnsure)

        /**
         * The dialog closes before the listener runs.
         */
        private fun button(id: Int, text: String, onClick: () -> Unit) = apply {
            dialog.findViewById<TextView>(id).apply { this.text = text }.setOnClickListener {
                dialog.dismiss()
                onClick()
            }
        }

        fun show() = dialog.apply {
            findViewById<TextView>(R.id.txt_title).text = title
            show()
        }
    }
}
