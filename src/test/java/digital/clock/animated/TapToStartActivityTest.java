/*
 * Robolectric tests for the launch screen. Each test starts an AdServer built on a temporary ads
 * file with two home ads and one exit ad, and launches the manifest's launcher activity. The tests
 * check that home ads fill the grid in file order, that display size and the start button's margin
 * are stored and set, and that an install is reported once. They also cover a tapped ad's confirm
 * dialog, empty or non-JSON ad data, the start button and the close broadcast. The server's
 * request counts are what show which reports were sent.
 */
package digital.clock.animated;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File adsFile;
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        // The fetch and report tasks run in turn on the test thread, against the stand-in server.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        adsFile = folder.newFile("ads.json");
        // Two home ads and one exit ad; the start test expects the exit count, 1, to be stored.
        writeAds("{\"home\":[" + ad("Alpha", "com.example.alpha") + "," + ad("Beta", "com.example.beta")
                + "],\"exit\":[" + ad("Gamma", "com.example.gamma") + "]}");
        server = new AdServer(adsFile);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one ad entry with app_name, package_name and app_icon fields.
     */
    private static String ad(String name, String packageName) {
        return "{\"app_name\":\"" + name + "\",\"package_name\":\"" + packageName + "\",\"app_icon\":\"i.png\"}";
    }

    private void writeAds(String ads) throws Exception {
        Files.write(adsFile.toPath(), ads.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the arguments as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last name.
     */
    private static Map<String, String> fields(String... namesAndValues) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }

    /** Launches the activity that the manifest names as launcher. */
    private TapToStartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is resolved through the launcher intent, so the test also checks that
        // TapToStartActivity is the manifest's launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        assertEquals(TapToStartActivity.class.getName(), info.name);
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class,
                main.setClassName(app, info.name)).setup().get();
        // Idling runs the work that the tasks posted back to the main thread before the test looks
        // at the screen.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchShowsServerAdsInOrderAndPlacesStartButton() {
        TapToStartActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridView1);
        // Only the two home ads fill the grid, in file order; the exit ad is not shown there.
        assertEquals(2, grid.getAdapter().getCount());
        String[] names = {"Alpha", "Beta"};
        for (int i = 0; i < names.length; i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.appname);
            assertEquals(names[i], name.getText().toString());
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        assertEquals(display.getWidth(), PreferenceStore.getWidth(activity));
        assertEquals(display.getHeight(), PreferenceStore.getHeight(activity));
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.btntaptostart).getLayoutParams();
        // For example, a display 810 pixels high gives a top margin of 810 / 5.4 = 150.
        assertEquals((int) (display.getHeight() / 5.4), params.topMargin);
    }

    @Test
    public void onlyFirstLaunchReportsInstall() {
        launch();
        launch();
        // The second launch sends no further report, so exactly one request with this package is
        // counted.
        assertEquals(1, server.count("updatedownloadcount.php", fields("packagename", "digital.clock.animated")));
    }

    @Test
    public void tappedAdAsksThenYesOpensStoreAndReportsClickNoOnlyCloses() {
        TapToStartActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridView1);
        // Position 1 is Beta, the second home ad.
        grid.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to open Beta in Play Store?", shadowOf(dialog).getMessage().toString());
        // No closes the dialog, and neither a store page nor a report follows.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        grid.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.beta"), store.getData());
        // Yes opens Beta's store page and sends one click report that carries both package names
        // and adtype 1.
        assertEquals(1, server.count("updatecount.php", fields("frompackagename", "digital.clock.animated",
                "clickedpackagename", "com.example.beta", "adtype", "1")));
    }

    @Test
    public void noAdsOrBodyThatIsNotJsonAddsNoGridAndScreenStillStarts() throws Exception {
        // Empty lists yield a success-0 body, and the grid is not added to adView.
        writeAds("{\"home\":[],\"exit\":[]}");
        TapToStartActivity activity = launch();
        assertEquals("{\"success\":0}", TapToStartActivity.lastResponse);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

        // A body that is not JSON also adds nothing, and the screen stays open with its start
        // button shown.
        writeAds("not json");
        activity = launch();
        assertTrue(TapToStartActivity.lastResponse.startsWith("ads file unreadable"));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btntaptostart).isShown());
    }

    @Test
    public void startTapStoresExitListSizeAndOpensMainScreen() {
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.btntaptostart).performClick();
        // total sits in the preferences named after the package, with -1 as the value expected
        // when it is missing.
        assertEquals(1, activity.getSharedPreferences(activity.getPackageName(), 0).getInt("total", -1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeBroadcastFinishesLaunchScreen() {
        TapToStartActivity activity = launch();
        // The broadcast reaches the receiver that the screen registered for ACTION_CLOSE once the
        // looper runs.
        activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
