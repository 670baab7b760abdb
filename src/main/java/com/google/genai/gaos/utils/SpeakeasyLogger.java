/*
 * A thin wrapper over java.util.logging that maps debug to FINE and trace to FINEST, and fills
 * "{}" placeholders itself.
 */
package com.google.genai.gaos.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SDK's logger, on java.util.logging: debug is FINE, trace is FINEST. Messages take "{}"
 * placeholders, filled in order by the arguments.
 */
public final class SpeakeasyLogger {

    private final Logger logger;

    private SpeakeasyLogger(Logger logger) {
        this.logger = logger;
    }

    public static SpeakeasyLogger getLogger(Class<?> type) {
        return new SpeakeasyLogger(Logger.getLogger(type.getName()));
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isTraceEnabled() {
        return logger.isLoggable(Level.FINEST);
    }

    public void debug(String format, Object... args) {
        log(Level.FINE, format, args);
    }

    public void trace(String format, Object... args) {
        log(Level.FINEST, format, args);
    }

    public void info(String format, Object... args) {
        log(Level.INFO, format, args);
    }

    private void log(Level level, String format, Object... args) {
        // Returns before any formatting, so the arguments' toString runs only when the message
        // will be logged.
        if (!logger.isLoggable(level)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // Arguments beyond the placeholders are dropped, and placeholders beyond the arguments
            // stay as "{}": "a {} b {}" with the single argument 5 gives "a 5 b {}".
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(format, from, at).append(arg);
            from = at + 2;
        }
        logger.log(level, sb.append(format.substring(from)).toString());
    }
}
