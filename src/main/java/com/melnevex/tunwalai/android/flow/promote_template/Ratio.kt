/*
 * Lists the three aspect ratios a template can take, each with its text label.
 */
package com.melnevex.tunwalai.android.flow.promote_template

enum class Ratio(val ratio: String) {
    Square("1:1"),
    Vertical("3:4"),
    Horizontal("4:3")

}
