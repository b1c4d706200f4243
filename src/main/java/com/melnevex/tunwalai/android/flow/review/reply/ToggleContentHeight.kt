package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel

/**
 * Emits the inverted spoiler visibility of [model] to toggle the content height.
 * @receiver as the [ReplyReviewDialog].
 */
suspend fun ReplyReviewDialog.toggleContentHeight(model: ReviewInfoDisplayedModel) {
    // Flips relative to the model's own flag, not the last value emitted.
    isShowSpoiledContent.emit(!model.isShowSpoilContent)
}
