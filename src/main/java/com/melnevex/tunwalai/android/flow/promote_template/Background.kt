/*
 * Three background choices for the promote template, carrying no extra data.
 */
package com.melnevex.tunwalai.android.flow.promote_template

enum class Background {
    White,
    Black,
    GoldenWriter
}
