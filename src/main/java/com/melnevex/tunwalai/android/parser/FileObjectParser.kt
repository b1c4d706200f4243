/*
 * Saves one Java-serialized object to a file and loads it back, with a fixed file name under the
 * cache directory for that purpose. Reads go through DecompressibleInputStream so that
 * serialVersionUID changes are tolerated.
 */
package com.melnevex.tunwalai.android.parser

import android.content.Context

import misatra.toInputStream
import misatra.toOutputStream

import java.io.File
import java.io.ObjectOutputStream

class FileObjectParser {
    companion object {
        fun getCacheMatchFile(context: Context): File = File(context.cacheDir, "cache_image_url.jy")

        @Synchronized
        fun <T> fileToObject(file: File, clazz: Class<T>): T? {
            return try {
                val fis = file.toInputStream()
                fis.use {
                    val ois = DecompressibleInputStream(fis)
                    ois.use {
                        val objectData = ois.readObject() as T
                        objectData
                    }
                }
            } catch (e: Exception) {
                // Any read failure deletes the file, so a corrupt or incompatible cache is not
                // read again, and the caller gets null.
                file.delete()
                null
            }
        }

        fun objectToFile(destination: File, objectData: Any) {
            ObjectOutputStream(destination.toOutputStream()).apply {
                writeObject(objectData)
                close()
            }
        }
    }
}
