package info.selmevia.android.appsettingPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches StartActivity and plays the host's part, then prints the
 * texts the screen shows and writes a picture of it. Surefire leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        if (!"false".equals(System.getProperty("grants"))) {
            TestSupport.grantAll();
        }
        // A device has a brightness mode setting; Robolectric's settings start empty.
        Settings.System.putInt(TestSupport.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        for (String action : new String[] {Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_MANAGE_WRITE_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = "Settings";
            shadowOf(TestSupport.app().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        Activity shown = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = TestSupport.nextStartedService();
            Intent next = shadowOf(TestSupport.app()).getNextStartedActivity();
            if (service != null && service.getComponent() != null
                    && service.getComponent().getClassName().equals(TrafficMonitorService.class.getName())) {
                Robolectric.buildService(TrafficMonitorService.class, service).create().startCommand(0, 1);
            } else if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(TestSupport.app().getPackageName())) {
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } else if (service == null && next == null) {
                break;
            }
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
        TestSupport.reset();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
