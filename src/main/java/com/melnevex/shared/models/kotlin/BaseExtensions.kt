/*
 * Small extension helpers for Android UI code: running fragment transactions, finding a callback
 * owner for a fragment, toggling view visibility, turning a color resource into hex text, showing
 * toasts, mapping LiveData, splitting mention markers and measuring a view's screen bounds. The
 * functions are independent, keep no shared state, and each acts only on its receiver and
 * arguments.
 */
package com.melnevex.shared.models.kotlin

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.map as lifecycleMap

/**
 * Runs the caller's block on a new transaction, then commits it; if commit throws, the same
 * transaction is committed with commitAllowingStateLoss instead, so the change may not survive a
 * later state restore.
 */
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.func()
    try {
        fragmentTransaction.commit()
    } catch (e: Exception) {
        fragmentTransaction.commitAllowingStateLoss()
    }
}

/**
 * Checks activity, then targetFragment, then parentFragment, and returns the first one that is a
 * T, or null if none matches.
 */
inline fun <reified T> Fragment.delegate(): T? {
    (activity as? T)?.run { return this }
    (targetFragment as? T)?.run { return this }
    (parentFragment as? T)?.run { return this }
    return null
}

fun consume(func: () -> Unit): Boolean {
    func()
    return true
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visibleUnless(predicate: () -> Boolean): Unit = when {
    predicate() -> this.gone()
    else -> this.visible()
}

fun View.goneUnless(predicate: () -> Boolean) = when {
    predicate() -> this.visible()
    else -> this.gone()
}

/**
 * The alpha byte is masked off, so a color that resolves to 0xFF112233 yields "#112233" in
 * lowercase hex.
 */
fun Context.getColorCode(color: Int): String {
    return "#" + String.format("%06x", ContextCompat.getColor(this, color) and 0x00ffffff)
}

fun TextView.getTextString(): String {
    return text.toString()
}

fun Context.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_LONG) {
    this.context?.toast(message, duration)
}

fun <X, Y> LiveData<X>.map(body: (X) -> Y): LiveData<Y> = lifecycleMap(body)

fun String.splitMentionFormat(): List<String> {
    // The marker is removed, and any text before the first marker becomes element 0; a string with
    // no marker gives a one-element list.
    return this.split("@[mention-")
}

fun View.locateView(): Rect? {
    val location = IntArray(2)
    try {
        this.getLocationOnScreen(location)
    } catch(e: NullPointerException) {
        return null
    }
    val viewRect = Rect()
    viewRect.left = location[0]
    viewRect.top = location[1]
    viewRect.right = viewRect.left + this.width
    viewRect.bottom = viewRect.top + this.height
    return viewRect
}
