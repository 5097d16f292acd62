/*
 * Compares the two lookups on the same numbers. LocationUtils.queryPhoneLocation answers "number
 * area carrier", PhoneLocator.queryLocation answers carrier then area, and both return an empty
 * string when there is no match. Inputs are checked with a +86 or 86 prefix and with spaces,
 * against the bundled tables and against a data file written for version 20121001.
 */
package com.et.contact.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.PhoneLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationLookupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void countryPrefixesAndSpacesAreStrippedAndWhatIsLeftMayBeShort() {
        // A bare +86 leaves nothing to look up, and both lookups must return an empty string
        // rather than fail on the short remainder; "1 2" shrinks to two digits in the same way.
        assertEquals("", LocationUtils.queryPhoneLocation(app, "+86"));
        assertEquals("", PhoneLocator.getInstance(app).queryLocation("+86"));
        assertEquals("", PhoneLocator.getInstance(app).queryLocation("1 2"));
        assertEquals("13812345678 上海.上海 中国移动", LocationUtils.queryPhoneLocation(app, "+8613812345678"));
        assertEquals("13812345678 上海.上海 中国移动", LocationUtils.queryPhoneLocation(app, "8613812345678"));
        assertEquals("移动  上海.上海", PhoneLocator.getInstance(app).queryLocation("+86 138 1234 5678"));
        assertEquals("移动  上海.上海", PhoneLocator.getInstance(app).queryLocation("8613812345678"));
    }

    @Test
    public void aPrefixTableIsReadToItsEnd() {
        assertEquals("13999991234 重庆.重庆 中国移动", LocationUtils.queryPhoneLocation(app, "13999991234"));
        assertEquals("移动  重庆.重庆", PhoneLocator.getInstance(app).queryLocation("13999991234"));
    }

    @Test
    public void dataFileAnswersWithOrWithoutALineEndAndUnknownEntriesAnswerNothing() throws Exception {
        // Each file line holds a prefix, a carrier and an area, lines are split by CRLF, and the
        // last line has no line end; 18900001234 matches on its first seven digits, 1890000.
        TestSupport.writeDataFile("20121001", "1890000 电信 广东.广州\r\n1891111 未知 未知\r\n1530000 电信 江苏.南京");
        assertEquals("18900001234 广东.广州 中国电信", LocationUtils.queryPhoneLocation(app, "18900001234"));
        assertEquals("15300001234 江苏.南京 中国电信", LocationUtils.queryPhoneLocation(app, "15300001234"));
        // An entry whose fields are the unknown markers gives an empty answer, and so does a
        // number with no entry.
        assertEquals("", LocationUtils.queryPhoneLocation(app, "18911111234"));
        assertEquals("", LocationUtils.queryPhoneLocation(app, "13899990000"));

        PhoneLocator locator = PhoneLocator.getInstance(app);
        assertEquals("电信 广东.广州", locator.queryLocation("18900001234"));
        assertEquals("电信 江苏.南京", locator.queryLocation("15300001234"));
        assertEquals("", locator.queryLocation("18911111234"));
        assertEquals("", locator.queryLocation("13899990000"));
    }
}
