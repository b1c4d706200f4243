/*
 * Describes one action sheet row: an id, string and drawable resource ids, optional colors and
 * toggle state. Because it is a data class, equality compares every field.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.model

data class ActionSheetModel(
        val id: Int,
        var name: Int,
        var description: Int? = null,
        var icon: Int,
        var owerName: String = "",
        var actionType: Int = 111,
        var toggleText: Int? = null,
        var toggleChecked: Boolean = false,
        var color: Int? = null,
        var ratingInstance: Int? = null,
        var descColor: Int? = null
)
