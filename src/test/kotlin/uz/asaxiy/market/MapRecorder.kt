/*
 * Builds a GoogleMap whose delegate, camera factory and icon factory are all dynamic proxies from
 * one MapRecorder, so screen code that draws on a map runs with no map service behind it. Every
 * proxy appends to the same calls list, so entries from the map and both factories interleave in
 * the order the screen made them. map() installs the two factory recorders before it wraps the
 * third one as the map.
 */
package uz.asaxiy.market

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Proxy

/**
 * The map can't become ready here: a screen's map callback gets [map] instead, whose every call (and the camera's and
 * the marker icons' factories') is answered with nothing and recorded in [calls] by name and first argument.
 */
class MapRecorder {
    val calls = mutableListOf<Pair<String, Any?>>()

    /** A map delegate of [type] that records its calls; a call returning text gets [answer] of the call's name. */
    fun <T> recorder(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls.add(method.name to args?.firstOrNull())
            // Primitive return types get non-null answers, because the proxy unboxes the handler's
            // result and a null there would throw NullPointerException.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                // Wraps the first argument, or Unit when there is none, so the caller gets a
                // non-null wrapper.
                IObjectWrapper::class.java -> ObjectWrapper.wrap<Any>(args?.firstOrNull() ?: Unit)
                String::class.java -> answer(method.name)
                else -> null
            }
        })

    fun map(): GoogleMap {
        CameraUpdateFactory.zza(recorder(ICameraUpdateFactoryDelegate::class.java))
        // the markers' icons (the point companies' logos) come from the map's own factory too
        BitmapDescriptorFactory.zza(recorder(com.google.android.gms.internal.maps.zzi::class.java))
        return GoogleMap(recorder(IGoogleMapDelegate::class.java))
    }
}
