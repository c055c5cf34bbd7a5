/*
 * Static helpers that read and change device state: platform-level and brand checks, audio stream
 * volumes and the ringer mode, Wi-Fi, Bluetooth, brightness and rotation settings, dialogs,
 * notification channels and intents that open system screens. The audio, activity and package
 * helpers share system services cached in static fields; each field is filled from the first
 * Context that reaches a method needing it and is never cleared. Several ringer writes first ask
 * isNotificationPolicyGranted and skip the write when do-not-disturb access is missing on API 23
 * and up. Many setters catch and print exceptions instead of throwing, so callers cannot tell a
 * failed write from one that worked.
 */
package info.selmevia.android.appsettingPro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static utility methods used by other classes.
 * 
 */
@SuppressWarnings("deprecation")
public class AppUtils {
    /**
     * Filled lazily by getAppLabel and getAppIcon from whichever Context reaches them first, then
     * reused for every later lookup.
     */
    private static PackageManager packageManager = null;

	/**
	 * Shared by every volume and ringer helper and filled on first use. setSilentMode's silent
	 * branch on API 21+ relies on setNotificationVolume having filled it before the setRingerMode
	 * call.
	 */
	private static AudioManager audioManager;
	/**
	 * Filled on the first logMemoryUsage call and kept for later calls.
	 */
	private static ActivityManager activityManager;

    /**
     * Uri scheme for the "package:<name>" data that the app details screen expects.
     */
    private static final String PACKAGE_SCHEME = "package";
    /**
     * Extra key and explicit settings component used by openAppDetails only below API 9, where the
     * details screen takes the package name as an extra instead of Uri data.
     */
    private static final String APP_PKG_NAME_EXTRA = "com.android.settings.ApplicationPkgName";
    private static final String SETTINGS_PKG_EXTRA_LEGACY = "pkg";
    private static final String SETTINGS_PACKAGE = "com.android.settings";
    private static final String INSTALLED_APP_DETAILS_CLASS = "com.android.settings.InstalledAppDetails";

	/**
	 * Channel ids handed out by getDefaultChannelId and getPermissionChannelId. The channels
	 * themselves exist only after createNotificationChannels has run on API 26+.
	 */
	private static final String CHANNEL_ID_DEFAULT = "default";
	private static final String CHANNEL_ID_PERMISSION = "permission";
	/**
	 * Set by createNotificationChannels; they stay null until it runs on API 26 or later.
	 */
	private static NotificationChannel defaultChannel;
	private static NotificationChannel permissionChannel;

	/**
	 * Below API 23 overlay drawing is granted at install time, so the method answers true without
	 * asking the system.
	 */
	public static boolean isOverlayAllowed(Context c) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(c);
		} else {
			return true;
		}
	}

	/**
	 * True only when the app's target SDK is 21 or higher, e.g. 20 gives false and 21 gives true.
	 * A failed lookup is printed and also gives false.
	 */
	public static boolean isTargetSdkAbove20(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			if (applicationInfo != null) {
				int targetSdkInt = applicationInfo.targetSdkVersion;
				if (targetSdkInt > 20) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds both channels, stores them in the static fields and registers them with the
	 * notification manager. A null context or a device below API 26 does nothing, and a
	 * registration failure is printed and not rethrown.
	 */
	public static void createNotificationChannels(Context context) {
		if (context == null) {
			return;
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// The app name serves as the description of both channels.
			String appName = context.getString(R.string.app_name);

			// create a default channel with no sound, no led light, no vibration and never bypass against DND (Do Not Disturb)
			defaultChannel = new NotificationChannel(CHANNEL_ID_DEFAULT, context.getString(R.string.notification_channel_default_name), NotificationManager.IMPORTANCE_MIN);
			// Sound, lights and vibration are switched off and DND bypass refused; the default
			// channel uses minimum importance so it stays quiet in the shade.
			defaultChannel.setDescription(appName);
			defaultChannel.setSound(null, null);
			// The same lockscreen visibility value is applied to both channels.
			defaultChannel.setLockscreenVisibility(4);
			defaultChannel.enableLights(false);
			defaultChannel.enableVibration(false);
			defaultChannel.setBypassDnd(false);

			// create a permission channel with no sound, no led light, no vibration and never bypass against DND (Do Not Disturb)
			permissionChannel = new NotificationChannel(CHANNEL_ID_PERMISSION, context.getString(R.string.notification_channel_permission_name), NotificationManager.IMPORTANCE_DEFAULT);
			// Same quiet settings as the default channel, but with default importance so its
			// notifications show more prominently.
			permissionChannel.setDescription(appName);
			permissionChannel.setSound(null, null);
			permissionChannel.setLockscreenVisibility(4);
			permissionChannel.enableLights(false);
			permissionChannel.enableVibration(false);
			permissionChannel.setBypassDnd(false);

			// Both channels go into one try, so if registering the first one throws, the second is
			// not registered.
			try {
				notificationManager.createNotificationChannel(defaultChannel);
				notificationManager.createNotificationChannel(permissionChannel);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Answers false in one case only: API 23+, a notification manager is present, and
	 * do-not-disturb policy access is not granted. A null context, a missing manager or an older
	 * platform all give true, so callers go ahead with the ringer write.
	 */
	public static boolean isNotificationPolicyGranted(Context context) {
		if (context != null) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					if (!notificationManager.isNotificationPolicyAccessGranted()) {
						return false;
					}
				}
			}
		}
		return true;
	}

    /**
     * Returns true at the first profile whose orientation is nonzero, negative values included. A
     * null or empty profile list gives false.
     */
    public static boolean hasOrientationProfile(Context context) {
        if (context != null) {
            // A new database handle opens on each call and is closed on both paths below.
            ProfileDb profileDb = new ProfileDb(context);
            List<Profile> profiles = profileDb.getAllProfiles();
            if (profiles != null) {
                for (int i = 0; i != profiles.size(); i++) {
                    Profile profile = profiles.get(i);
                    long orientation = profile.getOrientation();
                    if (orientation != 0) {
                        // Closes before the early return, as the loop exits on the first nonzero
                        // orientation.
                        profileDb.close();
                        return true;
                    }
                }
            }
            profileDb.close();
        }
        return false;
    }

	/**
	 * Reads the maximum index of the voice call stream; setVoiceCallVolume takes values up to this
	 * number.
	 */
	public static int getVoiceCallMaxVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
	}

	/**
	 * Landscape, undefined orientation and a null context all give false.
	 */
	public static boolean isPortrait(Context context) {
		if (context != null) {
			Configuration configuration = context.getResources().getConfiguration();
			if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	/**
	 * True only for a physical screen diagonal of 6.6 to 7.5 inches. Example: 600 x 1024 pixels at
	 * 170 dpi on both axes gives 3.53 and 6.02 inches, a diagonal of 6.98, so true; a 10-inch
	 * panel gives false.
	 */
	public static boolean isTablet(Context context) {
		if (context != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			// An int divided by the float dpi gives float inches, so fractions are kept.
			float widthInches = metrics.widthPixels / metrics.xdpi;
			float heightInches = metrics.heightPixels / metrics.ydpi;
			double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
			if (diagonalInches >= 6.6 && diagonalInches <= 7.5) {
				// 7-inch tablet
				return true;
			}
		}
		return false;
	}

	/**
	 * Tries two editor activities in turn, then the standard app details screen. When
	 * isXiaomiNonAndroidOne() is false, nothing opens. If the last start also fails, the exception
	 * reaches the caller.
	 */
	public static void openMiuiPermissionEditor(Context context) {
		// First tries the vendor permission editor action with one activity class; the catch below
		// retries the same action with a second class name.
		if (AppUtils.isXiaomiNonAndroidOne()) {
			try {
				Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
				intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
				intent.putExtra("extra_pkgname", context.getPackageName());
				context.startActivity(intent);
			} catch (Exception e) {
				try {
					Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
					intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
					intent.putExtra("extra_pkgname", context.getPackageName());
					context.startActivity(intent);
				} catch (Exception ex) {
					// Otherwise jump to application details
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					// Last fallback: the standard app details screen for this package, started
					// without a try so its failure reaches the caller.
					intent.setData(Uri.fromParts(PACKAGE_SCHEME, context.getPackageName(), null));
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Used by setBluetoothEnabled only when the default adapter is null.
	 */
	@SuppressLint("NewApi")
	private static Object getBluetoothService(Context c) {
		return c.getSystemService(Context.BLUETOOTH_SERVICE);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 10 dp at density 2.75
	 * gives 27.5 + 0.5 = 28 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * Whole days between the two dates in either order. The millisecond difference is divided by
	 * 86400000 before abs, so partial days are dropped: 1.9 days gives 1.
	 */
	public static long daysBetween(Date d1, Date d2) {
		return Math.abs((d2.getTime() - d1.getTime()) / 86400000L);
	}

	/**
	 * Shows the dialog at once and returns it. It cannot be cancelled by back or an outside touch,
	 * so the positive button is the only way out unless the caller dismisses it.
	 */
	public static Dialog showCustomDialog(Context ctx, String title, String btnText, DialogInterface.OnClickListener btnClickListener, View customContent) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(ctx);

		builder1.setView(customContent);

		builder1.setTitle(title);
		builder1.setPositiveButton(btnText, btnClickListener);
		builder1.setCancelable(false);
		AlertDialog alertObj = builder1.show();
		return alertObj;
	}

	/**
	 * Builds without starting an intent for the system app details screen of pkgName, as
	 * "package:<pkgName>" data.
	 */
	public static Intent createAppDetailsIntent(String pkgName) {

		final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts(PACKAGE_SCHEME, pkgName, null));
		return intent;
	}	

	/**
	 * Two passes over the Uri: the first reads only the image size, the second decodes the pixels
	 * with a power-of-two sample size. The result is whatever BitmapFactory returns for the second
	 * stream, which can be null. Open failures surface as IOException.
	 */
	public static Bitmap decodeSampledBitmap(Uri uri, Context context) throws IOException {
		// Halving stops once either side would fall below this many pixels.
		final int BITMAP_LOAD_LIMIT = 1024;

		// Decode image size
		BitmapFactory.Options optionsBounds = new BitmapFactory.Options();
		// Only the bounds are decoded here, so no pixel memory is spent on this first pass.
		optionsBounds.inJustDecodeBounds = true;
		// A fresh stream is opened for each pass, because the bounds pass has already consumed the
		// first one.
		try (InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {
			BitmapFactory.decodeStream(boundsStream, null, optionsBounds);
		}

		// Example: 4000 x 3000 halves once to 2000 x 1500 with sample size 2; the next halving
		// would give 1500 / 2 = 750 < 1024, so the loop stops at 2. An image with either side
		// under 2048 keeps sample size 1.
		int inSampleSize = 1;
		int bvWidth = optionsBounds.outWidth;
		int bvHeight = optionsBounds.outHeight;
		// Find the correct scale value. It should be the power of 2.

		while (true) {
			if (bvWidth / 2 < BITMAP_LOAD_LIMIT || bvHeight / 2 < BITMAP_LOAD_LIMIT) {
				break;
			}
			bvWidth /= 2;
			bvHeight /= 2;
			inSampleSize *= 2;
		}

		// Decode bitmap with inSampleSize set
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The decoder keeps one pixel in every inSampleSize along each axis, so 2 gives a quarter
		// of the pixels.
		opts.inSampleSize = inSampleSize;
		Bitmap bm;
		try (InputStream pixelStream = context.getContentResolver().openInputStream(uri)) {
			bm = BitmapFactory.decodeStream(pixelStream, null, opts);
		}

		return bm;
	}

	@SuppressLint("NewApi")
	public static void setStatusBarColor(Activity activity, int color) {
		try {
			// Only runs on API 23 and up with a window present; errors are printed and swallowed.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && activity.getWindow() != null) {
				// The window has to draw the system bar backgrounds for setStatusBarColor to take
				// effect.
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// finally change the color
				activity.getWindow().setStatusBarColor(color);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses reflection to create a vendor notification object by class name, set its private flag
	 * to true, and attach it through the notification's public extraNotification field. On devices
	 * without these members any exception is swallowed and the notification is left as it was.
	 */
	public static void enableMiuiCustomIcon(Notification notification) {
		try {
			// Only available on MIUI
			final String METHOD = "customizedIcon";

			// Create extra notification object and enable custom icon
			Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
			//noinspection JavaReflectionMemberAccess
			Field field = miuiNotification.getClass().getDeclaredField(METHOD);
			// Turns off access checks so the private field can be written.
			field.setAccessible(true);
			field.set(miuiNotification, true);

			// Get extra notification field from app's notification object, if any
			Field extraNotificationField = notification.getClass().getField("extraNotification");
			extraNotificationField.setAccessible(true);

			// Finally apply the extra notification
			extraNotificationField.set(notification, miuiNotification);
		} catch (Exception e) {
			// Not a MIUI device
		}
	}

	/**
	 * Writes the notification stream index only when it differs from the current one, with flags 0
	 * so no volume UI appears. The value is an index in 0..getNotificationMaxVolume(). Exceptions
	 * are printed, not thrown.
	 */
	public static void setNotificationVolume(Context context, int volume) {
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}

			int streamType = AudioManager.STREAM_NOTIFICATION;

			if (audioManager.getStreamVolume(streamType) != volume) {
				audioManager.setStreamVolume(streamType, volume, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sends msg as plain text through the system chooser, using subject both as the email subject
	 * extra and as the chooser title.
	 */
	public static void shareText(Context context, String subject, String msg) {
		Intent sendIntent = new Intent();

		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

		context.startActivity(Intent.createChooser(sendIntent, subject));
	}

	/**
	 * The message size is changed after show() because the dialog's message TextView only exists
	 * once the dialog is shown. The int goes to setTextSize, which reads it as sp. A missing view
	 * leads to an exception that is printed.
	 */
	public static void showMessageDialog(Context context, String title, String message, String posButtonTxt, DialogInterface.OnClickListener posButtonListener, int msgFontSize/*in sp*/) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

		builder1.setTitle(title);
		builder1.setMessage(message);
		builder1.setPositiveButton(posButtonTxt, posButtonListener);
		AlertDialog alertObj = builder1.show();

		try {
			TextView txtMsg = alertObj.findViewById(android.R.id.message);
			txtMsg.setTextSize(msgFontSize);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Like showMessageDialog, but also adds a custom view under the message and the dialog cannot
	 * be cancelled, so it closes through the positive button or the caller.
	 */
	public static void showViewDialog(Context context, String title, String message, String posButtonTxt, DialogInterface.OnClickListener posButtonListener, int msgFontSize/*in sp*/, View viewForParam) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

		builder1.setTitle(title);
		builder1.setMessage(message);
		builder1.setView(viewForParam);

		builder1.setCancelable(false);
		builder1.setPositiveButton(posButtonTxt, posButtonListener);
		AlertDialog alertObj = builder1.show();

		try {
			TextView txtMsg = alertObj.findViewById(android.R.id.message);
			txtMsg.setTextSize(msgFontSize);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Unlike the other dialog helpers, this one stays cancellable, so neither listener runs if the
	 * user backs out.
	 */
	public static void showTwoButtonDialog(Context context, String title, String message, String posBtnText, String negBtnText, DialogInterface.OnClickListener posBtnListener, DialogInterface.OnClickListener negBtnListener) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

		builder1.setTitle(title);
		builder1.setMessage(message);
		builder1.setNegativeButton(negBtnText, negBtnListener);
		builder1.setPositiveButton(posBtnText, posBtnListener);
		builder1.show();
	}

	/**
	 * enabled=false calls disable() without checking state. enabled=true calls enable() only when the adapter
	 * is off.
	 */
	public static void setBluetoothEnabled(final Context c, boolean enabled) {

		try {
			// Uses the process default adapter first and falls back to getBluetoothService when it
			// is null. Any exception is printed and swallowed.
			BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
			if (ba == null)
				ba = (BluetoothAdapter) getBluetoothService(c);

			// No adapter at all, such as on hardware without Bluetooth, makes the call do nothing.
			if (ba != null) {
				if (!enabled) {
					ba.disable();
				} else {
					if (!ba.isEnabled()) {
						ba.enable();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * On API 21+ with silent set, setNotificationVolume runs first and fills the shared audioManager
	 * that the setRingerMode call below depends on. Keep that call first. The streams are zeroed
	 * before the ringer goes silent. Without do-not-disturb access the ringer mode is left as is.
	 */
	public static void setSilentMode(final Context context, boolean silent, Profile profile) {
		// On API 21+ the streams are zeroed one by one and the ringer is changed only with policy
		// access; below 21 the ringer mode is written directly, with no policy check.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (silent) {
				{
					// Must stay the first call in this branch: it fills audioManager, which the
					// setRingerMode below uses.
					setNotificationVolume(context, 0);
					setRingVolume(context, 0);
					setMusicVolume(context, 0);
					setSystemVolume(context, 0);
					if (isNotificationPolicyGranted(context)) {
						audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					}
				}
			} else {
				// Unmuting only restores the normal ringer mode; the stream volumes zeroed by an
				// earlier silent call are not raised again.
				if (audioManager == null) {
					audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				}
				if (isNotificationPolicyGranted(context)) {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				}
			}
		} else {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}
			if (silent) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			} else {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			}
		}
	}

	/**
	 * ORs the underline bit into the existing flags, so other paint flags are kept.
	 */
	public static void applyUnderline(TextView tv) {
		tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	public static void setUnderlineClickListener(TextView tv, View.OnClickListener listener) {
		AppUtils.applyUnderline(tv);
		tv.setOnClickListener(listener);
	}

	/**
	 * Underlines tv and attaches a LinkClickListener built from url and context as its click
	 * handler.
	 */
	public static void setUnderlineLink(TextView tv, String url, Context context) {
		AppUtils.applyUnderline(tv);
		tv.setOnClickListener(new LinkClickListener(url, context));
	}

	/**
	 * Attaches a DialogShowClickListener built from the four values; unlike the link helpers, it
	 * does not underline the text.
	 */
	public static void setClickAction(TextView tv, String title, String message, Context context, int messageTextSize) {
		tv.setOnClickListener(new DialogShowClickListener(context, title, message, messageTextSize));
	}

	/**
	 * The brand match ignores case, but the model exclusions below compare exact, case-sensitive
	 * strings. A brand match with any model outside the five listed gives true.
	 */
	public static boolean isXiaomiNonAndroidOne() {
		String brand = Build.BRAND;
		if (brand.toLowerCase(Locale.US).contains("xiaomi")) {
			try {
				String model = Build.MODEL;
				// Models of Xiaomi Android One
				return !(model.equals("Mi A1") || model.equals("Mi A2") || model.equals("Mi A3") || model.equals("Mi A4") || model.equals("Mi A5"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Reached only if reading or comparing the model throws; in that case the device still
			// counts as matched.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares whole seconds of the difference: abs(diff / 1000) < 1 holds for differences under
	 * 1000 ms. Example: 999 ms and -999 ms give true; 1000 ms gives false.
	 */
	public static boolean isWithinOneSecond(long timestamp1InMillis, long timestamp2InMillis, int i) {
		if (Math.abs((timestamp1InMillis - timestamp2InMillis) / 1000L) < 1) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the Wi-Fi network entry only; no connectivity manager or no Wi-Fi entry gives false.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = null;
		if (connManager != null) {
			mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		}
		if (mWifi == null) {
			return false;
		} else {
			return mWifi.isConnected();
		}
	}

	/**
	 * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, i.e. those a plain
	 * startActivity could reach.
	 */
	public static boolean hasActivityFor(Context context, Intent intent) {
		if (context == null) {
			return false;
		}
		List<ResolveInfo> results = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return results.size() > 0;
	}

    /**
     * Looks in the app's private files directory; fileName is a plain name and must not contain
     * path separators.
     */
    public static boolean hasInternalFile(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        return file.exists();
    }

	/**
	 * Only a NameNotFoundException maps to false; other exceptions reach the caller.
	 */
	public static boolean isPackageInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Same rule as isWithinOneSecond applied to two Date objects: true when their times differ by
	 * less than 1000 ms.
	 */
	public static boolean isSameSecond(Date d1, Date d2, int i) {
		if (Math.abs((d1.getTime() - d2.getTime()) / 1000L) < 1) {
			return true;
		}
		return false;
	}

	/**
	 * Rounds to the nearest dp. Example: 100 px at density 2.75 gives 36.36 + 0.5, truncated to
	 * 36.
	 */
	public static int pxToDp(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}

	/**
	 * Same pattern as setNotificationVolume for the ring stream: write only on change, no UI,
	 * errors printed.
	 */
	public static void setRingVolume(Context context, int volume) {
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}

			int streamType = AudioManager.STREAM_RING;

			if (audioManager.getStreamVolume(streamType) != volume) {
				audioManager.setStreamVolume(streamType, volume, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a short toast, then posts a ToastCanceller built from it to run after 1000 ms. new
	 * Handler() uses the calling thread's Looper, so this must be called on a thread that has one,
	 * such as the main thread.
	 */
	public static void showToast(Context context, String text) {
		int toastDuration = Toast.LENGTH_SHORT;

		final Toast toast = Toast.makeText(context, text, toastDuration);
		toast.show();

		new Handler().postDelayed(new ToastCanceller(toast), 1000 /*in milliseconds*/);
	}

	/**
	 * Writes only when the current Wi-Fi state differs from the one requested; unlike most setters
	 * here, exceptions are not caught.
	 */
	public static void setWifiEnabled(Context context, boolean enabled) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wm.isWifiEnabled() != enabled) {
			wm.setWifiEnabled(enabled);
		}
	}

	/**
	 * Replaces every paint flag instead of adding to them, so an underline set by applyUnderline
	 * is cleared.
	 */
	public static void applyPlainTextFlags(TextView tv) {
		tv.setPaintFlags(
				Paint.ANTI_ALIAS_FLAG |
						Paint.DEV_KERN_TEXT_FLAG | Paint.EMBEDDED_BITMAP_TEXT_FLAG);
	}

	/**
	 * Brand is checked first; if it is empty or does not match, the manufacturer decides. Both are
	 * lowercased with Locale.US so the keyword match ignores case.
	 */
	public static boolean isHuaweiDevice() {
		try {
			String brand = android.os.Build.BRAND;
			if (brand != null && !brand.equals("")) {
				brand = brand.toLowerCase(Locale.US);
				if (brand.contains("huawei") || brand.contains("emotion") || brand.contains("emotion ui") || brand.contains("emotionui") || brand.contains("emui")) {
					return true;
				}
			}

			String manufacturer = android.os.Build.MANUFACTURER;
			if (manufacturer != null && !manufacturer.equals("")) {
				manufacturer = manufacturer.toLowerCase(Locale.US);
				// When the manufacturer is present, its keyword match is the whole answer; an
				// empty or null manufacturer falls through to false.
				return (manufacturer.contains("huawei") || manufacturer.contains("emotion") || manufacturer.contains("emotion ui") || manufacturer.contains("emotionui") || manufacturer.contains("emui"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Uses the active network only; no manager, no active network or any exception gives false.
	 */
	public static boolean isNetworkConnectedOrConnecting(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}

			if (cm.getActiveNetworkInfo() != null) {
				return cm.getActiveNetworkInfo().isConnectedOrConnecting();
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Accepts an optional minus, digits, and an optional fraction with at least one digit after
	 * the dot. Example: "12" and "-3.5" match, while "1.", ".5" and "+1" do not. text must not be
	 * null.
	 */
	public static boolean isNumeric(String text) {
		return text.matches("-?\\d+(\\.\\d+)?");
	}

	/**
	 * True when the user's chosen home app, the default answer to MAIN/HOME, belongs to
	 * packageName. With no home app chosen the chooser answers, so the result is false.
	 */
	public static boolean isDefaultLauncher(String packageName, Context context) {
		if (context != null) {
			try {
				PackageManager pm = context.getPackageManager();
				Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				// resolveActivity returns the single default handler for HOME, so its package is
				// compared with packageName.
				ResolveInfo resolveInfo = pm.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
				if (resolveInfo != null && resolveInfo.activityInfo.applicationInfo.packageName.equals(packageName)) {
					return true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return false;
	}

	/** Converts dp to real pixels, according to the screen density. **/
	public static float dipToFloatPx(Context context, float dp) {
		// Unlike dpToPx, this keeps the fraction: 10 dp at density 2.75 returns 27.5.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Same pattern as the other stream setters, applied to the music stream.
	 */
	public static void setMusicVolume(Context context, int volume) {
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}

			int streamType = AudioManager.STREAM_MUSIC;

			if (audioManager.getStreamVolume(streamType) != volume) {
				audioManager.setStreamVolume(streamType, volume, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Starts the details screen directly; a missing handler throws to the caller.
	 */
	public static void openAppDetails(Context context, String packageName) {
		Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		// From API 9 the public details action takes a "package:" Uri.
		if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts(PACKAGE_SCHEME, packageName, null));
		} else
			// before API 9 the Settings app takes the package name in a version-specific extra
		{
			String appPkgName = APP_PKG_NAME_EXTRA;
			// API 8 reads the package name from the legacy "pkg" key; older levels use
			// APP_PKG_NAME_EXTRA.
			if (apiLevel == Build.VERSION_CODES.FROYO) {
				appPkgName = SETTINGS_PKG_EXTRA_LEGACY;
			}
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName(SETTINGS_PACKAGE, INSTALLED_APP_DETAILS_CLASS);
			intent.putExtra(appPkgName, packageName);
		}
		context.startActivity(intent);
	}

	/**
	 * Switches the ringer between silent and normal mode.
	 */
	public static void setRingerMuted(Context context, boolean muted) {
		// The current mode is read before the policy check, but nothing is written unless access
		// is granted and the mode differs.
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		int currentMode = audioManager.getRingerMode();

		if (!isNotificationPolicyGranted(context)) {
			return;
		}

		if (true == muted) {
			if (currentMode != AudioManager.RINGER_MODE_SILENT) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
		} else if (currentMode != AudioManager.RINGER_MODE_NORMAL) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
	}

	/**
	 * @return true only when the brand is detected as Google; false otherwise
	 *         or on exception
	 */
	public static boolean isGoogleDevice() {
		try {
			String brand = android.os.Build.BRAND;

			// A null BRAND throws here and is caught, giving false.
			brand = brand.toLowerCase(Locale.US);
			if (brand.contains("google")) {
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Reports only whether the GPS provider is enabled, not network location.
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean result = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return result;
	}

	public static String getAppVersionName(Context context) {
		// Stays "" when the package lookup fails.
		String version = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns the installed app's label, or packageName itself when the package is not found. The
	 * package manager is cached from the first context passed in.
	 */
	public static String getAppLabel(Context context, String packageName) {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}

		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(
					packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		final String applicationName = (String) (applicationInfo != null ? packageManager
				.getApplicationLabel(applicationInfo) : packageName);

		return applicationName;
	}

	/**
	 * Same pattern as the other stream setters, applied to the system sounds stream.
	 */
	public static void setSystemVolume(Context context, int volume) {
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}

			int streamType = AudioManager.STREAM_SYSTEM;

			if (audioManager.getStreamVolume(streamType) != volume) {
				audioManager.setStreamVolume(streamType, volume, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes the system brightness mode setting; any failure, such as missing write-settings
	 * permission, is printed and not rethrown.
	 */
	public static void setAutoBrightness(Context context, boolean enabled) {
		try {
			if (enabled) {
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			} else {
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A brand containing either keyword decides at once; otherwise the manufacturer is checked for
	 * the first keyword only.
	 */
	public static boolean isSonyDevice() {
		try {
			String brand = android.os.Build.BRAND;
			if (brand != null && !brand.equals("")) {
				brand = brand.toLowerCase(Locale.US);
				if (brand.contains("sony") || brand.contains("xperia")) {
					return true;
				}
			}

			String manufacturer = android.os.Build.MANUFACTURER;
			if (manufacturer != null && !manufacturer.equals("")) {
				manufacturer = manufacturer.toLowerCase(Locale.US);
				return (manufacturer.contains("sony"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the app's icon, or null when the package is not installed. It shares the cached
	 * package manager with getAppLabel.
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}

		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(
					packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		Drawable icon = (applicationInfo != null ? packageManager
				.getApplicationIcon(applicationInfo) : null);

		return icon;
	}

	/**
	 * Returns "mobile", "wifi" or "" for neither.
	 */
	public static String getActiveNetworkType(Context context) {
		String result = "";

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Mobile is tested first, so a device with both networks connected or connecting reports
		// "mobile".
		if (mobile != null
				&& (mobile.getState() == NetworkInfo.State.CONNECTED || mobile
						.getState() == NetworkInfo.State.CONNECTING)) {
			result = "mobile";
		} else if (wifi != null
				&& (wifi.getState() == NetworkInfo.State.CONNECTED || wifi
						.getState() == NetworkInfo.State.CONNECTING)) {
			result = "wifi";
		}

		return result;
	}

	/**
	 * Same pattern as the other stream setters, applied to the alarm stream.
	 */
	public static void setAlarmVolume(Context context, int volume) {
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}

			int streamType = AudioManager.STREAM_ALARM;

			if (audioManager.getStreamVolume(streamType) != volume) {
				audioManager.setStreamVolume(streamType, volume, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * enabled=true stores 1 and enabled=false stores 0 in ACCELEROMETER_ROTATION.
	 */
	public static void setAutoRotation(Context context, boolean enabled) {
		// Failures, for example without write-settings permission, are printed and not rethrown.
		try {
			if (enabled) {
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 1);
			} else {
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A null MANUFACTURER throws inside the try and gives false.
	 */
	public static boolean isSamsungDevice() {
		try {
			if (android.os.Build.MANUFACTURER.toLowerCase(Locale.US).contains("samsung")) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Logs this app's memory usage
	 */
	public static void logMemoryUsage(Context c) {

		// Cached after the first call, like audioManager.
		if (activityManager == null) {
			activityManager = (ActivityManager) c
					.getSystemService(Context.ACTIVITY_SERVICE);
		}
		// Requests memory info for this process only, so the array holds one entry.
		final int myPid = android.os.Process.myPid();
		final int[] pids = { myPid };
		android.os.Debug.MemoryInfo[] memoryInfoArray = activityManager
				.getProcessMemoryInfo(pids);
		// getTotalPss is in kilobytes; dividing by 1024 gives megabytes. Example: 46208 KB gives
		// 45.125.
		float MB = memoryInfoArray[0].getTotalPss() / 1024.0F;
		// "%2f" sets width 2 with the default six decimals, so the example logs "45.125000MB".
		Log.d("softkey", " Total Pss: " + String.format("%2f", MB) + "MB\n");
	}

	/**
	 * value is a brightness percentage. On API 28+ BrightnessConverter.convert turns it into the
	 * stored value; earlier platforms scale 0..100 linearly to 0..255.
	 */
	public static void setScreenBrightness(Context context, int value) {
		try {
			int brightnessValue;
			if(isAndroidPOrNewer()) {
				brightnessValue = BrightnessConverter.convert(value, false);
			} else {
				// Example: 50 gives 127.5, stored as 127; 0 gives 0, raised to 1 below.
				brightnessValue = (int) (value * 2.55);
				if (brightnessValue <= 0) { // small percentages become zero when multiplied by 2.55
					brightnessValue = 1;
				}
			}
			// Any exception, such as missing write-settings permission, is printed and the setting
			// is left unchanged.
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS,
					brightnessValue);
		} catch (Exception s) {
			s.printStackTrace();
		}
	}

	/**
	 * Switches the ringer between vibrate (vibrate true) and normal (vibrate false), writing only
	 * with notification policy access.
	 */
	public static void setVibrateOrNormal(Context context, boolean vibrate) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		// Returns early when the ringer already matches vibrate. SILENT has no case, so from silent both
		// values of vibrate reach the write below.
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			if (false == vibrate) {
				return;
			}
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			if (true == vibrate) {
				return;
			}
			break;
		}

		// Without policy access the call ends here, so the ringer stays as it was.
		if (isNotificationPolicyGranted(context)) {
			final int ringerMode;
			if (true == vibrate) {
				ringerMode = AudioManager.RINGER_MODE_VIBRATE;
			} else {
				ringerMode = AudioManager.RINGER_MODE_NORMAL;
			}

			audioManager.setRingerMode(ringerMode);
		}
	}

	/**
	 * @return true for API 21 or any release whose version string starts
	 *         with "5."
	 */
	public static boolean isLollipop() {
		try {
			// Also true on API 22, since its release strings start with "5.".
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
				return true;
			} else if (Build.VERSION.RELEASE.startsWith("5.")) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Reached if RELEASE is null; then only API 21 counts.
			return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
		}
	}

	/**
	 * Opens the developer's play page / profile in Play Store.
	 */
	public static void openDeveloperPage(Context c) {
		// Opens a developer page URL in whatever app handles it; with no handler, the exception
		// reaches the caller.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
		c.startActivity(intent);
	}

	/**
	 * Unlike the other stream setters, this one has no try, so errors from the audio service reach
	 * the caller.
	 */
	public static void setVoiceCallVolume(Context context, int volume) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		int streamType = AudioManager.STREAM_VOICE_CALL;

		if (audioManager.getStreamVolume(streamType) != volume) {
			audioManager.setStreamVolume(streamType, volume, 0);
		}
	}

	public static boolean isLollipop511() {
		try {
			// Matches by release string prefix only; the API level is not consulted.
			if (Build.VERSION.RELEASE.startsWith("5.1.1")) {
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	/**
	 * Writes vibrate unconditionally, without the policy check used by setVibrateOrNormal.
	 */
	public static void setVibrateMode(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	}

	/**
	 * True only on exactly API 23 with a manufacturer containing the keyword.
	 */
	public static boolean isSamsungMarshmallow() {
		try {
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			if (currentapiVersion == Build.VERSION_CODES.M) {
				String manufacturer = android.os.Build.MANUFACTURER;
				if (manufacturer != null && !manufacturer.equals("")) {
					manufacturer = manufacturer.toLowerCase(Locale.US);
					if (manufacturer.contains("samsung")) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * 1 for silent, 0 for both normal and vibrate.
	 */
	public static int getRingerModeState(Context context) {
		int result = 0;

		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			result = 1;
		}

		return result;
	}

	/**
	 * Same manufacturer test as isSamsungMarshmallow, but for API 21 and every later level.
	 */
	public static boolean isSamsungLollipopOrNewer() {
		try {
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
				String manufacturer = android.os.Build.MANUFACTURER;
				if (manufacturer != null && !manufacturer.equals("")) {
					manufacturer = manufacturer.toLowerCase(Locale.US);
					if (manufacturer.contains("samsung")) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns without writing when the ringer is already normal; otherwise it writes normal only
	 * with notification policy access.
	 */
	public static void setRingerModeNormal(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			return;
		}

		if (isNotificationPolicyGranted(context)) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
	}

	/**
	 * Despite the name, every level from API 22 up passes the version test.
	 */
	public static boolean isSamsungLollipop22() {
		try {
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				String manufacturer = android.os.Build.MANUFACTURER;
				if (manufacturer != null && !manufacturer.equals("")) {
					manufacturer = manufacturer.toLowerCase(Locale.US);
					if (manufacturer.contains("samsung")) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns 1 when the default adapter is on and 0 otherwise. A device with no adapter throws
	 * inside the try and yields 0.
	 */
	public static int getBluetoothState(Context context) {
		int result = 0;

		try {
			if (BluetoothAdapter.getDefaultAdapter().isEnabled()){
				// bluetooth is enabled
				result = 1;
			}
		} catch (Exception ex) {}

		return result;
	}

	public static boolean isNougatOrNewer() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return true;
		} else if ("N".equals(Build.VERSION.CODENAME)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 1 when Wi-Fi is enabled, whether or not it is connected.
	 */
	public static int getWifiState(Context context) {
		int result = 0;

		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		boolean isEnabled = wm.isWifiEnabled();
		if (isEnabled) {
			result = 1;
		}

		return result;
	}

	public static boolean isLollipopOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Returns a percentage, or -1 when reading or converting the setting throws.
	 */
	public static int getBrightnessPercent(Context context) {
		int curBrightnessValue = -1;
        try {
            // On API 28+ the stored value goes back through BrightnessConverter.convert with true,
            // the reverse direction of setScreenBrightness.
            if (isAndroidPOrNewer()) {
                curBrightnessValue = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, -1);
                int percent = BrightnessConverter.convert(curBrightnessValue, true);
                return percent;
            } else {
                curBrightnessValue = android.provider.Settings.System.getInt(context.getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);
                // convert back to percentage (assume 0-255 values)
                float curBrightnessPercent = (float)curBrightnessValue / 255 * 100;
                // The cast truncates: 230 / 255 * 100 = 90.19 gives 90. A missing setting reads
                // -1, which truncates to 0.
                return (int)curBrightnessPercent; // e.g. convert 90.57% to 90%
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		// Reached only after an exception in either branch.
		return -1;
	}

	public static boolean isMarshmallowOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Upper bound for setRingVolume's value.
	 */
	public static int getRingMaxVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
	}

	/**
	 * Exactly API 23, unlike isMarshmallowOrNewer.
	 */
	public static boolean isMarshmallow() {
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
	}

	/**
	 * Upper bound for setMusicVolume's value.
	 */
	public static int getMusicMaxVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static boolean isAtLeastNougat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	/**
	 * Upper bound for setSystemVolume's value.
	 */
	public static int getSystemMaxVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
	}

	public static boolean isOreoDevice() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				return true;
			}
			// Also accepts an "O" preview build reported below API 26.
			return "O".equals(Build.VERSION.CODENAME);
		} catch (Exception ex) {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
		}
	}

	/**
	 * Upper bound for setNotificationVolume's value.
	 */
	public static int getNotificationMaxVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
	}

	public static boolean isJellyBeanMr1OrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/**
	 * The current index, in 0..getRingMaxVolume().
	 */
	public static int getRingVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamVolume(AudioManager.STREAM_RING);
	}

	/**
	 * Id of the minimum-importance channel created by createNotificationChannels.
	 */
	public static String getDefaultChannelId() {
		return AppUtils.CHANNEL_ID_DEFAULT;
	}

	public static int getSystemVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
	}

	/**
	 * Id of the default-importance channel created by createNotificationChannels.
	 */
	public static String getPermissionChannelId() {
		return AppUtils.CHANNEL_ID_PERMISSION;
	}

	public static int getMusicVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static boolean isOreoMr1OrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
	}

	public static int getNotificationVolume(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
	}

	public static boolean isAndroidPOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	/**
	 * Returns 1 for automatic and 0 otherwise, not a boolean.
	 */
	public static int isAutoBrightnessEnabled(Context context) {
		// If the setting cannot be read, the exception is printed and this 0 stays, so the method
		// returns 0.
		int brightnessMode = 0;

		try {
			brightnessMode = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			return 1;
		}

		return 0;
	}

	/**
	 * Checks the usage stats app-op for this app's uid and package. Below API 21, or when the
	 * package lookup fails, the answer is false.
	 */
	@SuppressLint("NewApi")
	public static boolean hasUsageStatsPermission(Context context) {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
				AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
				int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, 
						applicationInfo.uid, applicationInfo.packageName);
				// Only MODE_ALLOWED counts; MODE_DEFAULT and the rest give false.
				result = (mode == AppOpsManager.MODE_ALLOWED);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return result;
	}

	/**
	 * Milliseconds since the epoch when this app was first installed. It returns -1 for a null
	 * context, a failed lookup or API below 9.
	 */
	@SuppressLint("NewApi")
	public static long getFirstInstallTime(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			long result = 0;

			if (context != null) {
				try {
					PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					result = pInfo.firstInstallTime;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return -1;
				}
			} else {
				return -1;
			}

			return result;
		} else {
			return -1;
		}
	}

	/**
	 * Makes ViewConfiguration report no permanent menu key on API 15 to 22.
	 */
	public static void disablePermanentMenuKey(Context context) {
		if (context == null) {
			return;
		}

		try {
			final int apiLevel = Build.VERSION.SDK_INT;
			// Acts only on API 15 to 22; other levels leave ViewConfiguration untouched.
			if (apiLevel >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && apiLevel <= Build.VERSION_CODES.LOLLIPOP_MR1) {
				ViewConfiguration config = ViewConfiguration.get(context);
				// Reflection on a private static field; both exceptions and Errors from the lookup
				// or write are swallowed.
				Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
				if (menuKeyField != null) {
					menuKeyField.setAccessible(true);
					menuKeyField.setBoolean(config, false);
				}
			}
		} catch (Exception ex) {
		} catch (Error error) {
		}
	}

	/**
	 * Opens the main system settings screen; failures are printed and not rethrown.
	 */
	public static void openSettings(Context context) {
		try {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			// NEW_TASK lets the call work from a non-activity context such as a service.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
