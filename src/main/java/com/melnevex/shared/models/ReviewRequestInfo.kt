/*
 * Immutable review title, description and rating, Serializable through java.io.
 */
package com.melnevex.shared.models

import java.io.Serializable

data class ReviewRequestInfo(
    val title: String,
    val description: String,
    val rating: Int
) : Serializable
