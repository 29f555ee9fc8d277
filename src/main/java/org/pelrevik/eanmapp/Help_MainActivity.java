/*
 * Runs the help screen: on creation it paints a connectivity indicator, labels the screen, shows
 * the stored subid with the app version, and wires the taps. Two question headers each toggle
 * their own question and answer rows. The title, the availability label and the contact button all
 * show the same shortly-available alert through showAlert. Pback closes the screen and Phome
 * returns to the Home activity.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.pelrevik.control.MyTextView;

public class Help_MainActivity extends ParentActivity implements
        View.OnClickListener {

    TextView tv;
    View mview;
    Button help_contact;
    MyTextView Ques1, Ques2, question1, question2, ans1, ans2;
    ToggleButton internet_status;
    /**
     * Static, so every instance of this class shares it; here it is set once per onCreate, so the
     * indicator shows connectivity as it was when the screen opened.
     */
    static boolean radio_on;
    String anm_id;
    /**
     * False means the first question row is hidden; each tap of Ques1 flips it, so taps alternate
     * between show and hide.
     */
    boolean click = false;
    boolean click2 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_help);
        internet_status = findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        // btn_internet2 marks a connection and btn_internet1 marks its absence.
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        Ques1 = findViewById(R.id.ques_label1);
        question1 = findViewById(R.id.question1);
        ans1 = findViewById(R.id.ans1);

        Ques2 = findViewById(R.id.ques_label2);
        question2 = findViewById(R.id.question2);
        ans2 = findViewById(R.id.ans2);
        TextView tvAvailable = findViewById(R.id.help_label3);
        TextView tvHelpTitle = findViewById(R.id.help_title);

        tvHelpTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlert(R.string.shortly_available_msg);
            }
        });

        tvAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlert(R.string.shortly_available_msg);
            }
        });
        mview = findViewById(R.id.help_include);
        // Looked up through the included header view, so the id is resolved inside that include
        // rather than across the whole layout.
        tv = mview.findViewById(R.id.tvheading);
        help_contact = findViewById(R.id.help_contact);

        help_contact.setOnClickListener(this);


        tv.setText(getResources().getString(R.string.lb_mnact_help));

        // A missing subid key yields an empty string; if reading throws, anm_id stays null and the
        // label below starts with the text null.
        try {
            SharedPreferences pref_anm_id = getSharedPreferences(
                    "MyPrefs", MODE_PRIVATE);
            anm_id = pref_anm_id.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String versionCode = AppUtils.getVersion(getApplicationContext());
        // For example, subid A123 and version 2.1 give the label "A123 | 2.1".
        String ANM_Version = anm_id + " | " + versionCode;
        MyTextView tvAnmId = findViewById(R.id.anmIdTV);
        tvAnmId.setText(ANM_Version);


        Ques1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click flag belongs to this handler; the Ques2 handler keeps its own state in
                // click2.
                if (!click) {
                    click = true;
                    question1.setVisibility(View.VISIBLE);
                    ans1.setVisibility(View.VISIBLE);
                } else {
                    click = false;
                    question1.setVisibility(View.GONE);
                    ans1.setVisibility(View.GONE);

                }


            }
        });


        // Keeps its own flag, so both answers can be open at once.
        Ques2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!click2) {
                    click2 = true;
                    question2.setVisibility(View.VISIBLE);
                    ans2.setVisibility(View.VISIBLE);
                } else {
                    click2 = false;
                    question2.setVisibility(View.GONE);
                    ans2.setVisibility(View.GONE);
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only help_contact registers this activity as its listener, so any other id falls through
        // with no effect.
        int id = v.getId();
        if (id == R.id.help_contact) {
            showAlert(R.string.shortly_available_msg);
        }
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        // With CLEAR_TOP and SINGLE_TOP, an existing Home in the task is brought forward, the
        // activities above it are finished, and it receives the intent through onNewIntent instead
        // of being recreated; the finish_all extra travels with it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * The OK button's listener is empty, so pressing it only dismisses the dialog.
     */
    public void showAlert(int aMsgId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(aMsgId)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }
}
