/*
 * Thread factory that gives every thread it creates the same fixed name and the configured daemon
 * flag, and leaves the thread unstarted.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
    public final String name;
    public final boolean daemon;
    
    public NamedThreadFactory(final String name, final boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
    
    @Override
    public final Thread newThread(final Runnable target) {
        final Thread thread = new Thread(target, this.name);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
