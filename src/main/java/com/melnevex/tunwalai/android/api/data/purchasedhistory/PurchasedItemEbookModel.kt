/*
 * Describes one purchased e-book as Gson fills it from the named JSON keys, writing each field by
 * reflection after the class is built through its no-argument constructor; a few fields are
 * readable from outside and the rest are private.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

class PurchasedItemEbookModel {
    /**
     * The 0, false and null initializers remain only when the JSON leaves the key out.
     */
    @SerializedName("id")
    val id: Int = 0

    /**
     * Reading a lateinit property whose key was missing or null throws
     * UninitializedPropertyAccessException; the private setter stops outside code from changing
     * it.
     */
    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("coverImageUrl")
    lateinit var coverImageUrl: String
        private set

    @SerializedName("authorImageUrl")
    private lateinit var authorImageUrl: String

    @SerializedName("authorName")
    lateinit var authorName: String
        private set

    @SerializedName("authorId")
    private val authorId: Int = 0

    @SerializedName("purchaseDate")
    private lateinit var purchaseDate: String

    @SerializedName("groupId")
    private val groupId: Int = 0

    @SerializedName("groupSubject")
    private lateinit var groupSubject: String

    @SerializedName("description")
    private lateinit var description: String

    @SerializedName("tag")
    private lateinit var tag: String

    @SerializedName("isPublish")
    val isPublish: Boolean = false

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = null

    @SerializedName("isAuthorDeleted")
    val isAuthorDeleted: Boolean = false
}
