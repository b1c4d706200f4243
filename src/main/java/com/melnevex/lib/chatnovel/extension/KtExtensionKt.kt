/*
 * Small Kotlin extensions for string checks, mention splitting, loading into a nullable ImageView
 * and Boolean-to-Int conversion.
 */
@file:JvmName("KtExtensionKt")

package com.melnevex.lib.chatnovel.extension

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.ViewTarget

fun String.isHttp(): Boolean = this.lowercase().contains("http")
fun String.isYouTubeUrl(): Boolean = this.lowercase().let { it.contains("http") && it.contains(":") }

/**
 * Returns null without loading when the view is null.
 */
fun <T> RequestBuilder<T>.intoImage(imageView: ImageView?): ViewTarget<ImageView, T>? =
    if (imageView != null) this.into(imageView) else null

/**
 * Text before the first mention becomes element 0, and a string with no mention gives a
 * one-element list.
 */
fun String.splitMentionFormat(): List<String> =
    this.split("@[mention-")

fun Boolean.toInt(): Int = if (this) 1 else 0
