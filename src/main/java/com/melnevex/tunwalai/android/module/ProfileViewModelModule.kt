/*
 * Registers the profile screen view models in a Koin module, each as a factory, so every injection
 * builds a new instance whose constructor arguments Koin resolves by type.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewModel
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import org.koin.dsl.module

val profileViewModel = module {

    factory {
        ProfileViewModel(get(), get(), get(), get())
    }

    factory {
        ProfileActivityViewModel(get())
    }

    // Each of the five get() calls needs a matching definition in a loaded module, or creation
    // fails.
    factory {
        ProfileMainViewModel(get(), get(), get(), get(), get())
    }

    factory {
        ProfileStoryViewModel(get())
    }

    factory {
        ProfileEbookViewModel(get())
    }

    factory {
        ProfileTunListViewModel(get())
    }
}
