/*
 * Pairs an apiVersion string with a ListChaptersModel payload as data for IApiResult.
 */
package com.melnevex.shared.models

class CoreChapterModel(

    override val apiVersion: String,

    override val data: ListChaptersModel

) :
    IApiResult<ListChaptersModel>
