/*
 * Hosts the fan board chat fragment for one room, reading the room id and an optional owner id
 * from the launching Intent. onCreate checks the room id before calling super and closes at once
 * with a toast when it is missing or not positive. The fragment calls back through Delegate to set
 * the toolbar title and colour, or to end the screen with a removal result.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.lib.chatnovel.utils.ToastUtils
import com.melnevex.tunwalai.android.common.TunwalaiToolbarActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import kotlin.properties.Delegates

class FanBoardChatActivity : TunwalaiToolbarActivity(), FanBoardChatFragment.Delegate {

    /**
     * This must be assigned before it is read; onCreate assigns it on both paths before
     * super.onCreate.
     */
    var roomId by Delegates.notNull<Long>()

    companion object {
        private const val EXTRA_ROOM_ID = "com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_ID"
        private const val EXTRA_ROOM_OWNER_ID = "com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_OWNER_ID"

        // Either id may be null; a null or missing extra later reads back as the -1 default.
        fun getIntent(context: Context, roomId: Long? = null, roomOwnerId: Long? = null): Intent {
            return Intent(context, FanBoardChatActivity::class.java).apply {
                putExtra(EXTRA_ROOM_ID, roomId)
                putExtra(EXTRA_ROOM_OWNER_ID, roomOwnerId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra reads as -1, and takeIf turns it or 0 into null, which takes the failure
        // path; for example, 42 passes through unchanged.
        roomId = intent.getLongExtra(EXTRA_ROOM_ID, -1).takeIf { it > 0 }
            ?: run {
                ToastUtils.showMessage(this, "Room not found.")
                finish()
                this.roomId = -1
                // super.onCreate is still called, as Android requires, before the early return.
                super.onCreate(savedInstanceState)
                return
            }

        super.onCreate(savedInstanceState)
        toolbar?.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_three_dots)
    }

    override fun getFragment(): Fragment = FanBoardChatFragment.newInstance(
        roomId,
        intent.getLongExtra(EXTRA_ROOM_OWNER_ID, -1).takeIf { it > 0 }
    )

    override fun getScreenName(): String = "FanboardChatDetail"

    override fun getToolbarTitle(): String = "ห้องแฟนบอร์ด"

    override fun onRoomDetailReady(data: FanBoardTopicModel) {
        supportActionBar?.apply {
            // Deleted senders get a placeholder title in gray600, and others show their display
            // name in gray900.
            title = if (data.isSenderDeleted) {
                getString(R.string.message_remove_account_username)
            } else {
                data.displayName
            }
        }
        toolbar?.setTitleTextColor(
            if (data.isSenderDeleted) {
                ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorGray600)
            } else {
                ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorGray900)
            }
        )
    }

    override fun onRoomRemoved(roomId: Long) {
        // The result carries a removal flag and the removed room's id for the launching screen to
        // read.
        this.setResult(RESULT_OK, Intent().apply {
            putExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_IS_REMOVE_TOPIC", true)
            putExtra(EXTRA_ROOM_ID, roomId)
        })
        finish()
    }

}
