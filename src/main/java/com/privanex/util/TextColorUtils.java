/*
 * Declares an empty public class with no fields or methods.
 */
package com.privanex.util;

public class TextColorUtils {

}
