/*
 * Turns an extracted book folder into renderable chapters. It keeps the relative paths of the
 * folder's files in entryNames and the table of contents in toc, and both must be filled before
 * any section is requested. A section request checks the index, finds the chapter's segment JSON
 * by path suffix and reads it as text. Gson, with the segment adapter factory, then parses that
 * text into segments. HtmlParser renders the segments to HTML. Finally, every referenced image
 * file is inlined as a base64 data URI.
 */
package com.melnevex.library.writer.novel.ebook

import android.content.Context
import android.text.TextUtils
import android.util.Base64

import com.google.gson.GsonBuilder
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.models.novel.model.ListSegmentsInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.regex.Pattern

import model.ContentSocial

import parser.HtmlParser

class Content(private val context: Context, private val zipFilePath: String) {

    /**
     * Paths relative to zipFilePath that start with a separator, for example "/images/a.png";
     * filled in file-listing order.
     */
    private val entryNames = mutableListOf<String>()
    private var toc: Toc? = null

    fun getSectionCount(): Int {
        return toc?.chapters?.size ?: 0
    }

    fun getToc(): Toc? {
        return toc
    }

    fun setToc(toc: Toc?) {
        this.toc = toc
    }

    fun getCoverImageUrl(): String? {
        return toc?.coverImageUrl
    }

    fun addEntryName(entryName: String) {
        entryNames.add(entryName)
    }

    fun getEntryNames(): List<String> {
        return entryNames
    }

    fun getSection(sectionId: Int): Section? {
        // When the count is zero the range is 0..-1, which is empty, so every index yields null.
        if (sectionId in 0..getSectionCount() - 1) {
            return prepareSection(sectionId)
        }
            return null
    }

    fun getImagePath(filePath: String): String {
        // An exact match is required. With no match, fileName is "", and the result is the folder
        // path itself rather than an image.
        val fileName = entryNames.findLast { it == filePath } ?: ""
        return File(zipFilePath, fileName).absolutePath ?: ""
    }

    /**
     * Convert input stream to byte array
     */
    fun convertIsToByteArray(inputStream: InputStream): ByteArray {
        // Copies in 8 KB chunks until read reports -1 at end of stream. The caller keeps ownership
        // of the stream and must close it.
        val buffer = ByteArray(0x2000)
        val output = ByteArrayOutputStream()
        while (true) {
            val len = inputStream.read(buffer)
            if (len == -1) {
                break
            }
            output.write(buffer, 0, len)
        }
        return output.toByteArray()
    }

    /**
     * Read content of a file into a String
     */
    fun readFileContent(fileName: String): String {
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(File(zipFilePath, fileName))
            val readerBuffer = BufferedReader(InputStreamReader(stream, "UTF-8"))

            // Lines are appended without separators, so the line breaks of a multi-line file are
            // dropped from the result.
            return buildString {
                while (true) {
                    val readLine = readerBuffer.readLine() ?: break
                    append(readLine)
                }
            }.apply {
                readerBuffer.close()
                try {
                    stream.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                stream?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            return ""
        }
    }

    fun replaceImgTag(html: String): String {
        var html = html
        // Matches only self-closing tags, from "<img" to the nearest "/>". Of each tag, pSrc takes
        // the first double-quoted src value.
        val p = Pattern.compile("<img.*?/>")
        val pSrc = Pattern.compile("src=\"(.*?)\"")
        // The matcher scans the original text, so replacements made to html below do not shift its
        // positions.
        val m = p.matcher(html)
        while (m.find()) {
            val m2 = pSrc.matcher(m.group(0))
            if (m2.find()) {
                val src = m2.group(1)
                var foundImg = false
                for (i in entryNames.indices) {
                    val imageName = entryNames[i]
                    // Suffix matching lets a relative src such as "../images/a.png" resolve to the
                    // entry "/images/a.png". The first matching entry ends the search, even if
                    // reading it fails.
                    if (src.endsWith(imageName)) {
                        var input: FileInputStream? = null
                        try {
                            input = FileInputStream(File(zipFilePath, imageName))
                            val imageBinary =
                                Base64.encodeToString(convertIsToByteArray(input), Base64.DEFAULT)
                            // Replaces every occurrence of the src text in the whole document, and
                            // labels the data as PNG whatever the file's real type.
                            html = html.replace(src, "data:image/png;base64,$imageBinary")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            try {
                                input?.close()
                            } catch (e2: IOException) {
                                e2.printStackTrace()
                            }
                        }
                        foundImg = true
                    }
                    if (foundImg) {
                        break
                    }
                }
            }
        }
        return html
    }

    /**
     * Does no bounds check of its own, so an out-of-range sectionId throws here. getSection is the
     * caller that validates the index.
     */
    fun prepareSection(sectionId: Int): Section? {
        if (toc == null) return null
        if (toc?.chapters == null) return null
        val sectionInfo = toc!!.chapters!![sectionId]
        val segmentsJson = strNotNull(sectionInfo.contentJsonUrl)
        var content = ""

        for (idx in entryNames.indices) {
            val fileName = entryNames[idx]
            // The chapter's contentJsonUrl only has to end with an entry path. The first entry
            // that matches wins.
            if (segmentsJson.endsWith(fileName)) {
                content = readFileContent(fileName)
                break
            }
        }

        var html = ""
        // Missing or unreadable JSON and any parse or render error all leave html empty. A Section
        // is still returned in those cases.
        if (!TextUtils.isEmpty(content)) {
            try {
                val segmentTypeAdapterFactory = SegmentTypeAdapterFactory()
                val gson =
                    GsonBuilder().registerTypeAdapterFactory(segmentTypeAdapterFactory).create()
                val listSegments = gson.fromJson(content, ListSegmentsInfo::class.java)
                if (listSegments != null) {
                    val socialList = HashMap<String, ContentSocial>()
                    val parser = HtmlParser(listSegments.segments, socialList, null)
                    parser.authorName = strNotNull(toc!!.authorName)
                    parser.chapterTitle = strNotNull(sectionInfo.title)
                    html = parser.buildToHtml(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        html = replaceImgTag(html)
        return Section(sectionId, html, sectionInfo)
    }

    fun strNotNull(str: String?): String {
        return str ?: ""
    }
}
