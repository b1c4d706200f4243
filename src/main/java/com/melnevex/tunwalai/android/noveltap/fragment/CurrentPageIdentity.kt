/*
 * Identity function for Booleans that passes each value through unchanged.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

private object CurrentPageIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value
}
