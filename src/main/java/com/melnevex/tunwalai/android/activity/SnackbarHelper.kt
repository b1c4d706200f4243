package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarTextBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util

object SnackbarHelper {

    /**
     * Shows a message snackbar anchored to view. width is the snackbar duration (e.g.
     * Snackbar.LENGTH_SHORT); bMargin is a dimen resource used as the bottom margin; widthPer is
     * the width in tenths of the screen (6.2F spans 62 %). With addToLibImageUrl the cover is shown
     * beside the message, otherwise the icon is hidden.
     */
    fun initCustomSnackBar(
        view: View,
        context: Context,
        message: String,
        width: Int,
        bMargin: Int,
        layoutGravity: Int,
        heightInDp: CustomSnackBarView.HEIGHT_TYPE,
        widthPer: Float,
        addToLibImageUrl: String?
    ) {
        val snackBar = Snackbar.make(view, "", width)
        snackBar.view.background = ContextCompat.getDrawable(context, R.drawable.container_snackbar)

        val mBinding = LayoutSnackbarTextBinding.inflate(LayoutInflater.from(context), null, false)
        mBinding.textViewMessageSnack.text = message
        if (addToLibImageUrl.isNullOrEmpty()) {
            mBinding.imageViewIcon.visibility = View.GONE
        } else {
            mBinding.imageViewIcon.visibility = View.VISIBLE
            Glide.with(context).load(addToLibImageUrl).into(mBinding.imageViewIcon)
        }
        (snackBar.view as Snackbar.SnackbarLayout).addView(mBinding.root, 0)

        val params = snackBar.view.layoutParams
        params.width = (context.resources.displayMetrics.widthPixels * widthPer / 10f).toInt()
        params.height = Util.convertDpToPixel(heightInDp.dp.toFloat(), context).toInt()
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin = context.resources.getDimensionPixelSize(bMargin)
        }
        when (params) {
            is FrameLayout.LayoutParams -> params.gravity = layoutGravity
            is CoordinatorLayout.LayoutParams -> params.gravity = layoutGravity
        }
        snackBar.view.layoutParams = params
        snackBar.show()
    }
}
