/*
 * Pairs an API version string with a ListCategoryWidgetModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CoreInactiveHomeWidgetModel(
    override val apiVersion: String,
    override val data: ListCategoryWidgetModel
) : IApiResult<ListCategoryWidgetModel>
