/*
 * Wraps a single tier coin rate, held as an immutable Long.
 */
package com.melnevex.shared.models.ebook

class TierCoinRateInfo (
    val tierCoinRate: Long
)
