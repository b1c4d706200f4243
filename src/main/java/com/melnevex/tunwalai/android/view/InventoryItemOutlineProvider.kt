package com.melnevex.tunwalai.android.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline of an inventory item's part: the view's bounds with its background's rounded corners,
 * so its elevation shadow follows the card shape.
 */
class InventoryItemOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val background = view.background
        if (background != null) {
            background.getOutline(outline)
            if (!outline.isEmpty) {
                outline.alpha = 1f
                return
            }
        }
        outline.setRect(0, 0, view.width, view.height)
        outline.alpha = 1f
    }
}
