/*
 * Pairs an inflated layout's username and text fields with a SocialCommentInfo. setInfo fills the
 * fields and remembers the object, and getInfo reads the fields back into it.
 */
package customview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.melnevex.ebook.R
import model.SocialCommentInfo
import java.util.UUID

class JoystagramCommentItemView :LinearLayout{
    var edtUsername:EditText? = null
    var edtText:EditText? = null

    /**
     * The layout must contain edt_username and edt_text, or the fields stay null and getInfo sees
     * empty strings.
     */
    constructor(context:Context,@LayoutRes layoutId: Int):super(context){
        LayoutInflater.from(context).inflate(layoutId,this,true)
        initView()
    }

    fun initView(){
        edtUsername = findViewById(R.id.edt_username)
        edtText = findViewById(R.id.edt_text)
    }
    private var info:SocialCommentInfo? = null

    /**
     * @memo ถ้า Item View ว่าง จะ return null
     */
    fun getInfo():SocialCommentInfo?{
        val username = edtUsername?.text?.toString() ?: ""
        val text = edtText?.text?.toString() ?: ""
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(text)){
            return null
        }
        // Without a prior setInfo, each call builds a new object with a fresh random id and stores
        // nothing, so repeated calls give different ids. Otherwise the stored object is updated in
        // place and returned.
        if (info == null){
            val id = UUID.randomUUID().toString()
            return SocialCommentInfo(id , username,text)
        }
        info?.text = text
        info?.username = username
        return info
    }
    /**
     * @memo เซ็ต [SocialCommentInfo] กับ Item View
     */
    fun setInfo(info: SocialCommentInfo?){
        this.info = info
        edtUsername?.setText(info?.username ?: "")
        edtText?.setText(info?.text ?: "")
    }
}
