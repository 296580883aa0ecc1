package com.evnelio.sunny;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import com.bumptech.glide.Glide;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test support only: Robolectric keeps the process's statics from test to test, while each test gets a
 * new application. A test WorkManager that an earlier test set up (bound to that test's application)
 * would take the next application's start-up refresh and run it in the background of the next test,
 * against its weather server on port 8765 and into its broadcast receivers and database. Before each
 * test's application starts, this waits (ten seconds at most) until the work that WorkManager runs has
 * ended, then drops it: the application queues its start-up refresh on the plain WorkManager, which
 * under Robolectric runs no work; a test that runs work sets up WorkManager's test support itself.
 * Glide, kept the same way with the earlier application, is dropped too. Robolectric finds this class
 * through META-INF/services.
 */
public final class FreshWorkManager implements TestEnvironmentLifecyclePlugin {
    @Override public void onSetupApplicationState() {
        WorkManagerImpl previous = WorkManagerImpl.getInstance();
        try {
            for (int i = 0; previous != null && i < 200
                    && !previous.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty(); i++) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        WorkManagerImpl.setDelegate(null);
        Glide.tearDown();
    }
}
