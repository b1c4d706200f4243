/*
 * Price mode for a story with two parsers that fall back to ORIGINAL when a string matches no
 * constant.
 */
package com.melnevex.shared.models.novel

import java.util.Locale

enum class StoryPriceType {
    ORIGINAL,
    AUTO;

    companion object {
        private val default: StoryPriceType = ORIGINAL

        /**
         * Uppercases the input first, so "auto" gives AUTO, and any other unknown name gives
         * ORIGINAL.
         */
        fun create(name: String): StoryPriceType {
            return try {
                valueOf(name.uppercase(Locale.getDefault()))
            } catch (throwable: Throwable) {
                default
            }
        }

    }

    class TypeConverter {
        /**
         * Unlike create, this does not change the case of the input, so "auto" gives ORIGINAL
         * here.
         */
        fun fromValue(value: String): StoryPriceType {
            return try {
                valueOf(value)
            } catch (throwable: Throwable) {
                default
            }
        }

        /**
         * The exact constant name is returned, so fromValue reads it back unchanged.
         */
        fun toValue(value: StoryPriceType): String {
            return value.name
        }
    }
}
