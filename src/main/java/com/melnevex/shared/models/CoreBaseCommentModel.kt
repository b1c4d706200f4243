/*
 * Pairs an apiVersion string with a nullable BaseCommentModel payload for IApiResult.
 */
package com.melnevex.shared.models

class CoreBaseCommentModel(

    override val apiVersion: String,

    override val data: BaseCommentModel?

) : IApiResult<BaseCommentModel?>
