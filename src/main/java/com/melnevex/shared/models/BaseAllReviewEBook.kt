/*
 * IApiResult envelope whose data is an AllReviewEBookInfo; unlike ApiResult, apiVersion has no
 * default.
 */
package com.melnevex.shared.models

class BaseAllReviewEBook(
    override val apiVersion: String,
    override val data: AllReviewEBookInfo
) : IApiResult<AllReviewEBookInfo>
