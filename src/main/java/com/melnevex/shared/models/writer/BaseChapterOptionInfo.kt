/*
 * Gives BaseResult a concrete ChapterOptionInfo type, with no members of its own.
 */
package com.melnevex.shared.models.writer

import com.melnevex.shared.models.services.model.BaseResult

class BaseChapterOptionInfo : BaseResult<ChapterOptionInfo>()
