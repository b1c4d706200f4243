/*
 * One chart point that pairs a Double amount with an Int count.
 */
package com.melnevex.shared.models.ebook

class ChartStatEbookItemModel(
    val amount: Double,
    val count: Int
)
