/*
 * These are the purchase flow states. ClaimInAppWorker broadcasts Loading, Success and Failed as a
 * serializable extra.
 */
package com.melnevex.tunwalai.android.in_app

enum class InAppStatus {
    Idle,
    Loading,
    Pending,
    Success,
    Failed
}
