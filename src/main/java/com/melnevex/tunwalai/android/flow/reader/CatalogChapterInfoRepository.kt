/*
 * Contract for fetching a catalog chapter's info by id, giving null when none is available.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.CatalogChapterInfo

interface CatalogChapterInfoRepository {
    suspend fun execute(id: String): CatalogChapterInfo?
}
