/*
 * Contract for getting a presigned upload URL from a file name and an optional content type.
 */
package com.melnevex.tunwalai.android.data.repository

interface UploadImageRepository {
    suspend fun getPresignedUrl(fileName: String, contentType: String?): String
}
