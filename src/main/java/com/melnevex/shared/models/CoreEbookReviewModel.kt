/*
 * Pairs an apiVersion string with an EbookReviewModel payload for IApiResult.
 */
package com.melnevex.shared.models

class CoreEbookReviewModel(

    override val apiVersion: String,

    override val data: EbookReviewModel

) : IApiResult<EbookReviewModel>
