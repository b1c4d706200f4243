/*
 * Lists three VIP levels, with NONE meaning no VIP status.
 */
package com.melnevex.tunwalai.android.flow.profile.data

enum class VIPType {
    SUPER_VIP,
    VIP,
    NONE
}
