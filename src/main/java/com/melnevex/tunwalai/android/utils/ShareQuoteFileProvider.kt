/*
 * Subclasses AndroidX FileProvider so that quote files can be shared as content URIs under a fixed
 * authority. That authority must match the one declared for this provider in the manifest.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

class ShareQuoteFileProvider: FileProvider() {

    companion object {
        private const val AUTHORITY = "com.melnevex.tunwalai.android.dev.ezy.qoutefileprovider"

        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri {
            return FileProvider.getUriForFile(context, AUTHORITY, file)
        }
    }
}
