package app.ids;

import com.obtaren.dealer.R;

/**
 * The layouts of the login and register screens.
 */
public final class LayoutResources {
    public static final int activity_guide_login = R.layout.activity_guide_login;
    public static final int activity_input_verify_code = R.layout.activity_input_verify_code;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_register_set_password = R.layout.activity_register_set_password;
    public static final int activity_register_success = R.layout.activity_register_success;
}
