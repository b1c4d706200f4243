/*
 * Models a member profile that Gson deserializes from JSON and that is Serializable so it can be
 * passed around in serialized form. Gender is stored as a string but read and written as an Int
 * through getGender and setGender. checkRegisteredDate turns registerDateTime into a whole number
 * of days since registration. setUserProfile overwrites most of this instance's fields from
 * another profile.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.kotlin.getTime
import java.io.Serializable
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

class UserProfileModel : Serializable {

    @SerializedName(value = "id", alternate = ["memberId"])
    var id: String = ""

    @SerializedName("aboutSegment")
    var aboutSegment: List<GodSegmentInfo>? = null

    /**
     * Gson accepts either coverImageUrl or imageCoverUrl as the JSON key.
     */
    @SerializedName("coverImageUrl", alternate = ["imageCoverUrl"])
    var coverImageUrl: String? = null

    @SerializedName("isMemberDeleted")
    var isMemberDeleted: Boolean = false

    /**
     * The JSON key isGoldMedalWriter maps to the shorter property name isGoldMedal.
     */
    @SerializedName("isGoldMedalWriter")
    var isGoldMedal: Boolean = false

    /**
     * Read-only in Kotlin code, so its value can only come from the registerDatetime JSON key
     * during deserialization; checkRegisteredDate parses it.
     */
    @SerializedName("registerDatetime")
    val registerDateTime = ""

    @SerializedName("storyCount")
    var storyCount = 0

    @SerializedName("profileAssets")
    var profileAssets: ProfileAssetsModel? = null

    var ebookCount: Int? = 0
    var melnevexNumericId: String? = null

    var totalComment: TotalCommentModel? = null
    var followingStat: FollowingStatModel? = null
    var donateStat: DonateStatModel? = null
    var about: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var email: String? = null
    var gender: String? = null
    var phoneNo: String? = null
    var isRegistered: Boolean = false
    var imageUrl: String? = null
    var isHideName: Boolean = false

    var isHideEmail: Boolean = false

    var facebookId: String? = null
    var lineId: String? = null
    var twitterId: String? = null
    var instagramId: String? = null
    var emailContact: String? = null
    var isVerifiedEmail: Boolean = false
    var isDisplayFanboard: Boolean = false

    var isAllowComment: Int = 0
    var isDeleted: Boolean = false

    // Convert String to Int
    val getGender: Int
        get() {
            var outcome = 0
            try {
                // The !! throws on a null gender, and the catch absorbs that the same way as a
                // parse failure; for example "2" yields 2, while null or "male" yields 0.
                outcome = Integer.parseInt(gender!!)
            } catch (e: Exception) {
                // missing or non-numeric gender falls back to 0
            }

            return outcome
        }

    fun setGender(gender: Int) {
        // Stores the number as its decimal text, so 1 becomes "1" and getGender reads it back as
        // 1.
        this.gender = gender.toString() + ""
    }


    fun checkRegisteredDate(): Long {
        val now = OffsetDateTime.now().getTime()
        // When getDateTime gives null, date falls back to now and the method returns 0 days.
        val date = DateTimeUtils.getDateTime(registerDateTime)?.getTime() ?: now
        // toDays truncates toward zero, so a gap of 36 hours gives 1 day and a gap of 23 hours
        // gives 0.
        return TimeUnit.MILLISECONDS.toDays(now - date)
    }


    /**
     * Copies fields one by one; registerDateTime, coverImageUrl, storyCount, ebookCount,
     * melnevexNumericId, profileAssets and isDisplayFanboard are not copied and keep their current
     * values.
     */
    fun setUserProfile(result: UserProfileModel) {
        isHideName = result.isHideName
        isHideEmail = result.isHideEmail
        isAllowComment = result.isAllowComment
        about = result.about
        donateStat = result.donateStat
        totalComment = result.totalComment
        followingStat = result.followingStat
        id = result.id
        firstName = result.firstName
        lastName = result.lastName
        displayName = result.displayName
        email = result.email
        gender = result.gender
        phoneNo = result.phoneNo
        isRegistered = result.isRegistered

        imageUrl = result.imageUrl
        isGoldMedal = result.isGoldMedal
        facebookId = result.facebookId
        lineId = result.lineId
        twitterId = result.twitterId
        instagramId = result.instagramId
        emailContact = result.emailContact
        isVerifiedEmail = result.isVerifiedEmail
        isDeleted = result.isDeleted
        isMemberDeleted = result.isMemberDeleted
        // The list reference is shared with result rather than copied, so later changes to that
        // list show up in both profiles.
        aboutSegment = result.aboutSegment
    }
}
