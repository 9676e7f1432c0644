/*
 * Stand-in for the Gprinter SDK's label command class (not served by the registry): only the
 * cash-drawer pin that the receipts name.
 */
package com.gprinter.command;

public class LabelCommand {
    public enum FOOT {
        F5(1);

        final int value;

        FOOT(int value) {
            this.value = value;
        }
    }
}
