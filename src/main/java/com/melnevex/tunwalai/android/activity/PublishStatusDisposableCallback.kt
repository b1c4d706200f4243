/*
 * Adds the publish-status subscription to the activity's composite disposable, so that container
 * holds it.
 */
package com.melnevex.tunwalai.android.activity

import io.reactivex.disposables.Disposable

internal class PublishStatusDisposableCallback(
        private val activity: EditStoryDetailActivity
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        activity.compositeDisposable.add(disposable)
    }
}
