/*
 * Robolectric tests check that About opens from the Home and Settings menus, and that exiting asks
 * first by default and then leaves through Home. Each test builds fresh activities and reads, from
 * the activity's shadow, the intent the activity tried to start. For an exit, that intent must
 * target Home, carry EXIT set to true and FLAG_ACTIVITY_CLEAR_TOP, and a Home built from it must
 * already be finishing after create. One test saves the confirmation preference as off beforehand,
 * so no dialog appears.
 */
package com.calretro.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutAndExitTest {

    /**
     * Takes the next queued start request off the shadow's list, so each call consumes it; null
     * means nothing was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that the exit dialog shows with its message, then presses one of its buttons. */
    private static void answerExitDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to Exit base", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Runs pending main-looper work so the click's handling and the dismissal finish before
        // the dialog is checked again.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static void assertExitsThroughHome(Intent exit) {
        assertEquals(Home.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Checks the receiving side too: Home created with this intent finishes during create
        // instead of staying open.
        assertTrue(Robolectric.buildActivity(Home.class, exit).create().get().isFinishing());
    }

    @Test
    public void aboutOpensFromHomeAndSettingsMenus() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_about);
        Intent about = next(home);
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(About.class, about).setup();

        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.menu_about);
        assertEquals(About.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void exitFromHomeAsksFirstThenClosesThroughHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Back reaches Home through onKeyDown directly; answering the dialog with the negative
        // button must leave no start request queued.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(next(home));

        // After the cancelled Back press, the menu's exit item must raise the same dialog, and
        // confirming it queues the exit intent.
        shadowOf(home).clickMenuItem(R.id.menu_action_exit);
        answerExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertExitsThroughHome(next(home));
    }

    @Test
    public void exitWithoutConfirmationClosesAtOnce() {
        // Stores exit confirmation as off, so the menu exit skips the dialog entirely and
        // getLatestAlertDialog stays null.
        new Shared_Preferences().Exit_Confirmation(RuntimeEnvironment.getApplication(), false);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_action_exit);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertExitsThroughHome(next(home));
    }

    @Test
    public void exitFromSettingsMenuAsksTheSame() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.menu_action_exit);
        // Settings shows the same dialog text and sends the exit through Home in the same way.
        answerExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertExitsThroughHome(next(settings));
    }
}
