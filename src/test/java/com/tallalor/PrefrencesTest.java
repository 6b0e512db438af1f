/*
 * Checks that the stored language reads as "eng" while nothing is stored, and as the stored value
 * once one is set.
 */
package com.tallalor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tallalor.utils.Prefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefrencesTest {

    @Test
    public void givesEnglishUntilALanguageIsStoredThenTheStoredOne() {
        // Robolectric gives each test a fresh application, so nothing is stored when the test
        // starts.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("eng", Prefrences.getPref(context));
        Prefrences.setPref(context, "urd");
        assertEquals("urd", Prefrences.getPref(context));
    }
}
