package com.melnevex.tunwalai.android.bottomsheet

import android.graphics.drawable.Drawable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the option sheets built in code: rows of an icon and a text, each with a tag that is
 * handed back to the BSOptionListener when the row is tapped.
 */
abstract class BaseBS : BottomSheetDialogFragment() {

    enum class FontSize(val sp: Float) {
        SP12(12f),
        SP14(14f),
        SP16(16f)
    }

    class ImageTextItem(val drawable: Drawable?)

    class MenuSheetItem(
        val title: String,
        val image: ImageTextItem? = null,
        val itemTag: String = "",
        val textSize: FontSize = FontSize.SP14,
        val value: Double? = null
    )

    interface BSOptionListener {
        fun onItemClick(dialog: BottomSheetDialog, tag: String, tObject: Double?)

        fun onCloseClick(dialog: BottomSheetDialog, tag: String)
    }
}
