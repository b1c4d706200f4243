/*
 * A FileProvider subclass whose authority is the app package name plus a fixed suffix. init sets
 * that authority and must run before getUriForFile, or reading the lateinit field throws.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class SharedUtilFileProvider : FileProvider() {

    companion object {
        internal lateinit var fileProviderAuthority: String

        fun init(context: Context) {
            fileProviderAuthority = "${context.packageName}.shared.utils.file.provider"
        }

        fun getUriForFile(context: Context, file: File): Uri {
            return getUriForFile(context, fileProviderAuthority, file)
        }
    }
}
