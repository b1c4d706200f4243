@file:JvmName("ExclusiveTypeKt")

package com.melnevex.shared.models.enums

/**
 * Function for cast integer to [ExclusiveType].
 *
 * @receiver [Int] is value of ExclusiveType.
 * @return [ExclusiveType] when value is match with any of enum value, otherwise is defined as [ExclusiveType.LeadTime30Days].
 */
fun Int.getExclusiveType(): ExclusiveType {
    // Any value outside 0 to 3, such as -1 or 7, falls back to LeadTime30Days, the same result as
    // 3.
    return when (this) {
        ExclusiveType.NoneExclusive.value -> ExclusiveType.NoneExclusive
        ExclusiveType.ExclusiveTunwalai.value -> ExclusiveType.ExclusiveTunwalai
        ExclusiveType.LeadTime15Days.value -> ExclusiveType.LeadTime15Days
        ExclusiveType.LeadTime30Days.value -> ExclusiveType.LeadTime30Days
        else -> ExclusiveType.LeadTime30Days
    }
}
