/*
 * Holds a chat URL and a characters URL, both read-only and initialized empty.
 */
package com.melnevex.shared.models

class ChatModel {
    val chatUrl = ""
    val charactersUrl = ""
}
