/*
 * Declares a public final class with no members at all.
 */
package info.selmevia.android.appsettingPro;

public final class ResPlaceholder {
}
