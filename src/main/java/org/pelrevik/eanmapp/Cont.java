package org.pelrevik.eanmapp;

/**
 * Process-wide login state: Login_Type is "1" after an ANM login and "2" after an admin login.
 */
public class Cont {

    public static String Login_Type = "";
}
