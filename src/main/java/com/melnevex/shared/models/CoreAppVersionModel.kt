/*
 * Pairs an apiVersion string with an AppVersionInfo payload as data for IApiResult.
 */
package com.melnevex.shared.models

class CoreAppVersionModel(
    override val apiVersion: String,
    override val data: AppVersionInfo
) : IApiResult<AppVersionInfo>
