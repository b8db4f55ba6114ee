package com.midato.asmr.utils;

public class MobileUtil {

    /** True for an 11-digit mainland China mobile number, e.g. 13812345678. */
    public static boolean checkPhone(String phone) {
        // matches() needs the whole string to match, so spaces, a +86 prefix or a twelfth digit
        // fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
