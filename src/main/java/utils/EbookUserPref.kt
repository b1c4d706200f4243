/*
 * Persists per-user e-book reading state in SharedPreferences as JSON of EbookBookMarkInfo. The
 * last position of each book lives in one preferences file per user, keyed by book id.
 * saveLastPosition writes it, getLastPosition reads one entry back, getLastRead lists every entry
 * and removeFromLastRead deletes one. Bookmarks go to a separate file per user and book, keyed by
 * chapter id, and are never read back here. Removals from the last-read file are announced to
 * observers through the shared subject.
 */
package utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import io.reactivex.subjects.BehaviorSubject

class EbookUserPref {
    companion object {
        /**
         * Emits each book id removed from the last-read file. Being a BehaviorSubject, it replays
         * the latest id, or the initial default before any removal, to new subscribers.
         */
        val subject: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("")
        @SuppressLint("ApplySharedPref")
        fun saveLastPosition(
            context: Context,
            userId: String,
            ebookId: String,
            readedInfo: EbookBookMarkInfo
        ) {
            // commit blocks until the write reaches disk, unlike the apply used for bookmarks.
            context.getSharedPreferences("ebook" + userId, Context.MODE_PRIVATE)
                .edit().putString(ebookId, readedInfo.parseToJson().toString())
                .commit()
        }

        fun getLastPosition(context: Context, userId: String, ebookId: String):
                EbookBookMarkInfo? {
            val info = context.getSharedPreferences("ebook" + userId, Context.MODE_PRIVATE)
                .getString(ebookId, "")

            // A missing key falls back to the empty default and returns null, as does a blank
            // stored value.
            if (info.isNullOrBlank())
                return null
            else {
                val gson = Gson()
                return gson.fromJson(info, EbookBookMarkInfo::class.java)
            }
        }

        fun saveBookmark(
            context: Context,
            userId: String,
            ebookId: String,
            readedInfo: EbookBookMarkInfo
        ) {
            // Each chapter keeps at most one bookmark: saving again for the same chapterId
            // replaces it.
            context.getSharedPreferences("ebook_" + userId + "_" + ebookId, Context.MODE_PRIVATE)
                .edit().putString(readedInfo.chapterId, readedInfo.parseToJson().toString())
                .apply()
        }

        fun getLastRead(context: Context, userId: String): List<EbookBookMarkInfo>? {
            val sharedPref = context.getSharedPreferences("ebook" + userId, Context.MODE_PRIVATE)
            val sharedPrefKeys = sharedPref.all
            val ebookBookMetaList = ArrayList<EbookBookMarkInfo>()
            // Iterates the stored values, not the keys. A non-string value or malformed JSON
            // throws and is skipped by the empty catch, and entries without a storyId are dropped,
            // so the result is a list that may be empty but is never null.
            for (key in sharedPrefKeys.values) {
                val gson = Gson()
                try {
                    val ebookBookmark: EbookBookMarkInfo? = gson.fromJson(
                        key as String,
                        EbookBookMarkInfo::class.java
                    )
                    if (ebookBookmark?.storyId != null)
                        ebookBookMetaList.add(ebookBookmark)
                } catch (e: Exception) {
                }
            }
            return ebookBookMetaList
        }

        fun removeFromLastRead(context: Context, userId: String, ebookId: String) {
            val sharedPref = context.getSharedPreferences("ebook" + userId, Context.MODE_PRIVATE)
            // Publishes the removed id once the removal has actually been applied
            sharedPref.registerOnSharedPreferenceChangeListener(object :
                SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                    if (key==ebookId){
                        subject.onNext(ebookId)
                        // Unregistering inside the callback stops the listener from firing again
                        // after its own key goes. Changes to other keys leave it registered until
                        // that happens.
                        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
                    }
                }

            })
            sharedPref.edit().remove(ebookId).apply()
        }
    }
}
