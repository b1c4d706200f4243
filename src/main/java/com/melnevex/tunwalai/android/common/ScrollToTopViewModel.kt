/*
 * Holds a Unit LiveData used as a scroll-to-top signal, exposed to observers read-only.
 */
package com.melnevex.tunwalai.android.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScrollToTopViewModel : ViewModel() {
    private val _scrollToTop = MutableLiveData<Unit>()
    val scrollToTop: LiveData<Unit> = _scrollToTop
}
