/*
 * Pairs an API version string with a WriterProfileModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreWriterProfileModel(
    override val apiVersion: String,
    override val data: WriterProfileModel
) : IApiResult<WriterProfileModel>
