/*
 * Declares an empty class with no fields or methods.
 */
package com.q4u.internetblocker.engine;

public class Constants {
}
