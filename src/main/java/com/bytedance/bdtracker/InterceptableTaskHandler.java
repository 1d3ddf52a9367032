package com.bytedance.bdtracker;

/**
 * A DownloadListener that is also told when its task is intercepted (status -7).
 */
public interface InterceptableTaskHandler extends DownloadListener {

    void onIntercept(DownloadTask task);
}
