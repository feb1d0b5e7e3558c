/*
 * Shows a swipeable set of background drawables with a fading circle page indicator, and handles
 * the flow for using a photo from the gallery as the background instead. Pressing back returns the
 * drawable id of the current page with result code 2. A picked image (request 1) is copied into
 * tempPhotoFile, cropped by CropImage (request 3), then PNG-encoded to Base64 and saved through
 * PreferenceStore.setBackgroundOwn before the activity finishes. Storage-permission results for
 * request 100 either open the picker, show a rationale dialog or show a toast.
 */
package digital.clock.animated;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Back_Selection extends android.support.v7.app.AppCompatActivity {

    /**
     * Page order in the pager follows this array, so onBackPressed can map getCurrentItem()
     * straight to a drawable id; the last entry is the gallery-select image.
     */
    int[] imageIds;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    int pageIndex = 0;
    int lastPageIndex = 0;
    float scrollOffset = 0f;
    Animation fadeInAnimation;
    // access permission prefrences
    SharedPreferences permissionPrefs;
    CirclePageIndicator pageIndicator;
    Context context = this;
    boolean imageSelected = false;
    /**
     * Shared hand-off file: the gallery copy writes it, the crop activity gets its path, and the
     * crop result is decoded from it.
     */
    private File tempPhotoFile;
    int selectedImage;

    /**
     * Reads into a 1 KB buffer until read returns -1, writing only the len bytes actually read
     * each time; neither stream is closed here, so the caller must close both.
     */
    private static void copyStream(InputStream backgroundStream, OutputStream outputStream) throws IOException {
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = backgroundStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before setContentView, so this comes first.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.frame);
        permissionPrefs = getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        imageIds = new int[]{R.drawable.back, R.drawable.back1,
                R.drawable.back2, R.drawable.back3, R.drawable.back4,
                R.drawable.back5, R.drawable.back6, R.drawable.back7,
                R.drawable.back8, R.drawable.gallry_select};
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ImagePagerAdapter(this, this, imageIds);
        viewPager.setAdapter(pagerAdapter);

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.startAnimation(fadeInAnimation);

        // Uses the external storage root when it is mounted, otherwise the app's private files
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }

    }

    /**
     * The 2:3 aspect ratio gives a portrait crop; request code 3 sends the result to the case 3
     * branch of onActivityResult.
     */
    private void startCropActivity() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", tempPhotoFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; a cancelled pick or crop does nothing, and the super
        // call is skipped as well.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 3:
                    // spath is only checked for null; the bitmap itself is decoded from
                    // tempPhotoFile, not from this path.
                    String spath = data.getStringExtra("image-path");

                    if (spath == null) {
                        return;
                    }

                    Bitmap bm = BitmapFactory.decodeFile(tempPhotoFile
                            .getPath());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect; Base64.DEFAULT
                    // also inserts line breaks into the encoded string.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, baos); // bm is the
                    // bitmap object

                    byte[] b = baos.toByteArray();
                    String encoded = Base64.encodeToString(b, Base64.DEFAULT);

                    PreferenceStore.setBackgroundOwn(context, encoded);
                    // Finishes without setResult, so the caller gets RESULT_CANCELED and must read
                    // the stored background itself.
                    this.finish();

                    break;
                case 1:
                    // copy the picked image into the temp file before cropping it
                    try {
                        // Cropping starts only after the copy succeeds; any failure while opening
                        // or copying is logged and the crop is skipped.
                        InputStream gallExtraStream = getContentResolver().openInputStream(
                                data.getData());

                        FileOutputStream fos = new FileOutputStream(tempPhotoFile);

                        copyStream(gallExtraStream, fos);
                        fos.close();
                        gallExtraStream.close();

                        startCropActivity();
                    } catch (Exception e) {
                        Log.e("MainActivity", "Error while creating temp file",
                                e);
                    }

                    break;
                case 2:
                    // Crops whatever tempPhotoFile already holds, with no copy step first.
                    startCropActivity();
                    break;

                case 101:
                    // Opens the picker only if write permission is granted by now; otherwise the
                    // result is dropped silently.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK);

                        pickIntent.setType("image/*");
                        startActivityForResult(pickIntent, 1);
                    }

                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {

        Intent returnIntent = new Intent();
        // If the current page is the gallery-select image, its drawable id is returned like any
        // other page.
        returnIntent.putExtra("imageID", imageIds[viewPager.getCurrentItem()]);
        setResult(2, returnIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 100:

                // An empty grantResults array counts as a denial, the same as an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    Intent pickIntent = new Intent(Intent.ACTION_PICK);

                    pickIntent.setType("image/*");
                    startActivityForResult(pickIntent, 1);

                } else {

                    // If a rationale should be shown, a dialog offers Grant or Cancel through the
                    // two listener classes; otherwise only a toast appears and the picker is not
                    // opened.
                    if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this);
                        builder.setTitle("Need Storage Permission");
                        builder.setMessage("This app needs storage permission");
                        builder.setPositiveButton("Grant", new StoragePermissionRequestListener(
                                this));
                        builder.setNegativeButton("Cancel",
                                new CancelDialogListener(this));
                        builder.show();

                    } else {
                        Toast.makeText(getBaseContext(),
                                "Unable to get Permission", Toast.LENGTH_LONG)
                                .show();
                    }
                }
                break;

        }
    }


}
