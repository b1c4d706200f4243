/*
 * A mutable holder for a list of CharacterInfo.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.CharacterInfo

class ListCharactorChat {
    var list: List<CharacterInfo> = listOf()
}
