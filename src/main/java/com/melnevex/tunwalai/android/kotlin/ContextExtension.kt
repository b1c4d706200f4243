package com.melnevex.tunwalai.android.kotlin

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

@JvmName("inflaterOf")
fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * The display metrics of this context's resources (the current window's size on screen).
 */
fun Context.getScreenDisplayMetric(): DisplayMetrics = resources.displayMetrics

fun RecyclerView.ViewHolder.getContext(): Context = itemView.context
