/*
 * Draws one day cell of a daily check-in calendar in Jetpack Compose from a RewardModel, choosing
 * colors, title, icons and dimming from its type and isClaimed fields. dateView is the entry
 * point: it picks the colors, then stacks a title, a rounded content box filled by boxDateActivate
 * with the reward image and amount, and a small circle marker laid over the box's top edge.
 * generateBg and generateCircleBg build the modifiers for that box and circle, and showCheckedMark
 * sets the marker icon's opacity. Only type 1 is treated as the current date.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Shows the reward image above a strip painted in the color dateView passes in, with the amount
 * text centered in one line.
 */
@Composable
fun boxDateActivate(data: RewardModel, color: Color) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (imgItem, textItem) = createRefs()
        val imageUrl = data.imageUrl
        val imageLoader = LocalImageLoader.current
        // The painter loads imageUrl through Coil with the ImageLoader provided by the
        // composition, and the request is built from the current Context.
        val painter = rememberImagePainter(
            request = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .build(), imageLoader = imageLoader
        )
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imgItem) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = 4.dp)
                .size(32.dp)
                .alpha(if (data.type == 0 || (data.type == 1 && data.isClaimed)) 0.3F else 1f),
            contentScale = ContentScale.Crop
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .background(color)
                .constrainAs(textItem) {
                    // The strip starts right under the image, whose 4dp bottom padding forms the
                    // gap, and stretches to the parent bottom.
                    top.linkTo(imgItem.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = data.amount.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}


/**
 * Gives the opacity of the circle's icon: 1 for every type-0 cell and for a claimed type-1 cell,
 * else 0, so an unclaimed current cell or any other type shows an empty circle. Keep this
 * condition in step with the image dimming in boxDateActivate.
 */
fun showCheckedMark(data: RewardModel): Float {
    return if (data.type == 0 || (data.type == 1 && data.isClaimed)) {
        1F
    } else {
        0F
    }
}


@Composable
fun dateView(data: RewardModel) {
    // Starts from the disabled color pair; only a cell with a nonzero type that is not yet claimed
    // switches below. Example: type 1 unclaimed gets the button color for the strip and the
    // current-day background; type 2 unclaimed gets the button color and the default background;
    // type 0 or any claimed cell keeps the disabled pair.
    var bgColor: Color = colorResource(id = R.color.color_disable_daily_ck_bg)
    var bgItemCount: Color = colorResource(id = R.color.color_disable_daily_item_count)
    // Only type 1 counts as current; this flag drives the title text and color, the content border
    // and the circle style.
    val isCurrentDate = if (data.type == 1) true else false
    if (data.type != 0 && !data.isClaimed) {
        bgItemCount = colorResource(id = R.color.color_daily_checkin_btn)
        bgColor = if (isCurrentDate) colorResource(id = R.color.color_current_daily_ck_bg) else colorResource(
            id = R.color.color_data_default_bg
        )
    }
    // The current cell shows a fixed resource string instead of its own date.
    val txtStatus =
        if (isCurrentDate) stringResource(id = R.string.message_current_date_daily_checkin) else "${data.dateDisplay}"
    Column(
        modifier = Modifier
            .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 15.dp)
            .size(width = 50.dp, height = 85.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = txtStatus,
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(
                id = if (isCurrentDate) R.color.color_daily_checkin_btn else R.color.color_default_daily_ck_title
            ),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The spacer and the circle both anchor at the parent top, and the content box starts
            // below the 9dp spacer, so the 18dp circle hangs 9dp, half its height, over the box's
            // top edge.
            val (circleRef, spaceBox, contentBox) = createRefs()

            Box(
                modifier = Modifier
                    .size(9.dp)
                    .background(
                        color = Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .alpha(1F)
                    .constrainAs(spaceBox) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                    },
            )

            Box(
                modifier = generateBg(isCurrentDate, bgColor, data.isClaimed)
                    .padding(top = 14.dp)
                    .constrainAs(contentBox) {
                        top.linkTo(spaceBox.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                boxDateActivate(data = data, color = bgItemCount)
            }



            // Declared after the content box so it is drawn on top of it.
            Box(
                modifier = generateCircleBg(isCurrentDate, data.type, data.isClaimed)
                    .constrainAs(circleRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                    },
                contentAlignment = Alignment.TopStart
            ) {
                val painter = painterResource(
                    id = if (data.isClaimed) R.drawable.ic_check_daily_ck else R.drawable.ic_uncheck_daily_ck
                )
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center)
                        .alpha(showCheckedMark(data))
                )
            }
        }
    }
}


/**
 * Every branch fills the parent, clips to 8dp corners and then paints the color; only a current,
 * unclaimed cell also gets a 1dp border in the button color, drawn after the fill so it lies on
 * top.
 */
@Composable
fun generateBg(isCurrentDate: Boolean, color: Color, isClaimed: Boolean): Modifier {
    return if (isCurrentDate) {
        if (isClaimed) {
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(shape = RoundedCornerShape(8.dp))
                .background(color)
        } else {
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(shape = RoundedCornerShape(8.dp))
                .background(color)
                .border(1.dp, color = colorResource(id = R.color.color_daily_checkin_btn), RoundedCornerShape(8.dp))
        }
    } else {
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color)
    }
}

@Composable
fun generateCircleBg(isCurrentDate: Boolean, type: Int, isClaimed: Boolean): Modifier {
    return if (isCurrentDate) {
        // A 20dp corner radius on an 18dp box is more than half its side, so the box is drawn as a
        // full circle.
        val bg = Modifier
            .size(18.dp)
            .background(colorResource(id = R.color.colorCircleCheckin), RoundedCornerShape(20.dp))
        // A claimed current cell's ring uses the fill color, so the ring only stands out while the
        // day is unclaimed.
        val borderColor =
            if (!isClaimed) colorResource(id = R.color.color_daily_checkin_btn) else colorResource(
                id = R.color.colorCircleCheckin
            )
        bg.border(1.dp, borderColor, RoundedCornerShape(20.dp))
    } else {
        // Cells that are not current get no ring; a nonzero type gets its own color, while type 0
        // reuses the fill of the current-day circle.
        val color = if (type != 0) {
            colorResource(id = R.color.color_circle_daily_ck_after_current)
        } else {
            colorResource(id = R.color.colorCircleCheckin)
        }
        Modifier
            .size(18.dp)
            .background(color, RoundedCornerShape(20.dp))
    }
}
