/*
 * Function object that unwraps a CoreWriterProfileModel into the WriterProfileModel stored in its
 * data property.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.WriterProfileModel

object WriterProfileMapper : (CoreWriterProfileModel) -> WriterProfileModel {
    override fun invoke(profile: CoreWriterProfileModel): WriterProfileModel {
        return profile.data
    }
}
