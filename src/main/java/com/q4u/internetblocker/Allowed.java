/*
 * Declares an empty public class with no fields or methods.
 */
package com.q4u.internetblocker;

public class Allowed {
}
