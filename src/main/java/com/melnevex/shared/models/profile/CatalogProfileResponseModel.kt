/*
 * Holds a member's catalog profile: numeric IDs, display name, image URL, optional social and
 * email contacts, and an about section made of BaseSegment items.
 */
package com.melnevex.shared.models.profile

import com.melnevex.library.writer.novel.model.BaseSegment

data class CatalogProfileResponseModel (
    val id: Int,
    val melnevexNumericId: Int,
    val displayName: String = "-",
    val profileImageUrl: String? = "",
    val facebookId: String? = "",
    val twitterId: String? = "",
    val instagramId: String? = "",
    val lineId: String? = "",
    val emailContact: String? = "",
    val aboutSegment: List<BaseSegment>? = null
)
