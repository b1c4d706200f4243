package com.melnevex.tunwalai.android.flow.claim_purchase

/**
 * Declares no members; ClaimPurchaseRepositoryImpl implements it.
 */
interface ClaimPurchaseRepository
