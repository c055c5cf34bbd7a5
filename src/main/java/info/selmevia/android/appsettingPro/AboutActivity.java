package info.selmevia.android.appsettingPro;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class AboutActivity extends AppCompatActivity
{
    private TextView appNameView;
    private TextView licenseView;
    private TextView privacyPolicyView;
    private TextView byView;

    /**
     * setContentView happens here, so every findViewById in this class depends on this method
     * running first, which is why onCreate calls it before setupActionBar.
     */
    private void initViews()
    {
        setContentView(R.layout.activity_about);

        String verName = AppUtils.getAppVersionName(this);

        appNameView = findViewById(R.id.tvAppname);
        appNameView.setText(getString(R.string.app_name)+ " " + verName);

        licenseView =  findViewById(R.id.tvLicense);
        privacyPolicyView = findViewById(R.id.tvPrivacyPolicy);
        byView =  findViewById(R.id.tvBy);

        int currentYear =  Calendar.getInstance().get(Calendar.YEAR);
        byView.setText(getString(R.string.copyright, currentYear));

        // The text is read before the click action is wired because setClickAction receives the
        // whole string. It is an empty string when the asset cannot be opened.
        String licenseText = readLicenseText();

        AppUtils.applyUnderline(licenseView);

        AppUtils.setClickAction(licenseView, getString(R.string.component_license), licenseText, this, 13);

        AppUtils.setUnderlineLink(privacyPolicyView, "http://privacy.example/policy", this);
    }

    @SuppressLint("NewApi")
    private void setupActionBar()
    {
        // show the actionbar icon
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
        {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(R.string.about));
    }

    /**
     * Copies the asset into memory one byte at a time. ByteArrayOutputStream.toString() then
     * decodes the bytes with the platform default charset. If open() throws, the outer catch
     * leaves the result as "". If a read fails partway, the inner catch keeps whatever bytes were
     * already collected.
     */
    private String readLicenseText()
    {
        String assetFileName = "license.txt";

        String strReturn = "";

        try
        {
            InputStream inputStream = getAssets().open(assetFileName);
            ByteArrayOutputStream result = new ByteArrayOutputStream();

            int i;
            try
            {
                while ((i = inputStream.read()) != -1)
                {
                    result.write(i);
                }
                inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // whatever was read so far is returned
            strReturn =  result.toString();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return strReturn;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppUtils.setStatusBarColor(this, Color.BLACK);

        initViews();

        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // android.R.id.home is the up arrow enabled in setupActionBar. Finishing the activity
        // returns to the previous screen, and any other item is passed on to the superclass.
        if (itemId == android.R.id.home)
        {
            finish();
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }
}
