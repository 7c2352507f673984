/*
 * Shows three switches for the stored settings (clear fields on base change, vibration, and
 * confirm on exit) and saves each toggle at once through Shared_Preferences. onCreate finds the
 * switches, creates the preference helper, sets each switch from its saved value and only then
 * attaches the listeners. The options menu opens About or runs the same exit path as Home, which
 * relaunches Home with an EXIT extra. The back key simply returns to the previous screen.
 */
package com.calretro.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

public class Settings extends AppCompatActivity {

    private Switch sP_S_clearFields, sP_S_vibration, sP_S_cofirm_on_exit;

    private Shared_Preferences shared_preferences;

    Typeface levenim_mt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        //Actionbar Styling
        BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(getResources(),
                R.mipmap.header_background));
        background.setTileModeX(Shader.TileMode.REPEAT);
        getSupportActionBar().setBackgroundDrawable(background);

        // referencing fonts
        levenim_mt = Typeface.createFromAsset(getAssets(), "fonts/lvnm.ttf");
        //GUI References
        ReferencesToGUI();

        // Must exist before the restore step below. Restoring before the listeners are attached
        // means the setChecked calls there do not trigger a write of the value that was just read.
        shared_preferences = new Shared_Preferences();

        //restoring instance of switches
        Restoring_Saved_Instance_of_Switches();
        //listening to switches
        Switch_clearFieldData();
        Switch_Vibration();
        Switch_ConfirmOnExit();
    }


    private void ReferencesToGUI() {
        sP_S_clearFields = findViewById(R.id.sP_S_clearFields);
        sP_S_vibration = findViewById(R.id.sP_S_vibration);
        sP_S_cofirm_on_exit = findViewById(R.id.sP_S_cofirm_on_exit);
    }


    /**
     * Stores the new switch state each time it changes. The if and else branches pass true or
     * false, which equals isChecked. The other two switch methods work the same way for their own
     * settings.
     */
    protected void Switch_clearFieldData() {
        sP_S_clearFields.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    shared_preferences.ClearFields(getApplicationContext(), true);
                } else {
                    shared_preferences.ClearFields(getApplicationContext(), false);
                }
            }
        });
    }

    protected void Switch_Vibration() {
        sP_S_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    shared_preferences.Vibration(getApplicationContext(), true);
                } else {
                    shared_preferences.Vibration(getApplicationContext(), false);
                }
            }
        });
    }

    protected void Switch_ConfirmOnExit() {
        sP_S_cofirm_on_exit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    shared_preferences.Exit_Confirmation(getApplicationContext(), true);
                } else {
                    shared_preferences.Exit_Confirmation(getApplicationContext(), false);
                }
            }
        });
    }


    /**
     * Each switch takes the same default its getter returns when nothing is saved: clear fields
     * on, vibration off, exit confirmation on.
     */
    private void Restoring_Saved_Instance_of_Switches() {
        //clear fields
        Boolean bool_clear_fields = shared_preferences.ClearFields_getValue(Settings.this);
        if (bool_clear_fields) {
            sP_S_clearFields.setChecked(true);
        } else {
            sP_S_clearFields.setChecked(false);
        }

        //vibration
        Boolean bool_vibration = shared_preferences.Vibration_getValue(Settings.this);
        if (bool_vibration) {
            sP_S_vibration.setChecked(true);
        } else {
            sP_S_vibration.setChecked(false);
        }

        //ExitConfirmation
        Boolean bool_exitConf = shared_preferences.Exit_getValue(Settings.this);
        if (bool_exitConf) {
            sP_S_cofirm_on_exit.setChecked(true);
        } else {
            sP_S_cofirm_on_exit.setChecked(false);
        }
    }


    private void GoToAboutPage() {
        Intent go_to_about = new Intent(this, About.class);
        startActivity(go_to_about);
    }

    //Exit from App
    private void ExitFromApp() {
        // Same confirmation flow as in Home. Turning the confirm-on-exit switch off on this screen
        // takes effect right away, because the value is read at the time of the call.
        if (shared_preferences.Exit_getValue(Settings.this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Settings.this);

            alertDialogBuilder.setTitle("Exit")
                    .setMessage("Are you sure you want to Exit base")
                    .setCancelable(false)
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ExitAction();
                            dialog.cancel();
                        }
                    })

                    .setNegativeButton("Return", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            ExitAction();
        }
    }


    /**
     * Targets Home, not this class, so CLEAR_TOP removes Settings from above Home. Home's onCreate
     * then handles the EXIT extra.
     */
    private void ExitAction() {
        Intent exitIntent = new Intent(getApplicationContext(), Home.class);
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitIntent.putExtra("EXIT", true);
        startActivity(exitIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike Home, back here leaves the screen through onBackPressed with no exit prompt,
        // returning to the activity that opened Settings.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Offers About and Exit, but not Settings, since this is already the Settings screen. Other
     * ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_about) {
            GoToAboutPage();
            return true;
        }


        if (id == R.id.menu_action_exit) {
            ExitFromApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
