package com.google.firebase.components;

/** Stand-in for Firebase's components (needs Google Play services): what registers components. */
public interface ComponentRegistrar {
}
