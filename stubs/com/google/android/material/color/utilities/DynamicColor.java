package com.google.android.material.color.utilities;

/** Stand-in for Material's members the glue calls (private in Material's build, whose resources don't link here): a fixed colour (o), its tone, L* 0..100 (n, l),
 * and two tones' contrast ratio (f) and distance (p). */
public final class DynamicColor {
    public static Integer o(int argb, DynamicScheme scheme) {
        return argb;
    }

    public static Double n(int argb, DynamicScheme scheme) {
        return tone(argb);
    }

    public static Double l(int argb, DynamicScheme scheme) {
        return tone(argb);
    }

    public static Double f(double tone, Double other) {
        double y1 = luminance(tone), y2 = luminance(other);
        return (Math.max(y1, y2) + 5) / (Math.min(y1, y2) + 5);
    }

    public static Double p(double tone, Double other) {
        return Math.abs(tone - other);
    }

    private static double tone(int argb) {
        double y = 0.2126 * linear(argb >> 16) + 0.7152 * linear(argb >> 8) + 0.0722 * linear(argb);
        double t = y / 100;
        return 116 * (t > 216.0 / 24389 ? Math.cbrt(t) : (24389.0 / 27 * t + 16) / 116) - 16;
    }

    private static double linear(int channel) {
        double c = (channel & 0xFF) / 255.0;
        return 100 * (c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
    }

    private static double luminance(double tone) {
        double f = (tone + 16) / 116;
        return 100 * (f * f * f > 216.0 / 24389 ? f * f * f : (116 * f - 16) / (24389.0 / 27));
    }
}
