/*
 * Checks how HeatStress.createWarning sorts a heat-index string into bands. Indexes 30–31 give
 * HI_AMBER, 32–33 give HI_RED, and 34 or more give HI_BLACK, checked up to 41. Each band brings
 * its own title string and background colour. Below 30, or any index that is not a number, gives
 * no warning.
 */
package com.evnelio.sunny2.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnelio.sunny.R;
import java.util.Calendar;
import org.junit.Test;
import unnamed.WarningInfo;

public class HeatStressTest {
  private static WarningInfo warningAt(String index) {
    // The name and detail are fixed and the time is now; only the index changes between cases.
    return new HeatStress("Heat", "Take care", index, Calendar.getInstance()).createWarning();
  }

  /**
   * The index is the assertion message, so a failure names the input that broke. Every band must
   * carry the given detail and the heat stress icon.
   */
  private static void assertBand(String index, String id, int title, int background) {
    WarningInfo warning = warningAt(index);
    assertEquals(index, id, warning.warningType);
    assertEquals(index, title, warning.titleResId);
    assertEquals(index, background, warning.backgroundColor);
    assertEquals("Take care", warning.detail);
    assertEquals(R.drawable.ic_heat_stress, warning.iconResId);
  }

  @Test public void theHeatIndexPicksAmberRedOrBlack() {
    assertBand("30", "HI_AMBER", R.string.warning_heat_index_yellow, 0xFFFDD835);
    assertBand("31", "HI_AMBER", R.string.warning_heat_index_yellow, 0xFFFDD835);
    assertBand("32", "HI_RED", R.string.warning_heat_index_red, 0xFFC62828);
    assertBand("33", "HI_RED", R.string.warning_heat_index_red, 0xFFC62828);
    assertBand("34", "HI_BLACK", R.string.warning_heat_index_black, 0xFF333333);
    assertBand("41", "HI_BLACK", R.string.warning_heat_index_black, 0xFF333333);
  }

  @Test public void belowThirtyOrUnreadableGivesNoWarning() {
    assertNull(warningAt("29"));
    // A non-numeric index yields null.
    assertNull(warningAt("hot"));
  }
}
