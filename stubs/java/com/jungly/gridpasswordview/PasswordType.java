package com.jungly.gridpasswordview;

/**
 * Stand-in for gridpasswordview's PasswordType (com.jungly.gridpasswordview): the kind of input the
 * grid takes; NUMBER takes digits only.
 */
public enum PasswordType {
    /**
     * Only NUMBER exists here; the library also defines text password types.
     */
    NUMBER
}
