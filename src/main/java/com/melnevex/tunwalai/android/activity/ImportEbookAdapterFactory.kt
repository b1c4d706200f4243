/*
 * Builds a fresh SelectChapterEBookAdapter on every invoke, and the singleton itself keeps no
 * state.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.SelectChapterEBookAdapter

private object ImportEbookAdapterFactory : () -> SelectChapterEBookAdapter {
    override fun invoke(): SelectChapterEBookAdapter = SelectChapterEBookAdapter()
}
