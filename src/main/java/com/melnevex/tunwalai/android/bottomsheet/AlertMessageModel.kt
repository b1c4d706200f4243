package com.melnevex.tunwalai.android.bottomsheet

import java.io.Serializable

/**
 * Texts of an AlertMessageBottomSheet.
 */
data class AlertMessageModel(
    val title: String,
    val description: String,
    val cancelButtonText: String,
    val acceptButtonText: String
) : Serializable
