package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' (AdMob) ResponseInfo: the id of the answer that served an ad and the
 * ad networks (adapters) that took part in it.
 */
public class ResponseInfo {
    private final String responseId;
    private final List<AdapterResponseInfo> adapterResponses;

    public ResponseInfo(String responseId, AdapterResponseInfo adapter) {
        this.responseId = responseId;
        // Always one adapter; the SDK's list may hold several.
        this.adapterResponses = Collections.singletonList(adapter);
    }

    public String getResponseId() {
        return responseId;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }
}
