package com.valrinix.iplay.box;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers the code writes as literals name the resources the build links under them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {
    @Test
    public void pinnedViewIdsKeepTheirNumbers() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("tvSlogan", res.getResourceEntryName(2131231359));
        assertEquals("flContainer", res.getResourceEntryName(2131230928));
        assertEquals(0x7f0801a2, com.scwang.smart.refresh.layout.kernel.R.id.srl_tag);
    }
}
