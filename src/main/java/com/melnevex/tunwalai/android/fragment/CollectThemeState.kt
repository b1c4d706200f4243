/*
 * Collects the view model's theme flow, passing each value to ThemeStateCollector.
 */
package com.melnevex.tunwalai.android.fragment

private suspend fun collectThemeState(fragment: ComicReaderFragment) {
    fragment.mViewModel.themeStateFlow.collect(ThemeStateCollector(fragment))
}
