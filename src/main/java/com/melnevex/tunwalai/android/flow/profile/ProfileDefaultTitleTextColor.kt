/*
 * Produces the default title text color, parsed from a fixed color string on every call.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.graphics.Color

internal object ProfileDefaultTitleTextColor : () -> Int by { Color.parseColor("#00FFFFFF") }
