package com.melnevex.shared.models.offline

import androidx.room.DatabaseView

/**
 * The name MetaLibraryComicDao's queries give library_comic_offline, the table the offline comic
 * database writes its comics to. The triggers update and delete through the view.
 */
@DatabaseView(viewName = "meta_library_comic", value = MetaLibraryComicView.QUERY)
data class MetaLibraryComicView(val id: String, val downloadedAt: String?) {
  companion object {
    const val QUERY = "SELECT * FROM library_comic_offline"
    const val UPDATE_TRIGGER = "CREATE TRIGGER IF NOT EXISTS `meta_library_comic_update` " +
      "INSTEAD OF UPDATE OF downloadedAt ON `meta_library_comic` " +
      "BEGIN UPDATE library_comic_offline SET downloadedAt = NEW.downloadedAt WHERE id = OLD.id; END"
    const val DELETE_TRIGGER = "CREATE TRIGGER IF NOT EXISTS `meta_library_comic_delete` " +
      "INSTEAD OF DELETE ON `meta_library_comic` BEGIN DELETE FROM library_comic_offline WHERE id = OLD.id; END"
  }
}
