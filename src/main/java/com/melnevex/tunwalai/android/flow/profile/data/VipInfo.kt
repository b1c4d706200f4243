/*
 * Holds a nullable remaining text together with a VIPType value.
 */
package com.melnevex.tunwalai.android.flow.profile.data

data class VipInfo(val remaining: String?, val type: VIPType)
