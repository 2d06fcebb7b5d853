/*
 * Builds an org.json JSONObject from key/value pairs, converting each value by its runtime type.
 * Nested JsonPayload values contribute their inner object. toString returns that object's JSON
 * text.
 */
package app.result

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonPayload() {
    val json = JSONObject()

    @Throws(JSONException::class)
    constructor(vararg params: Pair<String, Any>) : this() {
        for ((key, value) in params) {
            // Branches are tested top to bottom, so Int, Long, Double and Float are stored before
            // the Number branch. Anything unmatched, such as a List, is put as null, which
            // org.json treats as removing the key.
            when (value) {
                is Boolean ->
                    json.put(key, value as Boolean)
                is JSONObject, is JSONArray, is String, is Int, is Long,
                is Double, is Float ->
                    json.put(key, value)
                // Other number types are skipped.
                is Number -> Unit
                is JsonPayload ->
                    json.put(key, value.json)
                is Array<*> -> {
                    val jsonArray = JSONArray()
                    for (el in value) {
                        if (el is String || el is Long || el is Int || el is Boolean)
                            jsonArray.put(el)
                        else {
                            // A Throwable from put is printed and only that element is dropped,
                            // while the rest of the array is still built.
                            try {
                                jsonArray.put(if (el is JsonPayload) el.json else el)
                            } catch (error: Throwable) {
                                error.printStackTrace()
                            }
                        }
                    }
                    json.put(key, jsonArray)
                }
                else ->
                    json.put(key, null)
            }
        }
    }

    override fun toString(): String = json.toString()

}
