/*
 * Declares an init entry point on a class, taking the application Context.
 */
package com.melnevex.tunwalai.android.split.ads

import android.content.Context

class AdsInit {
    fun init(applicationContext: Context) {

    }
}
