/*
 * Pairs a list id with its owner's numeric id, compared by value.
 */
package com.melnevex.shared.models.tunlist

data class TunlistFavModel(
    val id: Int, val ownerMelnevexNumericId:Int)
