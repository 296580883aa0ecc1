/*
 * Fetches the "all" data set through the request's api and turns every outcome into a DataResult
 * instead of throwing. A successful HTTP response gives Success or Error depending on the body's
 * success flag. A failed response gives Error carrying the error body text, and any exception is
 * logged and returned as Error.
 */
package unnamed

import android.util.Log
import com.evnelio.sunny2.data.model.DataResult
import com.evnelio.sunny2.data.network.entity.DataResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AllDataFetcher(val request: AllDataRequest, completion: Continuation<*>?) : suspend (CoroutineScope) -> DataResult<*> {

    override suspend fun invoke(scope: CoroutineScope): DataResult<*> {
        var s: String? = null
        try {
            val api = request.api
            val httpResponse = api.getData("all")
            if (httpResponse.isSuccessful) {
                val body = httpResponse.body()
                val response = (body as DataResponse<*>)
                return if (response.success) {
                    DataResult.Success(response.data)
                } else DataResult.Error(Exception(response.info))
            }
            val errorBody = httpResponse.errorBody()
            // With no error body the exception message is null, since s is never assigned.
            return DataResult.Error(Exception(if (errorBody != null) errorBody.string() else s))

        } catch (e: Exception) {
            // Any exception, including a failed cast of the body, is logged before being
            // returned as an error.
            Log.e("AllDataFetcher", "", e)
            return DataResult.Error(e)
        }
    }
}
