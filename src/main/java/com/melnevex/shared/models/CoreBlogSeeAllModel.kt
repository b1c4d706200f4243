/*
 * Pairs an apiVersion string with a ListBlogModel payload as data for IApiResult.
 */
package com.melnevex.shared.models

class CoreBlogSeeAllModel(

    override val apiVersion: String,

    override val data: ListBlogModel

) : IApiResult<ListBlogModel>
