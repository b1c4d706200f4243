/*
 * Shortcuts that let a ViewHolder read strings and its Context through its itemView.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getString(resId: Int): String = itemView.context.getString(resId)

/**
 * The varargs are spread into Context.getString as format arguments.
 */
fun RecyclerView.ViewHolder.getString(resId: Int, vararg formatArgs: Any): String =
    itemView.context.getString(resId, *formatArgs)

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context
