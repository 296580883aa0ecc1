package unnamed

import android.util.Log
import com.evnelio.sunny2.data.model.DataResult

class DataRequestCoroutine(
    private val repository: Repository,
    private val query: String,
) {
    suspend operator fun invoke(): DataResult<Any> {
        return try {
            val wrapper = repository.api.getData(query)
            if (!wrapper.isSuccessful) {
                // The message is null when the error body is null.
                DataResult.Error(Exception(wrapper.errorBody()?.string()))
            } else {
                // A null body throws here and lands in the catch below, which logs it.
                with(wrapper.body()!!) {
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
