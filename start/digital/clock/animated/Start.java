package digital.clock.animated;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start here, where Robolectric is its host: it starts the stand-in ad server with the
 * ads file named by -Dstart.ads, launches the activity that the manifest names as launcher, prints
 * what that screen shows and ends. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AdServer server = new AdServer(new File(System.getProperty("start.ads")));
        try {
            // The fetch tasks run one after another on this thread; their results show as on a device.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            Class<?> screen = Class.forName(info.activityInfo.name);
            android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class),
                    launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + info.activityInfo.name);
            System.out.println("[" + ((Button) activity.findViewById(R.id.btntaptostart)).getText() + "]");
            GridView grid = (GridView) activity.findViewById(R.id.gridView1);
            for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                System.out.println("ad: " + ((TextView) cell.findViewById(R.id.appname)).getText());
            }
        } finally {
            server.stop();
        }
    }
}
