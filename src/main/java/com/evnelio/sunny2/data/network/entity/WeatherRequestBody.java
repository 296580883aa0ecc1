/*
 * Immutable request body that pairs a WeatherRequestBodyApi payload with a hash string and has
 * value equality over both fields. equals compares api, then hash, null-safely, and hashCode
 * combines them as api.hashCode() * 31 + hash.hashCode().
 */
package com.evnelio.sunny2.data.network.entity;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherRequestBody {
    private final WeatherRequestBodyApi api;
    private final String hash;

    public WeatherRequestBody(WeatherRequestBodyApi api, String hash) {
        this.api = api;
        this.hash = hash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherRequestBody)) {
            return false;
        }
        WeatherRequestBody body = (WeatherRequestBody) o;
        if (!Intrinsics.areEqual(api, body.api)) {
            return false;
        }
        if (!Intrinsics.areEqual(hash, body.hash)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here, since each one is dereferenced directly.
        int i = api.hashCode() * 31;
        return hash.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "WeatherRequestBody(api=" + api + ", hash=" + hash + ")";
    }
}
