/*
 * Maps a brightness percent to a 0-255 setting and back. For example, 50 % gives 50 + 0.0155 ×
 * 2500 = 88.75, which rounds to 89, and 89 maps back to 50.1, which rounds to 50.
 */
package info.selmevia.android.appsettingPro;

/**
 * Android 9+ brightness slider, gamma-like: setting = p + 0.0155 * p * p (0-100 % onto 0-255),
 * and toPercent is its exact inverse, so every percent survives the round trip.
 */
final class BrightnessConverter {

    static int convert(int value, boolean toPercent) {
        if (toPercent) {
            return (int) Math.round((Math.sqrt(1 + 0.062 * value) - 1) / 0.031);
        }
        return (int) Math.round(value + 0.0155 * value * value);
    }
}
