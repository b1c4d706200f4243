/*
 * Identity function on Boolean: returns its argument unchanged, so true gives true.
 */
package com.melnevex.tunwalai.android.fragment

private object CurrentPageIdentityFirst : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = value
}
