/*
 * Adapts one untyped delegate to several unrelated roles. Every method except setDelegate casts
 * delegate to the type it expects, so only the methods that match what the constructor or
 * setDelegate stored can succeed, and the others throw. The methods share no other state and need
 * no call order. Their work covers copying a stream to a file, reading a cached JSON settings
 * file, turning cursor rows into a map, and forwarding results, values and log calls to the
 * delegate.
 */
package app.util2

import android.util.Log
import app.async.TaskCompletionSource
import app.collection.CompactMap
import app.common.Equality
import app.encoding.DataEncoder
import app.encoding.EncodeOptions
import app.features.Feature
import app.location.LocationClient
import app.location.LocationFeatures
import app.locationservice.LocationServiceClient
import app.mask.ValueListener
import app.storage.StoragePaths
import app.tasks.ResultCallback2
import com.bumptech.glide.load.engine.bitmap_recycle.b_2
import com.google.android.gms.common.api.a_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.measurement.internal.c5_2
import com.google.android.gms.measurement.internal.k4_2
import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import org.json.JSONObject

class ObjectAdapter(delegate: Any?) : DataEncoder, ResultCallback2, ValueListener {
    @JvmField
    var delegate: Any? = delegate

    /**
     * Only kind 11 stores an empty ArrayList; any other value leaves delegate null until
     * setDelegate is called.
     */
    constructor(kind: Int) : this(null) {
        if (kind == 11) {
            delegate = ArrayList<Any?>()
        }
    }

    constructor(paths: StoragePaths) :
            this(
                File(paths.baseDir, "com.crashlytics.settings.json")
            )

    /**
     * Copies the InputStream into file in 65536-byte chunks and returns true only if every write
     * and the close succeed.
     */
    override fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        val bytes = data as InputStream
        var bufferedOutputStream: OutputStream? = null
        val arrayPool = delegate as b_2
        // The buffer comes from delegate and is handed back through put in the finally block on
        // every path, failure included.
        val buffer = arrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var success = false
        return try {
            bufferedOutputStream = FileOutputStream(file)
            var bytesRead: Int
            while (bytes.read(buffer).also { bytesRead = it } != -1) {
                bufferedOutputStream.write(buffer, 0, bytesRead)
            }
            bufferedOutputStream.close()
            // Tells the finally block that the stream is already closed; if the close above
            // throws, success stays false and finally tries the close again.
            success = true
            true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }

            false
        } finally {
            if (!success) {
                try {
                    bufferedOutputStream?.close()
                } catch (ignored: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer)
        }
    }

    /**
     * Returns the file's JSON, or null when the file is missing or when reading or parsing throws;
     * the exception is logged, not rethrown.
     */
    fun readCachedSettings(): JSONObject? {
        var fos: FileInputStream? = null

        val isVerbose = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        if (isVerbose) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        try {
            val cachedSettingsFile = delegate as File
            if (cachedSettingsFile.exists()) {
                fos = FileInputStream(cachedSettingsFile)
                val contents = CommonUtils.streamToString(fos)
                return JSONObject(contents)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // This also runs after the return inside try, so an opened stream is closed; fos is
            // still null when the file is missing.
            CommonUtils.closeOrLog(fos, "Error while closing settings cache file.")
        }

        return null
    }

    /**
     * Maps column 0 to column 1 for each row; a repeated key keeps the value from the later row.
     */
    fun queryRowsAsMap(): Any {
        val cr = delegate as u4_2
        val cursor = cr.a.query(cr.b, u4_2.i, null, null, null)
        if (cursor == null) return Collections.emptyMap<String, String>()
        try {
            val count = cursor.count
            // With zero rows an immutable empty map is returned, and the finally block still
            // closes the cursor.
            if (count == 0) return Collections.emptyMap<String, String>()
            // Up to 256 rows use a CompactMap sized to count. Larger results use a HashMap with
            // load factor 1.0, so 300 rows get capacity 512 and never rehash.
            val result: MutableMap<String?, String?> = if (count <= 256) {
                CompactMap(count)
            } else {
                HashMap(count, 1.0f)
            }
            while (cursor.moveToNext()) {
                result[cursor.getString(0)] = cursor.getString(1)
            }
            return result
        } finally {
            cursor.close()
        }
    }

    /**
     * Completes the TaskCompletionSource through b with zza's value. client.b is passed only when
     * the service lists REQUEST_FEATURE; a null feature list takes the other branch.
     */
    override fun deliver(apiClient: a_2.e_2, result: Any?) {
        val client = delegate as LocationClient
        val request = apiClient as LocationServiceClient
        val finished = result as TaskCompletionSource
        finished.b(
            if (request.availableFeatures()?.any { feature: Feature ->
                    Equality.areEqual(feature, LocationFeatures.REQUEST_FEATURE)
                } == true) {
                val connection = request.service.connection
                connection.q1()
                connection.r1().zza(client.b)
            } else {
                val connection = request.service.connection
                connection.q1()
                connection.r1().zza()
            }
        )
    }

    /**
     * Ignores extractedValue and calls the delegate as a (Boolean, String) function, with z first
     * and formattedValue second.
     */
    override fun onValue(extractedValue: String, formattedValue: String, z: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (delegate as (Boolean, String) -> Unit).invoke(z, formattedValue)
    }

    fun setDelegate(value: Any?) {
        delegate = value
    }

    /**
     * Chooses a field of delegate's i() by level. For ERROR and WARN, hasDebugContent takes
     * precedence over hasDetails, so ERROR with neither flag uses h and ERROR with only hasDetails
     * uses f. Unlisted levels use l.
     */
    fun logWithLevel(level: zzs, msg: String?, params: List<*>, hasDebugContent: Boolean, hasDetails: Boolean) {
        val loggingScope: k4_2 = when (level) {
            zzs.ERROR -> with((delegate as c5_2).i()) { if (hasDebugContent) g else if (!hasDetails) h else f }
            zzs.WARN -> with((delegate as c5_2).i()) { if (hasDebugContent) j else if (!hasDetails) k else i }
            zzs.DEBUG -> (delegate as c5_2).i().m
            zzs.VERBOSE -> (delegate as c5_2).i().n
            else -> (delegate as c5_2).i().l
        }
        // A single parameter goes before msg; zero or more than three parameters call b with msg
        // alone.
        when (params.size) {
            1 -> loggingScope.a(params[0], msg)
            2 -> loggingScope.c(msg, params[0], params[1])
            3 -> loggingScope.d(msg, params[0], params[1], params[2])
            else -> loggingScope.b(msg)
        }
    }
}
