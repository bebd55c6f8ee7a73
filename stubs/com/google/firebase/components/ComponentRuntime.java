package com.google.firebase.components;

/** Stand-in for Firebase's components (needs Google Play services): registrars are provided as they are. */
public class ComponentRuntime {
    public static ComponentRegistrar b(ComponentRegistrar registrar) {
        return registrar;
    }

    public static class Builder {
        public static ComponentRegistrar a(ComponentRegistrar registrar) {
            return registrar;
        }
    }
}
