/*
 * Dates are parsed and printed by LocalDate, whose parse and toString both use the ISO form.
 */
package circle.lightring.assistant.util;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Dates as yyyy-MM-dd.
 */
public class DateUtil {

    /**
     * A random day from start to end, both included.
     */
    public static String randomDateBetween(String start, String end) {
        LocalDate from = LocalDate.parse(start);
        long days = ChronoUnit.DAYS.between(from, LocalDate.parse(end));
        // nextLong's bound is exclusive, hence days + 1: a two-day span gives an offset of 0, 1 or
        // 2. An end before the start makes the bound zero or less, which throws.
        return from.plusDays(ThreadLocalRandom.current().nextLong(days + 1)).toString();
    }

    public static String currentDate() {
        return LocalDate.now().toString();
    }
}
