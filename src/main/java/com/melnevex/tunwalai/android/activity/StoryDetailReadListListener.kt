/*
 * Passes read-list info from UserPref to the activity's story adapter. The update is launched on
 * the main dispatcher in the activity's lifecycle scope.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryDetailReadListListener(private val activity: StoryDetailActivityV3) : UserPref.OnListReadListener {

    override fun onListReadInfo(listReadedInfo: ListReadedInfo) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mStoryDetailAdapter.setListRead(listReadedInfo)
        }
    }
}
