/*
 * Four consecutive int constants, from 0x7F0D0000 = 2131558400 to 0x7F0D0003 = 2131558403.
 */
package info.selmevia.android.appsettingPro;

public final class Res7f0d {
	public static final int RES_7F0D0000 = 2131558400;
	public static final int RES_7F0D0001 = 2131558401;
	public static final int RES_7F0D0002 = 2131558402;
	public static final int RES_7F0D0003 = 2131558403;
}
