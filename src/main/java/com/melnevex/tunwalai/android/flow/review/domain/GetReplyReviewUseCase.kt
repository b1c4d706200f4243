/*
 * Takes a reply review repository in its constructor; the class body declares no members.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class GetReplyReviewUseCase(
    private val replyReviewRepository: ReplyReviewRepository
) {

}
