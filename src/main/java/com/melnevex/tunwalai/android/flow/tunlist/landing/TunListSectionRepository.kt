/*
 * Contract for reading a section by id: its title, and its tun lists one page at a time, each
 * wrapped in Result.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.Result

interface TunListSectionRepository {
    suspend fun getSectionTitle(sectionId: String): Result<String>
    /**
     * The landing view model asks for page index 1 with size 15 for the editor's pick section.
     */
    suspend fun getSectionTunList(
        sectionId: String,
        pageIndex: Int,
        pageSize: Int
    ): Result<PagedTunListModel<TunListResponseModel>>
}
