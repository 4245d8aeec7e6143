/*
 * Full-screen game page that shows the front camera's preview in a surface, with a fish view on
 * top, and saves a rotated photo to the gallery when the start button is pressed. The surface
 * callback opens the camera when the surface is created and releases it when the surface is
 * destroyed. startPreview picks a preview size and starts the preview. A shot runs autofocus and
 * then takePicture. The picture callback decodes, rotates and saves the image, then reopens the
 * camera to restart the preview, which stops once a picture is taken.
 */
package com.prirozo.petsound;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.fishView.FishView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PlayGameActivity extends BaseAdActivity  {
    /**
     * Non-null only between a camera opening successfully in openCamera and releaseCamera.
     */
    private Camera camera = null;
    /**
     * Set by startPreview and again after a captured picture is handled; every press of the start
     * button clears it.
     */
    private Boolean previewing = false;
    private Context context = this;
    private FishView fishView;
    private ImageButton exitButton;
    private Button startButton;
    private SurfaceView surfaceView;

    private void openCamera() {
        // When no front camera opens, camera stays null and no preview starts; the start button
        // then does nothing.
        camera = findFrontCamera();
        if (camera != null) startPreview();
    }

    private void releaseCamera() {
        // Stops the preview before releasing, and nulls the field so later calls see no camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void initViews() {
        exitButton = findViewById(R.id.tuichu);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        surfaceView = findViewById(R.id.surfaceView);
        // Opening and releasing the camera follow the surface's lifetime rather than onResume and
        // onPause.
        surfaceView.getHolder().addCallback(surfaceCallback);
        startButton = findViewById(R.id.startGame);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked before previewing is cleared below, so a second press during a shot
                // finds the flag false and starts nothing.
                if (camera != null && previewing) {

                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            if (success) {
                                camera.takePicture(null, null, new Camera.PictureCallback() {
                                    public void onPictureTaken(byte[] data, Camera camera) {

                                        if (data != null) {
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
                                                    data.length);

                                            if (bitmap != null) {
                                                // The display is turned 90 degrees only on screen,
                                                // so the saved picture is turned 270 degrees here
                                                // itself.
                                                bitmap = rotateBitmap(270, bitmap);
                                                saveBitmapToGallery(context, bitmap);
                                            }
                                        }
                                        // Releasing and reopening the camera starts a fresh
                                        // preview for the next shot.
                                        releaseCamera();
                                        openCamera();
                                        previewing = true;
                                    }
                                });
                            }
                        }
                    });

                }
                previewing = false;
            }
        });

        fishView = findViewById(R.id.fishView);
    }

    /**
     * Returns the first front camera that opens, or null when there is none or opening fails.
     * Failures are only logged.
     */
    private Camera findFrontCamera() {
        Camera cam = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        // The cam == null test ends the loop at the first camera that opens, so later front
        // cameras are tried only when earlier ones fail to open.
        for (int i = 0; i < numberOfCameras && cam == null; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(i);
                } catch(RuntimeException e) {
                    Log.e("AD-BannerActivity", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }

        return cam;
    }


    /**
     * Builds a new bitmap through a rotation matrix, with filtering on. A 640x480 image turned 270
     * degrees comes out 480x640.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }
    /**
     * Writes the bitmap as a full-quality JPEG named by the current time in milliseconds into a
     * folder at the external storage root. It then registers the image with the media store,
     * broadcasts a scan request and deletes the file.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {

        File file = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!file.exists()) {
            file.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";

        File jpgFile = new File(file, fileName);
        // try-with-resources closes the stream even when compress or flush throws; errors are only
        // printed.
        try (FileOutputStream outputStream = new FileOutputStream(jpgFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // insertImage stores its own copy in the media provider, so the JPEG can be deleted
            // below. When the JPEG could not be written, the bitmap itself is stored instead.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), jpgFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(jpgFile.getAbsolutePath())));
        if (jpgFile.exists()){
            jpgFile.delete();
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
        }
    };

    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The fullscreen flag is set only on API 23 and above; onResume sets it again after
            // the screen returns.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playgame);
        setStatusBarColor(this, Color.parseColor("#4897cb"));
        hideSystemUi();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fishView != null) {
            fishView.recycleBitmaps();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Requires camera to be non-null, which openCamera checks before calling. A failure in
     * setPreviewDisplay is logged and leaves previewing unchanged.
     */
    public void startPreview(){
        // With the display turned 90 degrees, a preview size's width lies along the screen's
        // height.
        int screenHeight = ScreenUtils.getScreenHeight(context);
        try {
            Camera.Parameters params = camera.getParameters();
            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();

            // With one supported size or none, the camera keeps its default parameters.
            if (previewSizes.size() > 1) {
                int previewWidth = 0;
                int previewHeight = 0;
                // Takes the first listed size narrower than the screen height. For a height of
                // 1920 and sizes 1920x1080, 1280x720 and 640x480 in that order, 1280x720 is
                // chosen; when none fits, both values stay 0.
                for (Camera.Size item : previewSizes) {
                    // 选择一个尺寸略低于屏幕尺寸的预览
                    if (item.width >= 0 && item.height >= 0 && item.width < screenHeight) {
                        previewWidth = item.width;
                        previewHeight = item.height;
                        break;
                    }
                }
                params.setPreviewSize(previewWidth, previewHeight);
                params.setPictureFormat(ImageFormat.JPEG);
                // The picture size below is set equal to the preview size just chosen, when the
                // camera can take pictures of that size.
                params.setJpegQuality(100);
                // 优先选择预览图
                if (params.getSupportedPictureSizes().contains(params.getPreviewSize())) {
                    params.setPictureSize(previewWidth, previewHeight);
                }
                camera.setParameters(params);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            // Turns only the on-screen preview; the saved JPEG keeps the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.cancelAutoFocus();
            previewing = true;
        } catch (IOException e) {
            Log.e("AD-BannerActivity",e.toString());
        }
    }
}
