/*
 * Launches CommentActivity for a result: createIntent copies the id, comment type and
 * allow-comment flag from CommentContractOptions into intent extras, and parseResult hands back
 * the raw result code and intent unchanged.
 */
package com.melnevex.tunwalai.android.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.melnevex.tunwalai.android.activity.CommentActivity

class CommentContract: ActivityResultContract<CommentContractOptions, ActivityResult>() {

    override fun createIntent(context: Context, input: CommentContractOptions): Intent {
        return Intent(context, CommentActivity::class.java).apply {
            // These key strings are how the launched activity finds each value, so a key renamed
            // here must be renamed where it is read.
            putExtra("CURRENT_ID_KEY", input.id)
            putExtra("CURRENT_TYPE_KEY", input.commentType)
            putExtra("IS_ALLOW_COMMENT", input.isAllowedComment)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
