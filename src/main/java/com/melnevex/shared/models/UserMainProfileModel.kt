/*
 * Holds a compact signed-in user profile that Gson fills from JSON; setUserProfile later refreshes
 * its name, email and image fields from a full UserProfileModel.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

class UserMainProfileModel {

    /**
     * Gson reads this from either an id or a memberId key, and the empty default stays when
     * neither key is present.
     */
    @SerializedName(value = "id", alternate = ["memberId"])
    var id: String = ""

    @SerializedName("profileAssets")
    var profileAssets: ProfileAssetsModel? = null

    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var email: String? = null
    var imageUrl: String? = null
    var melnevexNumericId: String? = null

    /**
     * Copies only identity fields from result; profileAssets and melnevexNumericId keep their
     * current values.
     */
    fun setUserProfile(result: UserProfileModel) {
        id = result.id
        firstName = result.firstName
        lastName = result.lastName
        displayName = result.displayName
        email = result.email
        imageUrl = result.imageUrl
    }
}
