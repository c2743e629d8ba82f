package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Mobile Ads' (AdMob) AdapterResponseInfo: one ad network's part in an answer; its text
 * form is JSON with the network's name and credentials (the publisher id), as the SDK writes it.
 */
public class AdapterResponseInfo {
    private final String adapterClassName;
    private final String pubId;

    public AdapterResponseInfo(String adapterClassName, String pubId) {
        this.adapterClassName = adapterClassName;
        this.pubId = pubId;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    @Override
    public String toString() {
        try {
            // The SDK's JSON also holds latency and ad source fields; here there are only two.
            return new JSONObject().put("Adapter", adapterClassName)
                    .put("Credentials", new JSONObject().put("pubid", pubId)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
