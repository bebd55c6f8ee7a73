package com.appnext.core;

/** Stand-in for AppNext's error; here every load ends in a connection error. */
public class AppnextError {
}
