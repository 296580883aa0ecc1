package com.evnelio.sunny.notification;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * TypeToken for Gson parsing.
 * 
 * Ideally, the Gson JSON parsing system should be able to parse
 * generics properly. However, some types are erased during build time making
 * parsing it by default impossible. To handle these cases, we'd have to create
 * a TypeToken for us to operate on.
 */
public final class SpecialWeatherTipsTypeToken extends TypeToken<Map<String, ? extends Integer>> { }
