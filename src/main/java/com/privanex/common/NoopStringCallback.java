/*
 * Accepts a response string and ignores it, because accept has an empty body.
 */
package com.privanex.common;

public class NoopStringCallback {

    public void accept(String response) {
    }
}
