/*
 * Formats counts, amounts and discounted prices as grouped strings. Each formatting path sets the
 * process-wide default locale to US, which also affects any later default-locale formatting, and a
 * null amount or price yields "0".
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtils {

    public static String formatCount(int count) {
        if (count >= 1000) {
            Locale.setDefault(Locale.US);
            // Rounds to the nearest hundred: 1234 gives (1234+50)/100 = 12, shown as "1.2k", and
            // 1960 gives 20, whose zero tenth drops the decimal to give "2k".
            int div = (count + 50) / 100;
            if (div % 10 != 0) {
                return String.format(Locale.getDefault(), "%,.1fk", ((float) div / 10));
            }
            return String.format(Locale.getDefault(), "%,dk", div / 10);
        } else if (count > 0) {
            Locale.setDefault(Locale.US);
            return String.format(Locale.getDefault(), "%,d", count);
        }
        // Zero and negative counts give an empty string.
        return "";
    }

    public static String formatAmount(Double amount) {
        if (amount == null) {
            return "0";
        }

        Locale.setDefault(Locale.US);
        // Fractional amounts get two decimals rounded down by FLOOR, so 1234.567 shows as
        // "1,234.56", while whole amounts show as "1,234".
        DecimalFormat format = new DecimalFormat(amount % 1d > 0 ? "#,##0.00" : "#,###");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(amount);
    }

    public static String formatWholeNumber(Long amount) {
        if (amount == null) {
            return "0";
        }

        Locale.setDefault(Locale.US);
        DecimalFormat format = new DecimalFormat("#,###");
        return format.format(amount);
    }

    public static String formatDiscountSaving(Long price, double discount) {
        if (price == null) {
            return "0";
        }
        if (discount < 0) discount = 0;
        if (discount > 100) discount = 100;
        // Here discount is the percentage of the price that is kept. A saving above 1 is rounded
        // half up, and one between 0 and 1 is raised to 1: price 1999 at 80 saves 399.8, shown as
        // "400".
        BigDecimal discountSaving = BigDecimal.valueOf(price * (100 - discount) / 100);
        if(discountSaving.doubleValue() > 1) {
            discountSaving = discountSaving.add(new BigDecimal(0.5)).setScale(0, BigDecimal.ROUND_DOWN);
        } else if (discountSaving.doubleValue() > 0 && discountSaving.doubleValue() <= 1){
            discountSaving = BigDecimal.ONE;
        }else {
            discountSaving = BigDecimal.ZERO;
        }

        return formatWholeNumber(discountSaving.longValue());
    }

    public static String formatDiscountedPrice(Long price, double discount) {
        if (price == null) {
            return "0";
        }

        // Here discount is on a tenths scale: price 1999 with discount 8 gives 1599.2, truncated
        // to 1599, and a result that truncates to 0 becomes 1.
        double discountedPriceDouble = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(discount)).divide(BigDecimal.TEN).doubleValue();
        long discountedPrice = (long) discountedPriceDouble != 0 ? (long) discountedPriceDouble : 1;
        return formatWholeNumber(discountedPrice);
    }

    public static String formatOriginalPrice(Long price, double discount) {
        if (discount > 0 && price != null) {
            BigDecimal originalPrice = new BigDecimal(price);
            // Reverses the tenths-scale discount, rounding down at the price's zero scale: 1599 /
            // 0.8 = 1998.75 gives "1,998".
            originalPrice = originalPrice.divide(BigDecimal.valueOf(discount).multiply(BigDecimal.valueOf(0.1)), BigDecimal.ROUND_DOWN);
            return formatWholeNumber(originalPrice.longValue());
        }
        return formatWholeNumber(price);
    }
}
