/*
 * Lists license kinds, each with a file name string; LINK is the only constant with an empty name.
 */
package com.melnevex.tunwalai.android.activity.license

enum class OpenSourceType(val fileName: String) {
    APACHE_2_0("apache_license"),
    MIT("mit_license"),
    BSD_2_CLAUSE("bsdclause_license"),
    BSD_3_CLAUSE("bsd3clause_license"),
    CREATIVE_COMMONS_ATTRIBUTION_3_0("creative_commons_attribution_3_0_license"),
    ECLIPSE_PUBLIC_LICENSE_1_0("eclipse_public_license_1_0"),
    LINK("")
}
