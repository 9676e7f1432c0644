/*
 * Stand-in for the Gprinter SDK's ESC/POS command builder (not served by the registry): the members
 * the receipts call, written from their callers. Each call appends the ESC/POS bytes of its command;
 * getCommand() hands them over for one send.
 */
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    private final Vector<Byte> command = new Vector<>();

    public enum ENABLE {
        OFF(0), ON(1);

        final int value;

        ENABLE(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTA(0);

        final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);

        final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    /** ESC @: clears the buffer and the modes. */
    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public void addPrintAndFeedLines(byte lines) {
        add(0x1B, 0x64, lines);
    }

    /** ESC a n. */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    /** ESC ! n: font (bit 0), emphasized (bit 3), double height (bit 4), double width (bit 5), underline (bit 7). */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(0x1B, 0x21, font.value | emphasized.value << 3 | doubleHeight.value << 4
                | doubleWidth.value << 5 | underline.value << 7);
    }

    /** ESC E n. */
    public void addTurnEmphasizedModeOnOrOff(ENABLE enable) {
        add(0x1B, 0x45, enable.value);
    }

    /** The text in the printer's GB2312 code page. */
    public void addText(String text) {
        for (byte b : text.getBytes(Charset.forName("GB2312"))) {
            command.add(b);
        }
    }

    /** LF: prints the line. */
    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    /** ESC p m t1 t2: a pulse on the cash-drawer pin of foot, on for t1 and off for t2 (x 2 ms). */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte onTime, byte offTime) {
        add(0x1B, 0x70, foot.value, onTime, offTime);
    }

    /** GS r 1: asks the printer to send its paper status back. */
    public void addQueryPrinterStatus() {
        add(0x1D, 0x72, 0x01);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
