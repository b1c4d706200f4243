/*
 * Describes one storefront section returned by the server, with optional story, ebook and tunlist
 * items, and maps its numeric type id to a section kind, each with an optional content type.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType

/**
 * storeFrontTypeId is the only field without a default or null type; it decides which section kind
 * the model becomes.
 */
data class StoreFrontResponseModel(
  @SerializedName("storeFrontId")
  val storeFrontId: Int? = null,
  @SerializedName("storeFrontTypeId")
  val storeFrontTypeId: Int,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("subTitle")
  val subTitle: String? = null,
  @SerializedName("introduction")
  val introduction: String? = null,
  @SerializedName("itemId")
  val itemId: Int? = null,
  @SerializedName("sortedBy")
  val sortedBy: StorySortedBy? = null,
  @SerializedName("ebookSortedBy")
  val ebookSortedBy: Int? = null,
  @SerializedName("dateRange")
  val dateRange: Int? = null,
  @SerializedName("stories")
  val stories: List<StoreFrontStoryItem>? = null,
  @SerializedName("ebooks")
  val ebooks: List<StoreFrontEbookItem>? = null,
  @SerializedName("tunlists")
  val tunlists: List<StoreFrontTunlistItem>? = null
) {

  /**
   * This has no backing field, so it is recomputed on each read and Gson neither reads nor writes
   * it.
   */
  val storeFrontType: StoreFrontType
    get() {
      return StoreFrontType.getType(storeFrontTypeId)
    }

  /**
   * Gson matches these constants by their serialized names, so a sortedBy value of 3 becomes
   * LikeCount.
   */
  enum class StorySortedBy {
    @SerializedName("1")
    SaleCount,

    @SerializedName("2")
    ViewCount,

    @SerializedName("3")
    LikeCount,

    @SerializedName("4")
    StarCount,
  }


  /**
   * contentType is null for tunlist, divider and unknown sections.
   */
  enum class StoreFrontType(val id: Int, val contentType: DisplayContentType?) {
    TypeRecommendStory(1, DisplayContentType.Novel),
    TypeRecommendEbook(2, DisplayContentType.Ebook),
    TypeRecommendComic(3, DisplayContentType.Comic),
    TypeRecommendTunlist(4, null),

    TypeDiscountNovel(5, DisplayContentType.Novel),
    TypeDiscountEbook(6, DisplayContentType.Ebook),
    TypeDiscountComic(7, DisplayContentType.Comic),

    TypeRankNovel(8, DisplayContentType.Novel),
    TypeRankEbook(9, DisplayContentType.Ebook),
    TypeRankComic(10, DisplayContentType.Comic),

    TypeGroupNovel(11, DisplayContentType.Novel),
    TypeGroupEbook(12, DisplayContentType.Ebook),
    TypeGroupComic(13, DisplayContentType.Comic),
    TypeGroupTunlist(14, null),
    TypeDivider(999, null),
    TypeUnknown(-1, null);

    companion object {
      /**
       * This scans the constants in declaration order and returns the first whose id matches; an
       * id not listed, such as 15 or 0, gives TypeUnknown instead of throwing.
       */
      fun getType(id: Int): StoreFrontType {
        val values = values()
        for (value in values) {
          if (value.id == id) {
            return value
          }
        }
        return TypeUnknown
      }
    }
  }
}
