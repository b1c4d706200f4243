/*
 * Requests a presigned upload URL from MemberApiService and returns the response's value string.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class UploadImageRepositoryImpl(
   private val memberService: MemberApiService
): UploadImageRepository {
    override suspend fun getPresignedUrl(fileName: String, contentType: String?): String {
        // Null data throws NullPointerException to the caller, because nothing here catches it.
        return memberService.getPresignUrl(fileName, contentType).data!!.value
    }
}
