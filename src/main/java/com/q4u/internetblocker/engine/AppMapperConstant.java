/*
 * Lazily creates and returns one shared instance through getInstance, using a null check before
 * and inside a class-level lock.
 */
package com.q4u.internetblocker.engine;

/**
 * Lazily created singleton.
 */
public class AppMapperConstant {

    public static AppMapperConstant instance;

    public static AppMapperConstant getInstance() {

        if (instance == null) {
            synchronized (AppMapperConstant.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
                if (instance == null) {
                    instance = new AppMapperConstant();
                }
            }
        }
        return instance;

    }

}
