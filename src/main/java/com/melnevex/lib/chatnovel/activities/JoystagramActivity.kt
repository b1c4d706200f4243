/*
 * Instagram-style editor screen built on BaseSocialActivity. It makes sure the companion's shared
 * ContentSocial exists, then works on its myCopy() in tempContentSocial. Validation also requires
 * a content picture besides the name, caption and profile image.
 */
package com.melnevex.lib.chatnovel.activities

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.lib.chatnovel.R
import com.melnevex.shared.models.services.model.ContentSocial
import java.util.UUID

class JoystagramActivity : BaseSocialActivity() {
    override val commentResourceId: Int
        get() = R.layout.social_comment_itemview

    override fun initCreate() {

        setContentView(R.layout.activity_joystagram_edit)


        // A new ContentSocial with a random UUID is created only when the shared slot is null;
        // otherwise the existing one is reused.
        BaseSocialActivity.Companion.mContentSocial?:run{
            val id = UUID.randomUUID().toString()
            BaseSocialActivity.Companion.mContentSocial = ContentSocial(id)
        }

        // Assigned before initView and initValue so both run with it already in place.
        tempContentSocial = BaseSocialActivity.Companion.mContentSocial!!.myCopy()

        initView()
        initValue()
    }

    /**
     * Four checks run in order: name, caption, profile image, content image. Only the first
     * failing one shows a toast, and false is returned.
     */
    override fun validate(): Boolean {

        if (edtUsername!!.text.length == 0) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        }
        if (edtContent!!.text.length == 0) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        }
        if (!hasProfileImage()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        }
        if (!hasContentImage()) {
            Toast.makeText(this, getString(R.string.please_select_picture_content), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Accepts a freshly picked image, a non-empty local path or a non-empty remote URL.
     */
    fun hasProfileImage():Boolean{
        if(mCurrentUserImageUrl!=null)
            return true
        // Unlike hasContentImage, an empty local path counts as missing here.
        if(!tempContentSocial?.localUserImageUrl.isNullOrEmpty())
            return true
        if(!TextUtils.isEmpty(tempContentSocial?.userImageUrl)){
            return true
        }
        return false
    }

    /**
     * Same three sources as hasProfileImage, applied to the content picture.
     */
    fun hasContentImage():Boolean{
        if(mCurrentContentImageUrl!=null)
            return true
        // Any non-null local path passes, even an empty one.
        if(tempContentSocial?.localContentImageUrl!=null)
            return true
        if(!TextUtils.isEmpty(tempContentSocial?.contentImageUrl))
            return true
        return false
    }

    override fun getTypeSocial(): Int {
        return 1
    }
}
