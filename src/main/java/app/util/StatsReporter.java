/*
 * Event and error recording hooks; both method bodies are empty.
 */
package app.util;

public class StatsReporter {
    public static void recordEvent(String category, String action) {
    }

    public static void recordError(String msg, String fatalflag) {
    }
}
