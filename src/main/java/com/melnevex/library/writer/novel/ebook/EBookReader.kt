/*
 * Entry point for reading a book stored as a folder on disk. doExtractZip unpacks an archive into
 * a sibling folder named after it. It then rewrites every .json file there in encrypted form,
 * using an AES key derived from this device's UUID. setContent(path) then scans that folder
 * through fillContent, decrypting toc.json with a key derived the same way. Until content is set,
 * the accessors return null, 0 or "".
 */
package com.melnevex.library.writer.novel.ebook

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.Gson
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.utils.InsecureSHA1PRNGKeyDerivator
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.utils.DeviceUuidFactory

import java.io.File

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import net.lingala.zip4j.core.ZipFile

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

@SuppressLint("GetInstance")
class EBookReader(private val context: Context) {

    /**
     * Compared with endsWith, so a file such as "/sub/toc.json" also counts.
     */
    private val FILE_TOC = "toc.json"

    private var content: Content? = null

    fun setContent(filePath: String) {
        content = fillContent(filePath)
    }

    fun setContent(content: Content) {
        this.content = content
    }

    fun getSection(sectionId: Int): Section? {
        return content?.getSection(sectionId)
    }

    val sectionCount: Int
        get() {
            return content?.getSectionCount() ?: 0
        }

    fun getSectionInfo(index: Int): ChapterInfo? {
        // getOrNull turns an out-of-range index into null instead of an exception.
        return content?.getToc()?.chapters?.getOrNull(index)
    }

    val toc: Toc?
        get() {
            return content?.getToc()
        }
    val coverImageFilePath: String
        get() {
            val imageUrl: String? = content?.getCoverImageUrl()
            // Yields "" when there is no content or no cover URL. Otherwise the path comes from
            // Content.getImagePath.
            return imageUrl?.let { content?.getImagePath(it) } ?: ""
        }

    /**
     * Any failure, including decrypting with a key from a different device ID, returns null
     * instead of throwing.
     */
    fun readToc(tocFile: File?): Toc? {
        try {
            val gson = Gson()
            val ciphertext = FileUtils.readFileToByteArray(tocFile)
            val key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(
                getMachineID(context).toByteArray(), 16
            )
            val skeySpec = SecretKeySpec(key, "AES")

            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec)
            val cleartext = cipher.doFinal(ciphertext)
            return gson.fromJson(String(cleartext), Toc::class.java)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Example: "/sdcard/books/novel.zip" extracts into "/sdcard/books/novel", and that absolute
     * path is returned.
     */
    fun doExtractZip(zipFilePath: String): String {
        val zipFile = File(zipFilePath)
        // Created outside the try block, so errors from opening the archive reach the caller
        // instead of producing "".
        val zFile = ZipFile(zipFilePath)

        val parentFile = zipFile.parent
        val fileName = FilenameUtils.getBaseName(File(zipFilePath).name)

        val folder = File(parentFile, fileName)
        if (!folder.exists()) {
            folder.mkdirs()
        }

        try {
            zFile.extractAll(folder.path)

            val jsonFiles = FileUtils.listFiles(folder, arrayOf("json"), true)
            // Each JSON file is overwritten in place with its ciphertext. If an exception stops
            // the loop, files already processed stay encrypted and "" is returned.
            jsonFiles.forEach { jsonFile ->
                val key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(getMachineID(context).toByteArray(), 16)
                val skeySpec = SecretKeySpec(key, "AES")

                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
                val cleartext = cipher.doFinal(FileUtils.readFileToByteArray(jsonFile))

                FileUtils.writeByteArrayToFile(jsonFile, cleartext)
            }
        } catch (e: Exception) {
            return ""
        }
        return folder.absolutePath
    }

    /**
     * Builds content from the files of an extracted folder
     */
    fun fillContent(zipFilePath: String): Content {
        val content = Content(context, zipFilePath)
        val file = File(zipFilePath)
        try {
            val iterator: MutableIterator<File> =
                FileUtils.listFiles(file, null, true).iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val fileName =
                    item.absolutePath.substring(file.absolutePath.toString().length)
                val zipEntry = fileName
                content.addEntryName(zipEntry)
                if (zipEntry.endsWith(FILE_TOC)) {
                    // If several files match, the last one listed sets the toc.
                    content.setToc(readToc(item))
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return content
    }

    companion object {
        fun getMachineID(context: Context): String {
            try {
                return DeviceUuidFactory(context).deviceUuid.toString()
            } catch (e: Exception) {
                return "unknown"
            }
        }
    }
}
