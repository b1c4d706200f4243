/*
 * Pairs an apiVersion string with a BlogDetailModel payload as data for IApiResult.
 */
package com.melnevex.shared.models

class CoreBlogDetailModel(

    override val apiVersion: String,

    override val data: BlogDetailModel

) : IApiResult<BlogDetailModel>
