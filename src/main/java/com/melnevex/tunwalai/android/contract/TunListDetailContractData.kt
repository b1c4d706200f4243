/*
 * Value pair of id and owner flag passed to TunListDetailContract.
 */
package com.melnevex.tunwalai.android.contract

data class TunListDetailContractData(val id: String, val isOwner: Boolean)
