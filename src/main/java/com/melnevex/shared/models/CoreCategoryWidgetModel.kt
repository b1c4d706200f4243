/*
 * Data class pairing apiVersion with a ListCategoryWidgetModel payload, and @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.melnevex.shared.models

import androidx.annotation.Keep

@Keep
data class CoreCategoryWidgetModel(

    override val apiVersion: String,

    override val data: ListCategoryWidgetModel

) : IApiResult<ListCategoryWidgetModel>
