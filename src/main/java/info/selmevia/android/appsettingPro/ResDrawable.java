/*
 * Holds a single int constant, resDrawableA, to be referenced by name.
 */
package info.selmevia.android.appsettingPro;

public final class ResDrawable {
	public static final int resDrawableA = 0x7f020000;
}
