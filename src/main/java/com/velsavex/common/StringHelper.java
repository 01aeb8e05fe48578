/*
 * Treats null and the zero-length string alike as empty.
 */
package com.velsavex.common;

public class StringHelper {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
