/*
 * Shows a dialog with a spinner of installed apps: each distinct package that has a launcher or
 * home activity, except names containing TrafficIndicatorActivity.OLD_PACKAGE_NAME. onCreateDialog
 * first builds packageNames with loadLaunchableApps, then loadSavedProfiles fills savedProfiles
 * from ProfileDb, and both the list and this fragment go to an ImageSpinnerAdapter.
 * showConfigDialog opens an AppSettingDialog for the selected package. On every resume the dialog
 * closes itself if the selected package is no longer installed.
 */
package info.selmevia.android.appsettingPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AppSelectDialog extends DialogFragment
{
	/**
	 * Keeps the title in the fragment arguments so it survives the fragment being recreated;
	 * onCreateDialog reads it back under the "title" key.
	 */
	public static AppSelectDialog newInstance(String pTitle)
	{
		AppSelectDialog frag = new AppSelectDialog();
		Bundle args = new Bundle();
		args.putString("title", pTitle);
		frag.setArguments(args);
		
		return frag;
	}
	
	/**
	 * Package names that have a saved profile, each mapped to true; only the keys carry
	 * information.
	 */
	Hashtable savedProfiles;
	/**
	 * Spinner entries in display order; a spinner position is used directly as an index into this
	 * list.
	 */
	ArrayList packageNames;
	
	boolean confirmed = false;
	
	private View view;
	private PackageManager packageManager;
	private Hashtable addedPackages;
	private ArrayList launcherActivities;
	private ArrayList homeActivities;

	private Spinner spinner;
	
	public void onReady()
	{
		
	}
	
	private void handleDismissal()
	{
		
	}

	private ProfileDb profileStore;
	

	
	/**
	 * Rebuilds savedProfiles from every row ProfileDb returns; a package stored twice only
	 * overwrites the same key.
	 */
	public void loadSavedProfiles()
	{
		profileStore = new ProfileDb(getActivity());
		savedProfiles = new Hashtable();
		List list = profileStore.getAllProfiles();
		
		for(int i = 0; i != list.size(); i ++) 
		{
			Profile profile = (Profile)list.get(i);
			savedProfiles.put(profile.packageName, true);
		}
	}
	
    /**
     * Does nothing until onCreateDialog has created the spinner, and it relies on the activity
     * field set there. Any failure, such as an empty list giving position -1, is printed and
     * swallowed.
     */
    public void showConfigDialog()
    {
        try
        {
            int index = 0;
            
            if (spinner != null)
            {
                index = spinner.getSelectedItemPosition();
                String packageName = (String)packageNames.get(index);
                String title = AppUtils.getAppLabel(activity
                                                    , packageName);
                
                AppSettingDialog newFragment = AppSettingDialog.newInstance(getString(R.string.config_dialog_title)
                                                    , title
                                                    , packageName);
                newFragment.show(getFragmentManager(), "dialog");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	
	/**
	 * Launcher packages are added first and home packages after, so the spinner lists apps in that
	 * order. addedPackages lets each package through only once, so an app with several launcher
	 * activities, or one that is also a home app, appears a single time.
	 */
	public void loadLaunchableApps()
	{
		packageManager = getActivity().getPackageManager();

		addedPackages = new Hashtable();
		packageNames = new ArrayList();

		// List all "launcher" activities, which are usually
		// the apps which appear on the main Android menu screen
		Intent mainIntent = new Intent(Intent.ACTION_MAIN
				, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Also get the "HOME" activities
		Intent homeIntent = new Intent(Intent.ACTION_MAIN
				, null);
		homeIntent.addCategory(Intent.CATEGORY_HOME);

		homeActivities = (ArrayList)packageManager.queryIntentActivities(homeIntent
				, 0);
		launcherActivities = (ArrayList)packageManager.queryIntentActivities(mainIntent
				, 0);

		for (Object obj : launcherActivities)
		{
			ResolveInfo info = (ResolveInfo)obj;
			
			String packageName = info.
				activityInfo.
				applicationInfo.
				packageName;

			if (!addedPackages.containsKey(packageName) 
					&& packageName.contains(TrafficIndicatorActivity.OLD_PACKAGE_NAME) == false)
			{
				addedPackages.put(packageName
					, true);
				
				packageNames.add(packageName);
			}
		}

		for (Object obj : homeActivities)
		{
			ResolveInfo info = (ResolveInfo)obj;
			
			String packageName = info.
				activityInfo.
				applicationInfo.
				packageName;
			
			if (!addedPackages.containsKey(packageName) && packageName.contains(TrafficIndicatorActivity.OLD_PACKAGE_NAME) == false)
			{
				addedPackages.put(packageName,
					true);
				packageNames.add(packageName);
			}
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		activity = getActivity();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		view = inflater.inflate(R.layout.app_select_dialog_view, null);
		// The list must be loaded before the adapter below is built, because the adapter is handed
		// packageNames itself.
		loadLaunchableApps();

		onReady();
		
		loadSavedProfiles();
	
		ArrayAdapter adapter = new ImageSpinnerAdapter(this, getActivity(),
				android.R.layout.simple_spinner_item, 
				packageNames);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spinner = view.findViewById(R.id.spinnerApp);
		spinner.setAdapter(adapter);
		
		String title = getArguments().getString("title");
		
		Dialog dialog = new AlertDialog.Builder(getActivity())
			.setView(view)
			.setTitle(title)
			.setPositiveButton(getActivity().getString(R.string.ok), new ConfirmClickListener(this))
			.setNegativeButton(getActivity().getString(R.string.cancel), new DialogClickHandler(this))
			.create();
		
		return dialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

		// confirmed is meant to suppress handleDismissal when the dialog was confirmed.
		if (!confirmed)
		{
			handleDismissal();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		System.gc();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		dismissIfUnavailable();
	}
	
	/**
	 * Runs on every resume, so a dialog left open while its selected app was uninstalled closes
	 * itself; the "default.profile.all" entry is exempt from the install check.
	 */
	private void dismissIfUnavailable()
	{
		if(spinner != null) 
		{
			int index = spinner.getSelectedItemPosition();
			String packageName = (String)packageNames.get(index);
			Log.d("packagename", packageName);
			if (packageName != null 
					&& !packageName.equals("default.profile.all") )
			{
				if (!AppUtils.isPackageInstalled(packageName, getActivity()))
				{
					getDialog().dismiss();
				}
			}
		}
	}
	
	/**
	 * Set in onCreateDialog and used by showConfigDialog for the app label lookup.
	 */
	Activity activity;
}
