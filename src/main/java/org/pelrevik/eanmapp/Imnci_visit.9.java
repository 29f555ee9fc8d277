package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;

/**
 * Form screen for a visit. It keeps the adverse-event fields and the death, other and migrated
 * fields, and shows or hides their layouts based on the radio choice.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {
    private DBAdapter mydb;
    LinearLayout lay_adverse,lay_nonserious_reason,lay_exdate,lay_vbatch;
    LinearLayout lay_death_date,lay_place,lay_death_cause,lay_otherreason,
            lay_cause_other,lay_vreason, lay_vname,lay_vdetails;
    MyTextView exdate,death_date;
    EditText vdetail,vbatch,vname,otherreason,death_cother,nonserious_reason;
    RadioGroup adverse,place_death;
    Spinner vreason,death_cause;
    /**
     * Returns the ImmuCode of every master row, in cursor order. The other columns are only
     * logged. It returns an empty list when the cursor is null or has no rows.
     */
    private ArrayList<Integer> getAllImmunisations() {
        Cursor c = mydb.getAllImmuMasterData();

        ArrayList<Integer> immuList = new ArrayList<Integer>();
        immuList.clear();
        // moveToFirst is false on an empty cursor, so the loop never reads from an unpositioned
        // cursor.
        if (c != null && c.moveToFirst()) {
            // Steps by getCount with a moveToNext at the end of each pass, so every row is read
            // exactly once.
            for (int i = 0; i < c.getCount(); i++) {
                int ImmuId = c.getInt(c.getColumnIndex("ImmuCode"));
                String ImmuName = c.getString(c.getColumnIndex("ImmuName"));
                int ImmuOrder = c.getInt(c.getColumnIndex("ImmuOrder"));
                int Flag = c.getInt(c.getColumnIndex("Flag"));
                PrintLogClass.printLogD("Immu", ImmuId + " - " + ImmuName + " - " + ImmuOrder + " - " + Flag);
                immuList.add(ImmuId);
                c.moveToNext();
            }
        }

        // The cursor is closed whether or not any rows were read. The returned list holds plain
        // ints, so nothing depends on the cursor afterwards.
        if (c != null)
            c.close();

        return immuList;
    }
    /**
     * Each date field gets its current-date value before its listener is attached.
     */
    private void initlizeAllCalendarButtons() {
        setCurrentDateOnView1();
        addListenerOnButton1();
        setCurrentDateOnView2();
        addListenerOnButton2();
        setCurrentDateOnView3();
        addListenerOnButton3();
        setCurrentDateOnView4();
        addListenerOnButton4();
        setCurrentDateOnView5();
        addListenerOnButton5();
        setCurrentDateOnView6();
        addListenerOnButton6();
        setCurrentDateOnView7();
        addListenerOnButton7();
        setCurrentDateOnView8();
        addListenerOnButton8();
        setCurrentDateOnView9();
        addListenerOnButton9();
        setCurrentDateOnView10();
        addListenerOnButton10();
        setCurrentDateOnView11();
        addListenerOnButton11();
        setCurrentDateOnView12();
        addListenerOnButton12();
        setCurrentDateOnView13();
        addListenerOnButton13();
        setCurrentDateOnView14();
        addListenerOnButton14();
        setCurrentDateOnView15();
        addListenerOnButton15();
        setCurrentDateOnView16();
        addListenerOnButton16();
        setCurrentDateOnView17();
        addListenerOnButton17();
        setCurrentDateOnView18();
        addListenerOnButton18();
        setCurrentDateOnView19();
        addListenerOnButton19();
        setCurrentDateOnView20();
        addListenerOnButton20();
        setCurrentDateOnView21();
        addListenerOnButton21();
        setCurrentDateOnView32();
        addListenerOnButton32();
        setCurrentDateOnView31();
        addListenerOnButton31();
        setCurrentDateOnView30();
        addListenerOnButton30();
        setCurrentDateOnView23();
        addListenerOnButton23();
        setCurrentDateOnView24();
        addListenerOnButton24();
        setCurrentDateOnView25();
        addListenerOnButton25();
        setCurrentDateOnView26();
        addListenerOnButton26();
        setCurrentDateOnView27();
        addListenerOnButton27();
        setCurrentDateOnView28();
        addListenerOnButton28();
        setCurrentDateOnView29();
        addListenerOnButton29();
        setCurrentDateOnView33();
        addListenerOnButton33();
        setCurrentDateOnView34();
        addListenerOnButton34();
        setCurrentDateOnView35();
        addListenerOnButton35();
        setCurrentDateOnView36();
        addListenerOnButton36();
        setCurrentDateOnViewMr();
        addListenerOnButtonMr();
        setCurrentDateOnViewRota1();
        addListenerOnButtonRota1();
        setCurrentDateOnViewRota2();
        addListenerOnButtonRota2();
        setCurrentDateOnViewRota3();
        addListenerOnButtonRota3();
        setCurrentDateOnViewIpv1();
        addListenerOnButtonIpv1();
        setCurrentDateOnViewIpv2();
        addListenerOnButtonIpv2();

        setCurrentDateOnView37();
        addListenerOnButton37();
        setCurrentDateOnViewmr1();
        addListenerOnButtonmr1();
        setCurrentDateOnViewMr2();
        addListenerOnButtonMr2();
        setCurrentDateOnViewPcv1();
        addListenerOnButtonPcv1();
        setCurrentDateOnViewPcv2();
        addListenerOnButtonPcv2();
        setCurrentDateOnViewPcvB();
        addListenerOnButtonPcvB();
        setCurrentDateOnViewIpv3();
        addListenerOnButtonIpv3();
    }
    private void initlizeAllCheckboxlistner() {
        sethep_hep0checkboxlistner();
        sethep_opv0checkboxlistner();
        sethep_vitkcheckboxlistner();
        sethep_bcgcheckboxlistner();

        set_opv1checkboxlistner();
        set_dpt1checkboxlistner();
        set_hepb1checkboxlistner();
        set_pentavalent_checkboxlistner();

        set_rota1_checkboxlistner();
        sethep_ipv1checkboxlistner();
        set_Pcv1checkboxlistner();
        set_measels1checkboxlistner();

        set_mr1checkboxlistner();
        set_vitamina1checkboxlistner();
        set_jecheckboxlistner();
    }

    /**
     * Only acts on the button that became checked. Each branch resets the inputs it hides or
     * re-shows, so values from an earlier choice cannot stay in a hidden field.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.adverse_signy:
                if (checked)
                    lay_adverse.setVisibility(View.VISIBLE);
                break;
            // Answering no wipes every adverse-event input, clears the adverse group and collapses
            // the whole section.
            case R.id.adverse_signn:
                if (checked) {
                    adverse.clearCheck() ;
                    vreason.setSelection(0);
                    vname.getText().clear();
                    vbatch.getText().clear();
                    nonserious_reason.getText().clear();
                    exdate.setText("");
                    vdetail.getText().clear();

                    lay_vdetails.setVisibility(View.GONE);
                    lay_vreason.setVisibility(View.GONE);
                    lay_vbatch.setVisibility(View.GONE);
                    lay_vname.setVisibility(View.GONE);
                    lay_exdate.setVisibility(View.GONE);
                    lay_nonserious_reason.setVisibility(View.GONE);
                    lay_adverse.setVisibility(View.GONE);
                }
                break;
            // Non-serious asks for a free-text reason and hides the vreason spinner.
            case R.id.nonserious:
                if (checked) {
                    vreason.setSelection(0);
                    vname.getText().clear();
                    vbatch.getText().clear();
                    nonserious_reason.getText().clear();
                    exdate.setText("");
                    vdetail.getText().clear();
                    lay_vdetails.setVisibility(View.VISIBLE);
                    lay_vreason.setVisibility(View.GONE);
                    lay_vbatch.setVisibility(View.VISIBLE);
                    lay_vname.setVisibility(View.VISIBLE);
                    lay_exdate.setVisibility(View.VISIBLE);
                    lay_nonserious_reason.setVisibility(View.VISIBLE);
                }
                break;
            // Serious is the mirror of the non-serious branch: the vreason spinner is shown and
            // the free-text reason is hidden. Both branches clear the shared fields first, so
            // switching severity starts from empty inputs.
            case R.id.serious:
                if (checked) {
                    vreason.setSelection(0);
                    vname.getText().clear();
                    vbatch.getText().clear();
                    nonserious_reason.getText().clear();
                    exdate.setText("");
                    vdetail.getText().clear();
                    lay_vdetails.setVisibility(View.VISIBLE);
                    lay_vreason.setVisibility(View.VISIBLE);
                    lay_vbatch.setVisibility(View.VISIBLE);
                    lay_vname.setVisibility(View.VISIBLE);
                    lay_exdate.setVisibility(View.VISIBLE);
                    lay_nonserious_reason.setVisibility(View.GONE);
                }
                break;
            // Death shows date, place and cause. The other-reason and cause-other inputs start
            // hidden.
            case R.id.death:
                if (checked){
                    death_date.setText("");
                    death_cause.setSelection(0);
                    place_death.clearCheck();
                    death_cother.getText().clear();
                    otherreason.getText().clear();
                    lay_death_date.setVisibility(View.VISIBLE);
                    lay_place.setVisibility(View.VISIBLE);
                    lay_death_cause.setVisibility(View.VISIBLE);
                    lay_otherreason.setVisibility(View.GONE);
                    lay_cause_other.setVisibility(View.GONE);
                }
                break;
            // Other resets the death fields and shows only the other-reason input.
            case R.id.other:
                if (checked){
                    death_date.setText("");
                    death_cause.setSelection(0);
                    place_death.clearCheck();
                    lay_death_date.setVisibility(View.GONE);
                    lay_place.setVisibility(View.GONE);
                    lay_death_cause.setVisibility(View.GONE);
                    lay_otherreason.setVisibility(View.VISIBLE);
                    lay_cause_other.setVisibility(View.GONE);
                }
                break;
            // Migrated needs no details, so every outcome input is cleared and hidden.
            case R.id.migrated:
                if (checked){
                    death_date.setText("");
                    death_cause.setSelection(0);
                    place_death.clearCheck();
                    death_cother.getText().clear();
                    otherreason.getText().clear();
                    lay_death_date.setVisibility(View.GONE);
                    lay_place.setVisibility(View.GONE);
                    lay_death_cause.setVisibility(View.GONE);
                    lay_otherreason.setVisibility(View.GONE);
                    lay_cause_other.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Shows tv in a scrollable dialog titled with the app name. tv must not already have a parent
     * view, because addView throws IllegalStateException for a child that is attached elsewhere.
     */
    public void Dialog(TextView tv) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        // The font is loaded from assets on every call. createFromAsset throws a RuntimeException
        // if the file is missing.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf");
        tv.setTypeface(font);
        LinearLayout layout = new LinearLayout(this);
        layout.addView(tv);
        // Lets text longer than the dialog scroll inside the TextView.
        tv.setMovementMethod(new ScrollingMovementMethod());

        builder1.setView(layout);

        // The OK handler is empty because the button only needs to dismiss the dialog, which
        // AlertDialog does by default.
        builder1.setTitle(getResources().getString(R.string.app_name)).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog1 = builder1.create();
        dialog1.show();
    }
    /**
     * Plain message alert with the app name as title. OK just dismisses it.
     */
    @Override
    public void showAlert(String AlertMessage) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getResources().getString(R.string.app_name)).setMessage(AlertMessage).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );

        AlertDialog dialog = builder1.create();
        dialog.show();
    }
}
