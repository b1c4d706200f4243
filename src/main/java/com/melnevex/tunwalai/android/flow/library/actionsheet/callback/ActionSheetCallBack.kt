/*
 * Hands an action sheet entry and its list position back to the caller.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.callback

import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

interface ActionSheetCallBack {
    fun data(menuAction: ActionSheetModel, position: Int)
}
