package com.galroto.Server.util;

import java.util.regex.Pattern;

/**
 * Plain Java checks on user input.
 */
public class JavaUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * @return true for an 11-digit mainland mobile number (1, then 3 to 9, then nine digits)
     */
    public static boolean isMobile(String phone) {
        return MOBILE.matcher(phone).matches();
    }
}
