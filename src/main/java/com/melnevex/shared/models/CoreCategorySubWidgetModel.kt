/*
 * Pairs an apiVersion string with a ListCategorySubWidgetModel payload for IApiResult.
 */
package com.melnevex.shared.models

class CoreCategorySubWidgetModel(

    override val apiVersion: String,

    override val data: ListCategorySubWidgetModel

) : IApiResult<ListCategorySubWidgetModel>
