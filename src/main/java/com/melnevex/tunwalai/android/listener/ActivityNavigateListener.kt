package com.melnevex.tunwalai.android.listener

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

/**
 * The screens that can be opened from anywhere in the app (see ActivityNavigate).
 */
interface ActivityNavigateListener {
    fun onOpenSearchAllActivity(context: Context, searchType: SearchAllActivity.SearchType)

    fun onOpenCommentActivity(
        context: Activity,
        currentId: String?,
        commentType: BaseCommentFragment.CommentType,
        comment_request_code: Int
    )

    fun onOpenMyProfileActivity(context: Context)

    fun onOpenWriterActivity(context: Context, writerID: String)

    fun onOpenBlogSeeAllActivity(context: Context)

    fun onOpenBlogDetailActivity(context: Context, blogID: String, blogTitle: String)

    fun onOpenCategoryActivity(
        context: Context,
        categoryID: String,
        storyId: String? = null,
        categoryTitle: String,
        defaultTab: Int = 0,
        amplitudeBundle: AmplitudeBundle? = null
    )

    fun onOpenFollowingActivity(context: Context, userID: String)

    fun onOpenFollowerActivity(context: Context, userID: String)

    fun onOpenMyFavoriteActivity(context: Context, profileID: String?)

    fun onOpenWriterFavoriteActivity(context: Context, profileID: String?)

    fun onOpenWebViewActivity(context: Context, linkURL: String, title: String)

    fun onOpenActivityByScheme(context: Context, scheme: String?, title: String?)

    fun onOpenActivityByScheme(
        context: Context,
        scheme: String?,
        title: String?,
        toolbarIcon: ImageView? = null,
        source: EventSource? = null,
        amplitudeBundle: AmplitudeBundle? = null,
        activity: Activity? = null,
        fm: FragmentManager? = null,
    )
}
