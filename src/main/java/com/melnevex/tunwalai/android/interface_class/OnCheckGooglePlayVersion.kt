/*
 * Declares a callback that receives one flag saying whether a version check found it current.
 */
package com.melnevex.tunwalai.android.interface_class

interface OnCheckGooglePlayVersion {

    fun onCheckVersion(isUpToDate: Boolean)
}
