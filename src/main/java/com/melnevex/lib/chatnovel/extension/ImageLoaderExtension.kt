/*
 * Builds Glide image requests from URLs, resource ids and byte arrays. For http or https URLs, the
 * width is rounded up to one of three preset sizes and passed through StringUtils into the URL
 * before loading. Other strings load unchanged. Each builder falls back to an empty request on the
 * application context when Glide throws IllegalArgumentException for the given context.
 */
package com.melnevex.lib.chatnovel.extension

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.melnevex.lib.chatnovel.utils.StringUtils
import kotlin.text.contains

class ImageLoaderExtension {
    companion object {
        /**
         * Typed as a nullable String so that load() picks the String overload and requests
         * nothing.
         */
        @JvmField
        val STRING_NULL: String? = null
        @JvmField
        val SIZE_REQUIRE = intArrayOf(400, 700, 1500)

        /**
         * Returns the first preset not smaller than size, so 350 gives 400 and 401 gives 700.
         * Values above the largest are capped, so 2000 gives 1500.
         */
        fun selectSize(size: Int): Int {
            for (s in SIZE_REQUIRE) {
                if (size <= s) {
                    return s
                }
            }
            return SIZE_REQUIRE[SIZE_REQUIRE.size - 1]
        }

        fun buildRequest(context: Context, dataUrl: String?): RequestBuilder<Drawable?> {
            return try {
                Glide
                    .with(context)
                    .load(dataUrl)
            } catch (ex: IllegalArgumentException) {
                // Glide rejects the context (e.g. a destroyed activity); fall back to an empty request
                Glide
                    .with(context.applicationContext)
                    .load(STRING_NULL)
            }
        }


        fun loadWithMetaSize(
            context: Context,
            dataUrl: String?,
            width: Int
        ): RequestBuilder<Drawable?> {
            val size = selectSize(width)
            // The scheme check ignores case and matches anywhere in the string, so local paths
            // skip the size query.
            if (dataUrl != null
                && (dataUrl.contains("http://", ignoreCase = true)
                        || dataUrl.contains("https://", ignoreCase = true))
            ) {
                return buildRequest(
                    context,
                    StringUtils.getImageUrlWithQuerySize(dataUrl, size)
                )
            }
            return buildRequest(context, dataUrl)
        }

        fun loadWithMetaSize(context: Context, dataUrl: String?): RequestBuilder<Drawable?> {
            // Without a width, 400 selects the smallest preset.
            return loadWithMetaSize(context, dataUrl, 400)
        }

        fun loadWithMetaSize(context: Context, data: Int): RequestBuilder<Drawable?> {
            return try {
                Glide
                    .with(context)
                    .load(data)
            } catch (ex: IllegalArgumentException) {
                Glide
                    .with(context.applicationContext)
                    .load(STRING_NULL)
            }
        }

        fun loadWithMetaSize(context: Context, data: ByteArray): RequestBuilder<Drawable?> {
            return try {
                Glide
                    .with(context)
                    .load(data)
            } catch (ex: IllegalArgumentException) {
                Glide
                    .with(context.applicationContext)
                    .load(STRING_NULL)
            }
        }

    }

}
