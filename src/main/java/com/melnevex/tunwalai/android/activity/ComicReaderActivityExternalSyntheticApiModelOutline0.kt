/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.melnevex.tunwalai.android.activity

internal object ComicReaderActivityExternalSyntheticApiModelOutline0
