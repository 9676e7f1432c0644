/*
 * Keeps one process-wide int behind static accessors.
 */
package app.state;

/**
 * 存储一个共享的静态整数。
 */
public class SharedIntState {
    private static int value = 0;

    /**
     * Restores the same zero the field starts with.
     */
    public static void clear() {
        value = 0;
    }

    public static void setValue(int newValue) {
        value = newValue;
    }

    public static int getValue() {
        return value;
    }
}
