// Stand-in for the object-storage SDK's BosClientConfiguration: where and how BosClient connects.
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceCredentials;

public class BosClientConfiguration {
    DefaultBceCredentials credentials;
    /** e.g. "https://bj.bcebos.com"; without a scheme, http is used. */
    String endpoint;
    int maxConnections = 50;
    int connectionTimeoutInMillis = 50_000;
    int socketTimeoutInMillis = 50_000;

    public BosClientConfiguration setCredentials(DefaultBceCredentials credentials) {
        this.credentials = credentials;
        return this;
    }

    public BosClientConfiguration setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public BosClientConfiguration setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public BosClientConfiguration setConnectionTimeoutInMillis(int millis) {
        this.connectionTimeoutInMillis = millis;
        return this;
    }

    public BosClientConfiguration setSocketTimeoutInMillis(int millis) {
        this.socketTimeoutInMillis = millis;
        return this;
    }
}
