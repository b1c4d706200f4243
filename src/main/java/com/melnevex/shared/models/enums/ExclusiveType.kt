package com.melnevex.shared.models.enums

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.R

/**
 * Class for represent Exclusive type, with its badge drawable and optional banner text.
 *
 * * [NoneExclusive]: When none of exclusive.
 */
enum class ExclusiveType(val value: Int, val drawableRes: Int, val txt: Int? = null) {

    /**
     * Gson reads and writes these constants as the string keys "0" to "3", the same as value.
     * NoneExclusive's drawableRes of 0 is not a real resource id, and it has no banner text.
     */
    @SerializedName("0")
    NoneExclusive(0, 0),

    @SerializedName("1")
    ExclusiveTunwalai(1, R.drawable.ic_exclusive_type, R.string.exclusive_msg_banner),

    @SerializedName("2")
    LeadTime15Days(2, R.drawable.ic_lead_time_type, R.string.lead_time_15_msg_banner),

    @SerializedName("3")
    LeadTime30Days(3, R.drawable.ic_lead_time_type, R.string.lead_time_30_msg_banner);
}
