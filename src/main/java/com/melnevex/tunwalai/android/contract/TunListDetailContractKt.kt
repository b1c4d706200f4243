/*
 * Shorthand that builds TunListDetailContractData from an id and owner flag.
 */
@file:JvmName("TunListDetailContractKt")

package com.melnevex.tunwalai.android.contract

fun detailData(id: String, isOwner: Boolean): TunListDetailContractData = TunListDetailContractData(id, isOwner)
