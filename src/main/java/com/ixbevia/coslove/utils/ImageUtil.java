/*
 * Static helpers that load images through Glide into views or targets, fetch Bitmaps and bytes
 * synchronously, and draw a few bitmaps by hand with Canvas. Most show* methods first skip the
 * request when the Context is an Activity that is already destroyed, then chain a crop, corner or
 * circle transformation with placeholder and error drawables before into(). The get* methods block
 * on Glide's submit().get() or on an HttpURLConnection and return null on failure, so callers must
 * run them off the main thread. getUrl normalises string addresses for several loaders, and
 * makeCircleImage uses addWhiteBorder to turn a loaded bitmap into a circular drawable. The only
 * shared state is the three constant drawable ids.
 */
package com.ixbevia.coslove.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.lib.common.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.teltevia.glidedslib.transform.blur.BlurTransformation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutionException;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

/**
 * Every member is static and the class holds no instance state, so the methods can be called in
 * any order from any caller.
 */
public class ImageUtil {

    /**
     * The error and loading drawables are the same resource, so a failed load looks the same as
     * one still in progress.
     */
    private static final int ERROR_IMG = R.drawable.img_default_load;
    private static final int LOADING_IMG = R.drawable.img_default_load;

    /**
     * Public copy of the same default drawable; inside this class it is the placeholder and error
     * image of the byte-array overload of showRadiusRectImage.
     */
    public static final int DEFAULT_SHAPE = R.drawable.img_default_load;

    /**
     * Loads url as a still bitmap, center-cropped into iv, showing the default drawable while
     * loading and on failure; the url is passed as given, without getUrl.
     */
    public static void showImageNormal(Context cxt, String url, ImageView iv) {
        try{
            boolean isDestroyed = false;
            // Glide.with throws for an Activity that has been destroyed, so the request is skipped
            // in that case; any other kind of Context is always loaded.
            if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                isDestroyed = true;
            if (!isDestroyed){
                Glide.with(cxt).
                        asBitmap().
                        load(url).
                        transform(new CenterCrop()).
                        placeholder(LOADING_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }
        }catch (Exception e){
            // Any exception from building or starting the request is printed and swallowed, so the
            // caller never sees a failure.
            e.printStackTrace();
        }
    }

    public static void showImageWithNothing(Context cxt, String url, ImageView iv) {
        try {
            boolean isDestroyed = false;
            // Activity.isDestroyed exists only from API 17, hence the version guard; below it the
            // Activity is treated as alive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                    isDestroyed = true;
            }
            if (isDestroyed) {
                LogUtils.i("上下文被销毁了，不用加载图片了");
            } else {
                // No placeholder or error drawable is set, so nothing is shown while the request
                // runs or after it fails.
                Glide.with(cxt).
                        load(getUrl(url)).
                        into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asGif makes the request fail when the source does not decode as a GIF, and with no error
     * drawable the view is left empty.
     */
    public static void showImageAsGif(Context cxt, String url, ImageView iv) {
        try{
            boolean isDestroyed = false;
            if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                isDestroyed = true;
            if (!isDestroyed){
                Glide.with(cxt).
                        asGif().
                        load(url).
                        transform(new CenterCrop()).
                        into(iv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows url rounded and center-cropped; a path ending in .gif is played exactly once and cb is
     * told when it ends, any other path is shown as a still image.
     */
    public static void showImageOrGifPlayOnce(Context cxt, String url, ImageView iv, int conner, Animatable2Compat.AnimationCallback cb){
        try{
            boolean isDestroyed = false;
            if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                isDestroyed = true;
            boolean isAnimateDrawable = false;
            // Only the path part of the parsed Uri is tested, and in lower case, so a query string
            // after the extension does not hide it and ".GIF" also matches; a null url throws
            // inside Uri.parse and ends in the catch.
            Uri uri = Uri.parse(url);
            if (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".gif")) {
                isAnimateDrawable = true;
            }
            if (isAnimateDrawable){
                if (!isDestroyed){
                    Glide.with(cxt).
                            asGif().
                            load(url).
                            listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // setLoopCount(1) stops the GIF after one pass, and cb is
                                    // registered on this same drawable so its end callback fires
                                    // at that moment.
                                    if (resource instanceof GifDrawable){
                                        resource.setLoopCount(1);
                                        if (cb != null) {
                                            resource.registerAnimationCallback(cb);
                                        }
                                    }
                                    // Returning false lets Glide still put the drawable into iv
                                    // and start it; returning true would leave the view untouched.
                                    return false;
                                }
                            }).
                            transform(new CenterCrop(), new RoundedCorners((int) UIUtil.Companion.getDimenBySW(conner))).
                            transition(withCrossFade()).
                            placeholder(LOADING_IMG).
                            fallback(ERROR_IMG).
                            error(ERROR_IMG).
                            into(iv);
                }
            }else {
                // Paths not ending in .gif are loaded with dontAnimate, so even an animated source
                // under another extension is shown as a still frame.
                Glide.with(cxt).
                        load(url).
                        dontAnimate().
                        transform(new CenterCrop(), new RoundedCorners((int) UIUtil.Companion.getDimenBySW(conner))).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示画廊图片
     *
     * @param cxt      上下文
     * @param url      图片地址
     * @param iv
     */
    public static void showImage(Context cxt, String url, ImageView iv) {
        try {
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                    isDestroyed = true;
            }
            if (isDestroyed) {
                LogUtils.i("上下文被销毁了，不用加载图片了");
            } else {
                // The address passes through getUrl first, so a string without an http or https
                // scheme is loaded as an http address.
                Glide.with(cxt)
                        .load(getUrl(url))
                        .placeholder(LOADING_IMG)
                        .error(ERROR_IMG)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示画廊图片
     *
     * @param cxt      上下文
     * @param id      图片id
     * @param iv
     */
    public static void showImage(Context cxt, int id, ImageView iv) {
        try {
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                    isDestroyed = true;
            }
            if (isDestroyed) {
                LogUtils.i("上下文被销毁了，不用加载图片了");
            } else {
                // id is taken as a resource id and loaded without getUrl, unlike the String
                // overload.
                Glide.with(cxt)
                        .load(id)
                        .placeholder(LOADING_IMG)
                        .error(ERROR_IMG)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示画廊图片
     *
     * @param cxt      上下文
     * @param file      图片文件
     * @param iv
     */
    public static void showImage(Context cxt, File file, ImageView iv) {
        try {
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                    isDestroyed = true;
            }
            if (isDestroyed) {
                LogUtils.i("上下文被销毁了，不用加载图片了");
            } else {
                Glide.with(cxt)
                        .load(file)
                        .skipMemoryCache(false)
                        .placeholder(LOADING_IMG)
                        .error(ERROR_IMG)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 图库预览图片，降低质量加载
    public static void showPhotoPreview(Context cxt, File f, ImageView iv) {
        try {
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                    isDestroyed = true;
            }
            if (isDestroyed) {
                LogUtils.i("上下文被销毁了，不用加载图片了");
            } else {
                // PREFER_RGB_565 decodes with 2 bytes per pixel instead of 4 and drops alpha,
                // halving memory for large gallery files.
                Glide.with(cxt).
                        load(f)
                        .apply(new RequestOptions().
                                format(DecodeFormat.PREFER_RGB_565))  // 降低质量
                        .encodeQuality(10)  // 降低质量
                        .placeholder(LOADING_IMG)
                        .error(ERROR_IMG)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 图库预览图片，降低质量加载并加圆角
    public static void showPhotoPreview(Context cxt, File f, int radius, ImageView iv) {
        try {
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (cxt instanceof Activity && ((Activity) cxt).isDestroyed())
                    isDestroyed = true;
            }
            if (isDestroyed) {
                LogUtils.i("上下文被销毁了，不用加载图片了");
            } else {
                Glide.with(cxt).
                        load(f)
                        .skipMemoryCache(false)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565))  // 降低质量
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .encodeQuality(10)  // 降低质量
                        .placeholder(LOADING_IMG)
                        .error(ERROR_IMG)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Drawable into a caller-owned target, which receives the placeholder through
     * onLoadStarted and the error drawable through onLoadFailed; there is no destroyed-Activity
     * check, so a destroyed Activity throws inside Glide.with and ends in the catch.
     */
    public static void loadDrawable(Context context,String url, Target<Drawable> target){
        try{
            Glide.with(context)
                    .asDrawable()
                    .load(getUrl(url))
                    .placeholder(LOADING_IMG)
                    .error(ERROR_IMG)
                    .into(target);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadDrawable, but asBitmap delivers a still Bitmap, so an animated source arrives as
     * its first frame.
     */
    public static void loadBimap(Context context,String url, Target<Bitmap> target){
        try{
            Glide.with(context)
                    .asBitmap()
                    .load(getUrl(url))
                    .placeholder(LOADING_IMG)
                    .error(ERROR_IMG)
                    .into(target);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示圆角矩形图片
     *
     * @param cxt 上下文
     * @param url   图片数据
     * @param radius    圆角的半径
     * @param iv
     */
    public static void showRadiusRectImage(Context cxt, byte[] url, int radius, ImageView iv) {
        // The model is raw encoded image bytes; radius is in raw pixels, unlike the String
        // overload that converts its corner size first.
        try {
            Glide.with(cxt)
                    .load(url)
                    .dontAnimate()
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .placeholder(DEFAULT_SHAPE)
                    .placeholder(DEFAULT_SHAPE)
                    .error(DEFAULT_SHAPE)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示圆角矩形图片
     *
     * @param cxt 上下文
     * @param url   图片文件或者地址url
     * @param radius    圆角的半径
     * @param iv
     */
    public static void showRadiusRectImageWithNothing(Context cxt, Object url, int radius, ImageView iv) {
        // url may be any model Glide accepts (file, Uri, string); it is not passed through getUrl,
        // and with no placeholder or error drawable the view is blank while loading and after a
        // failure.
        try {
            Glide.with(cxt)
                    .load(url)
                    .dontAnimate()
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示圆角矩形图片
     *
     * @param cxt 上下文
     * @param file 图片地址
     * @param conner 圆角半径
     * @param iv
     */
    public static void showRadiusRectImage(Context cxt, String file, int conner, ImageView iv) {
        try{
            boolean isAnimateDrawable = false;
            // The .gif test looks at the Uri path only, in lower case, so query strings do not
            // affect which branch runs.
            Uri uri = Uri.parse(file);
            if (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".gif")) {
                isAnimateDrawable = true;
            }
            if (isAnimateDrawable){
                // For a .gif path the request may animate, and Glide applies the crop and rounded
                // corners to each frame.
                Glide.with(cxt).
                        load(file).
                            transform(new CenterCrop(), new RoundedCorners((int) UIUtil.Companion.getDimenBySW(conner))).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }else {
                Glide.with(cxt).
                        load(file).
                        dontAnimate().
                        transform(new CenterCrop(), new RoundedCorners((int) UIUtil.Companion.getDimenBySW(conner))).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示圆角矩形图片
     *
     * @param cxt 上下文
     * @param file 图片地址
     * @param conner 圆角半径
     * @param iv
     */
    public static void showRadiusRectImage(Context cxt, String file, int conner, BitmapTransformation cropType, ImageView iv) {
        try{
            boolean isAnimateDrawable = false;
            Uri uri = Uri.parse(file);
            if (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".gif")) {
                isAnimateDrawable = true;
            }
            if (isAnimateDrawable){
                // Unlike the four-argument overload, conner is used as raw pixels; cropType runs
                // before the rounding, so corners are cut from the cropped result.
                Glide.with(cxt).
                        load(file).
                        transform(cropType, new RoundedCorners(conner)).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }else {
                Glide.with(cxt).
                        load(file).
                        dontAnimate().
                        transform(cropType, new RoundedCorners(conner)).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 显示圆角矩形图片
     *
     * @param cxt 上下文
     * @param file 图片地址
     * @param conner 圆角半径
     * @param iv
     */
    public static void showRadiusRectNoCropImage(Context cxt, String file, int conner, ImageView iv) {
        try{
            boolean isAnimateDrawable = false;
            Uri uri = Uri.parse(file);
            if (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".gif")) {
                isAnimateDrawable = true;
            }
            if (isAnimateDrawable){
                // Only RoundedCorners is applied, so the bitmap keeps its own aspect ratio and
                // corners are cut on its full bounds; how it is framed is left to the ImageView's
                // scale type.
                Glide.with(cxt).
                        load(file).
                        transform(new RoundedCorners(conner)).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }else {
                Glide.with(cxt).
                        load(file).
                        dontAnimate().
                        transform(new RoundedCorners(conner)).
                        transition(withCrossFade()).
                        placeholder(LOADING_IMG).
                        fallback(ERROR_IMG).
                        error(ERROR_IMG).
                        into(iv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示圆形图片
     * @param context
     * @param url
     * @param defaultImage 默认图片
     * @param iv
     */
    public static void showCircleImage(final Context context, String url, int defaultImage, final ImageView iv) {
        // A border width of 0 makes makeCircleImage skip addWhiteBorder.
        makeCircleImage(context, getUrl(url) , defaultImage, iv, 0);
    }


    /**
     * 显示圆形图片 有边框
     *
     * @param context
     * @param url
     * @param defaultImage 默认显示图片
     * @param iv
     */
    public static void showCircleImageWithBorder( final Context context, String url, int defaultImage, final ImageView iv, int round) {
        // round is the stroke width, in pixels, of the white ring drawn by addWhiteBorder.
        makeCircleImage(context, getUrl(url) , defaultImage, iv, round);
    }
    /**
     * 显示圆形图片
     * @param context
     * @param url
     * @param defaultImage 默认图片
     * @param iv
     */
    public static void makeCircleImage(final Context context, Object url, int defaultImage, final ImageView iv, final int round) {

        // defaultImage serves as placeholder, error and fallback, the last being what Glide shows
        // when url is null.
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .fallback(defaultImage)
                    .transform(new CenterCrop())
                    .into(new BitmapImageViewTarget(iv) {
                        // setResource replaces the default bitmap assignment: the bitmap, bordered
                        // when round is above 0, is wrapped in a RoundedBitmapDrawable whose
                        // setCircular clips it to a circle on its shorter side.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), round > 0 ? addWhiteBorder(resource, iv.getContext(), round) : resource);
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy of resource 8 pixels larger on each axis with the image masked to a circle
     * and a white ring of width border drawn over the circle's edge; null in gives null out.
     */
    private static Bitmap addWhiteBorder(Bitmap resource, Context context, int border) {
        if (resource == null) {
            return null;
        }
        int w = resource.getWidth();
        int h = resource.getHeight();
        // Example: a 100 by 80 bitmap gives radius 40 and a 108 by 88 output, with the circle
        // centred at (54, 44) because the image sits at offset 4.
        int radius = Math.min(h / 2, w / 2);
        Bitmap output = Bitmap.createBitmap(w + 8, h + 8, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setAntiAlias(true);
        Canvas c = new Canvas(output);
        // Clearing to fully transparent matters because SRC_IN below keeps only pixels where
        // something is already drawn.
        c.drawARGB(0, 0, 0, 0);
        p.setStyle(Paint.Style.FILL);

        // This filled circle is only a mask; its default black colour is replaced by the bitmap in
        // the next step.
        c.drawCircle((w / 2) + 4, (h / 2) + 4, radius, p);
        // SRC_IN keeps the bitmap's pixels only where the mask circle is, so everything outside
        // the circle stays transparent.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(resource, 4, 4, p);
        // The transfer mode is cleared so the ring draws normally over the result instead of being
        // masked.
        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(ContextCompat.getColor(context, R.color.white));
        p.setStrokeWidth(border);
        // The stroke is centred on the same radius, so half of its width falls inside the image
        // edge and half outside.
        c.drawCircle((w / 2) + 4, (h / 2) + 4, radius, p);
        return output;
    }

    private static String getUrl(String original) {
        final String url;
        if (!TextUtils.isEmpty(original) && !original.startsWith("http://") && !original.startsWith("https://"))
            url = "http://" + original;
        else
            url = original;
        return url;
    }


    /**
     * Encodes bmp as PNG and returns the bytes, recycling bmp afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; compressing must happen before
        // recycle, since a recycled bitmap can no longer be compressed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取头像bitmap
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getAvatarBitmap(final Context context, Object url) {
        // Blocks the calling thread until Glide delivers the bitmap, so it must run on a
        // background thread.
        try {
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .submit(300, 300)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取头像bitmap
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getBitmap(final Context context, Object url) {
        try {
         // Only ExecutionException and InterruptedException are caught, so a runtime exception
         // such as the one thrown for a call on the main thread reaches the caller instead of
         // yielding null.
         return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .into(300,300)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取圆形bitmap
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getBitmapCircle(Context context, String url, int size) {
        try {
            // CircleCrop gives a size by size bitmap whose area outside the inscribed circle is
            // transparent; any failure is logged with the url and yields null.
            return Glide.with(context)
                    .asBitmap()
                    .centerCrop()
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .submit(size, size)
                    .get();
        } catch (Exception e) {
            LogUtils.i("获取图片bitmap出错:" + url);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取圆角bitmap
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getBitmapRound(Context context, Object url, int w, int h, int round) {
        try {

            // Blocks until a bitmap sized for w by h with round-pixel corners is ready; any
            // failure is logged and yields null.
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                    .submit(w, h)
                    .get();


            return bitmap;
        } catch (Exception e) {
            LogUtils.i("获取图片bitmap出错:" + url);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据屏幕尺寸 和服务器原图尺寸等比例获取bitmap
     * @param context
     * @param url
     * @param w
     * @param h
     * @param round
     * @return
     */
    public static Bitmap getMatchBitmap(Context context, Object url, int w, int h, int round) {
        // Decodes url, cuts the largest region with the w:h aspect ratio from its top-left corner,
        // and rounds its corners by round scaled to the decoded width.
        try {

            // Glide is asked for a 375 by 813 target, so the decoded bitmap's size depends on
            // Glide's downsampling and the source, not on w and h.
            int ww = 375;
            int hh = 813;
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(ww, hh)
                    .get();

            // 按目标宽高比裁剪后加圆角
            int mH = Math.min(bitmap.getHeight(), (bitmap.getWidth() * h / w));
            // Example: a 375 by 600 bitmap with w 300 and h 400 gives mH = min(600, 500) = 500 and
            // mW = min(375, 450) = 375; w or h of 0 throws ArithmeticException here, which ends in
            // the catch as null.
            int mW = Math.min(bitmap.getWidth(), ((bitmap.getHeight() * w / h)));
            Bitmap cutBitmap = ImageUtils.clip(bitmap, 0, 0, mW, mH);

            // The corner radius is scaled by the same factor as the width: with a bitmap width of
            // 375, w 300 and round 20, mR is 375 * 20 / 300 = 25.
            int mR = (bitmap.getWidth() * round / w);
            return ImageUtils.getRoundedCornerBitmap(cutBitmap, mR);

        } catch (Exception e) {
            LogUtils.i("获取图片bitmap出错:" + url);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据输入图片按目标宽高比居中裁剪并加圆角
     * @param context
     * @param url
     * @param w
     * @param h
     * @param round
     * @return
     */
    public static Bitmap getMatchBitmap2(Context context, Object url, int w, int h, int round) {
        // Same as getMatchBitmap, except the cut region is centred instead of anchored at the
        // top-left.
        try {

            int ww = 375;
            int hh = 813;
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(ww, hh)
                    .get();

            // 按目标宽高比居中裁剪后加圆角
            int mH = Math.min(bitmap.getHeight(), (bitmap.getWidth() * h / w));
            int mW = Math.min(bitmap.getWidth(), ((bitmap.getHeight() * w / h)));
            // Centring offsets by half the leftover: for the 375 by 600 bitmap cut to 375 by 500,
            // x is (375 - 375) / 2 = 0 and y is (600 - 500) / 2 = 50.
            Bitmap cutBitmap = ImageUtils.clip(bitmap,
                    (bitmap.getWidth() - mW) / 2,
                    (bitmap.getHeight() - mH) / 2,
                    mW, mH);

            int mR = (bitmap.getWidth() * round / w);
            return ImageUtils.getRoundedCornerBitmap(cutBitmap, mR);

        } catch (Exception e) {
            LogUtils.i("获取图片bitmap出错:" + url);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取原图bitmap
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getOrignalBitmap(Context context, Object url) {
        Bitmap bitmap = null;
        try {
            // submit() with no size asks for the source's original dimensions; any failure is
            // swallowed silently and null is returned.
            bitmap = Glide.with(context) //上下文
                    .asBitmap()
                    .load(url)
                    .submit().get();
        } catch (ExecutionException | InterruptedException e) {
        }
        return bitmap;
    }


    // 提高像素分辨率
    public static Bitmap increasePix(Bitmap bitmap, int scaleRate){
        // bh holds the scaled width and bw the scaled height, matching createScaledBitmap's order;
        // 100 by 50 with scaleRate 2 gives 200 by 100, filled by nearest-neighbour sampling since
        // filtering is off.
        int bh = bitmap.getWidth() * scaleRate;
        int bw = bitmap.getHeight() * scaleRate;
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, bh, bw, false);
        return bitmap1;
    }


    /**
     * 获取图片bitmap
     * @param context
     * @param url
     * @param size
     * @return
     */
    public static Bitmap getBitmap(Context context, String url, int size){
        try {
            // Center-crops to a size by size square and blocks until done; any failure is logged
            // and yields null.
            return Glide.with(context)
                    .asBitmap()
                    .centerCrop()
                    .load(url)
                    .submit(size, size)
                    .get();
        } catch (Exception e) {
            LogUtils.i("获取图片bitmap出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取图片bitmap
     * @param context
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getBitmap(Context context, String url, int width, int height){
        try {
            // No crop is applied, so the result is downsampled toward width by height while
            // keeping the source aspect ratio.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get();
        } catch (Exception e) {
            LogUtils.i("获取图片bitmap出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据url获取图片bitmap
     * @param url
     * @return
     */
    public static Bitmap getBitmap(String url){
        // Downloads and decodes url over a plain URLConnection on the calling thread, returning
        // null on any failure or when the bytes do not decode.
        Bitmap bm = null;
        try{
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            // A scheme other than http or https fails this cast with ClassCastException, which the
            // catch turns into null.
            HttpURLConnection http = (HttpURLConnection) conn;
            int length = http.getContentLength();

            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Fetches urlPath with a GET and returns the whole body, or null on a malformed address, an
     * I/O error or a non-200 reply.
     */
    public static byte[] getImageFromURL(String urlPath) {
        byte[] data = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // Only the connect timeout is set, at 6000 ms; reading the body has no timeout here.
            conn.setConnectTimeout(6000);
            is = conn.getInputStream();
            // getInputStream already throws for error statuses, which lands in the IOException
            // catch; this check also drops other non-200 successes such as 204, leaving data null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                data = readInputStream(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and connection are released in finally so every exit path, including
            // failures, frees them.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }


    /**
     * Reads is to its end in 1024-byte chunks and closes it, so the caller gives up the stream; an
     * IOException mid-read returns the bytes read so far.
     */
    public static byte[] readInputStream(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = out.toByteArray();
        try {
            is.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 图片镜像显示
     */
    public static void showImageMirror(Context context, Object url, int width, int height, final ImageView imageView ){
        // Loads url at width by height and sets the horizontally mirrored result from
        // ImageUtils.getHorizonMirror directly on imageView, bypassing Glide's ImageView target.
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(ImageUtils.getHorizonMirror(bitmap, width, height));
                        }

                        // Nothing is cleared here, so imageView keeps the mirrored bitmap even
                        // after Glide releases the request.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    // 模糊加圆角
    public static void showRadiusRectImageBlur(Context context, Object url, final ImageView imageView, int blurRadius, int ourRadius) {
        // BlurTransformation runs before RoundedCorners, so the corners are cut from the blurred
        // image; ourRadius is in raw pixels.
        try {
            Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .transform(new BlurTransformation(blurRadius), new RoundedCorners(ourRadius))
                            .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通过颜色生成bitmap
    public static Bitmap getRoundBitmapByColor(String color, int width, int height, float roundPx) {
        // Draws a width by height bitmap filled with color as a rounded rectangle of corner radius
        // roundPx; the corners outside the curve stay transparent, and a width or height of 0
        // makes createBitmap throw to the caller.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final int colorValue = UIUtils.parseColor(color);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(colorValue);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        return bitmap;
    }



    /**
     * Callback for preLoadImage; loadFinished is called once whether the preload succeeds, fails
     * or cannot start.
     */
    public interface PreLoadCallBack{
        void loadFinished();
    }

    /**
     * Warms Glide's caches for url without showing it, then calls callBack so the caller can
     * proceed.
     */
    public static void preLoadImage(Context context, Object url, PreLoadCallBack callBack){
        // A null Context cannot start a request, so the callback is fired at once to keep the
        // caller from waiting.
        if (context == null){
            LogUtils.i("上下文为空");
            if (callBack != null){
                callBack.loadFinished();
            }
            return;
        }
        try {
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtils.i("图片预加载失败的原因：" + e.getMessage());
                            if (callBack != null){
                                callBack.loadFinished();
                            }
                            // Returning true marks the failure as handled; the callback has
                            // already fired, which is all the preload target needs.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callBack != null){
                                callBack.loadFinished();
                            }
                            // Returning true keeps the drawable from being passed on to the
                            // preload target; the caller only needs to know the load finished.
                            return true;
                        }
                    })
                    .preload();

        } catch (Exception e) {
            // Starting the request failed, so the callback is still fired here so the caller is
            // released.
            e.printStackTrace();
            if (callBack != null){
                callBack.loadFinished();
            }
        }


    }
}
