package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.TimePicker.TimePicker;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class EC_reg extends SuperActivity {

    final Activity activity = this;
    EditText address, survey, en_number, en_date, en_time, adhar, hadhar, acc_no, branch_name, ifsc_code, ecDobET, hifsc_code, wife_name, hacc_no, hbranch_name, hen_number, hen_date, hen_time, hname, referother;
    TextView delivery_date, when;
    RadioButton hadhar_no;
    DatePicker datePicker;
    Spinner refer;
    LinearLayout lay4, lay5, lay6, lay7, lay8, lay9, lay10, lay11, lay12, lay13, lay14, lay17, lay18, lay19, lay20, lay15, lay_referother, lay_refer, lay_refer_loc;
    ImageButton date_survey, date_en, hdate_en;
    ImageView dateEcDobIB;
    String refer1 = "0", hen_time1, eidt = "", heidt = "", language, en_time1;
    Date dtsurvey;
    Cursor c;
    AutoCompleteTextView actv, actv1;
    private int year, month, day, year2, month2, day2, year3, month3, day3, year4, month4, day4, year5, month5, day5, year6, month6, day6;
    ArrayList<String> QR_List = new ArrayList<>();
    NumberPickerAge wage;
    int hi_type = 0;
    private DBAdapter mydb;

    public void onRadioButtonClicked(View v) {
        boolean checked = ((RadioButton) v).isChecked();
        switch (v.getId()) {
            case R.id.acc_detailsn:
                if (checked) {
                    lay17.setVisibility(View.GONE);
                    lay18.setVisibility(View.GONE);
                    lay19.setVisibility(View.GONE);
                    lay20.setVisibility(View.GONE);
                    actv.setText("");
                    branch_name.setText("");
                    acc_no.setText("");
                    ifsc_code.setText("");
                }
                break;
            case R.id.acc_detailsy:
                if (checked) {
                    lay17.setVisibility(View.VISIBLE);
                    lay18.setVisibility(View.VISIBLE);
                    lay19.setVisibility(View.VISIBLE);
                    lay20.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.adhar_no:
                if (checked) {
                    lay9.setVisibility(View.VISIBLE);
                    lay10.setVisibility(View.GONE);
                    lay11.setVisibility(View.GONE);
                    lay12.setVisibility(View.GONE);
                    en_number.setText("");
                    en_date.setText("");
                    en_time.setText("");
                    eidt = "";
                }
                break;
            case R.id.enroll:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.VISIBLE);
                    lay11.setVisibility(View.VISIBLE);
                    lay12.setVisibility(View.VISIBLE);
                    adhar.setText("");
                }
                break;
            case R.id.na:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.GONE);
                    lay11.setVisibility(View.GONE);
                    lay12.setVisibility(View.GONE);
                    en_number.setText("");
                    adhar.setText("");
                    en_date.setText("");
                    en_time.setText("");
                    eidt = "";
                }
                if (hadhar_no.isChecked()) {
                    lay4.setVisibility(View.VISIBLE);
                } else {
                    lay4.setVisibility(View.GONE);
                }

                break;
            case R.id.hadhar_no:
                if (checked) {
                    lay4.setVisibility(View.VISIBLE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";
                } else {
                    lay4.setVisibility(View.GONE);
                }

                break;
            case R.id.hacc_detailsn:
                if (checked) {
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                    lay8.setVisibility(View.GONE);
                    actv1.setText("");
                    hbranch_name.setText("");
                    hacc_no.setText("");
                    hifsc_code.setText("");
                }
                break;
            case R.id.hacc_detailsy:
                if (checked) {
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.hna1:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hadhar.setText("");
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";

                }
                break;
            case R.id.henroll:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.VISIBLE);
                    lay14.setVisibility(View.VISIBLE);
                    lay15.setVisibility(View.VISIBLE);
                    hadhar.setText("");
                }
                break;
            case R.id.sterilen:
                if (checked) {
                    lay_refer.setVisibility(View.GONE);
                    lay_referother.setVisibility(View.GONE);
                    lay_refer_loc.setVisibility(View.GONE);
                    refer.setSelection(0);
                    referother.setText("");
                    refer1 = "0";
                }
                break;
            case R.id.steriley:
                if (checked) {
                    lay_refer.setVisibility(View.VISIBLE);
                    lay_referother.setVisibility(View.GONE);

                }
                break;
        }
    }

    public void Dialog(TextView tmp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf");
        tmp.setTypeface(type);
        LinearLayout container = new LinearLayout(this);
        container.addView(tmp);
        tmp.setMovementMethod(new ScrollingMovementMethod());
        builder.setView(container);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.app_name))
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    @Override
    public void showAlert(String alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(alert)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).show();
    }

    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton() {

        date_survey = (ImageButton) findViewById(R.id.date_survey);
        date_survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(0);

            }

        });
        survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(0);

            }

        });

    }

    public void setCurrentDateOnView6() {

        final Calendar c6 = Calendar.getInstance();
        year6 = c6.get(Calendar.YEAR);
        month6 = c6.get(Calendar.MONTH);
        day6 = c6.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton6() {

        dateEcDobIB = (ImageView) findViewById(R.id.dateEcDobIB);
        dateEcDobIB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(survey.getText().toString())) {
                    AppUtils.showAlertDialog(EC_reg.this, getString(R.string.ec_reg_date));
                } else {
                    showDateDialog(6);
                }
            }

        });

    }

    @SuppressWarnings("deprecation")
    private void showDateDialog(int num) {
        DatePickerDialog dpDialog = null;
        Calendar now;
        switch (num) {
            case 0:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        if (hi_type == 0) {
                            survey.setText("");
                            ecDobET.setText("");
                            wage.setValue(0);
                        } else {
                            survey.setText("");
                            wage.setValue(0);
                        }

                    }
                });
                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -3);
                datePicker.setMinDate(calendar.getTimeInMillis());
                break;
            case 2:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener2, year2, month2, day2);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(delivery_date));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                break;
            case 3:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener3, year3, month3, day3);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(when));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                break;
            case 4:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener4, year4, month4, day4);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(en_date));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(2009,0,1,0,0);
                datePicker.setMinDate(calendar2.getTimeInMillis());
                break;
            case 5:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener5, year5, month5, day5);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hen_date));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());

                Calendar calendar3 = Calendar.getInstance();
                calendar3.set(2009,0,1,0,0);
                datePicker.setMinDate(calendar3.getTimeInMillis());
                break;
            case 6:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener6, year6, month6, day6);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        ecDobET.setText("");
                        wage.setValue(0);
                    }
                });

                // Birth date: at most 49 years ago, at least 10 years before the survey date
                try {
                    Calendar minCal = Calendar.getInstance();
                    minCal.add(Calendar.YEAR, -49);
                    datePicker.setMinDate(minCal.getTimeInMillis());

                    Calendar maxCal = Calendar.getInstance();
                    maxCal.setTime(dtsurvey);
                    maxCal.add(Calendar.YEAR, -10);
                    datePicker.setMaxDate(maxCal.getTimeInMillis());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
        dpDialog.show();
    }

    public void setCurrentDateOnView4() {

        final Calendar c4 = Calendar.getInstance();
        year4 = c4.get(Calendar.YEAR);
        month4 = c4.get(Calendar.MONTH);
        day4 = c4.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton4() {

        date_en = (ImageButton) findViewById(R.id.date_en);
        date_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(4);

            }

        });
        en_date = (EditText) findViewById(R.id.en_date);
        en_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(4);

            }

        });

    }

    public void setCurrentDateOnView5() {

        final Calendar c5 = Calendar.getInstance();
        year5 = c5.get(Calendar.YEAR);
        month5 = c5.get(Calendar.MONTH);
        day5 = c5.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton5() {

        // This is for popup date pick
        hdate_en = (ImageButton) findViewById(R.id.hdate_en);
        hdate_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(5);

            }

        });
        hen_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(5);

            }

        });

    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), Home.class);
                        intent.putExtra("finish_all", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    public List<String> getAllwhoseMobile() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectMobile();

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }
        return labels;
    }

    public List<String> getAllReligion() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectReligion();

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        return labels;
    }

    public List<String> getAllreferList() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectRefer();

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("Infertility_refer_" + language)));
            }
            while (c.moveToNext());
        }
        return labels;
    }

    public List<String> getAllVillageList(String s) {
        List<String> labels = new ArrayList<String>();
        if (!s.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(s);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
        } else {
            labels.add("All");
        }
        return labels;
    }

    public List<String> getAllAshaList(String s) {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectAsha1(s);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            }
            while (c.moveToNext());
        }

        return labels;
    }

    public List<String> getAllBankList() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectBank();
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("bank_name")));
            }
            while (c.moveToNext());
        }
        return labels;
    }

    public void showPicker(View v) {
        final Calendar currentTime = Calendar.getInstance();
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(this,
                new MyTimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hr, int min,
                                           int sec) {
                        hen_time.setText(String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec));
                        hen_time1 = String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec);

                    }
                }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime
                .get(Calendar.MINUTE), currentTime.get(Calendar.SECOND), true);
        mTimePicker.show();
    }

    public void showPicker1(View v) {
        final Calendar currentTime = Calendar.getInstance();
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(this,
                new MyTimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hr, int min,
                                           int sec) {
                        en_time.setText(String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec));
                        en_time1 = String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec);

                    }
                }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime
                .get(Calendar.MINUTE), currentTime.get(Calendar.SECOND), true);
        mTimePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                PrintLogClass.printLogD("MainActivity", "Cancelled scan");
                Toasty.normal(EC_reg.this, getResources().getString(R.string.lb_ecreg_cancelled), Toast.LENGTH_LONG).show();
            } else {
                PrintLogClass.printLogD("MainActivity", "Scanned");
                String validXML = scanResult.getContents().replaceAll("\\<\\?xml(.+?)\\?\\>", "").trim();
                String xmlRecords = new String(validXML);
                DocumentBuilderFactory dbf = null;
                DocumentBuilder db;
                Document doc = null;
                try {
                    dbf = DocumentBuilderFactory.newInstance();
                    dbf.setValidating(false);
                    dbf.setExpandEntityReferences(false);
                    db = dbf.newDocumentBuilder();
                    InputStream is = new ByteArrayInputStream(xmlRecords.getBytes("utf-8"));
                    doc = db.parse(is);
                    // Collect the attribute values of the scanned QR data in document order
                    NodeList nodes = doc.getElementsByTagName("PrintLetterBarcodeData");
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element element = (Element) nodes.item(i);
                        NamedNodeMap attrs = element.getAttributes();
                        for (int j = 0; j < attrs.getLength(); j++) {
                            Attr attribute = (Attr) attrs.item(j);
                            attribute.getNodeName();
                            String attVal = attribute.getNodeValue();
                            QR_List.add(attVal);
                        }
                    }
                    adhar.setText(QR_List.get(0));

                    wife_name.setText(QR_List.get(1));
                    String modifyName = QR_List.get(4).replace("W/O", "");
                    hname.setText(modifyName);

                    address.setText(QR_List.get(5) + "," + QR_List.get(6) + "," + QR_List.get(7) + "," + QR_List.get(8) + "," + QR_List.get(9));

                    DateFormat englishFormat = new SimpleDateFormat("yyyy");
                    String dateString = englishFormat.format(new Date());
                    int aadharYear = Integer.parseInt(dateString);
                    int bdYear = Integer.parseInt(QR_List.get(3));

                    int age = aadharYear - bdYear;
                    wage.setValue(age);

                } catch (Exception excp) {
                    excp.printStackTrace();
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
