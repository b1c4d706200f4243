/*
 * Social-post editor built on BaseSocialActivity: initCreate makes sure a ContentSocial exists and
 * derives tempContentSocial from it, and validate blocks saving until a name, a caption and a
 * character image are present. It shows a toast naming the first missing item.
 */
package activity

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.ebook.R
import java.util.UUID
import model.ContentSocial

class FacebookActivity : BaseSocialActivity() {
    override fun initCreate() {
        setContentView(R.layout.activity_facebook_edit)
        if (mContentSocial == null) {
            // A new post gets a random UUID as its identity.
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }
        tempContentSocial = mContentSocial?.myCopy()
        initView()
        initValue()
    }

    override fun getCommentResourceId(): Int {
        return R.layout.social_comment_itemview
    }

    override fun validate(): Boolean {
        val usernameText = edtUsername?.text
        // A null field or null text passes this check; only a present field holding empty text
        // fails, and the caption check below works the same way.
        if (edtUsername != null && usernameText != null && usernameText.isEmpty()) {
            Toast.makeText(this,
                getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        }
        val contentText = edtContent?.text
        if (edtContent != null && contentText != null && contentText.isEmpty()) {
            Toast.makeText(this,
                getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        }
        if (!hasUserImage()) {
            Toast.makeText(this,
                getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * An image counts if any source is set: the current URL, a local path on tempContentSocial, or
     * a non-empty remote URL. An empty remote string counts as absent.
     */
    fun hasUserImage(): Boolean {
        if (mCurrentUserImageUrl != null)
            return true
        if (tempContentSocial?.localUserImageUrl != null)
            return true
        return if (!TextUtils.isEmpty(
                tempContentSocial?.userImageUrl)) {
            true
        } else false

    }

    override fun getTypeSocial(): Int {
        return 2
    }


}
