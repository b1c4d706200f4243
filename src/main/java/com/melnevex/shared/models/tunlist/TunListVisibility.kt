/*
 * Enumerates list visibility states, each carrying a numeric code, a label string and an icon,
 * with Gson names matching the codes.
 */
package com.melnevex.shared.models.tunlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.R

enum class TunListVisibility(val value: Int, @StringRes val stringRes: Int, @DrawableRes val drawableRes: Int) {
    @SerializedName("0")
    Private(0, R.string.tunlist_visibility_private, R.drawable.ic_lock),
    @SerializedName("1")
    Restrict(1, R.string.tunlist_visibility_restrict, R.drawable.ic_link),
    @SerializedName("2")
    Public(2, R.string.empty_string, 0),
    @SerializedName("3")
    Banned(3, R.string.empty_string, 0),
    @SerializedName("4")
    Deleted(4, R.string.empty_string, 0);

    companion object {
        fun getVisibility(value: Int): TunListVisibility {
            // Indexes by ordinal, which matches each value here, so getVisibility(2) gives Public;
            // a code outside 0 to 4 throws.
            return TunListVisibility.values()[value]
        }
    }
}
