/*
 * Checks DateUtils week starts, a Sunday included, and its fallback for unparseable dates.
 */
package com.midato.asmr.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void firstDayOfTheWeekIsItsMondayAlsoOnSunday() {
        assertEquals("2026/12/07", DateUtils.getFirstDayOfDate("2026/12/09"));
        // 2026/12/13 is a Sunday, and its week must start six days back on Monday 2026/12/07, not
        // the next day.
        assertEquals("2026/12/07", DateUtils.getFirstDayOfDate("2026/12/13"));
    }

    @Test
    public void weekCountTakesAnUnreadableDateAsNow() {
        assertEquals(1, DateUtils.getCurrentWeekCount("not a date", "not a date"));
    }
}
