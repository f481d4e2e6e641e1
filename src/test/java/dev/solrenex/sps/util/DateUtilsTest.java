package dev.solrenex.sps.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void formatDateReadsBackWhatConvertWroteToTheSecond() {
        Date date = new Date(1700000000123L);
        assertEquals(1700000000000L, DateUtils.formatDate(DateUtils.convert(date)).getTime());
    }
}
