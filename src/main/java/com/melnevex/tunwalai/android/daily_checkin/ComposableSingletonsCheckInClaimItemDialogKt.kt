/*
 * Holds composable lambdas as single shared instances. Two of them are row-scoped labels for a
 * check-in reward dialog, and both use the primary colour at 20sp with the subtitle2 style. The
 * third takes no arguments and only calls testcustomDciClaimItemDialog.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.shared.models.R as SharedR

/*
Lambda #1:
@Composable
(RowScope.() -> Unit)
*/
object ComposableSingletonsCheckInClaimItemDialogKt {
    /**
     * The RowScope receiver lets this lambda be passed as the content of a row-based composable.
     */
    internal val gotoItemInboxText: @Composable RowScope.() -> Unit = @Composable {
        // The text comes from this module's R, while the colour comes from the shared models'
        // resources, imported as SharedR.
        Text(
            text = stringResource(
                id = R.string.msg_goto_item_inbox
            ),
            color = colorResource(
                id = SharedR.color.colorPrimary
            ),
            fontSize = 20.sp,
            style = MaterialTheme.typography.subtitle2
        )
    }

    @JvmField
    val testClaimItemDialog: @Composable () -> Unit = @Composable {
        testcustomDciClaimItemDialog()
    }
    /*
    Lambda #3:
    @Composable
    (RowScope.() -> Unit)
    */

    internal val claimRewardText: @Composable RowScope.() -> Unit = @Composable {
        // Same styling as gotoItemInboxText, but the text is a literal, so it stays the same whatever
        // locale the resources resolve to.
        Text(
            text = "รับรางวัล",
            color = colorResource(
                id = SharedR.color.colorPrimary
            ),
            fontSize = 20.sp,
            style = MaterialTheme.typography.subtitle2
        )
    }
}
