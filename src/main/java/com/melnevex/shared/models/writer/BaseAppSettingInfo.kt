/*
 * Pairs an API version string with one AppSettingInfo payload, as an IApiResult.
 */
package com.melnevex.shared.models.writer

import com.melnevex.shared.models.AppSettingInfo
import com.melnevex.shared.models.IApiResult

class BaseAppSettingInfo(
  override val apiVersion: String,
  override val data: AppSettingInfo
) : IApiResult<AppSettingInfo>
