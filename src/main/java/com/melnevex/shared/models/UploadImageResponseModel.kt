/*
 * Holds one nullable value from an image upload response, readable but not settable from outside.
 */
package com.melnevex.shared.models

class UploadImageResponseModel {
    var value: String? = null
        private set
}
