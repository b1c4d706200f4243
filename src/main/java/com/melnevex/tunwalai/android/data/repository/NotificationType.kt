/*
 * Maps inbox tab names to numeric ids. Its lookups disagree on case sensitivity and on what they
 * return when nothing matches.
 */
package com.melnevex.tunwalai.android.data.repository

enum class NotificationType(
    val id: Int,
    val type:String
) {
    Message(0,"messages"),
    Announce(1,"announcement") ,
    Item(2,"iteminbox") ;

    companion object {
        /**
         * The match is case-sensitive, and an unknown text returns 0: getTab("Announcement") gives
         * 0, while getTab("announcement") gives 1.
         */
        fun getTab(text:String?):Int{
            values().forEach {
                if (text == it.type)
                    return it.id
            }
            return 0
        }
        /**
         * Indexes by ordinal, so it is correct only while each id equals its ordinal; an id of 3
         * throws ArrayIndexOutOfBoundsException.
         */
        fun getFromId(id:Int): NotificationType {
            return values()[id]
        }
        /**
         * The match ignores case and falls back to Message, so "ANNOUNCEMENT" gives Announce and
         * null gives Message.
         */
        fun getFromType(type:String?): NotificationType {
            var notificationType: NotificationType? = values().find { it.type.equals(type, true) }

            return notificationType?: Message
        }
    }

}
