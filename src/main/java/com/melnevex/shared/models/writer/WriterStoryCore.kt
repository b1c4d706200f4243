/*
 * Wraps a WriterStoryData with its apiVersion to meet the IApiResult contract.
 */
package com.melnevex.shared.models.writer

import com.melnevex.shared.models.IApiResult

class WriterStoryCore(
        override val apiVersion: String,
        override val data: WriterStoryData
) : IApiResult<WriterStoryData>
