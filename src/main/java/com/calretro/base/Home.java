/*
 * Converts a whole number between binary, octal, decimal and hexadecimal on a single screen.
 * Tapping one of four base icons stores that radix in activatedBase, enables only that base's
 * field, highlights it and, if the stored setting allows, empties all four fields. The convert
 * button then reads the active field, parses it as a signed 64-bit long and writes the other three
 * forms into their fields. activatedBase is the state shared by the handlers: it stays 0 until an
 * icon is tapped, and convert then only shows a hint toast. The menu and the back key lead to
 * Settings, About, or an exit that relaunches this activity with an EXIT extra so that it
 * finishes.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Home extends AppCompatActivity {

    //GUI references
    EditText hP_ET_input_binary, hP_ET_input_octal,
            hP_ET_input_decimal, hP_ET_input_hexadecimal;

    ImageView hP_IV_icon_binary, hP_IV_icon_octal,
            hP_IV_icon_decimal, hP_IV_icon_hexadecimal,
            hP_IV_icon_binary_selected, hP_IV_icon_octal_selected,
            hP_IV_icon_decimal_selected, hP_IV_icon_hexadecimal_selected;

    TextView hP_TV_toolTip, hP_TV_binary, hP_TV_octal,
            hP_TV_decimal, hP_TV_hexadecimal;

    RelativeLayout hP_RL_ToolTipHolder;

    Button  hP_BTN_convert;

    //fonts
    Typeface levenim_mt;

    //other Variables

    private Shared_Preferences sharedpreferences;

    /**
     * Radix of the field the user picked: 2, 8, 10 or 16 once an icon handler has run, and 0
     * before that, which sends HP_convertClicked to its default branch.
     */
    int activatedBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The EXIT extra is set by ExitAction in this class and in Settings. finish() only marks
        // the activity to close, so the setup below still runs on this pass.
        if ((getIntent().getBooleanExtra("EXIT", false))) {
            finish();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //Actionbar Styling
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.base_logo_il);
        getSupportActionBar().setTitle("");

        // The header bitmap repeats along the horizontal axis only, so it spans the action bar at
        // any width without being stretched sideways.
        BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(getResources(),
                R.mipmap.header_background));
        background.setTileModeX(Shader.TileMode.REPEAT);
        getSupportActionBar().setBackgroundDrawable(background);


        // referencing fonts
        levenim_mt = Typeface.createFromAsset(getAssets(), "fonts/lvnm.ttf");
        // Created here, before any click or menu handler can call ClearAllEditTexts or
        // ExitFromApp, since those calls dereference it.
        sharedpreferences = new Shared_Preferences();

        //GUI References
        ReferencesToGUI();

        //Editext BLocking
        Block_Edit_Texts();

    }


    /**
     * Must run after levenim_mt is loaded in onCreate, because the last five lines apply that
     * typeface to the convert button and the four base labels.
     */
    private void ReferencesToGUI() {
        //editexts
        hP_ET_input_binary = findViewById(R.id.hP_ET_input_binary);
        hP_ET_input_octal = findViewById(R.id.hP_ET_input_octal);
        hP_ET_input_decimal = findViewById(R.id.hP_ET_input_decimal);
        hP_ET_input_hexadecimal = findViewById(R.id.hP_ET_input_hexadecimal);

        //imageviews
        hP_IV_icon_binary = findViewById(R.id.hP_IV_icon_binary);
        hP_IV_icon_octal = findViewById(R.id.hP_IV_icon_octal);
        hP_IV_icon_decimal = findViewById(R.id.hP_IV_icon_decimal);
        hP_IV_icon_hexadecimal = findViewById(R.id.hP_IV_icon_hexadecimal);

        hP_IV_icon_binary_selected = findViewById(R.id.hP_IV_icon_binary_selected);
        hP_IV_icon_octal_selected = findViewById(R.id.hP_IV_icon_octal_selected);
        hP_IV_icon_decimal_selected = findViewById(R.id.hP_IV_icon_decimal_selected);
        hP_IV_icon_hexadecimal_selected = findViewById(R.id.hP_IV_icon_hexadecimal_selected);

        hP_TV_toolTip = findViewById(R.id.hP_TV_toolTip);
        hP_TV_binary = findViewById(R.id.hP_TV_binary);
        hP_TV_octal = findViewById(R.id.hP_TV_octal);
        hP_TV_decimal = findViewById(R.id.hP_TV_decimal);
        hP_TV_hexadecimal = findViewById(R.id.hP_TV_hexadecimal);

        hP_RL_ToolTipHolder = findViewById(R.id.hP_RL_ToolTipHolder);

        hP_BTN_convert = findViewById(R.id.hP_BTN_convert);

        hP_BTN_convert.setTypeface(levenim_mt);
        hP_TV_binary.setTypeface(levenim_mt);
        hP_TV_octal.setTypeface(levenim_mt);
        hP_TV_decimal.setTypeface(levenim_mt);
        hP_TV_hexadecimal.setTypeface(levenim_mt);
    }

    //on Image View Clicked

    public void HP_BinaryIcClicked(View view) {
        // Public with a single View parameter, the signature Android needs for a click handler
        // named in a layout. It makes binary the only editable, highlighted field, shows only the
        // binary selection marker, hides the tooltip and records radix 2. The other three icon
        // handlers follow the same steps for their own base.
        hP_IV_icon_binary_selected.setVisibility(View.VISIBLE);

        hP_ET_input_binary.setEnabled(true);

        // Whether the fields are emptied depends on the clear-fields setting. When they are,
        // switching bases drops the numbers from the previous conversion.
        ClearAllEditTexts();


        hP_ET_input_binary.setBackgroundResource(R.mipmap.text_back_editable);

        hP_TV_toolTip.setVisibility(View.GONE);
        // LayoutParams heights are raw pixels, so the tooltip holder shrinks to 45 px once the
        // tooltip text is gone.
        hP_RL_ToolTipHolder.getLayoutParams().height = 45;

        hP_IV_icon_octal_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_decimal_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_hexadecimal_selected.setVisibility(View.INVISIBLE);

        hP_ET_input_octal.setEnabled(false);
        hP_ET_input_decimal.setEnabled(false);
        hP_ET_input_hexadecimal.setEnabled(false);

        hP_ET_input_octal.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_decimal.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_hexadecimal.setBackgroundResource(R.mipmap.lineinput);

        // Removes error markers that an empty-input convert may have left on the other bases'
        // fields. This field's own marker is left as it is.
        hP_ET_input_octal.setError(null);
        hP_ET_input_decimal.setError(null);
        hP_ET_input_hexadecimal.setError(null);

        // HP_convertClicked switches on this value to choose the field to read and the parser to
        // call.
        activatedBase = 2;
    }

    /**
     * Same sequence as the binary handler, with octal as the only editable field and radix 8.
     */
    public void HP_OctalIcClicked(View view) {
        hP_IV_icon_octal_selected.setVisibility(View.VISIBLE);

        hP_ET_input_octal.setEnabled(true);
        ClearAllEditTexts();


        hP_ET_input_octal.setBackgroundResource(R.mipmap.text_back_editable);

        hP_TV_toolTip.setVisibility(View.GONE);
        hP_RL_ToolTipHolder.getLayoutParams().height = 45;

        hP_IV_icon_binary_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_decimal_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_hexadecimal_selected.setVisibility(View.INVISIBLE);

        hP_ET_input_binary.setEnabled(false);
        hP_ET_input_decimal.setEnabled(false);
        hP_ET_input_hexadecimal.setEnabled(false);

        hP_ET_input_binary.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_decimal.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_hexadecimal.setBackgroundResource(R.mipmap.lineinput);

        hP_ET_input_binary.setError(null);
        hP_ET_input_decimal.setError(null);
        hP_ET_input_hexadecimal.setError(null);

        activatedBase = 8;
    }

    /**
     * Same sequence as the binary handler, with decimal as the only editable field and radix 10.
     */
    public void HP_DecimalIcClicked(View view) {
        hP_IV_icon_decimal_selected.setVisibility(View.VISIBLE);

        hP_ET_input_decimal.setEnabled(true);
        ClearAllEditTexts();

        hP_ET_input_decimal.setBackgroundResource(R.mipmap.text_back_editable);

        hP_TV_toolTip.setVisibility(View.GONE);
        hP_RL_ToolTipHolder.getLayoutParams().height = 45;

        hP_IV_icon_binary_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_octal_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_hexadecimal_selected.setVisibility(View.INVISIBLE);

        hP_ET_input_binary.setEnabled(false);
        hP_ET_input_octal.setEnabled(false);
        hP_ET_input_hexadecimal.setEnabled(false);

        hP_ET_input_binary.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_octal.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_hexadecimal.setBackgroundResource(R.mipmap.lineinput);

        hP_ET_input_binary.setError(null);
        hP_ET_input_octal.setError(null);
        hP_ET_input_hexadecimal.setError(null);

        activatedBase = 10;
    }

    /**
     * Same sequence as the binary handler, with hexadecimal as the only editable field and radix
     * 16.
     */
    public void HP_HexadecimalIcClicked(View view) {
        hP_IV_icon_hexadecimal_selected.setVisibility(View.VISIBLE);

        hP_ET_input_hexadecimal.setEnabled(true);
        ClearAllEditTexts();

        hP_ET_input_hexadecimal.setBackgroundResource(R.mipmap.text_back_editable);

        hP_TV_toolTip.setVisibility(View.GONE);
        hP_RL_ToolTipHolder.getLayoutParams().height = 45;

        hP_IV_icon_binary_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_octal_selected.setVisibility(View.INVISIBLE);
        hP_IV_icon_decimal_selected.setVisibility(View.INVISIBLE);

        hP_ET_input_binary.setEnabled(false);
        hP_ET_input_octal.setEnabled(false);
        hP_ET_input_decimal.setEnabled(false);

        hP_ET_input_binary.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_octal.setBackgroundResource(R.mipmap.lineinput);
        hP_ET_input_decimal.setBackgroundResource(R.mipmap.lineinput);

        hP_ET_input_binary.setError(null);
        hP_ET_input_octal.setError(null);
        hP_ET_input_decimal.setError(null);

        activatedBase = 16;
    }

    //editexts blocking
    private void Block_Edit_Texts() {
        // Called once from onCreate, so no field takes typing until a base icon enables exactly
        // one of them.
        hP_ET_input_binary.setEnabled(false);
        hP_ET_input_octal.setEnabled(false);
        hP_ET_input_decimal.setEnabled(false);
        hP_ET_input_hexadecimal.setEnabled(false);
    }

    //clearing edittexts
    private void ClearAllEditTexts() {

        //getting the status of setting

        Boolean bool_clear_fields = sharedpreferences.ClearFields_getValue(Home.this);

        // ClearFields_getValue returns true when the setting was never saved, so by default every
        // base switch empties all four fields.
        if (bool_clear_fields) {
            hP_ET_input_binary.setText("");
            hP_ET_input_octal.setText("");
            hP_ET_input_decimal.setText("");
            hP_ET_input_hexadecimal.setText("");
        }
    }


    //convert
    public void HP_convertClicked(View view) {

        // Reads only the field that matches activatedBase. The other fields are disabled, so their
        // contents only ever come from an earlier conversion.
        switch (activatedBase) {
            case 2: {
                String valueEnteredByUser = hP_ET_input_binary.getText().toString();
                // TextUtils.isEmpty is true only for null or length 0. Input made only of spaces
                // gets past this check and is rejected later by Long.parseLong.
                if (TextUtils.isEmpty(valueEnteredByUser)) {
                    hP_ET_input_binary.setError("Enter a Binary Value");

                } else {
                    Convert_Binary_To_Others(valueEnteredByUser);

                }
                break;
            }
            case 8: {
                String valueEnteredByUser = hP_ET_input_octal.getText().toString();
                if (TextUtils.isEmpty(valueEnteredByUser)) {
                    hP_ET_input_octal.setError("Enter an Octal Value");
                } else {
                    Convert_Octal_To_Others(valueEnteredByUser);
                }
                break;
            }
            case 10: {
                String valueEnteredByUser = hP_ET_input_decimal.getText().toString();
                if (TextUtils.isEmpty(valueEnteredByUser)) {
                    hP_ET_input_decimal.setError("Enter a Decimal Value");
                } else {
                    Convert_Decimal_To_Others(valueEnteredByUser);
                }
                break;
            }
            case 16: {
                String valueEnteredByUser = hP_ET_input_hexadecimal.getText().toString();
                if (TextUtils.isEmpty(valueEnteredByUser)) {
                    hP_ET_input_hexadecimal.setError("Enter a Hexadecimal Value");
                } else {
                    Convert_Hexadecimal_To_Others(valueEnteredByUser);
                }
                break;
            }
            // Reached while activatedBase is still 0, meaning no base icon has been tapped since
            // the activity was created.
            default: {
                Toast.makeText(getApplicationContext(), "Please Select one of bases & input a value to convert", Toast.LENGTH_LONG).show();
            }
        }
    }

    //functions to convert

    //binary to others

    private void Convert_Binary_To_Others(String inputValue) {
        try {
            // Example: "1010" parses to 10, giving decimal "10", octal "12" and hex "a".
            // Long.parseLong is signed, so 64 binary ones exceed Long.MAX_VALUE and throw, while a
            // leading "-" is accepted.
            long value_Long = Long.parseLong(inputValue, 2);

            String decimalValue = value_Long + "";
            hP_ET_input_decimal.setText(decimalValue);

            // toOctalString and toHexString format the 64 bits as unsigned, so a negative input
            // such as "-1" appears in two's complement form in these fields.
            String octalValue = Long.toOctalString(value_Long);
            hP_ET_input_octal.setText(octalValue);

            String hexaValue = Long.toHexString(value_Long);
            hP_ET_input_hexadecimal.setText(hexaValue);

        } catch (NumberFormatException e) {
            // Long.parseLong throws NumberFormatException both for a value outside the signed
            // 64-bit range and for characters that are not digits of the radix. Either case ends
            // here with no field changed.
            Toast.makeText(getApplicationContext(), "Number You enterd is too big", Toast.LENGTH_LONG).show();
        }
    }

    //octal to others

    private void Convert_Octal_To_Others(String inputValue) {
        try {
            // Example: "17" parses to 15, giving decimal "15", binary "1111" and hex "f". Digits 8
            // and 9 make the parse throw.
            long value_Long = Long.parseLong(inputValue, 8);

            String decimalValue = value_Long + "";
            hP_ET_input_decimal.setText(decimalValue);

            String binaryValue = Long.toBinaryString(value_Long);  //short form for java.lang.Long.toBinaryString
            hP_ET_input_binary.setText(binaryValue);

            String hexaValue = Long.toHexString(value_Long);
            hP_ET_input_hexadecimal.setText(hexaValue);

        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Number You enterd is too big", Toast.LENGTH_LONG).show();
        }
    }


    //decimal to others

    private void Convert_Decimal_To_Others(String inputValue) {
        try {

            // Parsed as signed decimal. Example: "-1" gives 64 ones in binary, "ffffffffffffffff"
            // in hex and a 22-digit octal string, because all three formatters treat the bits as
            // unsigned.
            long value_Long = Long.parseLong(inputValue);

            String binaryValue = Long.toBinaryString(value_Long);
            hP_ET_input_binary.setText(binaryValue);

            String octalValue = Long.toOctalString(value_Long);
            hP_ET_input_octal.setText(octalValue);

            String hexaValue = Long.toHexString(value_Long);
            hP_ET_input_hexadecimal.setText(hexaValue);

        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Number You enterd is too big", Toast.LENGTH_LONG).show();
        }
    }

    //hexa to others

    private void Convert_Hexadecimal_To_Others(String inputValue) {
        try {

            // Accepts upper- or lowercase hex digits, but toHexString elsewhere always writes
            // lowercase. Example: "FF" gives decimal "255", binary "11111111" and octal "377".
            // "8000000000000000" exceeds Long.MAX_VALUE and throws.
            long value_Long = Long.parseLong(inputValue, 16);

            String decimalValue = value_Long + "";
            hP_ET_input_decimal.setText(decimalValue);

            String binaryValue = Long.toBinaryString(value_Long);
            hP_ET_input_binary.setText(binaryValue);

            String octalValue = Long.toOctalString(value_Long);
            hP_ET_input_octal.setText(octalValue);

        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Number You enterd is too big", Toast.LENGTH_LONG).show();
        }
    }

    //Settings and About

    private void GoToSettings() {

        // Plain launch, so Settings sits above Home in the back stack and its back key returns
        // here.
        Intent go_to_Settings_pg = new Intent(this, Settings.class);
        startActivity(go_to_Settings_pg);

    }

    private void GoToAboutPage() {
        Intent go_to_about = new Intent(this, About.class);
        startActivity(go_to_about);
    }

    private void GoToHelpPage() {

    }

    //Exit from App
    private void ExitFromApp() {

        // Exit_getValue defaults to true, so the confirmation dialog appears until the user turns
        // it off in Settings.
        if (sharedpreferences.Exit_getValue(Home.this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Home.this);

            // Because the dialog is not cancelable, the back key and outside touches cannot
            // dismiss it. One of the two buttons must be pressed.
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

    private void ExitAction() {
        // Launches Home with CLEAR_TOP and the EXIT extra. When onCreate runs for that intent, it
        // sees the extra and finishes the activity, which is how leaving the app is carried out.
        Intent exitIntent = new Intent(getApplicationContext(), Home.class);
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitIntent.putExtra("EXIT", true);
        startActivity(exitIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it never simply pops this activity. It always goes through the
        // exit path, including the optional confirmation.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ExitFromApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch that handles an item returns true. An unmatched id is passed to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_about) {
            GoToAboutPage();
            return true;
        }
        //settings
        if (id == R.id.menu_settings) {
            GoToSettings();
            return true;
        }

        if (id == R.id.menu_action_exit) {
            ExitFromApp();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


}
