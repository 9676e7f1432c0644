package com.obtaren.user.widget.autoinput;

/** The code input of a verify-code dialog: an {@link AutoInputGroup} whose edit text the keyboard is shown for. */
public class AutoInputLayout extends AutoInputGroup {
}
