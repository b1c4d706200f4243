/*
 * Flow collector that sets the reader fragment's background color from each emitted integer theme
 * value.
 */
package com.melnevex.tunwalai.android.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class ThemeStateCollector(
    private val fragment: ComicReaderFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.setBackgroundColor(value)
    }
}
