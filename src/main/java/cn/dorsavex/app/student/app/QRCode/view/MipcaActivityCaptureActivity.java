/*
 * Runs a scan loop. onResume starts a decode HandlerThread and opens the camera once the preview
 * surface exists. requestFrame asks for one preview frame at a time, decodes it on the decode
 * thread and posts the outcome back to the main looper, where a null result requests the next
 * frame and a text result finishes the activity. Only one frame is in flight at a time, so frames
 * never pile up on the decode thread. onPause releases the camera and quits the decode thread, and
 * mHasSurface and mFinished are shared by the surface callbacks, the frame loop and deliver.
 */
package cn.dorsavex.app.student.app.QRCode.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * QR code scanner: shows the back camera's preview and decodes preview frames with ZXing until a
 * QR code is read. It then finishes with RESULT_OK and the decoded text in the extra "result";
 * back or a camera that cannot be opened finishes with RESULT_CANCELED. The caller has asked for
 * the camera permission before starting it.
 */
public class MipcaActivityCaptureActivity extends Activity implements SurfaceHolder.Callback {

    public static final String EXTRA_RESULT = "result";

    private SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to start the camera
     * at once when the surface outlived a pause, since surfaceCreated will not fire again then.
     */
    private boolean mHasSurface;
    /**
     * Set once by deliver; it stops requestFrame from asking for more frames and keeps a late
     * second result from delivering again.
     */
    private boolean mFinished;
    private HandlerThread mDecodeThread;
    /**
     * Non-null only between onResume and onPause; a frame that arrives after onPause sees null and
     * is dropped.
     */
    private Handler mDecodeHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The QR-only hints are set on it in onCreate, after which only the decode thread uses it, and
     * decode resets it after every frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR_CODE keeps the reader from trying other barcode types on
        // every frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(this);
        root.addView(mSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码放入取景框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        hint.setPadding(24, 24, 24, 48);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(hint, hintParams);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread for each resume, because onPause quits the previous one; its looper backs
        // mDecodeHandler.
        mDecodeThread = new HandlerThread("qr-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (mHasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        // The callback is removed only while no surface exists; once mHasSurface is true it stays
        // registered so surfaceDestroyed can still clear the flag.
        if (!mHasSurface) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        if (mDecodeThread != null) {
            // quit drops decode tasks still waiting; a result already posted to the main handler
            // can still arrive, and with mCamera null its requestFrame returns at once.
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores a repeated surfaceCreated while the flag is already set, so startCamera runs
        // once per surface.
        if (!mHasSurface) {
            mHasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    private void startCamera(SurfaceHolder holder) {
        // The camera is already open, for example when both onResume and surfaceCreated reach
        // here.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() without an argument opens the first back-facing camera and returns
            // null when there is none; the throw sends that case down the same failure path.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only where the camera lists it; otherwise the
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // Rotates only the on-screen preview for portrait; the bytes handed to onPreviewFrame
            // keep the sensor orientation, and decode reads them as they are.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            // Any failure releases whatever was opened, tells the user, and finishes with
            // RESULT_CANCELED.
            stopCamera();
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void stopCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopping and releasing, and mCamera is nulled
            // so startCamera and requestFrame treat the camera as closed.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void requestFrame() {
        if (mCamera == null || mFinished) {
            return;
        }
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                // A null buffer or a paused activity drops the frame without requesting another,
                // so the loop stays stopped until startCamera runs again.
                if (data == null || mDecodeHandler == null) {
                    return;
                }
                // The size is read for each frame; for example, 1280x720 means the first 921600
                // bytes are luminance.
                Camera.Size size = camera.getParameters().getPreviewSize();
                final int width = size.width;
                final int height = size.height;
                mDecodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, width, height);
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Back on the main thread: found text finishes the activity, and
                                // null asks for the next frame.
                                if (text != null) {
                                    deliver(text);
                                } else {
                                    requestFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Decodes a preview frame (NV21: its first width*height bytes are the luminance); null when
     * the frame holds no readable QR code.
     */
    private String decode(byte[] data, int width, int height) {
        // A buffer shorter than one luminance plane cannot be read; for example, 1280x720 needs at
        // least 921600 bytes.
        if (data.length < width * height) {
            return null;
        }
        // The crop rectangle is the whole frame from 0,0 at width by height, with no horizontal
        // flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        try {
            // decodeWithState keeps the hints set in onCreate, whereas
            // MultiFormatReader.decode(BinaryBitmap) would clear them.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after every frame, found or not.
            mReader.reset();
        }
    }

    private void deliver(String text) {
        // Makes a second call a no-op, so setResult and finish run once.
        if (mFinished) {
            return;
        }
        mFinished = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
