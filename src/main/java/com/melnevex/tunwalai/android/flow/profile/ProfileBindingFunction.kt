/*
 * Binds an already inflated view to the profile navigation layout's generated binding, as a
 * function value usable wherever a (View) -> binding factory is expected.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.View
import com.melnevex.tunwalai.android.databinding.FragmentProfileNavigationBinding

internal object ProfileBindingFunction : (View) -> FragmentProfileNavigationBinding {

    override fun invoke(view: View): FragmentProfileNavigationBinding =
        FragmentProfileNavigationBinding.bind(view)

}
