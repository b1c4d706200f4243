/*
 * Builds the child fragment that this container shows for comments, choosing it from the
 * CommentType stored in the arguments under "CURRENT_TYPE_KEY". The story, blog and chapter types
 * receive the whole arguments bundle, while the tun list type receives only an id and an
 * allow-comment flag read from it. setOnSubmitComment has to be called before getFragment, because
 * the listener is handed to the child at creation.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentFragment

class MainCommentFragment : BaseContainerFragment() {

    private var listener: OnSubmitComment? = null

    private val commentType: BaseCommentFragment.CommentType? by lazy {
        // Read once from the arguments, and it is null when the key is absent.
        arguments?.getSerializable("CURRENT_TYPE_KEY") as BaseCommentFragment.CommentType?
    }

    override fun getFragment(): Fragment? {
        when (commentType) {
            BaseCommentFragment.CommentType.STORY -> {
                val fragment = CommentStoryFragment.newInstance(arguments)
                fragment.setOnSubmitCommentListener(listener)
                return fragment
            }

            BaseCommentFragment.CommentType.BLOG -> {
                val fragment = CommentBlogFragment.newInstance(arguments)
                fragment.setOnSubmitCommentListener(listener)
                return fragment
            }

            BaseCommentFragment.CommentType.CHAPTER -> {
                val fragment = CommentChapterFragment.newInstance(arguments)
                fragment.setOnSubmitCommentListener(listener)
                return fragment
            }

            BaseCommentFragment.CommentType.TUNLIST -> {
                // Defaults to an empty id and to allowing comments when these keys are missing.
                val tunListId = arguments?.getString("CURRENT_ID_KEY") ?: ""
                val isAllowComment = arguments?.getBoolean("IS_ALLOW_COMMENT") ?: true
                val fragment = TunListCommentFragment.newInstance(tunListId, isAllowComment).apply {
                    setOnSubmitCommentListener(listener)
                }
                return fragment
            }

            else -> {
                // With no type stored, no child fragment is produced.
                return null
            }
        }
    }

    fun setOnSubmitComment(listener: OnSubmitComment?) {
        this.listener = listener
    }

    companion object {
        fun newInstance(): MainCommentFragment {
            return MainCommentFragment()
        }
    }


    interface OnSubmitComment {
        fun onSubmitComment(index: Int)
    }
}
