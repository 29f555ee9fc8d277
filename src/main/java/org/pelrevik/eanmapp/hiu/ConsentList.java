/*
 * Screen that reads up to four string extras from its launching intent, shows the ANM id joined
 * with the app version, sets the section heading, and looks up the recycler while creating a
 * consent adaptor. The floating action button only shows a fixed snackbar message. Each time the
 * screen comes back to the foreground, onResume recolours the internet status toggle from a fresh
 * connectivity check, so the indicator follows network changes made while the screen was away.
 */
package org.pelrevik.eanmapp.hiu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.R;

public class ConsentList extends AppCompatActivity {
    View mview;
    TextView hiu_label;
    RecyclerView recycler_consent_list;
    ConsentListAdaptor consentListAdaptor;
    String state_code, anm_id, village_name, bname;

    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_list);
        Bundle bd = getIntent().getExtras();

        // Without extras all four fields stay null, and the string concatenation below then shows
        // the text null in front of the version.
        if (bd != null) {
            state_code = bd.getString("state_code");
            anm_id = bd.getString("anm_id");
            village_name = bd.getString("village_name");
            bname = bd.getString("bname");
        }

        String apv = AppUtils.getVersion(getApplicationContext());
        String anmId_prerequisite = anm_id + " | " + apv;

        MyTextView anmId = findViewById(R.id.anmIdTV);
        anmId.setText(anmId_prerequisite);

        mview = findViewById(R.id.hiu_header);
        hiu_label = mview.findViewById(R.id.tvheading);

        hiu_label.setText(getResources().getString(R.string.lb_mnact_hiu));

        recycler_consent_list = findViewById(R.id.recycler_consent_list);
        consentListAdaptor = new ConsentListAdaptor();

        fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Here's a Snackbar", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    /**
     * Closes the screen and ignores the View argument; the public View-taking signature is the
     * form a layout onClick attribute requires.
     */
    public void Pback(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToggleButton internet_status = findViewById(R.id.internet_status);
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
    }
}
