/*
 * Static state shared across the app. It stays null or false until other code sets it.
 */
package info.selmevia.android.appsettingPro;

import java.util.Date;

public class PermissionState {
	public static Date lastCheckTime = null;
	public static Date lastPromptTime = null;
	public static boolean permissionChecked = false;
}
