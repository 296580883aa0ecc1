package com.evnelio.sunny2.station;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Google Play services' part for the map screen: a GoogleMap over a fake of the Play-services
 * map delegate that keeps the markers added since the last clear, each marker's delegate with the
 * values set on it, and the info-window click listener. Icons are made by a fake descriptor factory
 * that keeps the bitmap. The delegates' method names are Play services' own, so the fake matches
 * calls by name where the name is public and by signature where it is not.
 */
final class FakeMap {
    /** The options of the markers on the map, in the order they were added. */
    final List<MarkerOptions> options = new ArrayList<>();
    /** Each marker's delegate, in the same order. */
    final List<Object> markers = new ArrayList<>();
    /** The last boolean that each marker delegate received, by method name. */
    final Map<Object, Map<String, Boolean>> values = new HashMap<>();
    Object infoWindowClickListener;
    final GoogleMap map;
    private final String visibleSetter;

    FakeMap() {
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zzi) proxy(
                com.google.android.gms.internal.maps.zzi.class, (p, m, a) ->
                        a != null && a.length == 1 && a[0] instanceof Bitmap ? ObjectWrapper.wrap(a[0]) : standard(p, m, a)));
        map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "clear":
                    options.clear();
                    markers.clear();
                    return null;
                case "addMarker":
                    options.add((MarkerOptions) a[0]);
                    Object marker = markerDelegate();
                    markers.add(marker);
                    return marker;
                case "setOnInfoWindowClickListener":
                    infoWindowClickListener = a[0];
                    return null;
                default:
                    return standard(p, m, a);
            }
        }));
        Object probe = markerDelegate();
        new Marker((com.google.android.gms.internal.maps.zzx) probe).setVisible(false);
        visibleSetter = values.remove(probe).keySet().iterator().next();
    }

    private Object markerDelegate() {
        Map<String, Boolean> set = new HashMap<>();
        Object delegate = proxy(com.google.android.gms.internal.maps.zzx.class, (p, m, a) -> {
            if (a != null && a.length == 1 && a[0] instanceof Boolean) {
                set.put(m.getName(), (Boolean) a[0]);
                return null;
            }
            if (a != null && a.length == 1 && m.getParameterTypes()[0] == com.google.android.gms.internal.maps.zzx.class) {
                return p == a[0];
            }
            if (m.getReturnType() == int.class && (a == null || a.length == 0)) {
                return System.identityHashCode(p);
            }
            return standard(p, m, a);
        });
        values.put(delegate, set);
        return delegate;
    }

    boolean isHidden(int index) {
        return Boolean.FALSE.equals(values.get(markers.get(index)).get(visibleSetter));
    }

    static Bitmap bitmap(MarkerOptions options) throws Exception {
        BitmapDescriptor icon = options.getIcon();
        for (Method method : BitmapDescriptor.class.getMethods()) {
            if (method.getReturnType() == IObjectWrapper.class) {
                return ObjectWrapper.unwrap((IObjectWrapper) method.invoke(icon));
            }
        }
        throw new AssertionError("no wrapped bitmap");
    }

    /** What the map does on a click on the info window of the marker at index. */
    void clickInfoWindow(int index) throws Exception {
        for (Method method : infoWindowClickListener.getClass().getMethods()) {
            if (method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == com.google.android.gms.internal.maps.zzx.class) {
                method.setAccessible(true);
                method.invoke(infoWindowClickListener, markers.get(index));
                return;
            }
        }
        throw new AssertionError("no info window click method");
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(FakeMap.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object standard(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "fake " + method.getDeclaringClass().getSimpleName();
            default:
                break;
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }
}
