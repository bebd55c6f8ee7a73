package com.google.android.material.color.utilities;

/** Stand-in for Material's members the glue calls (private in Material's build, whose resources don't link here): a colour scheme. */
public class DynamicScheme {
}
