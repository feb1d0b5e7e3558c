/*
 * Handles a tap on one background thumbnail in the pager. Each tap records the choice in
 * SelectionState, sets result code 2 with the image id, and marks the last index as the
 * custom-image slot in preferences. The last page stands for the user's own image: the gallery
 * picker opens if storage permission is held; otherwise a rationale dialog, a settings dialog or a
 * direct permission request appears. Any other page saves its index as the background, moves the
 * slot past the list, and closes the screen.
 */
package digital.clock.animated;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

final class ImageItemClickListener implements View.OnClickListener {


    /**
     * Gives access to the image list, the preference context and the selection activity.
     */
    final ImagePagerAdapter adapter;
    /**
     * Page index this listener was created for.
     */
    private final int position;


    ImageItemClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Set before any branch, so both the bundled and the custom path record the choice.
        SelectionState.selectedImageId = adapter.imageIds[position];
        SelectionState.selectedPosition = position;


        Intent intent = new Intent();
        intent.putExtra("imageId", adapter.imageIds[position]);
        // Stores the tapped view's id, not the page position, on the activity.
        adapter.activity.selectedImage = v.getId();

        // Result code 2 carrying the extra imageId, delivered when the activity finishes.
        adapter.activity.setResult(2, intent);
        // Provisionally marks the last index as the custom slot; with 10 images that is 9, so
        // ClockRenderer uses the saved Base64 image when back is also 9.
        PreferenceStore.setBubbleSize(adapter.context, adapter.imageIds.length - 1);

        if (this.position == (this.adapter.imageIds.length - 1)) {
            // Saved before the permission check, so back equals the slot even if the user then
            // declines permission or cancels the picker.
            PreferenceStore.setBack(this.adapter.context, this.position);

            if (ActivityCompat.checkSelfPermission(this.adapter.activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // True when the system advises a rationale; the prompt's Grant button then issues
                // a new request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.adapter.activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            this.adapter.activity);

                    alert.setTitle("Need Storage Permission");
                    alert.setMessage("This app needs storage permission.");
                    alert.setPositiveButton("Grant",
                            new GrantPermissionListener(this));

                    alert.setNegativeButton("Cancel",
                            new CancelPermissionDialogListener(this));
                    alert.show();


                } else if (adapter.activity.permissionPrefs.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            this.adapter.activity);
                    alert.setTitle("Need Storage Permission");
                    alert.setMessage("This app needs storage permission.");
                    alert.setPositiveButton("Grant",
                            new OpenAppSettingsListener(this));

                    alert.setNegativeButton("Cancel",
                            new CancelAppSettingsDialogListener(this));
                    alert.show();
                } else {
                    // First request; request code 100 matches the one the rationale dialog uses.
                    ActivityCompat.requestPermissions(this.adapter.activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                }
                // Written on every branch without permission, so later taps with no rationale go
                // to the settings prompt.
                SharedPreferences.Editor editor = this.adapter.activity.permissionPrefs.edit();
                editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                editor.commit();
            } else {
                // Permission held: opens a picker for any image type with request code 1, reported
                // back to the activity's result handler.
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                this.adapter.activity.startActivityForResult(pickIntent, 1);
            }
        } else {
            // Bundled background: the page index becomes back directly.
            PreferenceStore.setBack(this.adapter.context, this.position);
            // Sets the slot to the list length, an index no page has, so on this path back never
            // equals it and the bundled image is drawn.
            PreferenceStore.setBubbleSize(this.adapter.context,
                    this.adapter.imageIds.length);
            // Closes at once, returning the result code 2 set above.
            this.adapter.activity.finish();
        }
    }
}
