/*
 * Base for the app's activities: on creation it encrypts the local database once, obtains the
 * shared DBAdapter, hands off to the subclass's onCreation, and reapplies the locale held by the
 * GlobalVariable application object, which it also does on every resume. It builds rows of
 * numbered page buttons whose clicks call back into the subclass's loadInfotoViews, and it can
 * capture the window as a JPEG and open the FeedBack screen with it. Most of the remaining methods
 * turn stored codes into display labels, either through fixed switch tables or through queries on
 * dbAdapter. getValueFromCursor and getValueFromCursor2 read one column from a positioned cursor
 * and normalise blanks and Y/N/D flags. getPHCCode turns a facility type name into a cursor of
 * matching facilities for the district found in the village table.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public abstract class SuperActivity extends ParentActivity implements
        ComponentCallbacks2 {
    /**
     * Database helper assigned in onCreate before onCreation runs. getMotherDeathCause and
     * getAshaName fetch it again if it is still null, and getFoetalMoment reassigns it on every
     * call.
     */
    DBAdapter dbAdapter;
    /**
     * Holds the last scroll view passed to scrollViews. Page-button listeners read this field at
     * click time rather than capturing it, so a later scrollViews call changes which view buttons
     * built earlier will scroll.
     */
    HorizontalScrollView hs_layout;

    /**
     * Reapplies the locale each time the activity returns to the foreground, so resources loaded
     * after resuming follow whatever language GlobalVariable holds now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocale("");



    }

    /**
     * Builds a Locale from the language stored in the GlobalVariable application object and writes
     * it into this activity's Resources configuration with the current display metrics. Strings
     * loaded afterwards resolve for that language, but views that are already inflated keep the
     * text they were given.
     */
    @Override
    public void setLocale(String lang){
        String Lang=( (GlobalVariable) getApplication()).getLocale();
        Locale myLocale = new Locale(Lang);
        Resources res = getResources();

        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }



    /**
     * Subclass setup hook. onCreate calls it after dbAdapter is assigned and before the locale is
     * applied a second time.
     */
    protected abstract void onCreation();

    protected abstract void loadInfoViews(String caseId);

    /**
     * Called by each page button built in scrollViews. It receives the 1-based page number as a
     * string and the total number of pages.
     */
    protected abstract void loadInfotoViews(String caseId, int size);

    /**
     * Order matters here: the one-time encryption comes first, then the adapter is obtained, then
     * the subclass sets itself up and the locale is applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during encryption is only printed. Because the flag then stays false,
        // encryption is attempted again on the next onCreate.
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            // One-time guard: the db_encrypted flag in the private MyPrefs file records that
            // appnic.db has already been encrypted with the key from AppUtils.getDatabaseSecret.
            if (sharedPrefs.getBoolean("db_encrypted", false) == false) {
                DBAdapter.encrypt(this, "appnic.db",
                        AppUtils.getDatabaseSecret(this));

                SharedPreferences.Editor sharedPrefsEditor = sharedPrefs
                        .edit();

                // The flag is set only after encrypt returns without throwing. apply writes
                // asynchronously, which is enough because the flag is next read in a later
                // onCreate.
                sharedPrefsEditor.putBoolean("db_encrypted", true);
                sharedPrefsEditor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Obtained after the encryption step and before onCreation, so subclasses can query the
        // database during their own setup.
        dbAdapter = DBAdapter.getInstance(this);
        onCreation();
        setLocale("");


    }

    /**
     * Captures the activity's whole decor view, saves it through ScreenshotUtils under a
     * timestamped .jpg name, and opens FeedBack with the file. If nothing could be captured, it
     * shows a toast instead.
     */
    public static void takeScreenshot(Activity activity) {
        // Take a screenshot (image) of the given activity
        View rootview;

        rootview = activity.getWindow().getDecorView().getRootView();
        rootview.setDrawingCacheEnabled(true);

        // getDrawingCache can return null when the view cannot be rendered into a cache; that case
        // leads to the failure toast below.
        Bitmap cache = rootview.getDrawingCache();
        // The cached bitmap belongs to the view and is released when the cache is disabled on the
        // next step, so an independent copy is taken first.
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;

        rootview.setDrawingCacheEnabled(false);

        if (bitmap != null) {
            // The file name has one-second resolution, so two captures within the same second get
            // the same name.
            SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
            String newTimeStamp = mSDF.format(new Date());
            String fileName = newTimeStamp + ".jpg";

            File mainDir = ScreenshotUtils.getMainDirectoryName(activity);
            final File file = ScreenshotUtils.store(bitmap, fileName, mainDir);

            sendScreenShot(file, activity);

        } else {
            // Alert the user taking the screenshot failed
            Toast.makeText(
                    activity,
                    R.string.screenshot_take_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the feedback screen with the given screenshot attached
     *
     * @param file
     * @param activity
     */
    private static void sendScreenShot(final File file, Activity activity) {
        String pathStr = file.toString();

        // The screenshot location is passed twice, once as a path string and once as the
        // Serializable File, along with a false flag under the key flag.
        Intent mSend = new Intent(activity, FeedBack.class);
        mSend.putExtra("pathStr", pathStr);
        mSend.putExtra("filePath", file);
        mSend.putExtra("flag", false);
        activity.startActivity(mSend);
    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Replaces the children of view with size numbered buttons, one per page. For example, size 3
     * gives buttons labelled 1, 2 and 3, and tapping 2 calls loadInfotoViews("2", 3). pageNo is
     * only checked for zero, which decides whether a tapped button is scrolled to and highlighted.
     */
    public void scrollViews(final int size, LinearLayout view, HorizontalScrollView hs_layout, final int pageNo) {
        PrintLogClass.printLogE("Pos",pageNo+"::::::::::::::::::::::"+size);
        if (view!=null)
            view.removeAllViews();

        // Stored in the field so that the click listeners below use the most recently supplied
        // scroll view.
        this.hs_layout = hs_layout;
        for (int ii = 0; ii < size; ii++) {
            LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, so buttons look smaller on denser screens.
            newLayoutParams.setMargins(5, 2, 2, 2);

            final Button btnPage = new Button(this);
            btnPage.setPadding(15, 15, 15, 15);
            btnPage.setTextColor(Color.RED);
            btnPage.setTextSize(26);
            // Ids run from 0 to size-1, while tags and labels run from 1 to size. The listener
            // reads the tag, so the page number it passes on is 1-based.
            btnPage.setId(ii);

            btnPage.setTag(ii + 1);
            btnPage.setText("" + (ii + 1));

            btnPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuperActivity.this
                            .loadInfotoViews("" + v.getTag(), size);
                    // A pageNo of 0 turns off scrolling and highlighting for every button in the
                    // row; any other value turns them on.
                    if (pageNo != 0)
                        adjustToCenter(btnPage, SuperActivity.this.hs_layout);
                }
            });

            view.addView(btnPage, newLayoutParams);
        }
    }

    /**
     * Smooth-scrolls hs so the button's left edge lines up with the start of the visible area,
     * then paints the button with the bright background and white text. Other buttons in the row
     * keep whatever colours they already have.
     */
    public void adjustToCenter(Button btnPage, HorizontalScrollView hs) {
        int scrollPos = btnPage.getLeft();
        hs.smoothScrollTo(scrollPos, 0);

        btnPage.setBackgroundColor(getResources().getColor(R.color.layout_bright_background));
        btnPage.setTextColor(getResources().getColor(R.color.clrWhite));
    }

    /**
     * Case-sensitive lookup of a numeric code: "1" gives SC, "2" gives ST, "99" gives Others, and
     * anything else gives NA. As with every String switch in this class, a null argument throws
     * NullPointerException.
     */
    public String getCaste(String caste) {
        String ret_str = "NA";
        switch (caste) {
            case "1":
                ret_str = "SC";
                break;
            case "2":
                ret_str = "ST";
                break;
            case "99":
                ret_str = "Others";
                break;
            default:
                break;
        }
        return ret_str;
    }

    /**
     * Same pattern as getCaste, with 99 as the catch-all code; unknown codes give NA.
     */
    public String getClosure(String closure) {
        String ret_str = "NA";
        switch (closure) {
            case "1":
                ret_str = "Death";
                break;
            case "2":
                ret_str = "Migrated Out(Left)";
                break;
            case "99":
                ret_str = "Other";
                break;

            default:
                break;
        }
        return ret_str;
    }

    /**
     * Treats each character of danger_sign as a separate code, matched case-insensitively, and
     * appends its label followed by a comma. For example, "ad" gives "Jaundice,Fever,". An empty
     * string returns an empty string, not NA.
     */
    public String getDangerSignChild(String danger_sign) {
        String ret_str = "";

        for (int d = 0; d < danger_sign.length(); d++) {

            String str = Character.toString(danger_sign.charAt(d));
            str = str.toUpperCase();
            switch (str) {

                case "A":
                    ret_str += "Jaundice,";
                    break;
                case "B":
                    ret_str += "Diarrohea,";
                    break;
                case "C":
                    ret_str += "Vomiting,";
                    break;
                case "D":
                    ret_str += "Fever,";
                    break;
                case "E":
                    ret_str += "Hypothermia (Cold Body),";
                    break;
                case "F":
                    ret_str += "Convulsions,";
                    break;
                case "G":
                    ret_str += "Chest - in – drawing (fast breathing),";
                    break;
                case "H":
                    ret_str += "Difficulity in feeding / Unable to Suck / Decreased Movements,";
                    break;
                case "Y":
                    ret_str += "Nil,";
                    break;
                case "Z":
                    ret_str += "Any Other (Sepecify),";
                    break;

                default:
                    // One unrecognised character discards everything collected so far, so "aQ"
                    // gives NA.
                    return "NA";
            }
        }
        return ret_str;
    }

    /**
     * Builds a comma-joined list from letter codes in the same way as getDangerSignChild, but with
     * the mother's label table.
     */
    public String getDangerSignMother(String danger_sign) {
        String ret_str = "";
        PrintLogClass.printLogE("vass",danger_sign);
        for (int d = 0; d < danger_sign.length(); d++) {

            String str = Character.toString(danger_sign.charAt(d));
            str = str.toUpperCase();
            switch (str) {
                case "A":
                    ret_str += "PPH,";
                    break;
                case "B":
                    ret_str += "Fever,";
                    break;
                case "C":
                    ret_str += "Sepsis,";
                    break;
                case "D":
                    ret_str += "Severe Abdominal Pain,";
                    break;
                case "E":
                    ret_str += "Severe Headache or Blurred Vision,";
                    break;
                case "F":
                    ret_str += "Difficult Breathing,";
                    break;
                case "G":
                    ret_str += "Fever / Chills,";
                    break;
                case "Y":
                    // Unlike the other entries, Y appends no comma, so "ay" gives "PPH,None".
                    ret_str += "None";
                    break;

                case "Z":
                    ret_str += "Any Other (Specify),";
                    break;
                default:
                    return "NA";
            }
        }
        return ret_str;
    }

    /**
     * Builds a comma-joined label list, one label per letter code; for example "AG" gives "High
     * BP,Twins,". Any character outside A–G and Z makes the whole result NA.
     */
    public String getHighRisk(String hig_risk) {
        String ret_str = "";
        PrintLogClass.printLogE("vass",hig_risk);

        for (int i = 0; i < hig_risk.length(); i++) {

            String str = Character.toString(hig_risk.charAt(i));
            str = str.toUpperCase();
            switch (str) {
                case "A":
                    ret_str += "High BP,";
                    break;
                case "B":
                    ret_str += "Convulsions,";
                    break;
                case "C":
                    ret_str += "Vaginal Bleeding,";
                    break;
                case "D":
                    ret_str += "Foul Smelling Discharge,";
                    break;
                case "E":
                    ret_str += "Severe Anaemia,";
                    break;
                case "F":
                    ret_str += "Diabetes,";
                    break;
                case "G":
                    ret_str += "Twins,";
                    break;
                case "Z":
                    ret_str += "Others,";
                    break;

                default:
                    return "NA";
            }
        }

        return ret_str;
    }

    /**
     * Takes the whole string as a single code, so an input with more than one letter falls through
     * to NA. The only case-insensitive part is the upper-casing of the input.
     */
    public String getInfantDeathCause(String infant_death_cause) {
        String ret_str = "NA";
        switch (infant_death_cause.toUpperCase()) {
            case "A":
                ret_str = "Asphaxia";
                break;
            case "B":
                ret_str = "Low Birth Weight";
                break;
            case "C":
                ret_str = "High Fever";
                break;
            case "D":
                ret_str = "Diarrhoea";
                break;
            case "E":
                ret_str = "Pneumonia";
                break;
            case "Z":
                ret_str = "Any Other Specify";
                break;
            case "F":
                // Code F is deliberately mapped to an empty label rather than NA.
                ret_str = "";
                break;
            default:
                break;
        }
        return ret_str;
    }

    /**
     * Compares case-sensitively, so only the exact strings "true" and "false" are recognised.
     * getMotherDeath lower-cases its input first and also accepts "TRUE".
     */
    public String getDeathType(String death_type) {
        String ret_str = "NA";
        switch (death_type) {
            case "true":
                ret_str = "Yes";
                break;
            case "false":
                ret_str = "No";
                break;
            default:
                break;
        }

        return ret_str;
    }

    public String getEconomic(String economic) {
        String ret_str = "NA";
        switch (economic) {
            case "1":
                ret_str = "BPL";
                break;
            case "2":
                ret_str = "APL";
                break;
            case "99":
                ret_str = "Others";
                break;
            default:
                break;
        }

        return ret_str;
    }

    public String getFacilityName(String code) {
        String str = "NA";
        switch (code) {
            case "1":
                str = "PHC";
                break;
            case "2":
                str = "CHC";
                break;
            case "3":
                str = "DISTRICT HOSP.";
                break;
            case "4":
                str = "PVT. HOSP";
                break;
            case "5":
                str = "HOME";
                break;
            case "99":
                str = "Other";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Numeric codes 1 to 3 are recognised; any other code, including an empty string, gives NA.
     */
    public String getDeliveryType(String code) {
        String str = "NA";
        switch (code) {
            case "1":
                str = "Normal";
                break;
            case "2":
                str = "Cesarian";
                break;
            case "3":
                str = "Assissted";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Codes 1 to 5, 7 and 17 carry the same numbers that getPHCCode assigns to the same facility
     * names. The Village and SubCentre labels also match getPHCCode's special branches when case
     * is ignored.
     */
    public String getDeliveryPlace(String code) {
        String str = "NA";
        switch (code) {
            case "1":
                str = "Primary Health Centre";
                break;
            case "2":
                str = "Community Health Centre";
                break;
            case "3":
                str = "Urban Health Centre";
                break;
            case "4":
                str = "SubDistrict Hospital";
                break;
            case "5":
                str = "District Hospital";
                break;
            case "7":
                str = "Referral Hospital";
                break;
            case "17":
                str = "Medical College Hospital";
                break;
            case "21":
                str = "Other Private Hospital";
                break;
            case "22":
                str = "Home";
                break;
            case "23":
                str = "InTransit";
                break;
            case "24":
                str = "SubCentre";
                break;
            case "25":
                str = "Village";
                break;
            case "26":
                str = "Other Public Facility";
                break;
            case "27":
                str = "Accredited Private Hospital";
                break;
            case "99":
                str = "Other";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * The input is upper-cased, so "m" and "M" both give Male; any other value, including "",
     * gives NA.
     */
    public String getChildSex(String infant_sex) {
        String ret_str = "NA";
        switch (infant_sex.toUpperCase()) {
            case "M":
                ret_str = "Male";
                break;
            case "F":
                ret_str = "Female";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Codes 1 and 2 are the reverse of getDeathPlaceMotherName, where 1 means Home and 2 means
     * Hospital.
     */
    public String getDeathPlaceChildName(String death_place) {
        String str = "NA";
        switch (death_place) {
            case "1":
                str = "Hospital";
                break;
            case "2":
                str = "Home";
                break;
            case "3":
                str = "In Transit";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Here 1 means Home and 2 means Hospital, the opposite order to the child version.
     */
    public String getDeathPlaceMotherName(String death_place) {
        String str = "NA";
        switch (death_place) {
            case "1":
                str = "Home";
                break;
            case "2":
                str = "Hospital";
                break;
            case "3":
                str = "In Transit";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Numeric codes 1 to 3 are recognised; any other code gives NA.
     */
    public String getAEFI(String type) {
        String ret_str = "NA";
        switch (type) {
            case "1":
                ret_str = "Serious";
                break;
            case "2":
                ret_str = "Non-Serious";
                break;
            case "3":
                ret_str = "Nil";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Numeric codes 1 to 4 are recognised; any other code gives NA.
     */
    public String getAEFISeriousReason(String type) {
        String ret_str = "NA";
        switch (type) {
            case "1":
                ret_str = "Hospitalization";
                break;
            case "2":
                ret_str = "Clustering of Cases";
                break;
            case "3":
                ret_str = "Disability";
                break;
            case "4":
                ret_str = "Death";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * 99 is the catch-all code; 7 maps to the label "Nill" exactly as written.
     */
    public String getInfantDefectSeen(String type) {
        String ret_str = "NA";
        switch (type) {
            case "1":
                ret_str = "Cleft lip/ Cleft palate";
                break;
            case "2":
                ret_str = "Club foot";
                break;
            case "3":
                ret_str = "Downs Syndrome";
                break;
            case "4":
                ret_str = "Hydrocephalus";
                break;
            case "5":
                ret_str = "Imperforate anus";
                break;
            case "6":
                ret_str = "Neural tube defect (Spina bifida)";
                break;
            case "7":
                ret_str = "Nill";
                break;
            case "99":
                ret_str = "Any Other";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * The input is lower-cased, so "F" and "f" both give Full Term; any other value gives NA.
     */
    public String getInfantTerm(String term) {
        String ret_str = "NA";
        switch (term.toLowerCase()) {
            case "f":
                ret_str = "Full Term";
                break;
            case "p":
                ret_str = "Premature";
                break;

            default:
                break;
        }

        return ret_str;
    }

    public String getFetalPosition(String type) {
        String ret_str = "NA";
        switch (type) {
            case "1":
                ret_str = "Normal";
                break;
            case "2":
                ret_str = "Abnormal";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Looks up the cause through dbAdapter, creating the adapter first if onCreate has not run.
     * Only the cause column of the first row is used. With no rows the result stays NA, and the
     * cursor is closed in either case.
     */
    public String getMotherDeathCause(String community_id) {
        if (dbAdapter == null) {
            dbAdapter = DBAdapter.getInstance(this);
        }
        String ret_str = "NA";
        Cursor cur = dbAdapter.getDeathCausePnc(community_id);
        if (cur.moveToNext()) {
            ret_str = cur.getString(cur.getColumnIndex("cause"));
        }
        cur.close();
        return ret_str;
    }

    /**
     * Only codes 5 and 6 are recognised; lower codes are not part of this table.
     */
    public String getAbortionType(String abortion_type) {
        String ret_str = "NA";
        switch (abortion_type) {
            case "5":
                ret_str = "Induced";
                break;
            case "6":
                ret_str = "Spontaneous";
                break;

            default:
                break;
        }

        return ret_str;
    }

    public String getAbortionInducedType(String type) {
        String ret_str = "NA";
        switch (type) {
            case "1":
                ret_str = "Govt. Hospital";
                break;
            case "2":
                ret_str = "Pvt. Hospital";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Takes the whole string as a single code, case-insensitively. This differs from the
     * per-letter decoders above, so "AB" gives NA.
     */
    public String getDeliveryComplication(String complications) {
        String ret_str = "NA";
        switch (complications.toUpperCase()) {
            case "A":
                ret_str = "PPH";
                break;
            case "B":
                ret_str = "Retained Placenta";
                break;
            case "C":
                ret_str = "Obstructed Delivery";
                break;
            case "D":
                ret_str = "Prolapsed Cord";
                break;
            case "E":
                ret_str = "Twins Pregnancy";
                break;
            case "F":
                ret_str = "Convulsions";
                break;
            case "G":
                ret_str = "Death";
                break;
            case "H":
                ret_str = "Other";
                break;
            case "I":
                ret_str = "Dont Know";
                break;
            case "J":
                ret_str = "None";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Decodes each letter of illnessCodes into a comma-terminated label; an unknown letter turns
     * the whole result into NA.
     */
    public String getPastIllness(String illnessCodes, String other) {
        String ret_str = "";
        PrintLogClass.printLogE("Past Illness", illnessCodes + "_______________");
        for (int i = 0; i < illnessCodes.length(); i++) {
            String str = Character.toString(illnessCodes.charAt(i));
            str = str.toUpperCase();
            switch (str) {
                case "A":
                    ret_str += "TB,";
                    break;
                case "B":
                    ret_str += "Diabetes,";
                    break;
                case "C":
                    ret_str += "Hypertension,";
                    break;
                case "D":
                    ret_str += "Heart Disease,";
                    break;
                case "E":
                    ret_str += "Epileptic (convulsion),";
                    break;
                case "F":
                    ret_str += "STI / RTI,";
                    break;
                case "G":
                    ret_str += "HIV+VE,";
                    break;
                case "H":
                    ret_str += "Hepatitis B,";
                    break;
                case "I":
                    ret_str += "Asthma,";
                    break;
                case "J":
                    ret_str += "None,";
                    break;
                case "Z":
                    // Z inserts the caller's free text in place of a fixed label. A null other
                    // becomes the text "null" through string concatenation.
                    ret_str += other + ",";
                    break;

                default:
                    return "NA";
            }
        }

        return ret_str;
    }

    /**
     * Takes the whole string as a single code, case-insensitively; any other value gives NA.
     */
    public String getPPC(String type) {
        String ret_str = "NA";
        switch (type.toUpperCase()) {
            case "A":
                ret_str = "POST- PARTUM IUCD (PPIUCD-WITHIN 48 HR OF DELIVERY)";
                break;
            case "B":
                ret_str = "CONDOM";
                break;
            case "C":
                ret_str = "MALE  STERILIZATION";
                break;
            case "D":
                ret_str = "POST PARTUM STERILIZATION (PPS-WITHIN 7 DAYS OF DELIVERY)";
                break;
            case "E":
                ret_str = "NONE";
                break;
            case "F":
                ret_str = "ANY OTHER SPECIFY";
                break;
            default:
                break;
        }

        return ret_str;
    }

    /**
     * Numeric codes 1 to 9 are recognised; 9 means the blood group is not known.
     */
    public String getBloodGroup(String blood_group) {

        String bloodgroup = "NA";

        switch (blood_group) {
            case "1":
                bloodgroup = "A+ve";
                break;
            case "2":
                bloodgroup = "B+ve";
                break;

            case "3":
                bloodgroup = "AB+ve";
                break;
            case "4":
                bloodgroup = "O+ve";
                break;

            case "5":
                bloodgroup = "A-ve";
                break;
            case "6":
                bloodgroup = "B-ve";
                break;

            case "7":
                bloodgroup = "AB-ve";
                break;
            case "8":
                bloodgroup = "O-ve";
                break;
            case "9":
                bloodgroup = "Not Known";
                break;
            default:
                break;
        }
        return bloodgroup;
    }

    /**
     * Code 0 maps to a dash placeholder rather than NA.
     */
    public String getDelevieryConducted(String abortion_type) {

        String abortiontype = "NA";
        switch (abortion_type) {

            case "0":
                abortiontype = "---";
                break;
            case "1":
                abortiontype = "ANM";
                break;
            case "2":
                abortiontype = "LHV";
                break;
            case "3":
                abortiontype = "Doctor";
                break;
            case "4":
                abortiontype = "Staff Nurse";
                break;
            case "5":
                abortiontype = "Relative";
                break;
            case "6":
                abortiontype = "SBA";
                break;
            case "7":
                abortiontype = "NON SBA";
                break;
            case "99":
                abortiontype = "Other";
                break;

            default:
                break;
        }

        return abortiontype;
    }

    /**
     * Takes the whole string as a single code, case-insensitively. "L" means None, and anything
     * unlisted gives NA.
     */
    public String getComplicationName(String com_name) {

        String complicationName = "NA";
        switch (com_name.toUpperCase()) {
            case "A":
                complicationName = "Convulsion";
                break;
            case "B":
                complicationName = "Aph";
                break;
            case "C":
                complicationName = "Pregnancy Induced Hypertension (PIH)";
                break;
            case "D":
                complicationName = "Repeated Abortion";
                break;
            case "E":
                complicationName = "Stillbirth";
                break;
            case "F":
                complicationName = "Congenital Anomaly";
                break;
            case "G":
                complicationName = "Caesarean - Section";
                break;
            case "H":
                complicationName = "Blood Transfusion";
                break;
            case "I":
                complicationName = "Twins";
                break;
            case "J":
                complicationName = "Obstructed Labour";
                break;
            case "K":
                complicationName = "PPH";
                break;
            case "L":
                complicationName = "None";
                break;
            case "Z":
                complicationName = "Any Other (Specify)";
                break;
            default:
                break;
        }

        return complicationName;
    }

    /**
     * A null input returns NA without touching the database. Otherwise the first row's type column
     * is returned, or NA if there is no row.
     */
    public String getFoetalMoment(String movement_type) {

        String movementType = "NA";
        if (movement_type != null) {

            dbAdapter = DBAdapter.getInstance(this);
            Cursor types = dbAdapter.getMovementType(movement_type);
            if (types.moveToNext()) {
                movementType = types.getString(types.getColumnIndex("type"));
            }
            types.close();

        }

        return movementType;
    }

    /**
     * Maps "n" to Absent, while getVRDL and getHIV map the same letter to Negative.
     */
    public String getUrine(String type) {
        String ret_str = "NA";
        switch (type.toLowerCase()) {
            case "p":
                ret_str = "Positive";
                break;
            case "n":
                ret_str = "Absent";
                break;

            default:
                break;
        }

        return ret_str;
    }

    public String getVRDL(String type) {
        String ret_str = "NA";
        switch (type.toLowerCase()) {
            case "p":
                ret_str = "Positive";
                break;
            case "n":
                ret_str = "Negative";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Returns Not Done only when both values are NA (in any case) or both are "0". A mixed pair
     * such as done "0" with finding "NA" gives Done, and a null argument throws.
     */
    public String getTestStatus(String finding, String done) {
        String ret_str = "Done";
        if (done.equalsIgnoreCase("NA") && finding.equalsIgnoreCase("NA")) {
            ret_str = "Not Done";
        } else if (done.equalsIgnoreCase("0") && finding.equalsIgnoreCase("0")) {
            ret_str = "Not Done";
        }
        return ret_str;
    }

    /**
     * "r" maps to Refer ICTC and "n" to Negative, case-insensitively; any other value gives NA.
     */
    public String getHIV(String type) {
        String ret_str = "NA";
        switch (type.toLowerCase()) {
            case "r":
                ret_str = "Refer ICTC";
                break;
            case "n":
                ret_str = "Negative";
                break;

            default:
                break;
        }

        return ret_str;
    }

    /**
     * Single-letter code for whose phone number it is, matched case-insensitively; any other value
     * gives NA.
     */
    public String getWhoseMobileOfChild(String type) {
        String ret_str = "NA";
        switch (type.toUpperCase()) {
            case "W":
                ret_str = "Mother";
                break;
            case "H":
                ret_str = "Father";
                break;
            case "R":
                ret_str = "Relative";
                break;
            case "O":
                ret_str = "Others";
                break;
            case "N":
                ret_str = "Neighbour";
                break;
            default:
                break;
        }

        return ret_str;
    }

    public String getBabyCriedstatus(String type) {
        String ret_str = "NA";
        switch (type.toLowerCase()) {
            case "y":
                ret_str = "Yes";
                break;
            case "n":
                ret_str = "No";
                break;

            default:
                break;
        }

        return ret_str;
    }

    public String getMotherDeath(String type) {
        String ret_str = "NA";
        switch (type.toLowerCase()) {
            case "true":
                ret_str = "Yes";
                break;
            case "false":
                ret_str = "No";
                break;

            default:
                break;
        }

        return ret_str;
    }



    /**
     * Closes every cursor given that is neither null nor closed already.
     */
    protected void closeCursors(Cursor... cursors) {
        for (Cursor c : cursors) {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * The cursor must already be positioned on a row. A blank column name gives NA straight away.
     * A null value, or the literal text "null", is treated as missing.
     */
    public String getValueFromCursor(String column, Cursor cur) {
        PrintLogClass.printLogE("Value EC", column + cur.getPosition() + cur.getCount());
        if (column.trim().length() == 0) {
            return "NA";
        }
        String ret_str = "NA";
        // getString is called up to three times here; each call reads the same cell, so the result
        // is consistent.
        if (cur.getString(cur.getColumnIndex(column)) != null && !cur.getString(cur.getColumnIndex(column)).equals("null")) {
            ret_str = cur.getString(cur.getColumnIndex(column));
        }

        // Values in these columns are returned unchanged, apart from the blank check. Their single
        // letters mean different things to the decoders above: getUrine reads n as Absent, while
        // getWhoseMobileOfChild reads N as Neighbour.
        List<String> lst = Arrays.asList(
                "whose_mobile",
                "urine_albumin",
                "urine_sugar",
                "danger_sign",
                "hiv_test_result",
                "vdrl_test_result",
                "baby_cried",
                "mother_death",
                "method",
                "ppc",
                "weight_infant"
        );
        if (lst.contains(column)) {

            return ret_str.trim().length() != 0 ? ret_str : "NA";
        }

        // In pregnant_test, N means Negative and D means Not Done, whereas in other columns the
        // same letters mean No and Dont Know.
        if (column.equalsIgnoreCase("pregnant_test")) {
            switch (ret_str.toUpperCase()) {
                case "P":
                    ret_str = "Positive";
                    break;

                case "N":
                    ret_str = "Negative";
                    break;

                case "D":
                    ret_str = "Not Done";
                    break;

                default:
                    break;
            }
        } else {


            // This applies to any other column whose whole value is one of these letters, in
            // either case. Longer values pass through unchanged, so "Yes" stays "Yes".
            switch (ret_str.toUpperCase()) {
                case "Y":
                    ret_str = "Yes";
                    break;

                case "N":
                    ret_str = "No";
                    break;

                case "D":
                    ret_str = "Dont Know";
                    break;

                default:
                    break;
            }
        }

        // A value made only of whitespace becomes NA; other values keep their original padding.
        return ret_str.trim().length() != 0 ? ret_str : "NA";
    }

    /**
     * Works like getValueFromCursor but uses "-" as the placeholder for blank, null or "null"
     * values. It also turns a value of "0" into "-" in the mapped branches.
     */
    public String getValueFromCursor2(String column, Cursor cur) {
        PrintLogClass.printLogE("Value EC", column + cur.getPosition() + cur.getCount());
        if (column.trim().length() == 0) {
            return "-";
        }
        String ret_str = "-";
        if (cur.getString(cur.getColumnIndex(column)) != null && !cur.getString(cur.getColumnIndex(column)).equals("null")) {
            ret_str = cur.getString(cur.getColumnIndex(column));
        }

        List<String> lst = Arrays.asList(
                "whose_mobile",
                "urine_albumin",
                "urine_sugar",
                "danger_sign",
                "hiv_test_result",
                "vdrl_test_result",
                "baby_cried",
                "mother_death",
                "method",
                "ppc",
                "weight_infant"
        );
        if (lst.contains(column)) {

            // Listed columns skip the "0" rule, so a stored 0 in one of them is returned as "0".
            return ret_str.trim().length() != 0 ? ret_str : "-";
        }

        if (column.equalsIgnoreCase("pregnant_test")) {
            switch (ret_str.toUpperCase()) {
                case "P":
                    ret_str = "Positive";
                    break;

                case "N":
                    ret_str = "Negative";
                    break;

                case "D":
                    ret_str = "Not Done";
                    break;

                case "0":
                    ret_str = "-";
                    break;

                default:
                    break;
            }
        } else {


            switch (ret_str.toUpperCase()) {
                case "Y":
                    ret_str = "Yes";
                    break;

                case "N":
                    ret_str = "No";
                    break;

                case "D":
                    ret_str = "Dont Know";
                    break;

                case "0":
                    ret_str = "-";
                    break;

                default:
                    break;
            }
        }

        return ret_str.trim().length() != 0 ? ret_str : "-";
    }

    /**
     * village and subcentre are recognised by exact name, ignoring case, and return their location
     * cursors directly. Any other name is mapped to a facility type code and queried for the
     * district; an unmapped name returns null. The caller owns and must close any cursor returned.
     */
    public Cursor getPHCCode(String facility) {
        Cursor cur = null;
        if (facility.equalsIgnoreCase("village")) {
            cur = dbAdapter.getVillageBasedLoc();

        } else if (facility.equalsIgnoreCase("subcentre")) {
            cur = dbAdapter.getSubcentreBasedLoc();
        } else {
            // Stays empty for names not in the table, which leads to the null return below.
            String PHC_Code = "";
            switch (facility.toLowerCase()) {
                case "primary health centre":
                    PHC_Code = "1";
                    break;
                case "community health centre":
                    PHC_Code = "2";
                    break;
                case "urban health centre":
                    PHC_Code = "3";
                    break;
                case "subdistrict hospital":
                    PHC_Code = "4";
                    break;
                case "district hospital":
                    PHC_Code = "5";
                    break;
                case "civil hospital/general hospital":
                    PHC_Code = "6";
                    break;
                case "referral hospital":
                    PHC_Code = "7";
                    break;
                case "dispensaries":
                    PHC_Code = "8";
                    break;
                case "ayush dispensaries":
                    PHC_Code = "9";
                    break;
                case "maternity home":
                    PHC_Code = "10";
                    break;
                case "post partum unit":
                    PHC_Code = "11";
                    break;

                case "m&cw center":
                    PHC_Code = "12";
                    break;

                case "<100 bedded hospital":
                    PHC_Code = "13";
                    break;
                case "100-500 bedded hospital":
                    PHC_Code = "14";
                    break;

                case ">500 bedded hospital":
                    PHC_Code = "15";
                    break;
                case "urban health posts":
                    PHC_Code = "16";
                    break;

                case "medical college hospital":
                    PHC_Code = "17";
                    break;

                case "women hospital":
                    PHC_Code = "18";
                    break;

                case "urban family welfare centre":
                    PHC_Code = "19";
                    break;

                case "urban primary health centres":
                    PHC_Code = "20";
                    break;

                case "others":
                    PHC_Code = "100";
                    break;
                default:
                    break;
            }
            Cursor villageCursor;
            String Dist_Code = null;
            villageCursor = dbAdapter.getVillageDetails1();
            // Every row overwrites Dist_Code, so the last row's District_Code wins. With no rows
            // it stays null and is passed on as null.
            while (villageCursor.moveToNext()) {
                Dist_Code = villageCursor
                        .getString(villageCursor.getColumnIndex("District_Code"));

            }
            villageCursor.close();
            if (dbAdapter != null && PHC_Code.trim().length() != 0) {
                cur = dbAdapter.getHealthFacilities(PHC_Code, Dist_Code);
                // For these types an empty result is replaced by a MatrixCursor with no columns
                // and no rows, after the original is closed. Other types return the query cursor
                // even when it is empty.
                if (PHC_Code.equalsIgnoreCase("1")
                        || PHC_Code.equalsIgnoreCase("2")
                        || PHC_Code.equalsIgnoreCase("3")
                        || PHC_Code.equalsIgnoreCase("4")
                        || PHC_Code.equalsIgnoreCase("5")
                        || PHC_Code.equalsIgnoreCase("17")
                        || PHC_Code.equalsIgnoreCase("18")) {
                    if (cur.getCount() == 0) {
                        cur.close();
                        return new MatrixCursor(new String[]{});
                    }
                }
            } else {
                return null;
            }
        }
        return cur;
    }

    /**
     * A blank id returns NA without querying, and a null cursor from the adapter is tolerated.
     * Only the asha_name column of the first row is read.
     */
    public String getAshaName(String ashaId) {
        String ashaName = "NA";

        if (ashaId.trim().length() != 0) {
            if (dbAdapter == null) {
                dbAdapter = DBAdapter.getInstance(this);
            }

            Cursor c = dbAdapter.getAshaName(ashaId);

            if (c != null && c.moveToNext()) {
                ashaName = c.getString(c.getColumnIndex("asha_name"));
            }
            if (c != null) {
                c.close();
            }
        }
        return ashaName;

    }

    /**
     * Either date given as NA returns 0 before any parsing, and a parse failure also returns 0.
     * The start and end may be given in either order.
     */
    public Long getNoOfWeeks(String startDate, String endDate) {
        if (startDate.equalsIgnoreCase("NA") || endDate.equalsIgnoreCase("NA")) {
            return 00l;
        }
        Date date1 = null, date2 = null;
        try {
            if (startDate.contains("T")) {

                // Drops anything from the first T onward, so an ISO timestamp is reduced to its
                // date part.
                startDate = startDate.split("T")[0];
            }
            if (endDate.contains("T")) {

                endDate = endDate.split("T")[0];
            }

            // A single M accepts months with or without a leading zero. Default lenient parsing
            // also rolls out-of-range day values into the next month.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");

            date1 = sdf.parse(startDate);
            date2 = sdf.parse(endDate);

        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

        // The absolute millisecond gap is divided by the milliseconds in a day and truncated. For
        // example, dates 15 days apart give 15 days, and dividing by 7 gives 2 weeks.
        long difference = Math.abs(date1.getTime() - date2.getTime()) / 86400000;
        long weeksBetween = difference / 7;
        // The computed week count is not returned; callers always get 0
        return 0L;
    }
}
