/*
 * Launches TunListDetailActivity for a result, passing the list id and owner flag from
 * TunListDetailContractData as extras; parseResult wraps the result code and returned intent in an
 * ActivityResult without reading them, so callers check the code themselves.
 */
package com.melnevex.tunwalai.android.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity

class TunListDetailContract : ActivityResultContract<TunListDetailContractData, ActivityResult>() {
    override fun createIntent(context: Context, input: TunListDetailContractData): Intent {
        return Intent(context, TunListDetailActivity::class.java).apply {
            putExtra("EXTRA_TUNLIST_ID", input.id)
            putExtra("EXTRA_IS_OWNER", input.isOwner)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
