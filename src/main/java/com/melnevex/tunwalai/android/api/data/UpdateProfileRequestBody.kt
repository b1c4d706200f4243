/*
 * Request body for a profile update, with each field mapped to its JSON key through
 * @SerializedName. The companion create copies every value straight from a UserProfileModel, so
 * callers build the body from an existing profile rather than field by field.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.UserProfileModel

/**
 * Only id, email, gender and the boolean flags are non-null; the rest may be null, and
 * isAllowComment is an Int rather than a Boolean. Kotlin names differ from keys in places, for
 * example phoneNumber serializes as phoneNo.
 */
data class UpdateProfileRequestBody(
    @SerializedName("isHideName")
    val isHideName: Boolean,
    @SerializedName("isHideEmail")
    val isHideEmail: Boolean,
    @SerializedName("isAllowComment")
    val isAllowComment: Int?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("phoneNo")
    val phoneNumber: String?,
    @SerializedName("isRegistered")
    val isRegistered: Boolean,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("facebookId")
    val facebookId: String?,
    @SerializedName("twitterId")
    val twitterId: String?,
    @SerializedName("instagramId")
    val instagramId: String?,
    @SerializedName("lineId")
    val lineId: String?,
    @SerializedName("emailContact")
    val emailContact: String?
) {
    companion object {
        /**
         * Mirrors userProfile one-to-one; gender comes from getGender, and email is forced
         * non-null with !!, so a profile whose email is null throws NullPointerException here.
         */
        fun create(userProfile: UserProfileModel): UpdateProfileRequestBody {
            return UpdateProfileRequestBody(
                isHideName = userProfile.isHideName,
                isHideEmail = userProfile.isHideEmail,
                isAllowComment = userProfile.isAllowComment,
                about = userProfile.about,
                id = userProfile.id,
                firstName = userProfile.firstName,
                lastName = userProfile.lastName,
                displayName = userProfile.displayName,
                email = userProfile.email!!,
                gender = userProfile.getGender,
                phoneNumber = userProfile.phoneNo,
                isRegistered = userProfile.isRegistered,
                imageUrl = userProfile.imageUrl,
                facebookId = userProfile.facebookId,
                twitterId = userProfile.twitterId,
                instagramId = userProfile.instagramId,
                lineId = userProfile.lineId,
                emailContact = userProfile.emailContact
            )
        }
    }
}
