/*
 * Holds seventeen public int constants, resAnimA through resAnimQ, whose hexadecimal values rise
 * by one in alphabetical order. The class is final and has only static members, so it is used only
 * through its constant names.
 */
package info.selmevia.android.appsettingPro;

public final class ResAnim {
	public static final int resAnimA = 0x7f010000;
	public static final int resAnimB = 0x7f010001;
	public static final int resAnimC = 0x7f010002;
	public static final int resAnimD = 0x7f010003;
	public static final int resAnimE = 0x7f010004;
	public static final int resAnimF = 0x7f010005;
	public static final int resAnimG = 0x7f010006;
	public static final int resAnimH = 0x7f010007;
	public static final int resAnimI = 0x7f010008;
	public static final int resAnimJ = 0x7f010009;
	public static final int resAnimK = 0x7f01000a;
	public static final int resAnimL = 0x7f01000b;
	public static final int resAnimM = 0x7f01000c;
	public static final int resAnimN = 0x7f01000d;
	public static final int resAnimO = 0x7f01000e;
	public static final int resAnimP = 0x7f01000f;
	public static final int resAnimQ = 0x7f010010;
}
