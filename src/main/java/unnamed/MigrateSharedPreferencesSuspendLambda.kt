/*
 * Kind 0 removes migrated entries from a SharedPreferences file and deletes the file once nothing
 * is left in it. Any other kind just runs the given migration check.
 */
package unnamed

import android.content.SharedPreferences

class MigrateSharedPreferencesSuspendLambda(
    val kind: Byte,
    val prefs: Any,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val migration = prefs as MigrationSource


                val edit = (migration.prefs.value as SharedPreferences).edit()
                val keysToMigrate = migration.keys
                // A null key set means every entry is removed, not only the listed keys.
                if (keysToMigrate == null) {
                    edit.clear()
                } else {
                    for (key in keysToMigrate) {
                        edit.remove(key)
                    }
                }

                // commit writes synchronously. On failure the method returns null instead of Unit
                // and skips both the file deletion and the clearing of the key set.
                if (!edit.commit()) {
                    CrashReporter2.report("Unable to delete migrated keys from SharedPreferences.")
                    return null
                }

                // This checks the stored contents after the commit, so entries outside the
                // migrated keys keep the file.
                if ((migration.prefs.value as SharedPreferences).all
                        .isEmpty()
                ) migration.context.deleteSharedPreferences(migration.name)

                keysToMigrate?.clear()

                Unit
            }

            else -> {
                val check = prefs as MigrationCheck
                check.run()
            }
        }
    }

}
