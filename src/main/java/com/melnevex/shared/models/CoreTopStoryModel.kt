/*
 * Pairs an API version string with a ListTopStoryModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreTopStoryModel(
    override val apiVersion: String,
    override val data: ListTopStoryModel
) : IApiResult<ListTopStoryModel>
