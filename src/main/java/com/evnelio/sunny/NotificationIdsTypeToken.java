/*
 * Captures the generic type Map<String, Integer> so Gson can deserialize into it.
 */
package com.evnelio.sunny;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NotificationIdsTypeToken extends TypeToken<Map<String, Integer>> {
    public NotificationIdsTypeToken() {
    }
}
