/*
 * Holds one social-media-style post (author, post date, remote and local image URLs, label, like,
 * comment and retweet counts, comments) as a Serializable model whose identity is its localId
 * alone. An instance can be built from a NovelContentSocial, which copies each field and wraps
 * each non-null comment in a SocialCommentInfo. myCopy and copy return new instances with their
 * own comment lists of copied entries, so editing a copy's comments leaves the source untouched.
 */
package model

import com.melnevex.shared.models.novel.model.NovelContentSocial
import java.io.Serializable
import java.util.UUID

class ContentSocial : Serializable
{
	var localId = ""
	var userImageUrl : String? = null
	var localUserImageUrl : String? = null
	var username : String? = ""
	var postDate : String? = ""
	var contentImageUrl : String? = null
	var localContentImageUrl : String? = null
	var contentLabel : String? = ""
	var likeCount : Long = 0
	var comments : MutableList<SocialCommentInfo?> = ArrayList()
		get()
		{
			// null entries are dropped on every read
			field.removeAll { it == null }
			return field
		}
	var commentCount : Long = 0
	var location : String? = ""
	var retweetCount : Long = 0

	// Assigns a random UUID string, so two instances made this way compare unequal.
	constructor()
	{
		localId = UUID.randomUUID().toString()
	}

	constructor(localId : String)
	{
		this.localId = localId
	}

	// Calling this() first generates a UUID that is then replaced by the source's localId, so the
	// source's id always wins.
	constructor(novelContentSocial : NovelContentSocial) : this()
	{
		localId = novelContentSocial.localId
		userImageUrl = novelContentSocial.userImageUrl
		localUserImageUrl = novelContentSocial.localUserImageUrl
		username = novelContentSocial.username
		postDate = novelContentSocial.postDate
		contentImageUrl = novelContentSocial.contentImageUrl
		localContentImageUrl = novelContentSocial.localContentImageUrl
		contentLabel = novelContentSocial.contentLabel
		likeCount = novelContentSocial.likeCount
		novelContentSocial.comments?.forEach {
			if(it != null)
				comments.add(SocialCommentInfo(it))
		}
		commentCount = novelContentSocial.commentCount
		location = novelContentSocial.location
		retweetCount = novelContentSocial.retweetCount
	}

	fun myCopy() : ContentSocial
	{
		val copy = ContentSocial(localId = localId)
		copy.userImageUrl = this.userImageUrl
		copy.localUserImageUrl = this.localUserImageUrl
		copy.username = this.username
		copy.postDate = this.postDate
		copy.contentImageUrl = this.contentImageUrl
		copy.localContentImageUrl = this.localContentImageUrl
		copy.contentLabel = this.contentLabel
		copy.likeCount = this.likeCount
		copy.commentCount = this.commentCount
		comments.forEach {
			if(it != null)
				copy.comments.add(it.copy())
		}
		copy.location = this.location
		copy.retweetCount = this.retweetCount
		return copy
	}

	// With the default argument the result equals the original, since equals compares only
	// localId.
	fun copy(localId : String = this.localId) : ContentSocial
	{
		val copy = myCopy()
		copy.localId = localId
		return copy
	}

	// Only localId matters, so two posts with the same id but different counts or comments compare
	// equal.
	override fun equals(other : Any?) : Boolean
	{
		if(this === other) return true
		if(other !is ContentSocial) return false

		if(localId != other.localId) return false

		return true
	}

	override fun hashCode() : Int
	{
		return localId.hashCode()
	}

	override fun toString() : String
	{
		return "ContentSocial(localId=$localId)"
	}
}
