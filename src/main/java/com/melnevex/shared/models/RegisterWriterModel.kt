/*
 * Mutable holder for a writer registration: identity, contact and bank details, image fields, a
 * list of banks, and paging or search values.
 */
package com.melnevex.shared.models

class RegisterWriterModel {
    var idCard: String? = ""
    var name: String? = ""
    var tel: String? = ""
    var address: String? = ""
    var documentDelivery: String? = ""
    /**
     * The image fields default to null, not empty strings, so unset differs from blank.
     */
    var idCardImage: String? = null
    var bookBankImage: String? = null
    var idCardImageUrl: String? = null
    var bookBankImageUrl: String? = null

    // below bank detail //
    var bookBankName: String? = ""
    var bankName: String? = ""
    var bankNumber: String? = ""
    var bankBranch: String? = ""
    var bankBranchCode: String? = ""
    var bankType: String? = ""

    var postImageIdCard: String? = null
    var postImageBookBank: String? = null

    var bankStatus: Int? = 0
    var isExistBankAccount: Boolean? = false
    var bankNameLists: MutableList<Bank>? = arrayListOf()

    /**
     * As an inner class, each Bank keeps a reference to an enclosing RegisterWriterModel and needs
     * one to be created.
     */
    inner class Bank {
        var id: Int? = 0
        var bankCode: String? = ""
        var bankAcronyms: String? = ""
        var bankName: String? = ""
        var bankNameEng: String? = ""
        var orderIndex: Int? = 0
        var isActive: Boolean? = false
    }

    var isAddress: Boolean? = false
    var memberId: Int? = 0
    var message: String? = ""
    var page: Int? = 0
    var keyword: String? = ""
    var hasData: Boolean? = false
}
