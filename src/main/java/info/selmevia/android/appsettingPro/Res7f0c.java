/*
 * One int constant, 0x7F0C0000 = 2131427328 + 65536 = 2131492864.
 */
package info.selmevia.android.appsettingPro;

public final class Res7f0c {
	public static final int RES_7F0C0000 = 2131492864;
}
