/*
 * Forwards read-list info from UserPref to the activity's adapter, launching on the main
 * dispatcher in the given scope so the adapter is updated on the UI thread.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadListListener(
    private val scope: CoroutineScope,
    private val activity: OfflineComicDetailV2Activity
) : UserPref.OnListReadListener {
    override fun onListReadInfo(info: ListReadedInfo) {
        scope.launch(Dispatchers.Main) {
            activity.adapter.setListRead(info)
        }
    }

}
