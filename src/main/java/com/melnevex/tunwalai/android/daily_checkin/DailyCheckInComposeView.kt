/*
 * Compose-backed Android view that reads a main flag from the DailyCheckIn styled attributes when
 * it is built and then requests the signed-in user's daily check-in data. Each successful response
 * appends its model to a snapshot state list. When the current reward is already claimed, the
 * checked-in flag is saved in UserPref, and failures show a short toast. Content draws nothing, so
 * the fetched list and the main flag are kept but not shown here.
 */
package com.melnevex.tunwalai.android.daily_checkin

import com.melnevex.tunwalai.android.common.isSuccess
import com.melnevex.tunwalai.android.common.exceptionOrNull
import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.AbstractComposeView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

class DailyCheckInComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    private var isMain: Boolean = false

    private val _todoList = mutableStateListOf<DailyModel>()

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DailyCheckIn,
            defStyle,
            0
        ).apply {
            try {
                // Index 0 is the first attribute of the DailyCheckIn styleable; recycle in finally
                // releases the TypedArray even if reading throws.
                setMain(getBoolean(0, false))
            } finally {
                recycle()
            }
        }
        // Because bindData runs from init, each inflation starts a request, and any later call
        // appends another entry instead of replacing the list.
        bindData()
    }

    fun setMain(isMain: Boolean) {
        this.isMain = isMain
    }

    fun bindData() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // With no signed-in user, nothing is requested and the list stays empty.
        if (userInfoModel == null) {
            return
        }

        val authorizeModel = userInfoModel.authorizeModel
        subscribeWithResult(MemberAPI.getApiService().getDailyCheckin(authorizeModel.melnevexNumericId)) {
            if (it.isSuccess) {
                val data = it.getOrNull()
                _todoList.add(data!!.data)
                if (data.data.rewards.currentReward.isClaimed) {
                    UserPref.setCheckedIn(context)
                }
            }
            // This is checked separately from isSuccess; a null message gives an empty toast.
            it.exceptionOrNull()?.also { e ->
                Toast.makeText(context, e.localizedMessage.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Renders nothing.
    @Composable
    override fun Content() {
    }
}
