/*
 * Concrete BaseResultListModel subclass whose list items are EbookInStoryInfo.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.BaseResultListModel

class BaseEbookInStoryList : BaseResultListModel<EbookInStoryInfo>()
