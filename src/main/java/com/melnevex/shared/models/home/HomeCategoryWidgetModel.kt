/*
 * Pairs an optional banner widget with an optional list of category widgets.
 */
package com.melnevex.shared.models.home

import com.melnevex.shared.models.CategoryWidgetModel

data class HomeCategoryWidgetModel(
    val bannerWidget: CategoryWidgetModel?,
    val categoryWidgetList: List<CategoryWidgetModel>?
)
