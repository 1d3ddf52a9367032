package com.bytedance.bdtracker;

/**
 * 结果监听器，区分是否带详情的回调
 *
 */
public interface ResultListener {

    /**
     * 结果回调
     *
     * @param request   请求实体
     * @param errorInfo 错误信息
     */
    void onResult(Request<?> request, ErrorInfo errorInfo);

    /**
     * 结果回调，附带原始结果
     *
     * @param request   请求实体
     * @param errorInfo 错误信息
     * @param raw       原始结果
     */
    void onResultWithDetail(Request<?> request, ErrorInfo errorInfo, RawResult<?> raw);
}
