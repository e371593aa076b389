/*
 * Builds a POST analytics request. The bundle, with platform and event_name added, is sent twice:
 * as a query string in the URL and as a JSON body. Both are computed once in init, and the
 * callback ignores success and error alike.
 */
package au.gov.pelvedex.velrenix.network.analytics

import android.os.Bundle

import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper

import org.json.JSONException
import org.json.JSONObject

class AnalyticsCommand(actionId: Int, event: String, bundle: Bundle?) : RESTCommand(actionId) {

    private val bodyString: String

    init {
        // A non-null bundle is used as it is, so the caller's bundle also gains the two keys added
        // below.
        val b = bundle ?: Bundle()
        methodType = 1
        baseUrl = "https://postman-echo.com"

        b.putString("platform", "android")
        b.putString("event_name", event)

        // Joins the entries as key=value pairs with & in keySet order. For example,
        // {screen_name=more} with event tap_to_call gives three pairs, including platform=android.
        val stringBuilder = StringBuilder()
        val iterator = b.keySet().iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            stringBuilder.append(key).append("=").append(b[key])
            if (iterator.hasNext()) {
                stringBuilder.append("&")
            }
        }

        // Both handlers are empty, so the response and any error have no effect.
        commandCallback = object : GenericCommandPlainCallback<AnalyticsResponse>() {
            override fun onSuccess(response: AnalyticsResponse) {
            }

            override fun onError(response: AnalyticsResponse?, message: String, errorCode: Int) {
            }
        }
        mapper = ViewModelMapper(AnalyticsResponse::class.java)
        // Serialized here once, and getBodyString returns the same string on every call.
        bodyString = mapToJson(b)

        url = "/post?$stringBuilder"
        addCustomHeader("Content-Type", "application/json")
    }

    /**
     * Serializes the bundle's entries as a JSON object; returns an empty string if an entry cannot be added
     */
    private fun mapToJson(bundle: Bundle): String {
        val json = JSONObject()
        val keySet = bundle.keySet()
        for (key in keySet) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)))
            } catch (e: JSONException) {
                // One failing entry throws away every entry already added.
                return ""
            }
        }

        return json.toString()
    }

    override fun getBodyString(): String {
        return bodyString
    }
}
