/*
 * Serializable request carrying a group's new title, description, warning words and search tags.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

data class EditTitleAndDescriptionReq(
    val groupId: Int,
    val title: String,
    val description: String,
    val warningWords: List<String>,
    val searchTags: List<String>
) : Serializable
