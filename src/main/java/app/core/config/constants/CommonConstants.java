package app.core.config.constants;

/** Constants shared by several screens. */
public final class CommonConstants {
    /** The store that sells the top-ups (store "1", see AccountConfig.isFlagOne). */
    public static final String RECHARGE_STORE_ID = "1";
}
