/*
 * Formats a date as day.month.year hour:minute:second and parses such a string back, losing
 * milliseconds; a string that fails to parse prints its stack trace and gives null.
 */
package dev.solrenex.sps.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String PATTERN = "dd.MM.yyyy HH:mm:ss";

    public static String convert(Date date) {
        return new SimpleDateFormat(PATTERN).format(date);
    }

    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(PATTERN).parse(date);
        }catch (ParseException e){
            e.printStackTrace();
            return null;
        }
    }
}
