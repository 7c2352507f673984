/*
 * Robolectric tests cover Home's base converter. Each of four base icons unlocks one input field,
 * and the convert button fills all four fields from the unlocked one. FIELDS and OVERLAYS both
 * list binary, octal, decimal and hexadecimal, so one index picks the same base in them and in the
 * icons array of the conversion test. A fresh Home is built before each test. The convert helper
 * acts as a user would: pick an icon, type, press convert. The tests cover the starting state,
 * switching bases, conversions, and the toast and field-error messages for missing or bad input.
 */
package com.calretro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Index 1 is octal, which the unlock test relies on.
     */
    private static final int[] FIELDS = {R.id.hP_ET_input_binary, R.id.hP_ET_input_octal,
            R.id.hP_ET_input_decimal, R.id.hP_ET_input_hexadecimal};
    private static final int[] OVERLAYS = {R.id.hP_IV_icon_binary_selected, R.id.hP_IV_icon_octal_selected,
            R.id.hP_IV_icon_decimal_selected, R.id.hP_IV_icon_hexadecimal_selected};

    private Home home;

    @Before
    public void start() {
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The icon is clicked first because picking a base is what enables its field, and under
     * default settings it also empties every field.
     */
    private void convert(int icon, int field, String value) {
        home.findViewById(icon).performClick();
        ((EditText) home.findViewById(field)).setText(value);
        home.findViewById(R.id.hP_BTN_convert).performClick();
    }

    @Test
    public void startsWithStyledActionBarAndAllFieldsLocked() {
        ActionBar bar = home.getSupportActionBar();
        // An empty title with DISPLAY_SHOW_HOME set means the bar shows its icon instead of a
        // title.
        assertEquals("", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
        for (int field : FIELDS) {
            assertFalse(home.findViewById(field).isEnabled());
        }
    }

    @Test
    public void pickingABaseUnlocksOnlyItsFieldAndEmptiesAll() {
        // Converting first fills every field, so the later empty check proves that switching to
        // octal cleared the values rather than that they were never set.
        convert(R.id.hP_IV_icon_decimal, R.id.hP_ET_input_decimal, "45");
        home.findViewById(R.id.hP_IV_icon_octal).performClick();

        for (int i = 0; i < FIELDS.length; i++) {
            // Only octal is enabled and shows its selected overlay; the other overlays are
            // INVISIBLE, not GONE, and the tooltip is GONE once a base is picked.
            assertEquals(i == 1, home.findViewById(FIELDS[i]).isEnabled());
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, home.findViewById(OVERLAYS[i]).getVisibility());
            assertEquals("", text(FIELDS[i]));
        }
        assertEquals(View.GONE, home.findViewById(R.id.hP_TV_toolTip).getVisibility());
    }

    @Test
    public void convertsFromEachBaseIntoTheOtherThree() {
        // Each row holds the typed input, then the expected binary, octal, decimal and hexadecimal
        // text, with rows ordered as icons. Decimal -1 shows the 64-bit two's-complement pattern:
        // 64 ones, an octal 1 followed by 21 sevens (1 + 21×3 = 64 bits), and 16 f's. Hex input
        // "2D" keeps its typed case in its own field, while computed hex elsewhere is lowercase
        // "2d".
        String[][] cases = {
                {"101101", "101101", "55", "45", "2d"},
                {"55", "101101", "55", "45", "2d"},
                {"-1", "1111111111111111111111111111111111111111111111111111111111111111",
                        "1777777777777777777777", "-1", "ffffffffffffffff"},
                {"2D", "101101", "55", "45", "2D"},
        };
        int[] icons = {R.id.hP_IV_icon_binary, R.id.hP_IV_icon_octal, R.id.hP_IV_icon_decimal,
                R.id.hP_IV_icon_hexadecimal};
        for (int base = 0; base < icons.length; base++) {
            convert(icons[base], FIELDS[base], cases[base][0]);
            for (int i = 0; i < FIELDS.length; i++) {
                assertEquals(cases[base][i + 1], text(FIELDS[i]));
            }
        }
    }

    @Test
    public void convertBeforePickingABaseAsksForOne() {
        home.findViewById(R.id.hP_BTN_convert).performClick();
        // With no base picked, pressing convert only shows this toast.
        assertEquals("Please Select one of bases & input a value to convert", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertMarksAnEmptyField() {
        // An empty unlocked field gets an error set on the field itself, and no toast is shown.
        convert(R.id.hP_IV_icon_hexadecimal, R.id.hP_ET_input_hexadecimal, "");
        assertEquals("Enter a Hexadecimal Value", ((EditText) home.findViewById(R.id.hP_ET_input_hexadecimal)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertRejectsDigitsOutsideTheBaseAndNumbersPast64Bits() {
        // A digit 2 in binary input gives the same toast as an oversized number, and no other
        // field is filled.
        convert(R.id.hP_IV_icon_binary, R.id.hP_ET_input_binary, "102");
        assertEquals("Number You enterd is too big", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.hP_ET_input_decimal));

        // Sixteen f's is 2^64−1, past the signed 64-bit range, so a second toast appears and
        // decimal stays empty, even though decimal -1 converts to that same bit pattern.
        convert(R.id.hP_IV_icon_hexadecimal, R.id.hP_ET_input_hexadecimal, "ffffffffffffffff");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", text(R.id.hP_ET_input_decimal));
    }
}
