/*
 * IApiResult envelope carrying a WriterStoryInfo as its data, with a required apiVersion.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.writer.WriterStoryInfo

class BaseCreateStory(
    override val apiVersion: String,
    override val data: WriterStoryInfo
) : IApiResult<WriterStoryInfo>
