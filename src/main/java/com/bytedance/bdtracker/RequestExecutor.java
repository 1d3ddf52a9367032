package com.bytedance.bdtracker;

import java.util.Map;

/**
 * Interface for performing requests.
 */
public interface RequestExecutor {
    /**
     * Performs the specified request.
     *
     * @param request           Request to perform
     * @param additionalHeaders Additional headers to be sent with the request
     * @return A HttpResponse object containing server's response
     */
    HttpResponse execute(Request<?> request, Map<String, String> additionalHeaders);
}
