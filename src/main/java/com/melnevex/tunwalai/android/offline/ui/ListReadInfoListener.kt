/*
 * Passes read-list updates from UserPref on to the activity's adapter.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListReadInfoListener(
    private val scope: CoroutineScope,
    private val activity: OfflineStoryDetailV2Activity
) : UserPref.OnListReadListener {
    override fun onListReadInfo(info: ListReadedInfo) {
        // Launching on Dispatchers.Main keeps the adapter update on the main thread, whatever
        // thread delivers the callback.
        scope.launch(Dispatchers.Main) {
            activity.adapter.setListRead(info)
        }
    }
}
