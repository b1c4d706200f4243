/*
 * Keeps a context and a count data source but defines no methods of its own.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Context

class MyNovelImportCountRepositoryImpl(
    val context: Context,
    val remoteDataSource: MyNovelImportCountDataSource,
) : MyNovelImportCountRepository {
}
