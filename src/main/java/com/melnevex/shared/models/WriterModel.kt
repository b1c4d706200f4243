/*
 * Describes a writer received from JSON and is Serializable. Outside this class only id,
 * melnevexNumericId and displayName can be changed, because the other properties have private
 * setters.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import java.io.Serializable

class WriterModel : Serializable {

    @Expose
    var id: String? = null

    @Expose
    var melnevexNumericId: String? = null

    /**
     * The getter returns "-" whenever no name is stored, so callers never receive null.
     */
    @Expose
    var displayName: String? = null
        get() = field ?: "-"

    var email: String? = null
        private set
    var firstName: String? = null
        private set
    val gender: Int? = 0
        get() = field

    var imageUrl: String? = null
        private set
    var isRegistered: String? = null
        private set
    var lastName: String? = null
        private set
    var phoneNo: String? = null
        private set

    var isGoldMedalWriter: String? = null
        private set

}
