/*
 * Checks whether posting notifications is blocked through AppOps and, if so, shows a warning
 * dialog that leads to the app's settings page. showNotificationWarningIfNeeded calls
 * isNotificationOpAllowed and builds the strings for showWarningDialog only when that check
 * returns false. It returns true only when the dialog was shown. The check treats any case it
 * cannot decide as allowed, so a failure never produces a dialog.
 */
package info.selmevia.android.appsettingPro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationAccessHelper {
	/**
	 * These member names are looked up on AppOpsManager by reflection. If either lookup fails, the
	 * check treats notifications as allowed.
	 */
	private static final String CHECK_OP_NO_THROW_NAME = "checkOpNoThrow";
	private static final String OP_POST_NOTIFICATION_NAME = "OP_POST_NOTIFICATION";

	private static void showWarningDialog(final Context activity,
			final String title, final String message, final String btnInfo,
			final String btnOk, DialogInterface.OnClickListener listener) {

		// The neutral button opens the app's system details page for the same context.
		DialogInterface.OnClickListener appDetailsClick = new AppSettingsClickListener(
				activity);

		// Create a context wrapper to select an alternative theme without
		// changing the caller's theme
		ContextThemeWrapper dialogContext = new ContextThemeWrapper(activity,
				android.R.style.Theme_Holo_Light_DarkActionBar);

		AlertDialog alert = new AlertDialog.Builder(dialogContext).setTitle(
				title).setMessage(message).setPositiveButton(btnOk, listener)
				.setNeutralButton(btnInfo, appDetailsClick).create();

		// The window type is set before show(), because it must already be in place when the
		// window is added.
		alert.getWindow().setType(
				android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		alert.show();

	}

	public static boolean showNotificationWarningIfNeeded(Context activity) {
		try {
			// Check if notification permission is revoked and show a warning to
			// direct to Settings
			if (activity != null && !isNotificationOpAllowed(activity)) {

				String btnOK = activity.getString(R.string.ok);

				String btnInfo = activity.getString(R.string.app_info);

				String title = activity.getString(R.string.app_name);

				String warning = activity
						.getString(R.string.samsung_notification_disabled);

				// The OK button gets a listener that does nothing, so pressing it only closes the
				// dialog.
				showWarningDialog(activity, title, warning, btnInfo, btnOK,
						new NoOpClickListener4());

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@SuppressLint("NewApi")
	private static boolean isNotificationOpAllowed(Context context) {
		// The method returns true (allowed) before KitKat, on devices that fail
		// AppUtils.isSamsungLollipop22, and for a null context. Only that one configuration is
		// ever inspected.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return true;
		}

		if (!AppUtils.isSamsungLollipop22()) {
			return true;

		}

		if (context == null) {
			return true;
		}

	

		try {
			AppOpsManager ops = (AppOpsManager) context
					.getSystemService(Context.APP_OPS_SERVICE);

			ApplicationInfo appInfo = context.getApplicationInfo();
			String pkg = context.getApplicationContext().getPackageName();
			int uid = appInfo.uid;

			int notificationOpCode;

			try {
				Class<?> appOpsCls = Class.forName(AppOpsManager.class
						.getName());

				Method checkOpNoThrowMtd = appOpsCls.getMethod(
						CHECK_OP_NO_THROW_NAME, Integer.TYPE, Integer.TYPE,
						String.class);

				Field opPostNotificationValue = appOpsCls.getDeclaredField(
						OP_POST_NOTIFICATION_NAME);

				// OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored
				// and the call yields the op code.
				notificationOpCode = (Integer) opPostNotificationValue
						.get(Integer.class);

				// checkOpNoThrow(op, uid, package) returns a mode instead of throwing. Only
				// MODE_ALLOWED counts as allowed, so any other mode returns false and triggers the
				// warning.
				int mode = (Integer) checkOpNoThrowMtd.invoke(ops,
						notificationOpCode, uid, pkg);

				return (mode == AppOpsManager.MODE_ALLOWED);

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return true;

			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				return true;

			} catch (NoSuchFieldException e) {
				e.printStackTrace();
				return true;

			} catch (InvocationTargetException e) {
				e.printStackTrace();
				return true;

			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return true;

			} catch (Exception e) {
				e.printStackTrace();
				return true;

			} catch (Error e) {
				e.printStackTrace();
				return true;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}

	}

}
