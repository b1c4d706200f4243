/*
 * Contract for loading the catalog widget list shown on a home screen.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.CategoryWidgetModel

interface HomeWidgetRepository {
    suspend fun getWidget(): List<CategoryWidgetModel>
}
