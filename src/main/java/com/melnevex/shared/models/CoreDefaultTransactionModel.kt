/*
 * Pairs an apiVersion string with a DefaultTransactionModel payload for IApiResult.
 */
package com.melnevex.shared.models

class CoreDefaultTransactionModel(

    override val apiVersion: String,

    override val data: DefaultTransactionModel

) : IApiResult<DefaultTransactionModel>
