/*
 * Builds Koin injection parameters holding ReviewType.Ebook, creating them anew on each call.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.flow.review.ReviewType
import org.koin.core.parameter.parametersOf

internal val EbookDetailViewModelParams = { parametersOf(ReviewType.Ebook) }
