/*
 * Declares reader callbacks: one reports content state through a callback, one re-applies the
 * theme.
 */
package com.melnevex.tunwalai.android.interface_class

import com.melnevex.tunwalai.android.base.State

interface NovelReaderInterface {
    fun getContentState(callback: (State<Boolean>) -> Unit)

    fun refreshViewTheme()

}
