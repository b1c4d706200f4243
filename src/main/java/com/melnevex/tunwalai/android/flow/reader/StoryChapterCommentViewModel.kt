/*
 * Exposes the outcome of posting a chapter comment to observers.
 */
package com.melnevex.tunwalai.android.flow.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.utils.Event

class StoryChapterCommentViewModel: RxViewModel() {
    val _postCommentResult = MutableLiveData<Result<Unit>>()
    /**
     * map wraps each value set on the backing field in a new Event before it reaches observers.
     */
    val postCommentResult: LiveData<Event<Result<Unit>>> = _postCommentResult.map {
            Event(it)
        }
}
