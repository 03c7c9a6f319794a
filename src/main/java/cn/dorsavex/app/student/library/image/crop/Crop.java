package cn.dorsavex.app.student.library.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the picture crop screen ({@link CropImageActivity}):
 * {@code Crop.of(source, output).withAspect(x, y).withMaxSize(w, h).start(activity, requestCode)}.
 * The screen writes the cropped picture (JPEG, no larger than the max size) to the output Uri and
 * answers RESULT_OK, or RESULT_CANCELED when the user backs out.
 */
public class Crop {

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_MAX_X = "crop_max_x";
    static final String EXTRA_MAX_Y = "crop_max_y";

    private final Intent cropIntent;

    private Crop(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.putExtra(EXTRA_SOURCE, source);
        cropIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /** Fixed width:height of the crop frame. */
    public Crop withAspect(int x, int y) {
        cropIntent.putExtra(EXTRA_ASPECT_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** Largest width and height of the result in pixels (the picture is scaled down to fit). */
    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, requestCode);
    }
}
