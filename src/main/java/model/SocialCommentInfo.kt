/*
 * Holds one comment's id, author name and text as a Serializable value compared on all three
 * fields. It can be built empty, from explicit values, or from a NovelSocialCommentInfo, where a
 * null source or null field becomes an empty string. copy builds a new instance with any field
 * replaced.
 */
package model

import com.melnevex.library.writer.novel.model.NovelSocialCommentInfo
import java.io.Serializable

class SocialCommentInfo : Serializable
{
	var localId = ""
	var username = ""
	var text = ""

	constructor()
	{
	}

	constructor(novelSocialCommentInfo : NovelSocialCommentInfo?)
	{
		localId = novelSocialCommentInfo?.localId ?: ""
		username = novelSocialCommentInfo?.username ?: ""
		text = novelSocialCommentInfo?.text ?: ""
	}

	constructor(localId : String, username : String, text : String)
	{
		this.localId = localId
		this.username = username
		this.text = text
	}

	fun copy(localId : String = this.localId, username : String = this.username, text : String = this.text) : SocialCommentInfo
	{
		return SocialCommentInfo(localId, username, text)
	}

	override fun equals(other : Any?) : Boolean
	{
		if(this === other) return true
		if(other !is SocialCommentInfo) return false

		if(localId != other.localId) return false
		if(username != other.username) return false
		if(text != other.text) return false

		return true
	}

	override fun hashCode() : Int
	{
		// Combines the three field hashes with multiplier 31, matching the fields equals checks.
		var result = localId.hashCode()
		result = 31 * result + username.hashCode()
		result = 31 * result + text.hashCode()
		return result
	}

	override fun toString() : String
	{
		return "SocialCommentInfo(localId=$localId, username=$username, text=$text)"
	}
}
