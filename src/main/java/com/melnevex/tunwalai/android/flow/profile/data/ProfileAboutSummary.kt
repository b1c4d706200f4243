/*
 * Keeps a profile's About HTML next to a plain-text version, which the secondary constructor
 * derives with Jsoup.
 */
package com.melnevex.tunwalai.android.flow.profile.data

import org.jsoup.Jsoup

data class ProfileAboutSummary(
    val melnevexId: String,
    val aboutText: String,
    val aboutHtmlText: String
) {
    constructor(
        melnevexId: String,
        aboutHtmlText: String
    ) : this(
        melnevexId,
        kotlin.run {
            val document = Jsoup.parse(aboutHtmlText)
            val contentBody =document.body()
            val children = contentBody.children()
            val childrenSequence = children.asSequence()
            val elementSequence = childrenSequence.filter { it.text().isNotEmpty() }
                .map { it.text() }
            // Joins the non-empty texts of body's direct children with no separator, so
            // <p>Hi</p><p></p><p>there</p> gives "Hithere", and HTML with no text gives "".
            if (elementSequence.count() > 0) elementSequence.reduce { total, next -> total + next } else ""
        },
        aboutHtmlText
    )
}
