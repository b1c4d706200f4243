/*
 * Pairs an API version string with a StoryDetailModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreStoryDetailModel(
    override val apiVersion: String,
    override val data: StoryDetailModel
) : IApiResult<StoryDetailModel>
