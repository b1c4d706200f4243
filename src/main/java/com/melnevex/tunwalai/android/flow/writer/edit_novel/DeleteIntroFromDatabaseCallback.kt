/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

object DeleteIntroFromDatabaseCallback: (() -> Unit) {
    override fun invoke() {

    }
}
