/*
 * Delegates date-string parsing to DateTimeUtils.INSTANCE.getDateTime and returns its result.
 */
package com.melnevex.shared.utils;

import java.time.OffsetDateTime;

public class DateFormatUtils {

    public static OffsetDateTime getDateFromStringVIP(String date) {
        return DateTimeUtils.INSTANCE.getDateTime(date);
    }

}
