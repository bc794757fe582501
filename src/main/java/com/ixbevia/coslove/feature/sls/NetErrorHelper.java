/*
 * Inspects OkHttp request/response pairs and reports failures, error codes and slow calls as
 * SlsEntity records via SlsManager. checkResponse is the entry point and picks the case: no
 * response, no body, a JSON code other than 0 or 200, a response slower than 5000 ms, or a body
 * that cannot be read or parsed. The three transform2 methods build a NetErrorInfo on
 * CosThreadExecutor. They fill it through setRequestInfo and one of the response setters. Text
 * bodies are read once into bytes in checkResponse and put back into a fresh ResponseBody, so the
 * caller still gets a readable body.
 */
package com.ixbevia.coslove.feature.sls;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixbevia.coslove.base.Constants;
import com.ixbevia.coslove.feature.privacy.PrivacyPolicyManager;
import com.ixbevia.coslove.utils.BlackTimeManager;
import com.ixbevia.coslove.utils.DateUtils;
import com.ixbevia.coslove.utils.DeviceUtils;
import com.ixbevia.coslove.utils.FileIOUtils;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.sls.SlsManager;
import com.ixbevia.lib.sls.info.NetErrorInfo;
import com.ixbevia.lib.sls.info.SlsEntity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

/**
 * 网络错误
 */
public class NetErrorHelper {

    /**
     * Reported as the HTTP code when there is no Response object at all, as getHttpCode shows.
     */
    private static final String NET_CONNECT_FAIL_CODE = "321404";

    /**
     * Matches the full URL string exactly against the device API prefixes, not by prefix, so only
     * a URL equal to one of them is exempt.
     */
    private static boolean isWhiteList(String url) {
        List<String> whiteList = new ArrayList<>();
        whiteList.add(Constants.API.Companion.getDeviceAPIPrefix());
        whiteList.add(Constants.API.Companion.getDeviceAPIPrefixTest());
        return whiteList.contains(url);
    }

    /**
     * Returns the response the caller should use in place of the one passed in: the same object, a
     * copy with a rebuilt body, or null when the response was null.
     */
    public static Response checkResponse(long requestTime, long responseTime, Request request, Response response, String exceptionMsg) {
        // While the privacy policy still needs to be shown, nothing is inspected or reported, and
        // the response passes through unchanged.
        if (PrivacyPolicyManager.getInstance().isNeedShow()) return response;

        // Requests to the error-tracking endpoints are skipped, so the reporting requests don't
        // report themselves.
        HttpUrl httpUrl = request.url();
        if (httpUrl != null && (httpUrl.toString().startsWith(Constants.API.Companion.getTEST_NET_ERROR_TRACK()) ||
                httpUrl.toString().startsWith(Constants.API.Companion.getNET_ERROR_TRACK()) ||
                isWhiteList(httpUrl.toString()))) {
            return response;
        }
        // Response.newBuilder().build() gives a response that shares the same body instance, so
        // reading clone's body consumes the original stream too.
        if (response != null) {
            Response.Builder builder = response.newBuilder();
            Response clone = builder.build();
            ResponseBody responseBody = clone.body();

            // Prefers the request attached to the response, because interceptors may have changed
            // it from the one passed in.
            if (response.request() != null) {
                request = response.request();
            }

            // Only text-like bodies (see isPlaintext) are read and checked; binary bodies are
            // returned untouched at the else branch below.
            if (responseBody != null) {
                //有body类容
                if (isPlaintext(responseBody.contentType())) {
                    byte[] bodyData = null;
                    try {
                        MediaType mediaType = responseBody.contentType();
                        String content = "";
                        // Reads the whole stream into memory. From here on, the body can only be
                        // served from bodyData.
                        bodyData = FileIOUtils.toByteArray(responseBody.byteStream());
                        Charset charset = getCharset(mediaType);
                        content = new String(bodyData, charset);

                        try {
                            //解析code 不为 0 且不为 200 上送sls
                            ResponseCodeModel codeModel = JSON.parseObject(content, ResponseCodeModel.class);
                            // An empty body parses to null, so this check throws and ends in the
                            // catch below, which reports it with code -1.
                            if (codeModel.code != 0 && codeModel.code != 200) {
                                transform2NetErrorInfo(requestTime, responseTime, request, response, codeModel, content);
                            } else {
                                //接口响应超过5秒，上送sls
                                long between = responseTime - requestTime;
                                // Only calls with a successful code are timed. A 5000 ms call is
                                // not reported; 5001 ms is, with the message carrying the exact
                                // figure.
                                if (between > 5000) {
                                    transform2TimeoutNetErrorInfo(requestTime, responseTime, request, "接口响应时间:" + between + "ms，超过5000ms",  between, getHttpCode(response));
                                }
                            }
                        } catch (Exception e) {
                            //解析code码失败，上送sls
                            StringBuilder error = new StringBuilder();
                            error.append(e.getMessage());
                            for (StackTraceElement element : e.getStackTrace()) {
                                error.append("\tat ").append(element);
                            }
                            // Parse failures are reported through the same path as error codes,
                            // with -1 as the code and the exception message plus stack trace as
                            // msg.
                            ResponseCodeModel codeModel = new ResponseCodeModel();
                            codeModel.code = -1;
                            codeModel.msg = error.toString();
                            transform2NetErrorInfo(requestTime, responseTime, request, response, codeModel, content);
                        }

                        // Needed because the original stream was drained at the read above;
                        // without it, downstream code would get an empty or closed body.
                        ResponseBody newBody = ResponseBody.create(responseBody.contentType(), bodyData);
                        return response.newBuilder().body(newBody).build();


                    } catch (Exception e) {
                        // Reached when reading or decoding the body throws. The report is sent
                        // with a null response, so its HTTP code becomes NET_CONNECT_FAIL_CODE.
                        StringBuilder error = new StringBuilder();
                        error.append(e.getMessage());
                        for (StackTraceElement element : e.getStackTrace()) {
                            error.append("\tat ").append(element);
                        }
                        transform2NetErrorInfo(requestTime, responseTime, request, null, error.toString());
                        // If the failure came after the bytes were read, they are still served
                        // back. Otherwise control falls through to the final return of the
                        // original response.
                        if (null != bodyData) {
                            ResponseBody newBody = ResponseBody.create(responseBody.contentType(), bodyData);
                            return response.newBuilder().body(newBody).build();
                        }
                    }
                } else {
                    return response;  //不是字符类型，跳过
                }
            } else {
                //没有body，上传sls
                transform2NetErrorInfo(requestTime, responseTime, request, response, "Response no body！");
                // Reported as "Response no body!", with the real HTTP code and headers taken from
                // response.
                return response;
            }

        } else {
            //上传sls
            transform2NetErrorInfo(requestTime, responseTime, request, null, exceptionMsg);
            // A null response means the call itself failed; exceptionMsg carries the reason, and
            // null is handed back to the caller.
            return null;
        }
        return response;
    }

    /**
     * Used for transport failures, missing bodies and read failures. The response part is filled
     * by setResponseInfo, which reads the body itself.
     */
    private static void transform2NetErrorInfo(long requestTime, long responseTime, Request request, Response response, String exceptionMsg) {
        // All field collection runs inside this task. The lambda captures request, response and
        // exceptionMsg, so they must stay usable until it runs.
        CosThreadExecutor.execute(() -> {
            NetErrorInfo netErrorInfo = new NetErrorInfo();
            netErrorInfo.setFetchStartDate(DateUtils.getTimeStringSSS(requestTime));
            netErrorInfo.setFetchEndDate(DateUtils.getTimeStringSSS(responseTime));
            netErrorInfo.setResponseErrorMsg(exceptionMsg);
            netErrorInfo.setNetworkType(DeviceUtils.getNetWorkType(AppUtils.getContext()));
            netErrorInfo.setCarrier(DeviceUtils.getCarrier(AppUtils.getContext()));
            netErrorInfo.setModel(Build.BRAND + " " + Build.MODEL + " OS:" + Build.VERSION.SDK_INT);
            netErrorInfo.setHttpCode(getHttpCode(response));
            //Http请求
            setRequestInfo(netErrorInfo, request);
            //Http返回
            setResponseInfo(netErrorInfo, response);
            SlsEntity slsEntity = new SlsEntity();
            slsEntity.setData(netErrorInfo.getQueryString());
            // The id joins the BlackTimeManager millisecond time with the entity's hash code, e.g.
            // 1700000000000 and 12345 give "170000000000012345".
            slsEntity.setId(BlackTimeManager.getInstance().currentTimeMillis() + "" + slsEntity.hashCode());
            SlsManager.getInstance().track(slsEntity);
        });
    }

    /**
     * Used for non-success codes and parse failures. The message comes from codeModel.msg, and the
     * body text already read in checkResponse is reused.
     */
    private static void transform2NetErrorInfo(long requestTime, long responseTime, Request request, Response response, ResponseCodeModel codeModel, String content) {
        CosThreadExecutor.execute(() -> {
            NetErrorInfo netErrorInfo = new NetErrorInfo();
            netErrorInfo.setFetchStartDate(DateUtils.getTimeStringSSS(requestTime));
            netErrorInfo.setFetchEndDate(DateUtils.getTimeStringSSS(responseTime));
            // The message is codeModel.msg from the server JSON, or the stack trace text set in
            // checkResponse's parse catch.
            netErrorInfo.setResponseErrorMsg(codeModel.msg);
            netErrorInfo.setNetworkType(DeviceUtils.getNetWorkType(AppUtils.getContext()));
            netErrorInfo.setCarrier(DeviceUtils.getCarrier(AppUtils.getContext()));
            netErrorInfo.setModel(Build.BRAND + " " + Build.MODEL + " OS:" + Build.VERSION.SDK_INT);
            netErrorInfo.setHttpCode(getHttpCode(response));
            //Http请求
            setRequestInfo(netErrorInfo, request);
            //Http返回
            setEncryptResponseInfo(netErrorInfo, response, content);
            SlsEntity slsEntity = new SlsEntity();
            slsEntity.setData(netErrorInfo.getQueryString());
            slsEntity.setId(BlackTimeManager.getInstance().currentTimeMillis() + "" + slsEntity.hashCode());
            SlsManager.getInstance().track(slsEntity);
        });
    }

    /**
     * Slow-call report. It carries only request data, the elapsed time and an HTTP code computed
     * beforehand, because no response setter is called.
     */
    private static void transform2TimeoutNetErrorInfo(long requestTime, long responseTime,
                                                      Request request, String exceptionMsg, long between, String httpCode) {
        CosThreadExecutor.execute(() -> {
            NetErrorInfo netErrorInfo = new NetErrorInfo();
            netErrorInfo.setFetchStartDate(DateUtils.getTimeStringSSS(requestTime));
            netErrorInfo.setFetchEndDate(DateUtils.getTimeStringSSS(responseTime));
            netErrorInfo.setResponseErrorMsg(exceptionMsg);
            netErrorInfo.setNetworkType(DeviceUtils.getNetWorkType(AppUtils.getContext()));
            netErrorInfo.setCarrier(DeviceUtils.getCarrier(AppUtils.getContext()));
            netErrorInfo.setModel(Build.BRAND + " " + Build.MODEL + " OS:" + Build.VERSION.SDK_INT);
            // Whole seconds, a dot, then the remaining milliseconds; 5250 ms gives "5.250".
            String costTime = between / 1000 + "." + between % 1000;
            netErrorInfo.setCostTime(costTime);
            netErrorInfo.setHttpCode(httpCode);
            //Http请求
            setRequestInfo(netErrorInfo, request);
            SlsEntity slsEntity = new SlsEntity();
            slsEntity.setData(netErrorInfo.getQueryString());
            slsEntity.setId(BlackTimeManager.getInstance().currentTimeMillis() + "" + slsEntity.hashCode());
            SlsManager.getInstance().track(slsEntity);
        });
    }

    /**
     * Turns the status into a string, e.g. 404 gives "404". A null response yields the fixed
     * connect-failure code.
     */
    private static String getHttpCode(Response response) {
        return response != null ? "" + response.code() : NET_CONNECT_FAIL_CODE;
    }


    /**
     * Does nothing for a null response. Otherwise it records the URL, headers and, for text
     * bodies, the body re-read from the stream.
     */
    private static void setResponseInfo(NetErrorInfo netErrorInfo, Response response) {
        if (response == null) return;
        // The clone shares the body with response, so reading here competes with anything else
        // that reads the same stream.
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        try {
            netErrorInfo.setResponseUrl(clone.request().url().toString()); // url

            Headers response_header = clone.headers();
            netErrorInfo.setResponseHeaders(response_header.toMultimap());  //响应头

            // HttpHeaders.hasBody checks the method, status and length headers, so responses such
            // as HEAD or 204 skip the body read.
            if (HttpHeaders.hasBody(clone) && responseBody != null) {
                //有body类容
                if (isPlaintext(responseBody.contentType())) {
                    byte[] bodyData = FileIOUtils.toByteArray(responseBody.byteStream());
                    MediaType mediaType = responseBody.contentType();
                    String content = new String(bodyData, getCharset(mediaType));
                    netErrorInfo.setResponseBody(content);
                } else {
                    netErrorInfo.setRequestBody("maybe binary body, omitted!");
                }
            }
        } catch (Exception e) {
            StringBuilder error = new StringBuilder();
            error.append(e.getMessage());
            for (StackTraceElement element : e.getStackTrace()) {
                error.append("\tat ").append(element);
            }
            netErrorInfo.setResponseErrorMsg(error.toString());
        }
    }

    /**
     * Same as setResponseInfo, except the body text read earlier is preferred. Failures record
     * only the exception message, not a stack trace.
     */
    private static void setEncryptResponseInfo(NetErrorInfo netErrorInfo, Response response, String content) {
        if (response == null) return;
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        try {
            netErrorInfo.setResponseUrl(clone.request().url().toString()); // url
            Headers response_header = clone.headers();
            netErrorInfo.setResponseHeaders(response_header.toMultimap());  //响应头
            //优先使用已读取的返回内容
            if (!TextUtils.isEmpty(content)) {
                // The body stream was already drained in checkResponse, so the saved content is
                // the only reliable copy of the body.
                netErrorInfo.setResponseBody(content);
            } else {
                if (HttpHeaders.hasBody(clone) && responseBody != null) {
                    //有body类容
                    if (isPlaintext(responseBody.contentType())) {
                        byte[] bodyData = FileIOUtils.toByteArray(responseBody.byteStream());
                        MediaType mediaType = responseBody.contentType();
                        String body = new String(bodyData, getCharset(mediaType));
                        netErrorInfo.setResponseBody(body);
                    } else {
                        netErrorInfo.setRequestBody("maybe binary body, omitted!");
                    }
                }
            }
        } catch (Exception e) {
            netErrorInfo.setResponseErrorMsg(e.getMessage());
        }
    }


    /**
     * Records the URL, the method, the headers with credentials removed, and a text body. Any
     * exception is stored as the request error message instead of being thrown.
     */
    private static void setRequestInfo(NetErrorInfo netErrorInfo, Request request) {
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        try {
            /* ****************** 请求 ****************** */
            String rqUrl = request.url().toString();
            netErrorInfo.setRequestUrl(rqUrl);
            netErrorInfo.setMethod(request.method());

            Headers requestHeaders = request.headers();

            // OkHttp's toMultimap lowercases header names, which is why the lowercase removals
            // below match headers sent as Cookie or Authorization.
            Map<String, List<String>> rqHeaders = requestHeaders.toMultimap();

            rqHeaders.remove("cookie");
            rqHeaders.remove("authorization");
            rqHeaders.remove("proxy-authorization");
            rqHeaders.remove("auth-token");

            netErrorInfo.setRequestHeaders(rqHeaders);

            // A bodyless request such as a GET leaves the request body field unset.
            if (hasRequestBody) {
                MediaType mediaType = requestBody.contentType();

                if (isPlaintext(mediaType)) {
                    bodyToString(netErrorInfo, request);
                } else {
                    netErrorInfo.setRequestBody("maybe binary body, omitted!");
                }
            }
        } catch (Exception e) {
            netErrorInfo.setRequestErrorMsg(e.getMessage());
        }
    }

    /**
     * 是否为文本类型
     */
    private static boolean isPlaintext(MediaType contentType) {
        // A missing content type counts as binary, so the body is skipped.
        if (contentType == null) return false;
        if (contentType.type() != null && contentType.type().equals("text"))
            return true;
        // Matches by substring, so "application/json", "application/problem+json" and
        // "application/xhtml+xml" all count as text, while "image/png" does not.
        String subtype = contentType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * Falls back to UTF-8 when there is no content type or no charset parameter; "text/plain;
     * charset=GBK" gives GBK.
     */
    private static Charset getCharset(MediaType contentType) {
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null) {
            // MediaType.charset returns the given default when the header has no charset
            // parameter.
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) charset = StandardCharsets.UTF_8;
        return charset;
    }

    /**
     * Serialises the request body into a Buffer rather than reading a stream. Errors are kept in
     * the request error message, not thrown.
     */
    private static void bodyToString(NetErrorInfo netErrorInfo, Request request) {
        try {
            Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            if (body == null) return;
            Buffer buffer = new Buffer();
            // writeTo runs the body's own serialisation again, so the recorded text matches what
            // the body writes on each call.
            body.writeTo(buffer);
            Charset charset = getCharset(body.contentType());
            netErrorInfo.setRequestBody(buffer.readString(charset));
        } catch (Exception e) {
            netErrorInfo.setRequestErrorMsg(e.getMessage());
        }
    }

}
