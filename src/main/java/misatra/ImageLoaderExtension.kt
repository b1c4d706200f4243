/*
 * Builds Glide requests, rounding the wanted width up to one of three fixed sizes. For http or
 * https URLs that size is added as a query, and other paths load as given.
 */
package misatra

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.melnevex.lib.chatnovel.utils.StringUtils

class ImageLoaderExtension{
    companion object{
        val SIZE_COVER_META_CHAPTER = 400
        const val SIZE_COVER_META_STORY_IPHONE = 700
        val SIZE_COVER_STORY_IPAD = 1500
        val SIZE_REQUIRE = intArrayOf(SIZE_COVER_META_CHAPTER, SIZE_COVER_META_STORY_IPHONE, SIZE_COVER_STORY_IPAD)

        inline fun loadWithMetaSize(context: Context, path: String?, targetWidth: Int): RequestBuilder<Drawable> {
            val ableWidthSize = ImageLoaderExtension.selectSize(targetWidth)
            // The scheme check ignores case and matches anywhere in the path, not only at the
            // start.
            return if (path?.contains("http://",true) == true || path?.contains("https://",true) == true){
                ImageLoaderExtension.buildRequest(context, StringUtils.getImageUrlWithQuerySize(path,ableWidthSize))
            }else{
                ImageLoaderExtension.buildRequest(context, path)
            }
        }

        fun loadWithMetaSize(context: Context, path: String?): RequestBuilder<Drawable> {
            return loadWithMetaSize(context, path, SIZE_COVER_META_CHAPTER)
        }

        val STRING_NULL: String? = null
        /**
         * Returns the first bucket at least as large as size, so SIZE_REQUIRE must stay in
         * ascending order. For example, 500 gives 700, 400 gives 400, and 2000 exceeds every
         * bucket and gets 1500.
         */
        fun selectSize(size:Int):Int{
            for (it in SIZE_REQUIRE) {
                if (size <= it) {
                    return it
                }
            }
            return SIZE_COVER_STORY_IPAD
        }
        /**
         * Glide.with throws IllegalArgumentException when given a destroyed activity, which is the
         * case the catch handles.
         */
        fun buildRequest(context: Context, path: String?): RequestBuilder<Drawable> {
            return  try {
                Glide.with(context).load(path)
            }catch (e:IllegalArgumentException){
                // Fall back to the application context with an empty request
                Glide.with(context.applicationContext).load(STRING_NULL)
            }
        }
    }
}
