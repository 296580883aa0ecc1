/*
 * Generic envelope for a server response body: a success flag, an info message and a typed
 * payload, read through getters and compared by value. equals checks success, then info, then
 * data, each null-safely through Intrinsics.areEqual. hashCode folds the same three fields with
 * multiplier 31, so equal instances produce equal hashes.
 */
package com.evnelio.sunny2.data.network.entity;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

/**
 * กำหนดรูปแบบของ body ที่ส่งกลับมาจาก server
 */
public final class DataResponse<T> {
    private T data;
    private String info;
    private boolean success;

    public final Object getData() {
        return data;
    }

    public final String getInfo() {
        return info;
    }

    public final boolean getSuccess() {
        return success;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataResponse)) {
            return false;
        }
        DataResponse response = (DataResponse) o;
        if (success != response.success) {
            return false;
        }
        if (!Intrinsics.areEqual(info, response.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, response.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null info or data adds 0 here; for example, success true with both fields null gives
        // 1231 * 31 * 31 = 1182991.
        int i = Boolean.hashCode(success) * 31;
        int n = (Objects.hashCode(info) + i) * 31;
        T data = this.data;
        return n + (data == null ? 0 : data.hashCode());
    }

    @Override
    public final String toString() {
        return "DataResponse(success=" + success + ", info=" + info + ", data=" + data + ")";
    }
}
