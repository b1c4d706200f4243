/*
 * Hosts one comment fragment and passes it the launching intent's extras. It records whenever the
 * fragment reports a submitted comment. On back press the fragment first gets to pop its own
 * screens. The activity finishes only when nothing was popped, returning the chapter id and latest
 * count with RESULT_OK if a comment was submitted.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentTransaction

import com.melnevex.tunwalai.android.databinding.ActivityCommentBinding
import com.melnevex.tunwalai.android.fragment.MainCommentFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController

class CommentActivity : BaseActivity() {

    private lateinit var binding: ActivityCommentBinding

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.COMMENT_ACTIVITY.screenName

    private var fragment: MainCommentFragment? = null

    private var mCommentCount: Int = 0
    /**
     * Set only by the submit listener; it decides whether onBackPressed sets a result at all.
     */
    private var shouldRefreshCommentCount: Boolean = false

    private var currentChapterId: Int = 0

    override fun initValue() {
        //Not Used
    }

    override fun initView() {
        //Not Used
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()

        if (fragment == null) {
            fragment = MainCommentFragment.newInstance()
        }

        // The listener only flags the refresh and keeps the newest count; the result intent is
        // built later, in onBackPressed.
        fragment?.setOnSubmitComment(object : MainCommentFragment.OnSubmitComment {
            override fun onSubmitComment(commentCount: Int) {
                shouldRefreshCommentCount = true
                mCommentCount = commentCount
            }
        })

        // Bundle.getInt gives 0 for a missing key, and the elvis gives 0 when there are no extras
        // at all.
        currentChapterId = intent.extras?.getInt("CURRENT_ID_KEY") ?: 0

        // The fragment reads the same bundle as its arguments, so it sees the chapter id key too.
        fragment?.arguments = this.intent.extras
        fragmentTransaction.replace(binding.contentMain.id, fragment!!, "comment")
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        if (fragment?.popFragment() == true) {
            return
        } else {
            // Without a submitted comment no result is set, so the caller gets the default
            // cancelled result.
            if (shouldRefreshCommentCount) {
                val returnIntent = Intent()
                returnIntent.putExtra("CURRENT_ID_KEY", currentChapterId)
                returnIntent.putExtra(COMMENT_COUNT, mCommentCount)
                setResult(Activity.RESULT_OK, returnIntent)
            }
            finish()
        }
    }

    companion object {
        const val COMMENT_COUNT: String = "comment_count"
    }
}
