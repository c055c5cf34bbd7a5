/*
 * Holds five int constants, resDimenA to resDimenE, whose values rise by one in order.
 */
package info.selmevia.android.appsettingPro;

public final class ResDimen {
	public static final int resDimenA = 0x7f050000;
	public static final int resDimenB = 0x7f050001;
	public static final int resDimenC = 0x7f050002;
	public static final int resDimenD = 0x7f050003;
	public static final int resDimenE = 0x7f050004;
}
