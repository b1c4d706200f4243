/*
 * Fixes BaseResultListModel to PaymentListModel items and adds no members of its own.
 */
package com.melnevex.shared.models

class BasePaymentListModel : BaseResultListModel<PaymentListModel>()
