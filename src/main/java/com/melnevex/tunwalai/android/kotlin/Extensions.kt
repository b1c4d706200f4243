/*
 * Small helpers for view visibility, toasts, keyboard hiding and inflation, null-safe reads of
 * stored user data, and running an RxJava Single on the I/O scheduler with its result handed back
 * on the main scheduler.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage

import io.reactivex.Single

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun Context.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    // Does nothing when the fragment is not attached, since context is then null.
    context?.toast(message, duration)
}

fun AppConfig.getMelnevexId(): String {
    // A missing link anywhere in the chain yields "0" rather than null.
    return this.userInfoModel?.authorizeModel?.melnevexNumericId ?: "0"
}

fun AppConfig.getDisplayName(): String? {
    return this.userInfoModel?.userProfileModel?.displayName
}

fun AppConfig.getProfileId(): String? {
    return this.userInfoModel?.userProfileModel?.id
}

/**
 * Skips completion entirely when no melnevexId is stored.
 */
fun doOnMelnevexIdIsPresent(completion: (String) -> Unit) {
    val melnevexId = UserStorage.melnevexId

    melnevexId?.let {
        completion(it)
    }
}

fun <T> Single<T>.subscribeWithResult(completion: (Result<T>) -> Unit) {
    // The work runs on the I/O scheduler, and the completion is invoked on the main scheduler
    // through ResultSingleObserver.
    this.subscribeOn(TunwalaiScheduler.ioScheduler())
        .observeOn(TunwalaiScheduler.mainScheduler())
        .subscribe(ResultSingleObserver { completion(it) })
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun Int?.toBoolean(): Boolean {
    // Only exactly 1 counts as true, so null, 0 and 2 all give false.
    return this == 1
}

fun isEven(number: Int): Boolean {
    // Negative odd numbers leave a remainder of -1, so -3 is still reported as odd.
    return number % 2 == 0
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun percent(value: Int): Double {
    // Dividing by 100.0 keeps the fraction: 25 gives 0.25, where integer division would give 0.
    return value / 100.0
}
