package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key melnevexNumericId binds to melnevexId. email, firstName and lastName are typed Any, so
 * their runtime type must be checked before use.
 */
data class UserFollowModel(
    @SerializedName("displayName") val displayName: String,
    @SerializedName("email") val email: Any,
    @SerializedName("firstName") val firstName: Any,
    @SerializedName("gender") val gender: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("isGoldMedalWriter") val isGoldMedalWriter: Boolean,
    @SerializedName("isRegistered") val isRegistered: Boolean,
    @SerializedName("lastName") val lastName: Any,
    @SerializedName("melnevexNumericId") val melnevexId: String,
    @SerializedName("phoneNo") val phoneNo: String? = null,
    @SerializedName("profileAssets") var profileAssets: ProfileAssetsModel? = null
)
