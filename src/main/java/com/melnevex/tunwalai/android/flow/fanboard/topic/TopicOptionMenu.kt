/*
 * Option menu entries for a topic, each with a fixed title string.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

enum class TopicOptionMenu(val title: String) {
    SHOW_TOPIC(title = "แสดงโพสต์นี้"),
    HIDE_TOPIC(title = "ซ่อนโพสต์นี้"),
    BLOCK_USER(title = "บล็อกผู้ใช้งานนี้"),
    DELETE_TOPIC(title = "ลบ"),
}
