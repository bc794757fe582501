/*
 * A sealed set, so a when over these five states can be exhaustive: Uploading is a singleton, both
 * failure states carry a message, and both result-request states carry a taskId.
 */
package com.ixbevia.coslove.mvp.record.vm

sealed class SoundUploadTaskState {
    /**
     * 上传中状态
     */
    object Uploading: SoundUploadTaskState()
    /**
     * 上传失败
     */
    class UploadingFail(val msg: String): SoundUploadTaskState()
    /**
     * 请求结果中
     */
    class RequestingResult(val taskId: String): SoundUploadTaskState()
    /**
     * 请求结果失败
     */
    class RequestResultFail(val msg: String): SoundUploadTaskState()
    /**
     * 请求结果成功
     */
    class RequestResultSuccess(val taskId: String): SoundUploadTaskState()
}
