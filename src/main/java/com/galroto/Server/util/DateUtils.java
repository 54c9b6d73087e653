package com.galroto.Server.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times from and to the server, which sends and takes epoch SECONDS.
 */
public class DateUtils {

    /**
     * Formats epoch seconds given as text, e.g. setTime("1700000000", "yyyy-MM-dd HH:mm:ss").
     *
     * @return the formatted time, or "" when the text is not a number (e.g. "null" or "")
     */
    public static String setTime(String time, String pattern) {
        long seconds;
        try {
            seconds = (long) Double.parseDouble(time);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into epoch seconds.
     *
     * @return the seconds as text, or "" when the text does not match the pattern
     */
    public static String toTamp(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
