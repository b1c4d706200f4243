/*
 * One value, the only book type the review editor distinguishes.
 */
package com.melnevex.tunwalai.android.activity

enum class BookType {
    NovelEditor
}
