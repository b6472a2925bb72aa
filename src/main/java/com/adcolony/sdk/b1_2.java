package com.adcolony.sdk;

/** The shared string join of the binding mappers' error messages. */
public final class b1_2 {
    public static String c(String prefix, Object value) {
        return prefix + value;
    }
}
