/*
 * Implements MyNovelImportCountDataSource, keeping the user info but declaring no members.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.tunwalai.android.utils.UserInfo

class RemoteMyNovelImportCountDataSource(private val userInfo: UserInfo) : MyNovelImportCountDataSource {
}
