/*
 * Checks that convert followed by parseDate keeps the time to the second: 1700000000123 ms comes
 * back as 1700000000000.
 */
package dev.solrenex.sps.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void parseDateReadsBackWhatConvertWroteToTheSecond() {
        Date date = new Date(1700000000123L);
        assertEquals(1700000000000L, DateUtils.parseDate(DateUtils.convert(date)).getTime());
    }
}
