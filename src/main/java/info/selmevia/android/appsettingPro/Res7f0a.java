/*
 * Eleven int constants, RES_7F0A0000 to RES_7F0A000A, each equal to the hex number in its name,
 * starting at 0x7F0A0000 = 2131361792.
 */
package info.selmevia.android.appsettingPro;

public final class Res7f0a {
	public static final int RES_7F0A0000 = 2131361792;
	public static final int RES_7F0A0001 = 2131361793;
	public static final int RES_7F0A0002 = 2131361794;
	public static final int RES_7F0A0003 = 2131361795;
	public static final int RES_7F0A0004 = 2131361796;
	public static final int RES_7F0A0005 = 2131361797;
	public static final int RES_7F0A0006 = 2131361798;
	public static final int RES_7F0A0007 = 2131361799;
	public static final int RES_7F0A0008 = 2131361800;
	public static final int RES_7F0A0009 = 2131361801;
	/**
	 * Offset 0x0A is 10, so 2131361792 + 10 = 2131361802.
	 */
	public static final int RES_7F0A000A = 2131361802;
}
