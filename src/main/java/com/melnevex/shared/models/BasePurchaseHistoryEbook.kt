/*
 * Pairs an API version string with a purchase-history ebook payload as an IApiResult.
 */
package com.melnevex.shared.models

class BasePurchaseHistoryEbook(override val apiVersion: String, override val data: PurchaseHistoryEbookModel) :
    IApiResult<PurchaseHistoryEbookModel>
