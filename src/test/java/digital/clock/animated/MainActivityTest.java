/*
 * Robolectric tests for the main screen's two buttons and its Back dialog. They cover No, which
 * keeps the screen open, and Yes, which moves the task to the back and finishes. They also cover
 * Rate, which opens the app's store page, or shows a toast when no activity can take that intent.
 */
package digital.clock.animated;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Each call opens a new exit dialog, presses one button in it and then runs the main looper so
     * the button's work completes.
     */
    private void pressInExitDialog(int button) {
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void buttonsOpenSettingsAndSetWallpaperScreens() {
        activity.findViewById(R.id.settingsButton).performClick();
        assertEquals(MyWallpaperSettings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setWallpaperButton).performClick();
        assertEquals(SetWallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitNoStaysYesExits() {
        // No only dismisses the dialog and leaves the activity running.
        pressInExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());

        pressInExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensStorePageOrToastsWithoutStore() {
        pressInExitDialog(AlertDialog.BUTTON_NEUTRAL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=digital.clock.animated"), store.getData());

        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the second Rate press must fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pressInExitDialog(AlertDialog.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.you_don_t_have_google_play_installed),
                ShadowToast.getTextOfLatestToast());
    }
}
