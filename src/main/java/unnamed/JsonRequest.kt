/*
 * Volley request that sends a wrapped request object as one form field and decodes the JSON reply
 * in two passes. The whole body goes into the codec's response class, then the "data" field goes
 * into the request's own data type and replaces the result's data. Any parsing failure becomes a
 * ParseError.
 */
package unnamed

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset
import org.json.JSONObject

class JsonRequest<T : Any>(
    requestBody: ApiRequest,
    private val listener: Response.Listener<ApiResult<T>>,
    errorListener: Response.ErrorListener
) : Request<ApiResult<T>>(requestBody.url, errorListener) {

    private val request = requestBody
    override fun parseNetworkResponse(response: NetworkResponse): Response<ApiResult<T>> {
        return try {
            // The charset comes from the Content-Type header, so the decoded text follows the
            // server's declared encoding.
            val jsonString = String(
                response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            )
            if (FeatureFlags.enabled) {
                Logger.log("HTTP_RESPONSE->%s", JsonFormatter(jsonString).format())
            }
            val codec = request.jsonCodec
            val result =
                JsonCodec.getGson().fromJson<Any>(jsonString, JsonCodec.getResponseClass()) as ApiResult<T>
            // The "data" field is parsed separately into the codec's own data type.
            val realDataString = JSONObject(jsonString).getString("data")
            result.data =
                JsonCodec.getGson().fromJson(realDataString, codec.dataType)
            // Only BaseResponse data keeps the raw "data" text; other data types are left as
            // parsed.
            result.data?.run { (this as? BaseResponse)?.json = realDataString }
            Response.success(
                result, HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: Exception) {
            // Malformed JSON or a missing "data" field ends up here.
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: ApiResult<T>) {
        listener.onResponse(response)
    }

    override fun getParams(): Map<String, String> {
        val param = JsonCodec.toJson(request.request)
        if (FeatureFlags.enabled) {
            Logger.log("HTTP_REQUEST->%s", JsonFormatter(param).format())
        }
        // The whole request is serialized into the single "param" key.
        return mutableMapOf("param" to param)
    }
}
