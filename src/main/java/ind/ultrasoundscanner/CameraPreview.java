/*
 * Shows a live camera image in a SurfaceView, with mCamera as the state shared by every method.
 * The constructor opens the camera and registers for surface callbacks. surfaceCreated attaches
 * the surface and starts the preview. stop, which surfaceDestroyed also calls, stops and releases
 * the camera once and sets it to null. onMeasure shrinks one side of the view so it keeps the
 * preview's aspect ratio.
 */
package ind.ultrasoundscanner;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live preview of one camera, opened at once and released by stop() or with the surface.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public enum LayoutMode {
        /** As large as the parent allows at the preview's aspect ratio. */
        FitToParent
    }

    private Camera mCamera;
    private final LayoutMode mLayoutMode;

    public CameraPreview(Activity activity, int cameraId, LayoutMode mode) {
        super(activity);
        mLayoutMode = mode;
        // The camera is held from construction on, before any surface exists; Camera.open throws a
        // RuntimeException if the camera cannot be connected.
        mCamera = Camera.open(cameraId);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview needs the surface to exist, which is why this waits for surfaceCreated;
            // an IOException is only logged and leaves the preview off.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e("CameraPreview", "surfaceCreated: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mLayoutMode == LayoutMode.FitToParent && mCamera != null) {
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            // Compares the two aspect ratios by cross-multiplying; e.g. a 1080x1920 box with a
            // 640x480 preview gives 518400 against 1228800, so height becomes 1080*480/640 = 810.
            if (width * size.height > height * size.width) {
                width = height * size.width / size.height;
            } else {
                height = width * size.height / size.width;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Null marks the camera as released, so a second stop does nothing and onMeasure falls
            // back to the full size given.
            mCamera = null;
        }
    }
}
