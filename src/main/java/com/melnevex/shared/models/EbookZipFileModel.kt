package com.melnevex.shared.models

import com.melnevex.shared.models.ebook.BaseEBookZipFile

/**
 * The answer of the e-book zip file request (its data is the signed url).
 */
typealias EbookZipFileModel = BaseEBookZipFile
