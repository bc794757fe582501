/*
 * Bridges web page script to the device's media features under the "media" namespace: downloading
 * resources into shared storage, picking one or several photos and returning them as base64,
 * cropping an image fetched from a URL, and saving a photo given as a URL or base64 text. Each
 * bridge method parses its JSON argument into a bean and answers through the CompletionHandler,
 * with code "0" for success or "-1" plus a message. Batch downloads share one JSONObject keyed by
 * URL. Every worker task adds its entry and checks the count through synchronized methods, so the
 * single reply goes out once the count equals the number of resources. Cropping spans screens:
 * cutImage stores its handler in mHandler and registers this object on EventBus, onReceivedEvent
 * later completes that handler, and onDestroy unregisters.
 */
package com.ixbevia.coslove.web.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixbevia.coslove.bean.ChoosePhotoResult;
import com.ixbevia.coslove.bean.CustomCutEvent;
import com.ixbevia.coslove.bean.H5CutData;
import com.ixbevia.coslove.bean.JsCutOptionBean;
import com.ixbevia.coslove.bean.JsThumbConfig;
import com.ixbevia.coslove.manager.GlobalActivityManager;
import com.ixbevia.coslove.photoalbum.PhotoAlbum;
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl;
import com.ixbevia.coslove.utils.Base64Utils;
import com.ixbevia.coslove.utils.HttpUtils;
import com.ixbevia.coslove.utils.ImageUtils;
import com.ixbevia.coslove.utils.ShareStorageUtils;
import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.coslove.utils.http.HttpConfig;
import com.ixbevia.coslove.utils.image.CircleDownloadHelper;
import com.ixbevia.coslove.utils.image.ImageDownloadHelper;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;
import com.ixbevia.coslove.web.bean.JsMediaBean;
import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.bean.JsCallBackBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.ixbevia.lib_router.ARouterUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *
 * js multimedia
 */
public class MediaJsApi extends BaseJsApi {
    @Override
    public String getNameSpace() {
        // Namespace handed to BaseJsApi, under which the bridge methods of this class are grouped
        // for page script.
        return "media";
    }

    public MediaJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    /**
     * Handler from the most recent cutImage call. onReceivedEvent completes it when a crop result
     * arrives, so a newer cutImage call replaces any earlier pending one.
     */
    private CompletionHandler<String> mHandler;

    /**
     * Expects JSON whose data list holds resources with a url. A null argument gets no reply. A
     * missing or empty list is rejected with "-1" before any permission prompt.
     */
    @JavascriptInterface
    public void saveResources(Object data, CompletionHandler<String> handler) {
        if (data != null) {
            JsMediaBean bean = JsonUtil.fromJsonString(data.toString(), JsMediaBean.class);
            if (bean.data == null || bean.data.isEmpty()) {
                responseShare2Js(handler, "-1", "数据源有无！", null);
            } else {
                // Storage permission is asked through XXPermissions, and downloading starts only
                // inside the granted callback.
                XXPermissions.with(getBrowserView().get().getContext()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        List<JsMediaBean.ResourceBean> beans = bean.data;
                        // 所有资源共用一个结果集，全部完成后统一回调
                        JSONObject returnJo = new JSONObject();
                        for (JsMediaBean.ResourceBean resourceBean : beans) {
                            // The list size is passed on so that checkDownloadResult knows when
                            // the last result has arrived. For example, with three URLs the reply
                            // goes out only after the third task has added its entry.
                            requestDownload(handler, resourceBean, returnJo, beans.size());
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial the call ends with a single "-1" reply and nothing is
                        // downloaded.
                        responseShare2Js(handler, "-1", "无外置存储权限！", null);
                    }
                });

            }

        }
    }

    /***
     * 选择多张照片
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void chooseMulImg(Object data, CompletionHandler<String> handler) {
        if (data != null) {
            CosThreadExecutor.runOnUiThread(() -> {
                try {
                    JsMediaBean bean = JsonUtil.fromJsonString(data.toString(), JsMediaBean.class);
                    Activity currentActivity = GlobalActivityManager.INSTANCE.getCurrentActivity();
                    if (currentActivity instanceof FragmentActivity) {
                        JsThumbConfig jsThumbConfig = null;
                        // A thumbnail size is configured only when needThumb is set. Otherwise the
                        // thumb config stays null, and the per-file thumbnail branch below is
                        // gated on the config's needThumb flag.
                        if (bean.needThumb) {
                            jsThumbConfig = new JsThumbConfig();
                            jsThumbConfig.setThumbHeight(bean.thumbHeight);
                            jsThumbConfig.setThumbWidth(bean.thumbWidth);
                        }
                        PhotoAlbumImpl.Config config = new PhotoAlbumImpl.Config()
                                .count(bean.count)
                                .needThumb(bean.needThumb)
                                .filterMaxSize(bean.filterMaxSize)
                                .filterCompress(bean.filterCompress)
                                .thumbConfig(jsThumbConfig);
                        PhotoAlbum.from(((FragmentActivity) currentActivity), config)
                                .jump((strings) -> {
                                    // An empty selection is reported to script as a cancel with
                                    // "-1".
                                    if (strings.isEmpty()) {
                                        responseShare2Js(handler, "-1", "取消", null);
                                    } else {
                                        File file;
                                        List<ChoosePhotoResult> localMediaList = new ArrayList<>();
                                        for (int i = 0; i < strings.size(); i++) {
                                            String path = strings.get(i);
                                            file = new File(path);
                                            ChoosePhotoResult result = new ChoosePhotoResult();
                                            result.setOrgPath(path);
                                            // The whole original file is encoded, and it is always
                                            // labelled image/jpeg whatever its real format.
                                            result.setOrgBase64("data:image/jpeg;base64," + ImageUtils.imageToBase64(file.getAbsolutePath()));
                                            if (config.getNeedThumb()) {
                                                // A thumbnail failure is caught per file, so that
                                                // image still appears in the list, only without
                                                // thumbBase64.
                                                try {
                                                    Bitmap bitmap = ImageUtils.decodeFile(path, config.getThumbConfig().getThumbWidth(), config.getThumbConfig().getThumbHeight(), Bitmap.CompressFormat.JPEG);
                                                    result.setThumbBase64("data:image/jpeg;base64," + ImageUtils.bitmap2Base64String(bitmap, Bitmap.CompressFormat.JPEG));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            localMediaList.add(result);
                                        }
                                        JSONObject jsonObject = new JSONObject();
                                        // Serializing the result beans to a string and parsing it
                                        // back gives a JSONArray of plain JSON objects to place
                                        // under "list".
                                        jsonObject.put("list", JSONArray.parseArray(JSONObject.toJSONString(localMediaList)));
                                        responseShare2Js(handler, "0", null, jsonObject);
                                    }
                                    return null;
                                });
                    }
                } catch (Exception e) {
                    // Exceptions from parsing the argument or opening the album are reported with
                    // the exception's message.
                    responseShare2Js(handler, "-1", e.getMessage(), null);
                    e.printStackTrace();
                }
            });
        } else {
            // A null argument is answered at once with "-1" and no message.
            responseShare2Js(handler, "-1", null, null);
        }


    }

    /***
     * 选择单张照片
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void chooseImg(Object data, CompletionHandler<String> handler) {
        if (data != null) {
            CosThreadExecutor.runOnUiThread(() -> {
                JsMediaBean bean = JsonUtil.fromJsonString(data.toString(), JsMediaBean.class);
                // The default of true holds only when the JSON parses to null. Otherwise both the
                // crop flag and the crop width and height come from the bean.
                Boolean needCut = true;
                JsCutOptionBean jsCutOptionBean = null;
                if (bean != null) {
                    needCut = bean.needCut;
                    jsCutOptionBean = new JsCutOptionBean(bean.cutWidth, bean.cutHeight);
                }
                Activity currentActivity = GlobalActivityManager.INSTANCE.getCurrentActivity();
                if (currentActivity instanceof FragmentActivity) {
                    // These effectively final copies let the values be captured by the album
                    // lambda.
                    boolean finalNeedCut = needCut;
                    JsCutOptionBean finalJsCutOptionBean = jsCutOptionBean;
                    PhotoAlbum.from(((FragmentActivity) currentActivity), new PhotoAlbumImpl.Config().count(1).autoCut(finalNeedCut).jsCutOptionBean(finalJsCutOptionBean))
                            .jump((strings) -> {
                                if (strings.isEmpty()) {
                                    responseShare2Js(handler, "-1", "取消", null);
                                } else {
                                    File file = new File(strings.get(0));
                                    List<String> imgList = new ArrayList<>();
                                    imgList.add("data:image/jpeg;base64," + ImageUtils.imageToBase64(file.getAbsolutePath()));
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("list", imgList);
                                    responseShare2Js(handler, "0", null, jsonObject);
                                }
                                return null;
                            });
                }
            });
        }
    }

    /***
     * 去裁剪
     *
     * @param handler
     */
    @JavascriptInterface
    public void cutImage(Object data, CompletionHandler<String> handler) {
        this.mHandler = handler;

        H5CutData bean = JsonUtil.fromJsonString(data.toString(), H5CutData.class);
        if (null == bean.getUrl() || TextUtils.isEmpty(bean.getUrl())) {
            responseShare2Js(handler, "-1", "图片url不能为空", null);

            return;
        }
        LogUtils.i("H5传递过来的裁剪剹参数是" + bean.toString());

        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Activity mActivity = ActivityManager.getInstance().currentActivity();

        //下载图片到本地，获取图片路径
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            ImageDownloadHelper.INSTANCE.getImageFilePathFromUrl(mActivity, bean.getUrl(), new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    LogUtils.i("下载图片成功" + s);
                    LogUtils.i("去裁剪" + s);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("filePath", s);
                    // Each aspect-ratio axis is added to the bundle only when the page supplied
                    // it. For example, cutWidth 16 and cutHeight 9 travel as 16.0f and 9.0f under
                    // the ratio X and Y keys.
                    if (bean.getCutWidth() != null) {
                        mBundle.putFloat("com.yalantis.ucrop.AspectRatioX", bean.getCutWidth());
                    }

                    if (bean.getCutHeight() != null) {
                        mBundle.putFloat("com.yalantis.ucrop.AspectRatioY", bean.getCutHeight());
                    }
                    // Opens the crop screen by router path, passing the downloaded local file path
                    // in "filePath".
                    ARouterUtils.go("/main/CutPicture", mBundle);



                    return null;
                }
            });
        }
    }

    //裁剪结束，通知js裁剪完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedEvent(CustomCutEvent event) {
        // Delivered on the main thread. The cropped file is read from the event's path and sent as
        // bare base64, without the data URI prefix used by the pickers.
        JSONObject params = new JSONObject();
        params.put("thumbBase64", ImageUtils.imageToBase64(event.getFilePath()));
        responseShare2Js(mHandler, "0", "", params);
    }

    /**
     * 保存照片到本机
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void web_savePhoto(Object data, CompletionHandler<String> handler) {
        //数据源base64 也可以是网络路径 自动判断 不是http开头 就是base64
        if (data != null) {
            JsMediaBean bean = JsonUtil.fromJsonString(data.toString(), JsMediaBean.class);
            if (bean.photo != null) {
                if (bean.photo.startsWith("//")) {
                    bean.photo = "http:" + bean.photo;
                }
                XXPermissions.with(getBrowserView().get().getContext()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (bean.photo.startsWith("http")) {
                            List<String> imageUrls = new ArrayList<>();
                            imageUrls.add(bean.photo);
                            // The helper reports the saved file paths. A null or empty list counts
                            // as failure, and each outcome shows a toast and replies to script.
                            CircleDownloadHelper.saveToGallery(getBrowserView().get().getContext(), imageUrls, filePaths -> {
                                if (filePaths != null && filePaths.size() != 0) {
                                    ToastUtils.show("保存成功");
                                    responseShare2Js(handler, "0", "保存成功", null);
                                } else {
                                    ToastUtils.show("保存失败");
                                    responseShare2Js(handler, "-1", "保存失败", null);
                                }
                            });
                        } else {
                            // Decoding and writing run on a background thread. The reply is sent
                            // from that thread.
                            CosThreadExecutor.execute(() -> {
                                try {
                                    // When getBase64Type returns a prefix, exactly that many
                                    // leading characters are cut off before decoding. Otherwise
                                    // the whole string is decoded.
                                    String base64Type = Base64Utils.getBase64Type(bean.photo);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    MediaType mediaType = Base64Utils.getImageBase64MediaType(base64Type);
                                    byte[] bytes;
                                    if (base64Type != null) {
                                        bytes = Base64Utils.decode(bean.photo.substring(base64Type.length()));
                                    } else {
                                        bytes = Base64Utils.decode(bean.photo);
                                    }
                                    // The file name is built from the current time in
                                    // milliseconds. getFileName is given the media type derived
                                    // from the prefix.
                                    String saveName = ImageUtils.getFileName(System.currentTimeMillis() + "", mediaType);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    // The decoded image is always re-encoded as PNG at quality 100
                                    // before saving. Bytes that BitmapFactory cannot decode give a
                                    // null bitmap, and the resulting exception is caught below and
                                    // reported as "-1".
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    boolean result = ShareStorageUtils.Companion.saveToShareStorage(new ByteArrayInputStream(baos.toByteArray()), saveName, mediaType);
                                    if (result) {
                                        responseShare2Js(handler, "0", null, null);
                                    } else {
                                        responseShare2Js(handler, "-1", "保存失败", null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    responseShare2Js(handler, "-1", "图片保存失败", null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.show("保存失败");
                        responseShare2Js(handler, "-1", "保存失败,没有权限", null);
                    }
                });

            } else {
                responseShare2Js(handler, "-1", "图片路径为空", null);
            }
        }
    }

    //下载
    private void requestDownload(CompletionHandler<String> handler, JsMediaBean.ResourceBean resourceBean, JSONObject returnJo, int size) {
        CosThreadExecutor.execute(() -> {
            try {
                String url = resourceBean.url;
                Request request = new Request.Builder()
                        .url(url)
                        .tag(this)
                        .get()
                        .build();
                Call call = HttpConfig.getOkHttpClient().newCall(request);
                Response response = call.execute();
                int code = response.code();
                // Only 404 and 5xx count as failures without saving. Any other status, including
                // other 4xx codes, has its body written to storage.
                if (code == 404 || code >= 500) {
                    addResult(returnJo, url, false);
                } else {
                    MediaType contentType = null;
                    ResponseBody body = response.body();
                    if (body != null) {
                        contentType = body.contentType();
                    }
                    // The name from the response or URL is reduced to a plain file name, with an
                    // extension added when needed.
                    String fileName = checkNetFileName(HttpUtils.getNetFileName(response, url), contentType);
                    addResult(returnJo, url, ShareStorageUtils.Companion.saveToShareStorage(body.byteStream(), fileName, contentType));
                }
            } catch (Exception e) {
                addResult(returnJo, resourceBean.url, false);
                e.printStackTrace();
            }
            checkDownloadResult(handler, returnJo, size);
        });
    }

    /**
     * Keeps only the text after the last '/' or '\'. An empty result, "." or ".." is replaced by
     * the current time in milliseconds. For example, "a/b\photo" with image/png becomes "photo"
     * and then "photo.jpg".
     */
    private String checkNetFileName(String fileName, MediaType mediaType) {
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        String sub = "";
        // An extension is added only when the name has no dot and a type is known. Major types
        // other than image, video and audio, such as application, get none.
        if (fileName.lastIndexOf(".") == -1 && mediaType != null) {
            String type = mediaType.type();
            if (TextUtils.equals(type, "image")) {
                sub = ".jpg";
            } else if (TextUtils.equals(type, "video")) {
                sub = ".mp4";
            } else if (TextUtils.equals(type, "audio")) {
                sub = ".mp3";
            }
        }
        return fileName + sub;
    }

    /**
     * Synchronized on this object so that concurrent download tasks don't interleave writes to the
     * shared map. A repeated URL overwrites its earlier entry.
     */
    private synchronized void addResult(JSONObject jsonObject, String url, boolean success) {
        jsonObject.put(url, success);
    }

    /**
     * Shares the lock with addResult, so exactly one task sees the final count. With a size of 2,
     * the first task sees 1 and returns, and the second sees 2 and completes the handler.
     */
    private synchronized void checkDownloadResult(CompletionHandler<String> handler, JSONObject returnJo, int size) {
        if (returnJo.size() == size) {
            JsCallBackBean callBackBean = new JsCallBackBean();
            // The data is the JSON text mapping each URL to true or false.
            callBackBean.setData(returnJo.toString());
            callBackBean.setCode("0");
            handler.complete(callBackBean.getCallBackString());
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
