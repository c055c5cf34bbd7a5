/*
 * Holds four int constants, resLayoutA to resLayoutD, whose values rise by one in order.
 */
package info.selmevia.android.appsettingPro;

public final class ResLayout {
	public static final int resLayoutA = 0x7f030000;
	public static final int resLayoutB = 0x7f030001;
	public static final int resLayoutC = 0x7f030002;
	public static final int resLayoutD = 0x7f030003;
}
