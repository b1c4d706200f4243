/*
 * Provides the type-3 post editor on BaseSocialActivity, using the same create sequence as the
 * type-1 editor: layout, a new ContentSocial with a UUID id if none was given, a working copy,
 * then initView and initValue. validate needs a name, a caption and a user image, but no content
 * image.
 */
package activity

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.ebook.R
import java.util.UUID
import model.ContentSocial

class TwitterActivity : BaseSocialActivity() {
    override fun getTypeSocial(): Int = 3

    override fun getCommentResourceId(): Int = R.layout.social_comment_itemview

    override fun initCreate() {
        setContentView(R.layout.activity_twitter_edit)
        if(mContentSocial == null)  {
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }
        tempContentSocial = mContentSocial?.myCopy()
        initView()
        initValue()
    }

    /**
     * The checks stop at the first failure, so only one toast is shown.
     */
    override fun validate(): Boolean {
        if(edtUsername?.text?.length == 0) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        } else if(edtContent?.text?.length == 0) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        } else if(!hasUserImage()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * A user image counts if one was just picked, if the copy holds any non-null local path, or if
     * userImageUrl is non-empty.
     */
    fun hasUserImage(): Boolean {
        if(mCurrentUserImageUrl != null)
            return true
        else if(tempContentSocial?.localUserImageUrl != null)
            return true
        else if(!TextUtils.isEmpty(tempContentSocial?.userImageUrl))
            return true
        return false
    }
}
