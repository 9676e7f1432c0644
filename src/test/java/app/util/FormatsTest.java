/*
 * Pins the output of NumberFormatUtils and DateUtils on sample values. The samples cover shortened
 * counts, rounding, thousands separators and discount arithmetic. They also cover how unparseable
 * or empty date input comes back.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {

    @Test
    public void numberFormats() {
        // Zero formats as an empty string; from 1000 up, counts shorten to thousands with one
        // decimal, dropped when it is zero, so 1250 gives 1.3k and 2000 gives 2k.
        assertEquals("", NumberFormatUtils.formatCount(0));
        assertEquals("999", NumberFormatUtils.formatCount(999));
        assertEquals("1.3k", NumberFormatUtils.formatCount(1250));
        assertEquals("2k", NumberFormatUtils.formatCount(2000));
        assertEquals("12.34", NumberFormatUtils.formatAmount(12.349));
        assertEquals("1,200", NumberFormatUtils.formatAmount(1200d));
        // The asserted values match a saving of 10% of the price at 90: 999 gives 99.9, shown as
        // 100, and 5 gives 0.5, shown as 1.
        assertEquals("100", NumberFormatUtils.formatDiscountSaving(999L, 90));
        assertEquals("1", NumberFormatUtils.formatDiscountSaving(5L, 90));
        // 8.5 acts as a tenth-based rate: 1000 × 0.85 = 850, and formatOriginalPrice goes back
        // with 850 / 0.85 = 1000.
        assertEquals("850", NumberFormatUtils.formatDiscountedPrice(1000L, 8.5));
        assertEquals("1,000", NumberFormatUtils.formatOriginalPrice(850L, 8.5));
    }

    @Test
    public void discountedPriceIsNotOneUnitShortFromFloatingError() {
        // Multiplying by a rate such as 2.9 in double arithmetic can land just under a whole
        // number; the result must still read 29, not 28.
        assertEquals("29", NumberFormatUtils.formatDiscountedPrice(100L, 2.9));
    }

    @Test
    public void dateFormats() {
        assertEquals("2026/12/16", DateUtils.toSlashDate("2026-12-16"));
        // Unparseable input gives an empty string, while parseCalendar on empty input gives null.
        assertEquals("", DateUtils.toSlashDate("not a date"));
        assertNull(DateUtils.parseCalendar("", DateUtils.DATE_FORMAT_DATE));
        // An empty pattern selects the full date-and-time form in both parseDate and formatDate,
        // as the round trip shows.
        long time = DateUtils.parseDate("2026-12-16 08:30:00", "").getTime();
        assertEquals("2026-12-16 08:30:00", DateUtils.formatDate(time, ""));
    }
}
