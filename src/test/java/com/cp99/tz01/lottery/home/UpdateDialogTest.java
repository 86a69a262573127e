/*
 * Checks the update dialog that opens on home when the stored latest version is newer than the
 * app. Each test edits the latestVersion entry for the package before openHome, because the check
 * runs on every open. The optional dialog offers a later choice and hands the download to
 * AppUpdateService. The forced dialog downloads in place and then starts the installer. The two
 * host helpers must run before the download click, because the download needs the bound service
 * and the installer needs the file path.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.ProgressBar;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppPaths;
import com.cp99.tz01.lottery.service.AppUpdateService;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** The update dialog, optional and forced. */
public class UpdateDialogTest extends HomeTestCase {

    /**
     * The stored latest-version entry for this package name; changes made here reach the next
     * version check.
     */
    private JsonObject latest() {
        return server.store().getAsJsonObject("latestVersion").getAsJsonObject("com.tg9.xwc.cash");
    }

    @Test
    public void optionalUpdateCanWaitOrDownloadInTheBackground() {
        // Build "2" with version 1.1 is enough for the dialog to appear.
        latest().addProperty("build", "2");
        latest().addProperty("version", "1.1");
        MainActivity main = openHome();
        Dialog dialog = dialogWith("立即更新");
        List<String> shown = dialogTexts(dialog);
        assertTrue(shown.toString(), shown.contains("修复已知问题，提升稳定性。"));
        assertTrue(shown.contains("稍后再说"));
        assertTrue(shadowOf(dialog).isCancelable());

        clickInDialog(dialog, "稍后再说");
        assertFalse(dialog.isShowing());

        // Opening home again runs the check again, so the dialog comes back after the later
        // choice.
        openHome();
        Dialog again = dialogWith("立即更新");
        clickInDialog(again, "立即更新");
        assertFalse(again.isShowing());
        // Confirming an optional update starts AppUpdateService with version and url extras
        // instead of downloading inside the dialog.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("1.1", service.getStringExtra("version"));
        assertEquals("https://www.example.com/download/lottery.apk", service.getStringExtra("url"));
    }

    @Test
    public void forcedUpdateCanOnlyDownloadAndThenInstalls() {
        latest().addProperty("build", "2");
        latest().addProperty("updateForce", "1");
        // The download points at the test server so that a real package file is fetched and saved.
        latest().addProperty("softUrl", server.baseUrl() + "app/download/lottery.apk");
        MainActivity main = openHome();
        Dialog dialog = dialogWith("立即更新");
        assertFalse(dialogTexts(dialog).contains("稍后再说"));
        assertFalse(shadowOf(dialog).isCancelable());

        // Both setups have to come before the click: the download binds the service, and the
        // installer finds the file under the external storage root.
        bindDownloadService();
        layOutExternalStorage();
        ProgressBar progress = dialog.findViewById(R.id.progress_bar);
        View button = findText(dialog.getWindow().getDecorView(), "立即更新");
        click(button);
        // After the click, the forced dialog swaps its button for the progress bar.
        assertTrue(progress.isShown());
        assertFalse(button.isShown());

        waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file is not empty, and the forced dialog stays open while the installer runs.
        assertTrue(new java.io.File(AppPaths.savePath).length() > 0);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noDialogWithoutANewerBuild() {
        openHome();
        waitFor("the version check", () -> server.calls("api/v2/app/getLatestVersion").size() == 1);
        // The check sends the package name as packName.
        assertEquals("com.tg9.xwc.cash", server.calls("api/v2/app/getLatestVersion").get(0).str("packName"));
        // idleFor(300) gives a late dialog time to appear before its absence is asserted.
        idleFor(300);
        assertNoUpdateDialog();

        // Unlike "2", the build "2.0" must bring no dialog; the server calls keep adding up, so
        // the next check is call 2.
        latest().addProperty("build", "2.0");
        openHome();
        waitFor("the version check", () -> server.calls("api/v2/app/getLatestVersion").size() == 2);
        idleFor(300);
        assertNoUpdateDialog();
    }

    /**
     * The host's part: Robolectric binds no service by itself, so a bind to FileDownloader's
     * download service gets that service's binder here, as the system would give it.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is created and its onBind binder is registered, so the app's bindService to
        // that component receives it.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /**
     * The host's part: Robolectric keeps an app's external files apart from its external storage
     * root; a device has them under it (Android/data/<package>/...), where the FileProvider's
     * external path finds the downloaded package.
     */
    private static void layOutExternalStorage() {
        java.io.File root = new java.io.File(AppPaths.savePath); // <root>/Android/data/<package>/Download/lottery.apk
        // Five parents up from lottery.apk goes Download, then <package>, data, Android, and
        // finally <root>.
        for (int i = 0; i < 5; i++) root = root.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    private static void assertNoUpdateDialog() {
        assertFalse(anyDialogWith("立即更新"));
    }
}
