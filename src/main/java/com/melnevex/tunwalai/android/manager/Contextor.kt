package com.melnevex.tunwalai.android.manager

import android.content.Context

/**
 * Holds the application context for code that has no context of its own. The Application calls
 * init once at start; reading context before that throws UninitializedPropertyAccessException.
 */
class Contextor private constructor() {

    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        @JvmStatic
        val instance: Contextor by lazy { Contextor() }

        @JvmName("obtainInstance")
        fun getInstance(): Contextor = instance
    }
}
