/*
 * Lists three deployment environments; get() returns DEVELOP on every call.
 */
package com.melnevex.tunwalai.android.api.engine

enum class Environment {
    DEVELOP,STAGING, PRODUCTION;

    companion object {
        fun get(): Environment {
            return DEVELOP
        }
    }
}
