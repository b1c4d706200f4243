/*
 * Holds a nullable list of EBookUpdateInfo items, the payload of BaseMyEBookInfo.
 */
package com.melnevex.shared.models.ebook

class AllMyEBookInfo(
    val items: List<EBookUpdateInfo>?
)
