/*
 * Registers BlogsViewModel as a factory: every request builds a fresh instance.
 */
package com.melnevex.tunwalai.android.module

import org.koin.dsl.module

val blogsModel =
    module {
        factory {
            BlogsViewModelDefinition(this, it)
        }
    }
