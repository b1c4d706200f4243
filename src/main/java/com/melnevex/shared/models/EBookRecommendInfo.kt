/*
 * Carries the display data for one recommended e-book entry.
 */
package com.melnevex.shared.models

data class EBookRecommendInfo(
    val name: String,
    val description: String,
    val rating: Float,
    val imageUrl: String,
    val updateAt: String,
    val profileAssets: ProfileAssetsModel? = null,
    var isMemberDeleted: Boolean = false
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var isShowFullContent : Boolean = false
}
