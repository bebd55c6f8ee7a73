package com.q4u.internetblocker;

public final class BuildConfig {
}
