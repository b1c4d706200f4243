/*
 * Passes read-list info from the user preferences to the detail adapter on the main dispatcher,
 * inside the activity's lifecycle scope.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadListListener(val activity: ComicDetailActivity) : UserPref.OnListReadListener {
    override fun onListReadInfo(info: ListReadedInfo) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mComicDetailAdapter.setListRead(info)
        }
    }

}
