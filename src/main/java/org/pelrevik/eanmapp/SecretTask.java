/*
 * Declares an empty public class with no fields or methods.
 */
package org.pelrevik.eanmapp;

public class SecretTask {
}
