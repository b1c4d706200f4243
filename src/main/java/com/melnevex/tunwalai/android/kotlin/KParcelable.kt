/*
 * Parcelable marker interface that declares no members of its own.
 */
package com.melnevex.tunwalai.android.kotlin

import android.os.Parcelable

interface KParcelable : Parcelable
