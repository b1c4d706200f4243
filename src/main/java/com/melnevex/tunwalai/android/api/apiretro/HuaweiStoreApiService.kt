/*
 * Declares no endpoints, so a Retrofit proxy of it exposes nothing.
 */
package com.melnevex.tunwalai.android.api.apiretro

interface HuaweiStoreApiService {
}
