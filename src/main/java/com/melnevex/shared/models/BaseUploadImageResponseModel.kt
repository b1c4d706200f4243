/*
 * Pairs an API version string with an image-upload response payload as an IApiResult.
 */
package com.melnevex.shared.models

class BaseUploadImageResponseModel(override val apiVersion: String, override val data: UploadImageResponseModel) :
    IApiResult<UploadImageResponseModel>
