package org.pelrevik.eanmapp;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.workplan.WorkPlanStartSession;

/**
 * Main screen after login. A left drawer holds an expandable menu: group rows trigger actions
 * directly, and child rows open registers, media and work plans. Items are told apart by their
 * displayed text, not by an id.
 */
public class Home extends SuperActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        DialogInterface.OnClickListener {
    TextView id;
    ImageView menuIcon;
    private ExpandableListView expListView;
    private ExpandableListAdapter1 listAdapter;
    private ArrayList<Item> listDataHeader;
    private HashMap<Item, List<Item>> listDataChild;
    String ANMID, subId, SelectedItem = "";
    String OLD_PASS, NEW_PASS, CNEW_PASS, PASS, contact_no, cdate;
    MyTextView bname,block;
    String language, Login_Type = "";
    String state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code,HealthFacility_Type, village_code,taluka_code,healthfacility_Name,healthsubfacility_Name,healthblock_Name,district_Name,asha_id,village_Name;
    Intent i;
    private DrawerLayout mDrawerLayout;
    private SharedPreferences prefs;
    private String prefName = "report";
    SharedPreferences.Editor editor;
    private DBAdapter mydb;
    ArrayAdapter<String> lang_adapter;
    ListView mlistview;
    String LANGUAGE=" ";

    SessionManager session;
    /**
     * Must run after the content view is set, because every view here is found with findViewById
     * and a missing one fails with a NullPointerException at the first listener set.
     */
    public void oncreateview() {
        expListView = findViewById(R.id.list_slidermenu);
        expListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of
                // child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event to the list itself, so scrolling and clicks
                // still work. Only the parent's interception is blocked.
                return false;
            }
        });
        mDrawerLayout = findViewById(R.id.drawer_layout);
        menuIcon = findViewById(R.id.menuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Fills listDataHeader and listDataChild. This has to come before the adapter is built.
        // The click handlers below index into these same lists, so the adapter must keep showing
        // exactly these objects.
        AdminprepareListData();
        listAdapter = new ExpandableListAdapter1(this, listDataHeader, listDataChild);

        setGroupIndicatorToRight();
        expListView.setAdapter(listAdapter);

        ImageView menuColse = findViewById(R.id.menuColse);
        menuColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View view,
                                        int groupPosition, int childPosition, long id) {

                // Looks up the clicked child through the header list and the child map. The
                // positions are only valid while both match what the adapter displays.
                Item selectedItem = listDataChild
                        .get(listDataHeader.get(groupPosition)).get(
                                childPosition);

                String selectedItemName = selectedItem.ItemName;


                // The checks below are separate ifs, not an else-if chain, so a name that equals
                // more than one label starts one activity per match. Matching ignores case and
                // uses strings from the current resources, so the menu text has to be in the same
                // language for anything to match.
                if (selectedItemName.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                }


                if (selectedItemName.equalsIgnoreCase("Village 2")){
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                }

                // The three Registration entries differ only in arep_id: 0 with the
                // eligible_couple label, 1 with lb_adi_pw and 2 with lb_adi_child.
                if (selectedItemName.equalsIgnoreCase(getString(R.string.eligible_couple))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                }
                if (selectedItemName.equalsIgnoreCase(getString(R.string.lb_adi_pw))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",1);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);

                }


                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_adi_child))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Registration.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",2);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                   setLocale(language);

                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.high_risk_work_paln_label))) {
                    Intent intent = new Intent(getApplicationContext(),
                            HighRisk_menu.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lbw_child_workPlan_label))) {
                    Intent intent = new Intent(getApplicationContext(),
                            HighRisk_list.class);
                    intent.putExtra("arep_id",4);
                    intent.putExtra("calledFrom","Home");
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_rchmenu_irr))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Integrated_Rch_Register.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_rchmenu_ecr))) {
                    Intent intent = new Intent(getApplicationContext(),
                            EcRegisterListActivity.class);
                    startActivity(intent);

                }


				// PwRegisterListActivity and ChildRegisterListActivity serve several registers,
				// and the "type" extra alone picks which one. These strings must stay in step with
				// what those screens check.
				if
				(selectedItemName.equalsIgnoreCase(getString(R.string.preg_woman_register_label))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "pwTracking");
					startActivity(intent);

				}

                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_rchmenu_ar))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "anc");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.delivery_register_label))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "pnc");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_av_hr1))) {
					Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
					intent.putExtra("type", "highrisk");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_cregisterl_ctr))) {
					Intent intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
					intent.putExtra("type", "childTracking");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_rchmenu_lbwc))) {
					Intent intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
					intent.putExtra("type", "lbw");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.sevre_anima_register_label))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "severeanemic");
					startActivity(intent);
				}
                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_video))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Video_menu.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_audio))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Audio_menu.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_ebook))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Ebook.class);
                    intent.putExtra("arep_id",1);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_etutorials))) {
                    Intent intent = new Intent(getApplicationContext(),
                            VideoList.class);
                    intent.putExtra("arep_id",6);
                    startActivity(intent);

                }


                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.user_manual_label))) {

                    // This entry only shows a notice and launches nothing.
                    showAlert(getResources().getString(R.string.shortly_available_msg));
                }

                // This label is honoured only inside the group at position 5. The same text in any
                // other group does nothing, and reordering the groups changes which one this is.
                if (groupPosition == 5) {

                    if (selectedItemName
                            .equalsIgnoreCase(getString(R.string.benificery_wise_label))) {
                        Intent intent = new Intent(getApplicationContext(),
                            HighRisk_menu.class);
                        startActivity(intent);

                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means no group has been expanded yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open. Expanding a new group collapses the previous one,
                // while expanding the same group again leaves it alone.
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Group rows are matched by their displayed name. A group with no matching branch
                // gets only the default handling at the end.
                SelectedItem = listDataHeader.get(groupPosition)
                        .getItemName();

                if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_alert))) {
                    showAlert(getResources().getString(R.string.shortly_available_msg));

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_logout))) {
                    final Dialog logout_dialog = new Dialog(Home.this,
                            R.style.CustomDialog);
                    // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
                    // or Android throws.
                    logout_dialog.requestWindowFeature(1);

                    logout_dialog.setContentView(R.layout.logout);
                    logout_dialog.show();

                    TextView reg_count = logout_dialog.findViewById(R.id.log_msg1);
                    Button cancel_log =  logout_dialog.findViewById(R.id.log_cancel);
                    Button logout_yes =  logout_dialog.findViewById(R.id.log_out);

                    try {
                        // The pending count is shown only when offline. Online, the message keeps
                        // the layout's own text.
                        if (!isNetworkAvailable()) {
                            reg_count.setText(getString(R.string.home_offline_label1)
                                    + mydb.getTotalPendingCount()
                                    + getString(R.string.home_offline_label2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    cancel_log.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logout_dialog.dismiss();
                        }
                    });

                    logout_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // The pending count comes back as text. A value that is not a
                                // whole number throws, and the outer catch swallows it, leaving
                                // the dialog open with nothing sent. Logout goes ahead only when
                                // there are zero pending records.
                                if (Integer.parseInt(mydb.getTotalPendingCount()) == 0) {
                                    logout_dialog.dismiss();

                                    SharedPreferences pref = getSharedPreferences(
                                            "MyPrefs", MODE_PRIVATE);

                                    // The ids are read into locals before MyPrefs is cleared
                                    // below, so the logout record still carries them. If a read
                                    // fails, the ids stay empty strings.
                                    String event_id = "", user_id = "";
                                    try {
                                        if (pref.contains("anm_id")) {
                                            event_id = pref.getString("subid", "");
                                        }
                                        if (pref.contains("type_id")) {
                                            user_id = pref.getString("type_id", "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SharedPreferences loginPref = getSharedPreferences("Prefs", 0);
                                    String login_date_time = "", logout_date_time = "", send_date = "";
                                    // Logout time and send date are only filled in once the login time was read
                                    try {
                                        if (loginPref.contains("plogin")) {
                                            String date = loginPref.getString("plogin", "");

                                            // Reorders a day-first stamp into year-first form.
                                            // Characters 0–1 are the day, 3–4 the month, 6–9 the
                                            // year, and 11 onward the time. Positions 2, 5 and 10
                                            // are dropped whatever they hold, so "dd/MM/yyyy
                                            // HH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss". A stored
                                            // value shorter than 11 characters throws here, and
                                            // that also skips the logout time and send date, so
                                            // all three go out empty.
                                            login_date_time = date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2) + " " + date.substring(11);

                                        }
                                        // Reached whether or not "plogin" exists, as long as the
                                        // conversion above did not throw. Uses the device's
                                        // current local time in the same yyyy-MM-dd HH:mm:ss
                                        // layout as the converted login time.
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        logout_date_time = df.format(c.getTime());
                                        send_date = "1900-01-01 12:01:01";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        // Arguments go in this order: event id, user id, login
                                        // time, logout time, send date.
                                        new SetXmlAnmLogin(Home.this).execute(event_id,
                                                user_id, login_date_time, logout_date_time,
                                                send_date);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    pref = getSharedPreferences("MyPrefs",
                                            MODE_PRIVATE);
                                    SharedPreferences.Editor ed = pref.edit();
                                    // Removes every key in MyPrefs, not only the ones read above.
                                    // commit writes the change synchronously.
                                    ed.clear();
                                    ed.commit();

                                } else {
                                    try {
                                        // With records still pending, the dialog stays open and
                                        // only its message changes. Online it shows the
                                        // manual_or_wait text; offline it repeats the pending
                                        // count.
                                        if (isNetworkAvailable()) {
                                            reg_count
                                                    .setText(R.string.manual_or_wait);
                                        } else {
                                            reg_count.setText(getString(R.string.home_offline_label1)
                                                    + mydb.getTotalPendingCount()
                                                    + getString(R.string.home_offline_label2));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					});

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_vhnd))) {

                    Intent intent = new Intent(getApplicationContext(), VHND.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("language", language);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);

                    setLocale(language);

                    startActivity(intent);

                }else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_workplan))) {

                    Intent intent = new Intent(getApplicationContext(), WorkPlanStartSession.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("language", language);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);

                    setLocale(language);

                    startActivity(intent);

                }else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chngpwd))) {

                    // Same title-less setup as the logout dialog; the feature request must precede
                    // setContentView.
                    final Dialog changepass_dialog = new Dialog(Home.this);
                    changepass_dialog.requestWindowFeature(1);
                    changepass_dialog
                            .setContentView(R.layout.changepassword);
                    changepass_dialog.show();

                    final EditText change_oldpass =  changepass_dialog.findViewById(R.id.change_oldpass);

                    final EditText change_newpass =  changepass_dialog.findViewById(R.id.change_newpass);

                    final EditText change_confirmnewpass =  changepass_dialog.findViewById(R.id.change_confirmnewpass);
                    Button setup =  changepass_dialog
                            .findViewById(R.id.change_setup);
                    Button cancel =  changepass_dialog
                            .findViewById(R.id.change_cancel);

                    final CheckBox show_pass =  changepass_dialog.findViewById(R.id.set_def_show);

                    show_pass
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(
                                        CompoundButton buttonView,
                                        boolean isChecked) {

                                    // Unchecked masks all three fields; checked shows them as
                                    // plain text. The label names what the next tap will do.
                                    if (!isChecked) {
                                        show_pass.setText("SHOW");
                                        change_oldpass
                                                .setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
                                        change_newpass
                                                .setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
                                        change_confirmnewpass
                                                .setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
                                    } else {
                                        show_pass.setText("HIDE");
                                        change_oldpass
                                                .setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
                                        change_newpass
                                                .setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
                                        change_confirmnewpass
                                                .setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
                                    }

                                }

                            });

                    setup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each input is trimmed, so an entry of only spaces counts as empty.
                            // Checks run old, new, then confirm, and stop at the first empty one.
                            OLD_PASS = change_oldpass.getText().toString()
                                    .trim();
                            if (OLD_PASS.length() == 0) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass1), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            NEW_PASS = change_newpass.getText().toString()
                                    .trim();
                            if (NEW_PASS.length() == 0) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass2), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            CNEW_PASS = change_confirmnewpass.getText()
                                    .toString().trim();
                            if (CNEW_PASS.length() == 0) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass3),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            // New and confirmation must match exactly, case included.
                            if (!NEW_PASS.equals(CNEW_PASS)) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass7), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass4), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                // The old password is compared with PASS held by this activity. On
                                // a match the session is ended first and then recreated with the
                                // new password and ANMID.
                                if (PASS.equals(OLD_PASS)) {
                                    session.logoutUser();
                                    changepass_dialog.dismiss();
                                    session.createLoginSession(
                                            CNEW_PASS, ANMID);

                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.pass5), Toast.LENGTH_SHORT).show();


                                } else {
                                    Toast toast1 = Toast.makeText(
                                            getApplicationContext(),
                                            getResources().getString(R.string.pass6), Toast.LENGTH_SHORT);
                                    toast1.setGravity(Gravity.CENTER, 0, 0);
                                    toast1.show();

                                }

                            }
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changepass_dialog.dismiss();
                        }

                    });

                }
                else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_about))) {
                    Intent intent = new Intent(Home.this, About.class);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_syncstatus))) {
                    Intent intent = new Intent(Home.this, SyncAll.class);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_backupdata))) {

                    // Backup is offered only when Login_Type is "2". Any other value, null
                    // included, just shows a notice.
                    if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {
                        final Dialog logout_dialog = new Dialog(Home.this,
                                R.style.CustomDialog);
                        logout_dialog.requestWindowFeature(1);

                        logout_dialog.setContentView(R.layout.backup);
                        logout_dialog.show();

                        Button cancel_log =  logout_dialog
                                .findViewById(R.id.backup_cancel);
                        Button logout_yes =  logout_dialog
                                .findViewById(R.id.backup_out);

                        cancel_log.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                logout_dialog.dismiss();
                            }
                        });

                        logout_yes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // The dialog is dismissed before the backup starts.
                                logout_dialog.dismiss();
                                backUpDB();
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.pass8), Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else {
                        showAlert(getString(R.string.data_backup_anm));
                    }

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_feedback))) {
                    Intent intent = new Intent(Home.this, FeedBack.class);
                    intent.putExtra("name", bname.getText().toString());
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("village", village_Name);
                    intent.putExtra("mobile", contact_no);
                    intent.putExtra("flag", false);
                    startActivity(intent);
                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_reportError))) {

                    allPermission();
                    // Permissions are requested only when none of them has been granted
                    if (ContextCompat.checkSelfPermission(Home.this,
                            permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1. The outcome arrives in the permission result callback
                        // with that code; the export is not started from this branch.
                        ActivityCompat
                                .requestPermissions(
                                        Home.this,
                                        new String[]{
                                                permission.READ_EXTERNAL_STORAGE,
                                                permission.WRITE_EXTERNAL_STORAGE,
                                                permission.CAMERA,
                                                permission.READ_PHONE_STATE,
                                                permission.ACCESS_FINE_LOCATION},
                                        1);

                    } else {
                        // Reached when at least one of the five permissions is already granted,
                        // which need not be a storage permission.
                        exportDBToSDcard();
                    }

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_dashboard))) {
                    Intent intent = new Intent(getApplicationContext(),
                            DashboardAct.class);
                    intent.putExtra("asha_id",asha_id);
                   // arep_id goes as the String "1" here, not as an int like on the other screens,
                   // so DashboardAct must read it as a string.
                   intent.putExtra("arep_id","1");
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);

                }	else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_help))) {
                    Intent intent = new Intent(Home.this, Help_MainActivity.class);
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate",cdate);
                    intent.putExtra("language", language);
                    intent.putExtra("login", "1");
                    Cont.Login_Type = "1";
                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_notifications))) {
                    Intent intent = new Intent(Home.this, NotificationsActivity.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    // The anm id travels under "subId" here, not under "anm_id" as on the
                    // Village_profile and Registration screens.
                    intent.putExtra("subId", subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);
                    intent.putExtra("cdate",cdate);
                    intent.putExtra("login", "1");
                    setLocale(language);
                    Cont.Login_Type = "1";
                    setLocale(language);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_restore))) {
					// Restore is offered only when Login_Type is "2". There is no null check here,
					// so Login_Type must not be null when this runs.
					if (Login_Type.equalsIgnoreCase("2")) {
						final Dialog restore_dialog = new Dialog(Home.this,
								R.style.CustomDialog);
						restore_dialog.requestWindowFeature(1);

						restore_dialog.setContentView(R.layout.restore);
						restore_dialog.show();

                        Button cancel_log =  restore_dialog
                                .findViewById(R.id.restore_cancel);
                        Button logout_yes =  restore_dialog
                                .findViewById(R.id.restore_out);

						cancel_log.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								restore_dialog.dismiss();
							}
						});

						logout_yes.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								restore_dialog.dismiss();
								restoreDb();
							}
						});
					} else {
						showAlert(getString(R.string.pass9));
					}

				} else if (SelectedItem
                    .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_home))) {

                    if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_location))) {
                    Intent intent = new Intent(Home.this, ANM_Location.class);
                    intent.putExtra("block", block.getText().toString());
                    intent.putExtra("name", bname.getText().toString());
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate",cdate);
                    intent.putExtra("language", language);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_advsearch))) {


                        // "block" and "distt" carry codes here, whereas other screens get names
                        // under those keys.
                        Intent intent = new Intent(Home.this, DownloadNewBeneficiary.class);
                        intent.putExtra("asha_id",asha_id);
                        intent.putExtra("village",village_code);

                        intent.putExtra("chc",healthfacility_Name);
                        intent.putExtra("subcenter",healthsubfacility_Name);
                        intent.putExtra("block",healthblock_code);
                        intent.putExtra("distt",district_code);
                        intent.putExtra("anm_id",subId);

                        intent.putExtra("language", language);
                        intent.putExtra("state_code",state_code);
                        intent.putExtra("district_code",district_code);
                        intent.putExtra("healthblock_code",healthblock_code);
                        intent.putExtra("healthfacility_code",healthfacility_code);
                        intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                        intent.putExtra("village_code",village_code);
                        intent.putExtra("taluka_code",taluka_code);
                        intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                        intent.putExtra("language", language);

                        intent.putExtra("finish_all", true);
                        // With CLEAR_TOP and SINGLE_TOP, if this screen is already in the task,
                        // the activities above it are closed and the existing instance gets the
                        // intent through onNewIntent instead of being recreated.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        setLocale(language);
                        startActivity(intent);
                        PrintLogClass.printLogE("state_code",state_code);
                        PrintLogClass.printLogE("anm_id",subId);
                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chooselang))) {



                    final Dialog sd_dialog = new Dialog(Home.this);
                    sd_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    sd_dialog.setContentView(R.layout.lang_dialog);
                    LinearLayout cancel_sd = sd_dialog
                            .findViewById(R.id.change_cancel);
                    mlistview = sd_dialog.findViewById(R.id.dummy_listView);

                    // The order of this list fixes the positions 0–3 used by setItemChecked below.
                    // A new language has to be added in both places.
                    List<String> list = new ArrayList<String>();
                    list.add("English");
                    list.add("हिंदी");
                    list.add("ಕನ್ನಡ");
                    list.add("తెలుగు");
                    lang_adapter = new ArrayAdapter<String>(Home.this, android.R.layout.select_dialog_singlechoice,
                            list);

                    lang_adapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    mlistview.setAdapter(lang_adapter);

                    // The saved choice is the display name in its own script, kept under "name" in
                    // the "report" prefs, with English as the default. A stored name not in the
                    // list leaves no row checked.
                    prefs = getSharedPreferences(prefName, 0);
                    LANGUAGE = prefs.getString("name",
                            "English");
                    if (LANGUAGE.equalsIgnoreCase("English")) {
                        mlistview.setItemChecked(0, true);

                    } else if (LANGUAGE.equalsIgnoreCase("हिंदी")) {
                        mlistview.setItemChecked(1, true);

                    } else if (LANGUAGE.equalsIgnoreCase("ಕನ್ನಡ")) {

                        mlistview.setItemChecked(2, true);
                    } else if (LANGUAGE.equalsIgnoreCase("తెలుగు")) {

                        mlistview.setItemChecked(3, true);
                    }

                    mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sd_dialog.dismiss();
                            String langueage = parent.getItemAtPosition(position).toString();
                            PrintLogClass.printLogV("Selected Item", langueage + "");

                            // Each choice saves the display name and sets the matching code: hi,
                            // en, kn or te. A name that matches none of these changes nothing
                            // beyond closing the dialog.
                            if (langueage.equalsIgnoreCase("हिंदी")) {
                                editor.putString("name", langueage);
                                editor.commit();
                                language = "hi";
                                setLocale1("hi");
                            } else if (langueage
                                    .equalsIgnoreCase("English")) {
                                language = "en";
                                setLocale1("en");
                                editor.putString("name", langueage);
                                editor.commit();
                            }else if (langueage.equalsIgnoreCase("ಕನ್ನಡ")) {
                                editor.putString("name", langueage);
                                editor.commit();
                                language = "kn";
                                setLocale1("kn");
                            } else if (langueage
                                    .equalsIgnoreCase("తెలుగు")) {
                                editor.putString("name", langueage);
                                editor.commit();
                                language = "te";
                                setLocale1("te");
                            }

                        }
                    });


                    cancel_sd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sd_dialog.dismiss();
                        }
                    });

                    sd_dialog.show();


                }

                // Returning false lets the list also expand or collapse the clicked group.
                return false;
            }
        });

    }
}
