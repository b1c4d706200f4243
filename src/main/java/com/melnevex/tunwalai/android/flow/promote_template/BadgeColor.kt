/*
 * Maps each badge color choice to the Android color resource used when drawing a promote badge.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.shared.models.R

enum class BadgeColor(val resId: Int) {
    Coffee(R.color.colorCoffeePrimary),
    Brown(R.color.colorTextBrown),
    Blond(R.color.colorBlond900),
    Salmon(R.color.colorSalmonPrimary),
    Red(com.melnevex.tunwalai.android.dev.ezy.R.color.colorRed),
    Pink(R.color.colorPink700);


    companion object {
        /**
         * Builds a new list in declaration order on every read, so the order of the entries above
         * sets the order callers see.
         */
        val list: List<BadgeColor> get() = values().toList()
    }
}
