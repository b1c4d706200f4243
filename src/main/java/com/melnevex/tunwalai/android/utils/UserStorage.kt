/*
 * Read-only accessors over the AppConfig singleton's user data. Each value is read again on every
 * access, so it reflects the latest model. Nullable values are null when the model or a nested
 * part is missing, and the boolean flags fall back to false.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.kotlin.displayName
import com.melnevex.tunwalai.android.kotlin.melnevexId

object UserStorage {
  val melnevexIdOrNull: String?
    get() {
      // Numeric id from authorizeModel, separate from melnevexId below.
      return AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
    }

  val melnevexId: String?
    get() {
      return AppConfig.getInstance().melnevexId
    }

  val displayName: String?
    get() {
      return AppConfig.getInstance().displayName
    }

  /**
   * Function forms of the properties above.
   */
  @JvmName("melnevexIdOrNullValue")
  fun getMelnevexIdOrNull(): String? = melnevexIdOrNull

  @JvmName("melnevexIdValue")
  fun getMelnevexId(): String? = melnevexId

  @JvmName("displayNameValue")
  fun getDisplayName(): String? = displayName

  val userInfoModel: UserInfoModel?
    get() {
      return AppConfig.getInstance().userInfoModel
    }

  val profile: UserProfileModel?
    get() {
      return AppConfig.getInstance().userInfoModel?.userProfileModel
    }

  /**
   * Also false when there is no user model or profile.
   */
  val isRegistered: Boolean
    get() {
      return profile?.isRegistered ?: false
    }

  val memberIdOrNull: String?
    get() {
      return AppConfig.getInstance().userInfoModel?.userProfileModel?.id
    }

  /**
   * The VIP flag comes straight from isDisableAds on the user model.
   */
  val isVip: Boolean
    get() {
      return AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
    }
}
