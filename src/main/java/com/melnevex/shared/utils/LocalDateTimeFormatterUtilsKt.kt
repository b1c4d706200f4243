/*
 * Reads a LocalDateTime as UTC and returns that instant's wall-clock time in the system default
 * zone.
 */
package com.melnevex.shared.utils

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

val LocalDateTime.utcToZoneDefault: LocalDateTime
    get() {
        return atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }
