/*
 * Builds a new CountdownRunnable on every call, so callers never share an instance.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import com.melnevex.tunwalai.android.utils.CountdownRunnable

internal class EarlyAccessCountdownRunnableFactory : () -> CountdownRunnable {

    override fun invoke(): CountdownRunnable = CountdownRunnable()

}
