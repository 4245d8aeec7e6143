/*
 * Tests the game tab's camera activity with two extra shadows. JpegCamera returns a real JPEG from
 * takePicture, and FileDecoder lets ImageDecoder read a file descriptor through a stream. Before
 * each test a back camera is registered at id 0 and a front camera at id 1. The activity's
 * SurfaceView callbacks are driven by hand because no real surface exists. The private camera
 * field is read by reflection to follow which Camera the activity holds as it opens, releases and
 * reopens one.
 */
package com.prirozo.petsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.fishView.FishView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameTest.JpegCamera.class, GameTest.FileDecoder.class})
public class GameTest {

    /** The host's camera; takePicture hands over a JPEG of the picture size (the stock shadow hands none). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The Camera this shadow is attached to, used to read its parameters and passed back to
         * the callback.
         */
        @RealObject
        Camera real;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The JPEG has the configured picture size, so the test can compare the saved photo's
            // dimensions with it. The shutter and raw callbacks are not called.
            Camera.Size size = real.getParameters().getPictureSize();
            Bitmap shot = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    /** The gallery decodes the saved file; the host's decoder reads a file only in its older form. */
    @Implements(ImageDecoder.class)
    public static class FileDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
            // Feeds the descriptor's bytes through a FileInputStream, with a 4096-byte buffer,
            // into the stream-based native create.
            return nCreate(new FileInputStream(fd), new byte[4096], src);
        }
    }

    // FishView surface holder that draws into a 100×100 bitmap and counts posted frames. The
    // counter is atomic because FishView's draw thread increments it while the test thread polls
    // it.
    static class CanvasHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        final Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        final AtomicInteger posted = new AtomicInteger();

        @Override
        public Canvas lockCanvas() {
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted.incrementAndGet();
        }
    }

    private PlayGameActivity game;

    @Before
    public void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    // The activity's private camera field; null is expected when no front camera exists.
    private Camera camera() {
        return ReflectionHelpers.getField(game, "camera");
    }

    // Calls surfaceCreated or surfaceDestroyed on every registered callback, as the system would
    // when the preview surface appears or goes away.
    private void surface(boolean created) {
        SurfaceView view = game.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) callback.surfaceCreated(holder);
            else callback.surfaceDestroyed(holder);
        }
    }

    // Taps startGame, then completes the pending autofocus with the given result.
    private void focus(boolean success) {
        game.findViewById(R.id.startGame).performClick();
        shadowOf(camera()).invokeAutoFocusCallback(success, camera());
    }

    @Test
    public void gameTabTakesATurnedPhotoIntoTheGalleryUnderDrawnFish() throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.showTab(main, 2);
        ImageButton play = main.findViewById(R.id.pz);
        play.performClick();
        assertFalse(play.isEnabled());
        Intent intent = shadowOf(main).getNextStartedActivity();
        game = Robolectric.buildActivity(PlayGameActivity.class, intent).setup().get();

        surface(true);
        Camera first = camera();
        // Id 1 is the front camera from addCameras, and its preview must be turned 90 degrees.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(first).isPreviewing());
        assertEquals(90, shadowOf(first).getDisplayOrientation());

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Captures what the app writes to the first image inserted into the gallery (id 1).
        shadowOf(game.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        Camera.Size size = first.getParameters().getPictureSize();
        focus(true);
        Bitmap photo = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // Width and height are swapped relative to the picture size, so the saved photo is turned
        // a quarter. A 640×480 picture, for example, would be saved as 480×640.
        assertEquals(size.height, photo.getWidth());
        assertEquals(size.width, photo.getHeight());
        // After the shot the first camera is released and a newly opened one is previewing.
        assertTrue(shadowOf(first).isReleased());
        assertTrue(shadowOf(camera()).isPreviewing());

        FishView fish = game.findViewById(R.id.fishView);
        CanvasHolder holder = new CanvasHolder();
        // Swapping FishView's holder makes its draw thread render into the test bitmap.
        fish.holder = holder;
        fish.surfaceCreated(holder);
        Thread drawing = fish.drawThread;
        // Waits up to 100 × 50 ms = 5 s for at least three posted frames.
        for (int i = 0; i < 100 && holder.posted.get() < 3; i++) Thread.sleep(50);
        fish.surfaceDestroyed(holder);
        assertTrue(holder.posted.get() >= 3);
        // surfaceDestroyed must have stopped the draw thread by the time it returns.
        assertFalse(drawing.isAlive());
        // A fresh ARGB_8888 bitmap is all zeros, so a non-zero corner shows the fish view painted
        // it.
        assertNotEquals(0, holder.frame.getPixel(0, 0));

        Camera second = camera();
        surface(false);
        assertTrue(shadowOf(second).isReleased());
        game.findViewById(R.id.tuichu).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void previewTakesTheFirstSizeNarrowerThanTheScreenHeight() {
        game = Robolectric.setupActivity(PlayGameActivity.class);
        surface(true);
        Camera.Parameters params = camera().getParameters();
        int height = ScreenUtils.getScreenHeight(game);
        shadowOf(params).initSupportedPreviewSizes();
        // Supported widths are height+100, height, height−50 and height−10, each with half its
        // width as height. The expected preview width is height−50, the first listed width below
        // the screen height, not the closer height−10.
        for (int width : new int[] {height + 100, height, height - 50, height - 10}) {
            shadowOf(params).addSupportedPreviewSize(width, width / 2);
        }
        game.startPreview();
        assertEquals(height - 50, params.getPreviewSize().width);
        assertTrue(params.getSupportedPictureSizes().contains(params.getPictureSize()));
        // picture-size-values is the Camera.Parameters key for supported picture sizes. Once the
        // preview's dimensions are offered there, the next startPreview must pick them.
        params.set("picture-size-values", (height - 50) + "x" + (height - 50) / 2);
        game.startPreview();
        assertEquals(height - 50, params.getPictureSize().width);
    }

    @Test
    public void withoutAFrontCameraTheGameRunsWithoutPreview() {
        // With no camera info registered there is no front camera, so tapping start leaves camera
        // null without throwing.
        ShadowCamera.clearCameraInfo();
        game = Robolectric.setupActivity(PlayGameActivity.class);
        surface(true);
        game.findViewById(R.id.startGame).performClick();
        assertEquals(null, camera());
    }

    @Test
    public void failedFocusTakesNoPhoto() {
        game = Robolectric.setupActivity(PlayGameActivity.class);
        surface(true);
        Camera first = camera();
        focus(false);
        // A failed focus keeps the same camera and inserts nothing through the content resolver.
        assertSame(first, camera());
        assertTrue(shadowOf(game.getContentResolver()).getInsertStatements().isEmpty());
    }
}
