// Stand-in for the code-scanner library: opens the camera, decodes its preview frames with ZXing and reports the codes.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private int cameraId = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private Camera camera;
    private boolean previewActive;

    /** The view shows no preview here: a host has no camera surface to draw. */
    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    /** {@link #CAMERA_BACK} picks the first camera that faces back; anything else is a camera id. */
    public void setCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setFormats(@NonNull List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void setAutoFocusMode(@NonNull AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
        configure();
    }

    public void setScanMode(@NonNull ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
        configure();
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
        configure();
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** Opens the camera if needed and starts the preview; a failure goes to the error callback. */
    public void startPreview() {
        if (previewActive) return;
        try {
            if (camera == null) {
                int id = cameraId == CAMERA_BACK ? backCameraId() : cameraId;
                if (id < 0) throw new RuntimeException("No camera found");
                camera = Camera.open(id);
                configure();
            }
            // Preview frames, and so decode callbacks, come on the looper of the thread that
            // opened the camera, usually the main thread, unlike the library, which decodes on a
            // worker thread.
            camera.setPreviewCallback((data, cam) -> decode(data));
            camera.startPreview();
            previewActive = true;
        } catch (RuntimeException e) {
            releaseResources();
            if (errorCallback != null) errorCallback.onError(e);
        }
    }

    public void releaseResources() {
        previewActive = false;
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return -1;
    }

    private void configure() {
        if (camera == null) return;
        Camera.Parameters p = camera.getParameters();
        // SAFE only selects FOCUS_MODE_AUTO, and Camera.autoFocus is never called, so the lens
        // does not keep refocusing, unlike the library, which sends repeated focus requests in
        // SAFE mode.
        String focus = !autoFocusEnabled ? Camera.Parameters.FOCUS_MODE_FIXED
                : autoFocusMode == AutoFocusMode.CONTINUOUS ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                : Camera.Parameters.FOCUS_MODE_AUTO;
        if (p.getSupportedFocusModes() != null && p.getSupportedFocusModes().contains(focus)) p.setFocusMode(focus);
        String flash = flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(flash)) p.setFlashMode(flash);
        camera.setParameters(p);
    }

    /** Reads the luminance plane of an NV21 preview frame. */
    private void decode(byte[] frame) {
        if (!previewActive || scanMode == ScanMode.PREVIEW || camera == null || frame == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (frame.length < size.width * size.height) return;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0, size.width, size.height, false))), hints);
        } catch (ReaderException e) {
            return;
        }
        if (scanMode == ScanMode.SINGLE) {
            previewActive = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        if (decodeCallback != null) decodeCallback.onDecoded(result);
    }
}
