/*
 * Robolectric tests for the background picker. The picker is a ten-page pager of preset images,
 * and its last page opens the gallery. The tests cover the result that Back returns, how a tapped
 * preset is stored, and the path from a gallery image through a 2:3 crop to a Base64 background in
 * PreferenceStore. They also cover the storage permission flow: first request, rationale dialog,
 * app settings after a denial, and the outcomes of the permission result.
 */
package digital.clock.animated;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Back_SelectionTest {

    /**
     * Only this permission is granted or given a rationale in these tests.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Back_Selection activity = Robolectric.buildActivity(Back_Selection.class).setup().get();

    private void tapPage(int k) {
        tapPage(activity, k);
    }

    /** Turns the pager to page k and taps its image. */
    private static void tapPage(Back_Selection screen, int k) {
        screen.viewPager.setCurrentItem(k, false);
        // Idling the main looper lets the page change and the click's posted work finish before
        // any assertions run.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
            ImageView flag = screen.viewPager.getChildAt(i).findViewById(R.id.flag);
            if (shadowOf(flag.getDrawable()).getCreatedFromResId() == screen.imageIds[k]) {
                flag.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("page " + k + " not shown");
    }

    /**
     * Acts on whichever dialog opened most recently: the rationale dialog or the app-settings
     * dialog.
     */
    private void pressGrant() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Asserts that the gallery pick was started with request code 1 and returns it, so a test can
     * feed a result back.
     */
    private ShadowActivity.IntentForResult pickerStarted() {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        return pick;
    }

    @Test
    public void tenPagesWithIndicatorPresetTapStoresItAndBackReturnsPageShown() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        assertSame(pager, ReflectionHelpers.getField(activity.findViewById(R.id.indicator), "mViewPager"));
        activity.viewPager.setCurrentItem(4, false);
        activity.onBackPressed();
        // Back on page 4 returns result code 2, with back4 as the imageID.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.back4, shadowOf(activity).getResultIntent().getIntExtra("imageID", 0));

        // A fresh screen is used because the first one has already handled Back.
        Back_Selection second = Robolectric.buildActivity(Back_Selection.class).setup().get();
        tapPage(second, 3);
        assertEquals(3, PreferenceStore.getBack(app));
        assertEquals(10, PreferenceStore.getBubbleSize(app));
        assertTrue(second.isFinishing());
    }

    @Test
    public void galleryWithStorageCopiesPickedImageCropsItTwoByThreeAndStoresIt() throws Exception {
        // With storage already granted, tapping page 9 goes straight to the picker.
        shadowOf(app).grantPermissions(STORAGE);
        tapPage(9);
        ShadowActivity.IntentForResult pick = pickerStarted();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream lets the activity read the picked URI through the content
        // resolver.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(2, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(3, crop.intent.getIntExtra("aspectY", 0));
        // The crop screen is run with the exact intent that was started; its setup already
        // finishes with RESULT_OK and a result intent that is then fed back.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        ShadowActivity cropResult = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropResult.getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, cropResult.getResultIntent());

        byte[] own = Base64.decode(PreferenceStore.getBackgroundOwn(app), Base64.DEFAULT);
        Bitmap background = BitmapFactory.decodeByteArray(own, 0, own.length);
        // The largest 2:3 region that fits in the 90x60 image is 60 high and 60*2/3 = 40 wide.
        assertEquals(40, background.getWidth());
        assertEquals(60, background.getHeight());
        assertEquals(PreferenceStore.getBubbleSize(app), PreferenceStore.getBack(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStorageFirstTapRequestsLaterTapOffersAppSettings() {
        // No grant and no rationale, so the first tap requests the permission with code 100.
        tapPage(9);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // After that request, a second tap shows a dialog instead, and its positive button starts
        // the app-details screen with code 101.
        tapPage(9);
        pressGrant();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(101, settings.requestCode);
    }

    @Test
    public void withRationaleTapShowsRationaleWhoseGrantRequests() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        tapPage(9);
        // With a rationale due, the tap shows a dialog and requests nothing until its positive
        // button is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        pressGrant();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionResultGrantedOpensPickerDeniedAsksAgainOrToasts() {
        activity.onRequestPermissionsResult(100, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        pickerStarted();

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial without a rationale only shows a toast; once a rationale is due, the same
        // denial brings up the dialog that asks again.
        activity.onRequestPermissionsResult(100, new String[] {STORAGE}, denied);
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.onRequestPermissionsResult(100, new String[] {STORAGE}, denied);
        pressGrant();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
