/*
 * Returns a new list of update bodies with the newest updateDate first, parsed by DateUtils; the
 * input list is not changed.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.utils.DateUtils

object SortByUpdateDateDescending : (List<ReqUpdateNovelBody>) -> List<ReqUpdateNovelBody> {
    override fun invoke(list: List<ReqUpdateNovelBody>): List<ReqUpdateNovelBody> {
        // sortedByDescending is stable, so bodies with equal parsed dates keep their input order.
        return list.sortedByDescending { DateUtils.parseToDate(it.updateDate) }
    }

}
