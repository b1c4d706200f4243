/*
 * Computes the user identity on every read from AppConfig's stored user info, walking from the
 * user info to the authorize model to the field. If any step is null or throws, the id falls back
 * to -1 and the token to an empty string. isAuthorized is derived from the id getter, so both
 * always agree.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.utils.AppConfig

class UserRepositoryImpl : UserRepository {
    override val melnevexNumericId: Int
        get() {
            // -1 is the sentinel value that isAuthorized tests for.
            var melnevexNumericId = -1
            try {
                val userInfoModel: UserInfoModel? = AppConfig.getInstance().getUserInfoModel()
                if (null != userInfoModel) {
                    val authorize: AuthorizeModel? = userInfoModel.getAuthorizeModel()
                    if (null != authorize) {
                        val stringMelnevexNumericId: String? = authorize.melnevexNumericId
                        if (null != stringMelnevexNumericId) {
                            // toInt throws NumberFormatException on non-numeric text such as
                            // "abc"; the empty catch swallows it, so the getter returns -1.
                            melnevexNumericId = stringMelnevexNumericId.toInt()
                        }
                    }
                }
            } catch (exp: Exception) {
            }
            return melnevexNumericId
        }

    /**
     * A stored id of "-1" also reads as unauthorized.
     */
    override val isAuthorized: Boolean
        get() = melnevexNumericId != -1

    override val refreshToken: String
        get() {
            // Callers get an empty string, not null, when no token is stored.
            var refreshToken = ""
            try {
                val userInfoModel: UserInfoModel? = AppConfig.getInstance().getUserInfoModel()
                if (null != userInfoModel) {
                    val authorize: AuthorizeModel? = userInfoModel.getAuthorizeModel()
                    if (null != authorize) {
                        val stringRefreshToken: String? = authorize.refreshToken
                        if (null != stringRefreshToken) {
                            refreshToken = stringRefreshToken
                        }
                    }
                }
            } catch (exp: Exception) {
            }
            return refreshToken
        }
}
