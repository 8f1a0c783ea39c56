/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.welvidor.framework.utils.util;

public class HSchedulersNetHelper {
    public HSchedulersNetHelper() {
    }

}
