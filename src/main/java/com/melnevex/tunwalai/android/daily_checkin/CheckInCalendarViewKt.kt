/*
 * Shows a daily check-in panel in Compose: header texts, a snapping horizontal row of reward days,
 * and a claim button. calendarView holds the check-in list in remembered state. It flattens the
 * first entry's previous, current and next rewards through generateData into the row that
 * calendarContentView draws. It also measures one header text, so the row can scroll once by an
 * eighth of that width. Pressing the button tracks an event carrying the streak from
 * getCheckInStack, then calls checkinToday. On a successful server reply, checkinToday marks the
 * current reward claimed, disables the button and opens the reward dialog.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class, dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.toJSONObject

import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun calendarContentView(
    data: List<RewardModel>,
    size: MutableState<Size>
) {
    val scope = rememberCoroutineScope()
    val state = rememberLazyListState()
    // The fling settles with an item's center at the row's snap point, so a swipe never stops
    // between two reward days.
    val fling = rememberSnapperFlingBehavior(lazyListState = state, snapOffsetForItem = SnapOffsets.Center)
    // The width is Size.Zero until the header text is measured, so this is 0 on the first pass and
    // the scroll below is skipped; with an 800px-wide text the row later scrolls by 100px.
    val screenResolutionRatio = size.value.width / 8
    // Remembered so that the offset scroll runs only once per composition; it is set only after
    // the animation completes.
    val useFirstTime = remember { mutableStateOf(false) }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        state = state,
        horizontalArrangement = Arrangement.Center,
        flingBehavior = fling
    ) {
        // One-time scroll once the measured width is known
        if (screenResolutionRatio > 0f && !useFirstTime.value) {
            scope.launch {
                state.animateScrollBy(screenResolutionRatio)
                useFirstTime.value = true
            }
        }
        // One dateView per reward, in the order generateData returns them.
        items(data) { item ->
            dateView(data = item)
        }
    }
}


@Composable
fun calendarView(data: List<DailyModel>, isMain: Boolean = false, listener: DailyCheckInDialogFragment.CheckInListener? = null) {
    val openDialog = remember { mutableStateOf(false) }
    // remember has no key, so a later, different data argument does not replace this list; only
    // checkinToday changes its contents.
    val mData = remember { mutableStateOf(data) }
    val enabledCheckIn = remember { mutableStateOf(true) }
    val size = remember { mutableStateOf(Size.Zero) }

    // An empty list renders nothing at all, not even the header.
    if (mData.value.isNotEmpty()) {
        // Recomputed on each recomposition from the model, so once checkinToday sets isClaimed the
        // button stays disabled.
        enabledCheckIn.value = !mData.value.first().rewards.currentReward.isClaimed
        // This call's result is discarded; it tags each reward's type in place before the row
        // below reads them.
        generateData(mData)
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.txt_daily_checkin_header),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.color_default_daily_ck_title),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = stringResource(R.string.txt_reward_sent_to_inbox),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.color_default_daily_ck_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
            // The measured size of this text drives the one-time scroll offset in
            // calendarContentView.
            Text(
                text = stringResource(R.string.txt_reset_time_daily_checkin),
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        size.value = coordinates.size.toSize()
                    },
                color = colorResource(id = R.color.color_daily_ck_sub_title),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
            calendarContentView(data = generateData(mData), size = size)
            Button(
                onClick = {
                    data.firstOrNull()?.let {
                        // The streak is read from the data parameter, not from mData; the tracking
                        // event is sent before the network request starts.
                        AmplitudeTrackingController.trackEvent(
                            "daily_checkin",
                            AmplitudeTrackingController.AmplitudeDailyCheckIn(
                                getCheckInStack(it),
                                isMain
                            ).toJSONObject()
                        )
                        checkinToday(mData, openDialog, enabledCheckIn)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                enabled = enabledCheckIn.value,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = colorResource(
                        id = if (enabledCheckIn.value) R.color.color_daily_checkin_btn else R.color.color_daily_checkin_btn_disable
                    )
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = "รับรางวัล",
                    color = if (enabledCheckIn.value) colorResource(id = com.melnevex.shared.models.R.color.colorPrimary) else colorResource(id = R.color.color_disable_daily_btn),
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // Becomes true only after a successful check-in, and displayBackground is called on
            // every recomposition while the dialog is open.
            if (openDialog.value) {
                listener?.displayBackground()
                // The dialog receives the current reward, which checkinToday has already marked
                // claimed.
                customDciDialog(openDialog, isMain, mData.value.first().rewards.currentReward, listener)
            }
        }
    }
}

/**
 * Returns the first entry's rewards in order previous, current, next, and returns an empty list
 * when there is no entry; for example, 3 previous, 1 current and 2 next give 6 items with the
 * current one at index 3.
 */
fun generateData(data: MutableState<List<DailyModel>>): List<RewardModel> {
    val first = data.value.firstOrNull()
    var dataList = listOf<RewardModel>()
    first?.let {
        // Mutates the shared models in place: current becomes type 1 and every next reward type 2,
        // while previous rewards keep their existing type.
        first.rewards.currentReward.type = 1;
        first.rewards.nextRewards.forEach { item ->
            item.type = 2
        }

        dataList = first.rewards.previousRewards + first.rewards.currentReward + first.rewards.nextRewards
    }
    return dataList.toMutableList()
}

// Counts the claimed days after the last unclaimed one
fun getCheckInStack(data: DailyModel): Int {
    // The counter restarts at each unclaimed day; for example, [claimed, unclaimed, claimed,
    // claimed] gives 2, and an empty list gives 0.
    var returnStreak = 0;
    data.rewards.previousRewards.forEach { item ->
        if(item.isClaimed)
            returnStreak++
        else
            returnStreak = 0
    }
    return returnStreak
}

/**
 * Does nothing when no user info is stored. Otherwise it sends the request on the IO dispatcher
 * and changes the UI state only when the reply is successful.
 */
fun checkinToday(
    data: MutableState<List<DailyModel>>,
    openDialog: MutableState<Boolean>,
    enabledCheckIn: MutableState<Boolean>
) {
    AppConfig.getInstance().getUserInfoModel()?.let { userInfoModel ->
        val authorizeModel = userInfoModel.authorizeModel
        CoroutineScope(Dispatchers.IO).launch{
            // runCatching turns any thrown exception into null, so a failed call ends silently and
            // the button stays enabled for another try.
            val response = runCatching { MemberAPI.getApiService().checkinToday(authorizeModel.melnevexNumericId) }.getOrNull() ?: return@launch
            if(response.isSuccessful) {
                UserPref.setCheckedIn(Contextor.getInstance().context)
                // Marking the model keeps the flag false on later recompositions, since
                // calendarView recomputes enabledCheckIn from isClaimed.
                data.value.first().rewards.currentReward.isClaimed = true
                enabledCheckIn.value = false
                // Setting this makes calendarView show customDciDialog on its next recomposition.
                openDialog.value = true
            }
        }
    }

}
