package com.melnevex.tunwalai.android.activity

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.tracking.GATrackingController
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screens shown as dialogs. Subclasses supply getScreenName, initView and initValue
 * and call the init functions from their own onCreate. This base tracks the screen and clears the
 * subscriptions when the screen goes.
 */
abstract class BaseActivityDialog : AppCompatActivity() {

    @JvmField
    val compositeDisposable = CompositeDisposable()

    abstract fun getScreenName(): String

    abstract fun initView()

    abstract fun initValue()

    override fun onStart() {
        super.onStart()
        // An empty screen name skips tracking, as in BaseActivity.
        val screenName = getScreenName()
        if (screenName.isEmpty())
            return
        GATrackingController.Instant.tagScreenAnalytic(this, screenName)
        FirebaseCrashlytics.getInstance().log("Screen : $screenName")
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
