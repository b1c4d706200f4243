/*
 * Callback receiving a tapped action sheet model and its list position.
 */
package com.melnevex.voicesdk.widget.actionsheet.callback

import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

interface ActionSheetRecyclerViewListener {
    fun onclick(ac: ActionSheetModel, position: Int)
}
