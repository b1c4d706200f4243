/*
 * Pairs an apiVersion string with a CreateOrderEbookModel payload for IApiResult.
 */
package com.melnevex.shared.models

class CoreCreateOrderEbookModel(

    override val apiVersion: String,

    override val data: CreateOrderEbookModel

) : IApiResult<CreateOrderEbookModel>
