/*
 * Pairs a name with a byte count, starting as empty and zero.
 */
package info.selmevia.android.appsettingPro;

public class AppUsage {
	public String name = "";
	public long bytes = 0;
}
