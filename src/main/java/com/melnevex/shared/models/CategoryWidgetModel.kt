package com.melnevex.shared.models

/**
 * Changes the widget objects themselves (bundleWidget, sequence); only the list is copied.
 */
fun List<CategoryWidgetModel>.migrateList(isShowTodayUpdate: Boolean): List<CategoryWidgetModel> {
    val widgets = this.toMutableList()
    val fiveList = arrayListOf<CategoryWidgetModel>()
    val sixList = arrayListOf<CategoryWidgetModel>()
    val skipList = arrayListOf<CategoryWidgetModel>()
    val skipId = mutableListOf(9, 16, 14, 15, 21)
    var widget10model: CategoryWidgetModel? = null
    for (widget in widgets) {
        when {
            widget.widgetTypeId == 5 -> fiveList.add(widget)
            widget.widgetTypeId == 6 -> sixList.add(widget)
            // Skip types are removed only when isShowTodayUpdate is true; otherwise they stay in
            // place, unsequenced.
            skipId.contains(widget.widgetTypeId) -> {
                if (isShowTodayUpdate) {
                    skipList.add(widget)
                }
            }
            // With several type-10 widgets, the last one wins.
            widget.widgetTypeId == 10 -> widget10model = widget
        }
    }
    // Each type-5 widget gets the type-6 widget at the same position as its bundle
    val minLength = minOf(sixList.size, fiveList.size)
    for (i in 0 until minLength) {
        fiveList[i].bundleWidget = sixList[i]
    }
    // Only the first type-11 widget receives the type-10 bundle.
    val checkBox = widgets.indexOfFirst {
        it.widgetTypeId == 11
    }
    if (checkBox != -1 && widget10model != null) {
        widgets[checkBox].bundleWidget = widget10model
        widgets.remove(widget10model)
    }
    fiveList.forEach {
        if (it.hasBundle()) {
            widgets.remove(it.bundleWidget);
        }
    }
    skipList.forEach {
        widgets.remove(it)
    }
    var sequence = 1
    return ArrayList<CategoryWidgetModel>(10).apply {
        widgets.forEach { widget ->
            when (widget.widgetTypeId) {
                // These types keep their old sequence; others count from 1, e.g. types 1,5,3 give
                // unchanged,1,2.
                1, 555, 0, 999, 9, 14, 15, 16, 21 -> {
                }
                else -> {
                    widget.sequence = sequence
                    sequence += 1
                }
            }
            add(widget)
        }
    }
}
