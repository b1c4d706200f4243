/*
 * Pairs an API version string with a UserProfileModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreUserProfileModel(
    override val apiVersion: String,
    override val data: UserProfileModel
) : IApiResult<UserProfileModel>
