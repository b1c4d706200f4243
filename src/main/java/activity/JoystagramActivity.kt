/*
 * Provides the type-1 post editor on top of BaseSocialActivity. initCreate sets the layout, makes
 * sure a ContentSocial exists, and keeps a working copy in tempContentSocial before running
 * initView and initValue. validate then requires a character name, a caption, a profile image and
 * a content image, in that order.
 */
package activity

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.ebook.R
import java.util.UUID
import model.ContentSocial

class JoystagramActivity : BaseSocialActivity() {
    override fun getTypeSocial(): Int = 1

    override fun getCommentResourceId(): Int = R.layout.social_comment_itemview

    override fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)
        // A new post gets a random UUID string as its id, while a post that was passed in keeps
        // its own id.
        if(mContentSocial == null)  {
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }
        // The image checks below read this copy rather than mContentSocial, so the copy must exist
        // before initView and initValue run.
        tempContentSocial = mContentSocial?.myCopy()
        initView()
        initValue()
    }

    /**
     * The checks stop at the first missing field, so only one toast appears at a time.
     */
    override fun validate(): Boolean {
        if(edtUsername?.text?.length == 0) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        } else if(edtContent?.text?.length == 0) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        } else if(!hasProfileImage()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        } else if(!hasContentImage()) {
            Toast.makeText(this, getString(R.string.please_select_picture_content), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * A profile image counts if one was just picked, if the copy holds a non-empty local path, or
     * if it holds a non-empty userImageUrl.
     */
    fun hasProfileImage(): Boolean {
        val tempLocalImageUrl = tempContentSocial?.localUserImageUrl
        if(mCurrentUserImageUrl != null)
            return true
        else if(!(tempLocalImageUrl == null || tempLocalImageUrl.isEmpty()))
            return true
        else if(!TextUtils.isEmpty(tempContentSocial?.userImageUrl))
            return true
        return false
    }

    /**
     * The checks run in the same order as hasProfileImage, but any non-null local content path
     * counts, even an empty one.
     */
    fun hasContentImage(): Boolean {
        if(mCurrentContentImageUrl != null)
            return true
        else if(tempContentSocial?.localContentImageUrl != null)
            return true
        else if(!TextUtils.isEmpty(tempContentSocial?.contentImageUrl))
            return true
        return false
    }
}
