/*
 * Extends the base all-content share chat screen so that, after the base initValue runs, Glide
 * loads the app logo drawable into imgIconApp with rounded corners.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.activity.BaseAllContentShareChatActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AllContentShareChatActivity : BaseAllContentShareChatActivity() {
    override fun initValue() {
        super.initValue()
        imgIconApp?.also {
            // The corner radius is 12 with a margin of 1, and optionalTransform skips the rounding
            // for resource types it can't handle instead of failing.
            Glide.with(this).load(R.drawable.application_logo).apply(
                RequestOptions().optionalTransform(
                    RoundedCornersTransformation(
                        12,
                        1
                    )
                )
            ).into(it)
        }
    }
}
