/*
 * Keeps a search history for each place. recordSearch reads the stored entry through loadEntry,
 * raises its count, merges in the new description and saves a fresh entry. Both steps run on the
 * store's dispatcher. A failed load counts as no entry, so the count starts again at 1.
 */
package unnamed

import com.evnelio.sunny2.data.model.DataResult

import kotlinx.coroutines.withContext

import java.util.Calendar
import java.util.Date

class HistoryRepository(val store: HistoryDataSource) {

    suspend fun loadEntry(key: Place): HistoryEntry? =
            withContext(store.dispatcher, LoadEntryTask(store, key.name, null)).let {
                if (it is DataResult.Success) it.data else null
            }

    suspend fun recordSearch(description: String, key: Place) {
        val entry = loadEntry(key)

        val count = (entry?.count ?: 0) + 1
        val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        val desc = entry?.description?.let {
            // contains is a substring test: "Rain" plus "Sun" gives "Rain, Sun", but "Sun" is
            // dropped if the text already holds "Sunny".
            if (!it.contains(description)) "$it, $description"
            else it
        } ?: description

        val data = HistoryEntry(
                key.name, desc, key.latitude, key.longitude, time, count, Date()
        )

        withContext(store.dispatcher, DataSourceTask(store, data, null, 3.toByte()))
    }
}
