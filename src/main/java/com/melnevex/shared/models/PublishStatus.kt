package com.melnevex.shared.models

enum class PublishStatus(val value: Int) {
    HIDE(0),
    SHOW(1),
    BANNED(2),
    DELETED(3),
    SCHEDULE_POST(4);

    companion object {
        /**
         * Indexes by declaration order, not by value, and throws outside 0..4.
         */
        fun getStatus(index: Int) = values()[index]

        /**
         * A chapter that is not published is a draft, which the server stores as hidden.
         */
        @JvmField
        val DRAFT = HIDE

        /**
         * The status of the given server value; throws for an unknown value.
         */
        fun from(value: Int): PublishStatus = values().first { it.value == value }
    }
}
