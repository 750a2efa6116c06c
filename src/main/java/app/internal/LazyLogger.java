/*
 * Creates a java.util.logging Logger for a class name the first time one is asked for, using
 * double-checked locking on a volatile field.
 */
package app.internal;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Logger logger;
    public final MonitorLock lock = new MonitorLock();
    public final String loggerName;

    public LazyLogger(Class cls) {
        this.loggerName = cls.getName();
    }

    public final Logger getLogger() {
        // Copying the volatile field to a local means the fast path reads it only once.
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            // Checked again under the lock so that threads racing past the first check set the
            // field only once.
            logger = this.logger;
            if (logger != null) {
                return logger;
            }
            logger = Logger.getLogger(this.loggerName);
            this.logger = logger;
            return logger;
        }
    }
}
