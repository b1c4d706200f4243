/*
 * Shows a daily check-in reward popup built with Jetpack Compose: a title, a burst image that
 * spins without end, the reward picture and amount, and one button. customDciDialog puts
 * customDciClaimItemDialog inside a Compose Dialog and passes its arguments through unchanged. The
 * reward composable reads the image URL and amount from a RewardModel. Its button either calls the
 * listener's dismissDaily, or calls dismissLottie and writes false to the caller's
 * openDialogCustom state. testcustomDciClaimItemDialog draws the same layout with a fixed amount,
 * no reward image and a button that does nothing.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Takes no arguments, so nothing here depends on a RewardModel or a listener; the amount is
 * hard-coded and the button's click is empty.
 */
@Composable
fun testcustomDciClaimItemDialog() {

    val infiniteTransition = rememberInfiniteTransition()
    // The angle runs from 0 to 360 over 2000 ms with linear easing and then starts again, so the
    // turn speed stays even. For example, 500 ms in, the angle is 90. Because 360 and 0 look the
    // same, the restart shows no jump.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0F, targetValue = 360F, animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing)
        )
    )

    val painter: Painter =
        painterResource(id = R.drawable.ic_wink)
    val painterClose: Painter =
        painterResource(id = R.drawable.ic_close_white)

    ConstraintLayout {
        // Each reference names one child for the constrainAs blocks below; a child with no links
        // to a reference has no constraint to it.
        val (title, avatar, wink, amount, dismiss) = createRefs()
        Text(
            text = "รางวัลเช็กอินวันนี้",
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = Color.White,
            style = MaterialTheme.typography.subtitle1,
            fontSize = 32.sp
        )

        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .padding(2.dp)
                .size(300.dp)
                .graphicsLayer {
                    // The delegated angle is read inside the graphicsLayer lambda, so each
                    // animation frame updates only the layer's rotation instead of recomposing the
                    // whole layout.
                    rotationZ = angle
                }
                .constrainAs(wink) {
                    // Linking all four edges to the parent centers the 300 dp burst inside the
                    // layout in both directions.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        )

        Text(
            text = "12",
            modifier = Modifier.constrainAs(amount) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The amount has no top link, so its position comes only from sitting right on top
                // of the button.
                bottom.linkTo(dismiss.top)
            },
            color = colorResource(id = R.color.color_dialog_alert_daily_claim),
            style = MaterialTheme.typography.subtitle1,
            fontSize = 48.sp
        )

        Button(
            onClick = {},
            modifier = Modifier
                .width(170.dp)
                .height(40.dp)
                .constrainAs(dismiss) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(id = com.melnevex.shared.models.R.color.colorTunwalai700)
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = "สะสมแดนไวไป   >"
            )
        }
    }
}

/**
 * The caller owns openDialogCustom. isMain picks which listener callback the button fires, and a
 * null listener turns those callbacks into no-ops.
 */
@Composable
fun customDciClaimItemDialog(
    openDialogCustom: MutableState<Boolean>, isMain: Boolean = false,
    data: RewardModel, listener: DailyCheckInDialogFragment.CheckInListener? = null
) {

    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = 360F,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing)
        )
    )

    val painter: Painter =
        painterResource(id = R.drawable.ic_wink)
    val painterClose: Painter =
        painterResource(id = R.drawable.ic_close_white)

    ConstraintLayout {
        // Children are drawn in the order they are emitted, so the reward image, added after the
        // burst, is painted over it.
        val (title, avatar, wink, amount, dismiss) = createRefs()
        Text(
            text = "รางวัลเช็กอินวันนี้",
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = Color.White,
            style = MaterialTheme.typography.subtitle1,
            fontSize = 32.sp
        )

        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .padding(2.dp)
                .size(300.dp)
                .graphicsLayer {
                    rotationZ = angle
                }
                .constrainAs(wink) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        )

        // Coil loads data.imageUrl with the default request settings, because the builder lambda
        // is empty. The painter is drawn once the load finishes.
        val painter1 = rememberImagePainter(
            data.imageUrl, builder = {
            }
        )

        Image(
            painter = painter1,
            contentDescription = "",
            modifier = Modifier
                .padding(2.dp)
                .size(116.dp)
                .constrainAs(avatar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            contentScale = ContentScale.Crop,
        )

        Text(
            text = data.amount.toString(),
            modifier = Modifier.constrainAs(amount) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(dismiss.top)
            },
            color = colorResource(id = R.color.color_dialog_alert_daily_claim),
            style = MaterialTheme.typography.subtitle1,
            fontSize = 48.sp
        )

        Button(
            onClick = {
                if (isMain) {
                    listener?.dismissDaily()
                } else {
                    // Outside the main case, the flag is cleared even when the listener is null.
                    // dismissLottie runs first, before the flag changes.
                    listener?.dismissLottie()
                    // Writing to the shared state lets any caller that reads openDialogCustom
                    // react on its next recomposition.
                    openDialogCustom.value = false
                }
            },
            modifier = Modifier
                .width(170.dp)
                .height(40.dp)
                .constrainAs(dismiss) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(id = com.melnevex.shared.models.R.color.colorTunwalai700)
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = "สะสมแดนไวไป   >"
            )
        }
    }
}

/**
 * This takes the same arguments as customDciClaimItemDialog and hands them on unchanged, adding
 * only the dialog window around the content.
 */
@Composable
fun customDciDialog(
    openDialogCustom: MutableState<Boolean>, isMain: Boolean = false,
    data: RewardModel, listener: DailyCheckInDialogFragment.CheckInListener? = null
) {
    // The empty onDismissRequest means a back press or a tap outside the dialog is ignored, so the
    // content's button is the only way out handled here.
    Dialog(onDismissRequest = { }) {
        customDciClaimItemDialog(
            openDialogCustom = openDialogCustom,
            isMain = isMain,
            data = data,
            listener = listener
        )
    }
}
