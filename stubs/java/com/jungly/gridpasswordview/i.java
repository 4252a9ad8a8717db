package com.jungly.gridpasswordview;

/**
 * Stand-in for gridpasswordview's OnDelKeyEventListener (com.jungly.gridpasswordview, obfuscated
 * name as the project calls it): the delete key was pressed on the soft keyboard.
 */
public interface i {
    void a();
}
