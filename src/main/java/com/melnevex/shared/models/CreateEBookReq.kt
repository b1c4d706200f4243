/*
 * Immutable request holding a group id, title, description, base64 cover image and two string
 * lists.
 */
package com.melnevex.shared.models

class CreateEBookReq(
    val groupId: Int,
    val title: String,
    val description: String,
    val coverImageBase64String: String,
    val warningWords: List<String>,
    val searchTags: List<String>
)
