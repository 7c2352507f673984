/*
 * Robolectric tests cover Settings' three switches (clear fields, vibration, confirm on exit),
 * opening Settings from Home's menu, and leaving Settings with Back. Each switch click saves its
 * new state. A Settings built later reads the saved states back, and a Home built later follows
 * the clear-fields setting.
 */
package com.calretro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Switch;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final int[] SWITCHES = {R.id.sP_S_clearFields, R.id.sP_S_vibration, R.id.sP_S_cofirm_on_exit};

    /**
     * Reads the switches in SWITCHES order so the states compare as one Arrays.toString string.
     */
    private static boolean[] checked(Settings settings) {
        boolean[] checked = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            checked[i] = ((Switch) settings.findViewById(SWITCHES[i])).isChecked();
        }
        return checked;
    }

    @Test
    public void homeMenuOpensSettings() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesShowSavedValuesAndSaveEachToggle() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Defaults are clear fields on, vibration off and confirm on exit on; one click on each
        // flips all three.
        assertEquals("[true, false, true]", Arrays.toString(checked(settings)));
        for (int id : SWITCHES) {
            settings.findViewById(id).performClick();
        }

        // A newly built Settings shows the flipped values, so they were stored and not just held
        // by the first activity's views.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("[false, true, false]", Arrays.toString(checked(again)));

        // Home obeys clear-fields off: picking another base keeps the converted values.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.hP_IV_icon_decimal).performClick();
        ((EditText) home.findViewById(R.id.hP_ET_input_decimal)).setText("45");
        home.findViewById(R.id.hP_BTN_convert).performClick();
        home.findViewById(R.id.hP_IV_icon_binary).performClick();
        assertEquals("101101", ((EditText) home.findViewById(R.id.hP_ET_input_binary)).getText().toString());
        // With clearing off, both the converted binary text and the typed decimal survive the base
        // switch.
        assertEquals("45", ((EditText) home.findViewById(R.id.hP_ET_input_decimal)).getText().toString());
    }

    @Test
    public void backClosesSettingsWithoutAsking() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Unlike Home, Back here finishes at once and never builds a dialog.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
