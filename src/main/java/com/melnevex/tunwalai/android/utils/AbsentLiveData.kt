/*
 * LiveData that posts null from its constructor, so observers receive an empty value.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData

class AbsentLiveData<T> : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        @JvmStatic
        fun <T> create() : AbsentLiveData<T> {
            return AbsentLiveData()
        }
    }
}
