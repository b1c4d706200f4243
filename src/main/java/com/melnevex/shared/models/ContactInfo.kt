/*
 * Holds nullable link strings for several social services plus an email.
 */
package com.melnevex.shared.models

class ContactInfo(
    var linkFacebook: String?,
    var linkLine: String?,
    var linkTwitter: String?,
    var linkInstagram: String?,
    var email: String?
) {

}
