package com.melnevex.shared.utils.extension

import java.io.File

/**
 * Create directory and its intermediate parents if they do not exist.
 * For a path with an extension, its parent directory is created instead.
 * return true if the directory and its intermediate parents has been created successfully, or false otherwise
 */
fun File.createDirectory(): Boolean {
    // With any extension, "a/b/c.txt" creates "a/b" and a bare "c.txt" gives false. Otherwise
    // mkdirs gives false if the directory already exists.
    return if (extension != "") return this.parentFile?.let {
        it.exists() || it.mkdirs()
    } ?: false else mkdirs()
}
