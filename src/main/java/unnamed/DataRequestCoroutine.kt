package unnamed

import android.util.Log
import com.evnelio.sunny2.data.model.DataResult

class DataRequestCoroutine(
    private val repository: Repository,
    private val query: String,
) {
    suspend operator fun invoke(): DataResult<Any> {
        return try {
            val wrapper = repository.apiService.fetch(query)
            if (!wrapper.response.isSuccessful) {
                // The message is null when wrapper.error is null.
                DataResult.Error(Exception(wrapper.error?.message()))
            } else {
                // A null body throws here and lands in the catch below, which logs it.
                with(wrapper.body!!) {
                    if (success) {
                        DataResult.Success(data)
                    } else {
                        DataResult.Error(Exception(info))
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("DataRequestCoroutine", "", e)
            DataResult.Error(e)
        }
    }
}
