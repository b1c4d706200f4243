/*
 * Holds an immutable code string and a flag marking the purchase as automatic.
 */
package com.melnevex.shared.models.v2.chapter

class ReqPurchaseChapter(
    val code: String,
    val isAutoPurchase: Boolean
)
