/*
 * Produces random values: an int in a closed range, and a masked phone number built from a fixed
 * prefix list. Both share one Random.
 */
package com.welvidor.framework.utils.util;

import java.util.Locale;
import java.util.Random;

public class RandomUntil {

    private static final Random RANDOM = new Random();
    private static final String[] PHONE_PREFIXES = {"130", "131", "132", "133", "135", "136", "137",
            "138", "139", "150", "151", "152", "155", "156", "158", "159", "176", "177", "180", "181",
            "185", "186", "187", "188", "189"};

    /**
     * Random int from min to max, both included.
     */
    public static int getNum(int min, int max) {
        // Adding 1 makes max inclusive, e.g. getNum(3, 5) calls nextInt(3) and gives 3, 4 or 5.
        // Requires max >= min.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * Made-up masked phone number such as "138****1234".
     */
    public static String getRandomPhone() {
        String prefix = PHONE_PREFIXES[RANDOM.nextInt(PHONE_PREFIXES.length)];
        return prefix + "****" + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }
}
