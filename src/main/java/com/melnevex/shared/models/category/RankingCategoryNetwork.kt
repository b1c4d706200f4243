package com.melnevex.shared.models.category

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A category as the ranking and category APIs send it; parcelable so lists can go into intents.
 */
@Keep
@Parcelize
data class RankingCategoryNetwork(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("shortName") val shortName: String? = null
) : Parcelable
