/*
 * Holds one e-book from a user's library, where each field keeps its default until parsed values
 * replace it.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class EbookLibraryInfo {
    /**
     * The private setter leaves reflection as the only way to assign it from outside.
     */
    var id = 0
        private set
    val updateDate: String? = ""
    val purchaseDate: String? = ""
    val title: String? = ""
    val tag: String? = ""
    val coverImageUrl: String? = ""
    val authorId: Int? = 0
    val authorName: String? = ""
    val authorImageUrl: String? = ""
    val novelId: Int? = 0

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
}
