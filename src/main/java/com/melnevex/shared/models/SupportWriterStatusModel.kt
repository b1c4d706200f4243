/*
 * Mutable holder for a member's status code, name and status text, defaulting to zero and empty
 * strings.
 */
package com.melnevex.shared.models

class SupportWriterStatusModel {
    var memberId: Int = 0
    var status: Int = 0
    var name: String = ""
    var statusDesc: String = ""
}
