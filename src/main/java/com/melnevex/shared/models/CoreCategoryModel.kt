/*
 * Pairs an apiVersion string with a ListCategoryModel payload as data for IApiResult.
 */
package com.melnevex.shared.models

class CoreCategoryModel(

    override val apiVersion: String,

    override val data: ListCategoryModel
) : IApiResult<ListCategoryModel>
