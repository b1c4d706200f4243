/*
 * Builds and shows custom-styled snackbars. Each method creates a Snackbar with empty text on the
 * given view and swaps its background. It then inflates the layout_snackbar_text content, inserts
 * it as the first child of the snackbar layout, and shows it. The methods differ only in duration,
 * background drawable and icon visibility. A null view makes every call do nothing.
 */
package com.melnevex.tunwalai.android.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarTextBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible

object SnackbarUtils {

    fun showMessage(view: View?, message: String) {
        view?.also {
            // The built-in text stays empty so only the inflated message shows. This one uses
            // LENGTH_SHORT, while the other two pass 2000, a duration in milliseconds.
            val snackBar = Snackbar.make(it, "", Snackbar.LENGTH_SHORT).apply {
                this.view.background =
                    ContextCompat.getDrawable(this.context, R.drawable.snackbar_message)

                val v = LayoutInflater.from(this.context).inflate(R.layout.layout_snackbar_text, null, false)
                // The view is found by id, not through the binding, and the non-null assertion
                // throws if the inflated layout lacks that id.
                v.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message

                (this.view as Snackbar.SnackbarLayout).addView(v, 0)
            }

            snackBar.show()
        }
    }

    fun showSnackBar(view: View?, message: String) {
        view?.also {
            val snackBar = Snackbar.make(it, "", 2000).apply {
                this.view.background =
                    ContextCompat.getDrawable(this.context, R.drawable.container_snackbar)

                val mBinding = LayoutSnackbarTextBinding.inflate(LayoutInflater.from(this.context), null, false)
                mBinding.textViewMessageSnack.text = message
                // The icon is hidden so this shared layout shows text only.
                mBinding.imageViewIcon.gone()

                (this.view as Snackbar.SnackbarLayout).addView(mBinding.root, 0)
            }

            snackBar.show()
        }
    }

    fun showSnackBarWithIcon(view: View?, message: String, @DrawableRes drawableIcon: Int? = null) {
        view?.also {
            val snackBar = Snackbar.make(it, "", 2000).apply {
                this.view.background =
                    ContextCompat.getDrawable(this.context, R.drawable.container_snackbar)

                val mBinding = LayoutSnackbarTextBinding.inflate(LayoutInflater.from(this.context), null, false)
                mBinding.textViewMessageSnack.text = message
                // The icon is made visible even when no drawable is passed; the image view then
                // keeps its state from the inflated layout.
                mBinding.imageViewIcon.visible()

                // Null or zero ids are skipped, so the non-null assertion below only runs on a
                // non-zero id.
                if (!drawableIcon.isNullOrZero()) {
                    mBinding.imageViewIcon.setImageResource(drawableIcon!!)
                }

                (this.view as Snackbar.SnackbarLayout).addView(mBinding.root, 0)
            }

            snackBar.show()
        }
    }
}
