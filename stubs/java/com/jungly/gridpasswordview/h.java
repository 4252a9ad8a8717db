package com.jungly.gridpasswordview;

/**
 * Stand-in for gridpasswordview's OnPasswordChangedListener (com.jungly.gridpasswordview, obfuscated
 * name as the project calls it): a(psw) after every change of the password, b(psw) when all cells are filled.
 */
public interface h {
    void a(String psw);

    void b(String psw);
}
