/*
 * A shared zero-argument lambda of type () -> Unit that does nothing when invoked.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

val NoOpIntroCallback = {}
