/*
 * Subclass of the AndroidX FileProvider whose authority string is built at run time from the app's
 * package name. Because the value is null until init runs, init must be called before anything
 * reads fileProviderAuthority.
 */
package com.melnevex.lib.chatnovel

import android.content.Context
import androidx.core.content.FileProvider

class ChatFileProvider : FileProvider() {
    companion object {
        @JvmField
        var fileProviderAuthority: String? = null
        fun init(context: Context) {
            // For example, package "com.example.app" yields
            // "com.example.app.library.file.provider".
            fileProviderAuthority = context.packageName + ".library.file.provider"
        }
    }
}
