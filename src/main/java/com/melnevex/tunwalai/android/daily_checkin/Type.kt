/*
 * Builds a font family with three weights and a Material typography on top of it, which the
 * check-in dialog passes to MaterialTheme for its calendar.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R

/**
 * The regular and bold faces come from the shared models module's resources, and the medium face
 * comes from the app module's own R.
 */
val AppFontCompose = FontFamily(
    Font(R.font.dbx_hell, FontWeight.Normal),
    Font(R.font.dbx_hell_bold, FontWeight.Bold),
    Font(com.melnevex.tunwalai.android.dev.ezy.R.font.dbx_hell_medium, FontWeight.Medium)
)

/**
 * Only subtitle1, subtitle2 and body1 are overridden, so other styles keep the Material defaults;
 * body1 sets no weight.
 */
val AppCustomTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontCompose
    ),
    subtitle2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontCompose
    ),
    body1 = TextStyle(
        fontSize = 14.sp,
        fontFamily = AppFontCompose
    )
)
