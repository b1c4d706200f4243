package com.melnevex.tunwalai.android.flow.review.reply

import android.view.View
import com.melnevex.tunwalai.android.databinding.DialogReplyReviewBinding

// Binds the dialog's root view to its view binding
object BindDialogReplyReview : (View) -> DialogReplyReviewBinding {
    /**
     * ViewBinding throws if v lacks the layout's required child views.
     */
    override fun invoke(v: View): DialogReplyReviewBinding {
        return DialogReplyReviewBinding.bind(v)
    }
}
