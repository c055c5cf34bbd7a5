/*
 * Shows a license dialog chosen by the "licenseCheckCode" intent extra. onCreate sets the layout,
 * reads the extras and, if a code was passed, calls showDialog, which reaches onCreateDialog. Code
 * 102 builds a failure dialog with buy and uninstall buttons, 103 builds an error dialog that
 * shows the "licenseErrCode" extra, and any other id goes to the superclass. onPause and onResume
 * keep the shared TrafficIndicatorActivity.inForeground flag in step with this screen.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

public class LicenseActivity extends Activity
{
	/**
	 * -1 stands for "extra not passed"; a 103 dialog shown without the error extra reports -1 as
	 * its code.
	 */
	private int licenseErrCode = -1;
	private int licenseCheckCode = -1;
	
	private void readIntentExtras()
	{
		Intent intent = getIntent();
	    licenseErrCode = intent.getIntExtra("licenseErrCode", -1);	
	    
	    licenseCheckCode = intent.getIntExtra("licenseCheckCode", -1);
	    
	    // Without the check-code extra no dialog is requested, and only the bare layout is shown.
	    if (licenseCheckCode != -1)
	    {
	    	showDialog(licenseCheckCode);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.license);	
		
		readIntentExtras();
	}
	
	@Override
	protected Dialog onCreateDialog(final int id, final Bundle args) {
		Dialog dialog = null;
		AlertDialog.Builder builder;

		// Evaluated each time a dialog is created. When the package named here is installed, the
		// failure dialog uses the alternate description string; only case 102 uses dialogMsg.
		boolean luckyPatcher = AppUtils.isPackageInstalled("com.forpda.lp", this);
		
		String dialogMsg = getString(R.string.license_check_fail_desc);

		if (luckyPatcher) 
		{
			dialogMsg = getString(R.string.license_check_fail_desc_lucky);
		}

		switch (id)
		{
		// license check failed
		case 102:
		{
			builder = new AlertDialog.Builder(this);
			// Neither dialog can be cancelled, so the back key does not dismiss it and the user
			// must press one of its buttons.
			builder.setTitle(getString(R.string.license_check_fail_title))
					.setMessage(dialogMsg)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false)					
					.setNeutralButton( getString(R.string.buy),
							new GooglePlayDialogListener(this))
					.setNegativeButton( getString(R.string.uninstall),
							new UninstallClickListener(this));

			dialog = builder.create();
			
			break;
		}	
		
		// license check error
		case 103:
		{
			builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.license_check_error_title))
					.setMessage(getString(R.string.license_check_error_desc) + '\n' + getString(R.string.error_code) + ": " + String.valueOf(licenseErrCode))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false).setNegativeButton(getString(R.string.close),
							new CloseClickListener(this));

			dialog = builder.create();
			
			break;
		}
		
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		
		return dialog;
	}	
	
	@Override
	protected void onPause()
	{
		super.onPause();
	  	
	  	// This static flag is shared with NotifyShortcutReceiver, which touches indicatorToggle
	  	// only while the flag is true.
	  	TrafficIndicatorActivity.inForeground = false;
	}	
	
	@Override
    protected void onResume()
	{
		super.onResume();

	  	TrafficIndicatorActivity.inForeground = true;
	}	
}
