/*
 * Chapter entry with a sequence number; a plain class, so equality is by reference.
 */
package com.melnevex.shared.models

class SortEBookChapterRes(
    val id: Long,
    val title: String,
    val seq: Long,
    val updateAt: String
)
