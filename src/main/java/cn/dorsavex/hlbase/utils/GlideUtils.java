/*
 * Wraps Glide 4 request building for the app's image views. Each Context overload first goes
 * through with(), which gives up on a null context or an Activity that is finishing or destroyed;
 * the Fragment overloads skip fragments with no context. options() turns positive resource ids
 * into placeholder and error images, and the variants only layer further options on top. They add
 * no animation, a fixed size, rounded or circular crops, custom drawables, a listener,
 * transformations, or a download into Glide's disk cache handed to a CallBack.
 */
package cn.dorsavex.hlbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading of the app, on Glide 4. Resource ids of 0 (or -1) mean "no placeholder / no error
 * image". Loads for an activity that is already destroyed are skipped.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Zero ids mean no placeholder while loading and no special image on failure.
        load(context, url, 0, 0, imageView);
    }

    public static void load(Fragment fragment, String url, ImageView imageView) {
        load(fragment, url, 0, 0, imageView);
    }

    public static void load(Context context, String url, int placeholder, int error, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(url).apply(options(placeholder, error)).into(imageView);
        }
    }

    public static void load(Fragment fragment, String url, int placeholder, int error, ImageView imageView) {
        // A fragment with no host has no context, so the call does nothing then.
        if (fragment.getContext() == null) {
            return;
        }
        Glide.with(fragment).load(url).apply(options(placeholder, error)).into(imageView);
    }

    /** Like load, but without Glide's cross-fade or transformation defaults. */
    public static void loadNormal(Context context, String url, int placeholder, int error, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(url).apply(options(placeholder, error).dontAnimate()).into(imageView);
        }
    }

    /** Loads the image resized to width x height pixels. */
    public static void loadImageViewSize(Context context, String url, int width, int height,
                                         int placeholder, int error, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            // override resizes the decoded image to width x height pixels, and centerCrop then
            // fills that box by cutting off the excess.
            manager.load(url).apply(options(placeholder, error).override(width, height).centerCrop()).into(imageView);
        }
    }

    /** Loads the image center-cropped with rounded corners (5dp). */
    public static void loadImageViewCorner(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) {
            // The corner radius is 5dp converted with the system density, e.g. 10px at density 2.
            // Center-crop runs before rounding, so the corners are cut from the cropped image; no
            // placeholder or error image is set.
            manager.load(url).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp(5))))
                    .into(imageView);
        }
    }

    /** Loads the image cropped to a circle. */
    public static void LoadContextCircleBitmap(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestManager manager = with(context);
        if (manager != null) {
            manager.load(url).apply(options(placeholder, error).transform(new CircleCrop())).into(imageView);
        }
    }

    /**
     * Full form: placeholder/error as resource ids (or drawables, used when the id is not set),
     * an optional listener and the transformations to apply in order.
     */
    @SafeVarargs
    public static void loadDrawable(Context context, ImageView imageView, String url, int placeholder, int error,
                                    Drawable placeholderDrawable, Drawable errorDrawable,
                                    RequestListener<Drawable> listener, Transformation<Bitmap>... transformations) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        RequestOptions options = options(placeholder, error);
        // The drawable is used only when no positive resource id was given, so a valid id takes
        // precedence over the drawable.
        if (placeholder <= 0 && placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        }
        if (error <= 0 && errorDrawable != null) {
            options = options.error(errorDrawable);
        }
        if (transformations != null && transformations.length > 0) {
            // The transformations are applied in the order given; a null or empty array leaves the
            // options without one.
            options = options.transform(transformations);
        }
        RequestBuilder<Drawable> builder = manager.load(url).apply(options);
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(imageView);
    }

    /** Downloads the image into Glide's disk cache and hands over the file. */
    public static void downloadOnly(Context context, String url, CallBack<File> callBack) {
        RequestManager manager = with(context);
        if (manager != null) {
            // downloadOnly fetches the original bytes into Glide's disk cache and hands the cached
            // File to the callback, rather than decoding an image.
            manager.downloadOnly().load(url).into(callBack);
        }
    }

    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        // Glide.with throws for a destroyed Activity, hence this check; returning null makes every
        // caller skip the load quietly.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }

    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // Only positive ids are set, so both 0 and -1 mean none.
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if (error > 0) {
            options = options.error(error);
        }
        return options;
    }

    private static int dp(float dp) {
        // Uses the system resources' density, so no context is needed.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Target for downloadOnly: override onResourceReady and, when wanted, onLoadFailed. */
    public abstract static class CallBack<T> extends CustomTarget<T> {
        /**
         * The empty onLoadCleared means subclasses only implement onResourceReady, and
         * onLoadFailed when they want it.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    /** Rounds the corners of a bitmap by a radius given in dp. */
    public static class GlideRoundTransform extends BitmapTransformation {
        private static final String ID = "cn.dorsavex.hlbase.utils.GlideUtils.GlideRoundTransform";
        private final float radius;

        public GlideRoundTransform(Context context, int dp) {
            // The radius is stored in pixels, e.g. 5dp at density 3 gives 15px.
            this.radius = context.getResources().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's size, since outWidth and outHeight are not used.
            // ARGB_8888 can hold the transparency outside the corners.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels, so drawing the rounded rectangle with it copies
            // only the area inside the corners.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the cache key, so transforms with different radii never share
            // cached results; equals and hashCode use the same ID and radius to match.
            messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return (ID + radius).hashCode();
        }
    }
}
