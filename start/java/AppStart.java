/*
 * The start runner (mvn -q test -Pstart): Robolectric is the app's host here. It grants the
 * permissions the splash asks for (the user's "allow"), starts the stand-in API server, launches the
 * manifest's launcher activity, runs the clock past the splash, prints the activity it reaches with
 * that screen's visible texts, and saves a PNG of the screen as target/start-screen.png.
 */

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.api.StubApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Held before launch, so the splash finds them granted and goes on without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("robolectric-device");
        StubApiServer.start();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = start(launch);
        // the splash waits 2.5 s and then opens the next screen
        for (int i = 0; i < 10; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an intent with a component names a class that start() can build.
            if (next != null && next.getComponent() != null) {
                activity = start(next);
                settle();
                break;
            }
        }
        System.out.println("Activity: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println("  " + t);

        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out by now, because a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper's clock on while the app's network calls come back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // The sleep gives responses on other threads real time to arrive, and idleFor then
            // runs what they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static void visibleTexts(View view, List<String> out) {
        // isShown is false when any ancestor is hidden, so a hidden subtree is skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
    }
}
