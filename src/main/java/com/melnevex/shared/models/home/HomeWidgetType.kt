/*
 * Lists the home widget variants; their declaration order sets each ordinal.
 */
package com.melnevex.shared.models.home

enum class HomeWidgetType {
    Home, Novel, Ebook, Comic
}
