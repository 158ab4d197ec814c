package com.obmelix.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ID numbers as the Pufa login and open-account screens check them: checksum, date and length. */
public class IdCardUtilTest {
    @Test
    public void idCardChecksumAndDate() {
        assertTrue(IdCardUtil.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtil.isValid("11010519491231002x"));
        assertFalse(IdCardUtil.isValidIdCard("110105194912310021"));
        assertFalse(IdCardUtil.isValidIdCard("11010519490231002X"));
        assertFalse(IdCardUtil.isValidIdCard(""));
    }
}
