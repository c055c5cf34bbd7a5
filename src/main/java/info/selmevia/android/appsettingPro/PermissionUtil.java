/*
 * Static helpers for runtime and special permissions. requestPermissions either runs the action at
 * once or shows a dialog. showRationaleAndRequest wires the dialog's Grant button to
 * PermissionRequestListener, which asks the system. showPermissionDialog wires it to
 * OpenSettingsListener, which opens the app's settings page. Both go through
 * showPermissionDialogWithListener with a no-op Cancel. The check methods report granted below API
 * 23 and for a null context.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil
{
	/**
	 * On API 23 and later opens the write-settings screen for this package; otherwise, or with a
	 * null activity, it does nothing, and launch failures are printed.
	 */
	public static void openWriteSettings(Activity activity)
	{
		try
		{
			if (activity != null)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:"  + activity.getPackageName())));
				}
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
    /**
     * With no permissions passed, hasPermissions returns true and grantedAction runs, so
     * permissions[0] is only read when at least one was given. Only that first permission decides
     * the dialog. When the system reports no rationale is needed, which covers both a first
     * request and a permanent denial, the go-to-settings dialog is shown instead of a direct
     * request.
     */
    public static void requestPermissions(final Activity activity
		, final Runnable grantedAction
		, final String message
		, final int requestCode
		, String... permissions)
    {
        if (activity != null)
        {
            if (hasPermissions(activity
					, permissions))
            {
                // Already has permission, do the thing
                if (grantedAction != null)
				{
					grantedAction.run();
				}
            }
            else // Do not have permissions, ask the user
            {
				boolean permit = false;
				
				if (activity != null)
				{
					permit = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
				}
				
                if (permit)
                {
                    showRationaleAndRequest(activity, message, permissions, requestCode);
                }
                else
                {
                    PermissionUtil.showPermissionDialog(activity, message);
                }
            }
        }
    }
	
    public static void showRationaleAndRequest(final Activity activity, final String message, final String[] permissions, final int requestCode)
    {
        try
        {
            if (activity != null)
            {
                PermissionUtil.showPermissionDialogWithListener(activity,
					message,
					new PermissionRequestListener(activity,
						permissions,
						requestCode));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	
	public static void openAppSettings(Context context)
	{
		if (context != null)
		{
			try
			{
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// Builds a package URI carrying this app's name, so the details screen opens for
				// this app.
				Uri uri = Uri.fromParts("package", context.getPackageName(), null);
				intent.setData(uri);
				context.startActivity(intent);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static void showPermissionDialog(Context context, String message)
	{
		if (context != null)
		{
			PermissionUtil.showPermissionDialogWithListener(context,
				message,
				new OpenSettingsListener(context));
		}
	}
	
    /**
     * Grant runs yesListener, while Cancel uses NoOpClickListener and only closes the dialog.
     */
    public static void showPermissionDialogWithListener(Context context, String message, DialogInterface.OnClickListener yesListener)
    {
        if (context != null)
        {
            new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(context.getString(R.string.grant), yesListener)
                .setNegativeButton(context.getString(R.string.cancel), new NoOpClickListener())
                .create()
                .show();
        }
    }
	
    /**
     * Stops at the first permission not granted. Returns true below API 23, for a null context,
     * for null permissions and for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions)
    {
        boolean result = true;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && context != null && permissions != null)
        {
            for (String permission : permissions)
            {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }
	
	/**
	 * Returns true for a null context and below API 23, where no separate write-settings grant
	 * exists.
	 */
	public static boolean canWriteSettings(Context context)
	{
		boolean result = true;
		
		if (context == null)
		{
			result = true;
		}
		else
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				result = Settings.System.canWrite(context);
			}
		}
		
		return result;
	}
}
