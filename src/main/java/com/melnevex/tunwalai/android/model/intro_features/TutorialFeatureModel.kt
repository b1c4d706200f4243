/*
 * Holds one tutorial page's image, title and description; Gson reads the JSON key "desc" into
 * desc.
 */
package com.melnevex.tunwalai.android.model.intro_features

import com.google.gson.annotations.SerializedName

class TutorialFeatureModel(
    @SerializedName("image")
    val image: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("desc")
    val desc: String,
    val more: Boolean = false
)
