/*
 * Shows a caller-supplied list of RecordsListItem rows in a bottom sheet and can export them.
 * initParam stores the rows, codes and title in instance fields. onCreateDialog builds the sheet
 * and binds the rows through an AnmSubDashBoardAdapter kept in a static field. It also wires the
 * download button to copy the title, codes and column headers into PdfValueConstants before
 * handing the rows to FirstPdf. The list view, header views and adapter are static and shared by
 * every instance, so the sheet created last owns them; openDialogs counts live sheets so those
 * static references are cleared only when the last one's view is destroyed.
 */
package org.pelrevik.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import org.pelrevik.eanmapp.CustomBottomDialog;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Bottom-sheet list of prepared records. initParam must be called before the dialog is shown: it
 * gives the records and headTitle that onCreateDialog shows. A recreated dialog has none of them
 * and shows an empty list.
 */
public class IndicatorSubListDialog extends DialogFragment {


    Dialog dialog;
    TextView textView_heading;
    ImageView btnCancel, btnDownload;
    Activity activity;
    String village_Code, ashaCode, subCenterCode, financialYear, headTitle;
    String villageName = "All";
    DBAdapter helper;
    public static ListView lv_villages;
    public static TextView tv_head_2, tv_head_3, tv_head_4, tv_head_5, tv_head_6;


    /**
     * After initParam this holds the caller's list object itself, so later changes the caller
     * makes to that list reach both the adapter and the PDF export.
     */
    ArrayList<RecordsListItem> records = new ArrayList<>();
    int setViewPost = 0, setSubViewPost = 0;
    public static AnmSubDashBoardAdapter anmSubDashBoardAdapter;
    /**
     * Incremented in onCreateDialog and decremented in onDestroyView; it is static because it
     * guards the static view and adapter fields shared across instances.
     */
    private static int openDialogs;


    public void initParam(Activity activity, DBAdapter helper, String subCenterCode,
                          String village_code, String ashaCode, String financialYear,
                          ArrayList<RecordsListItem> list, int setViewPost, int setSubViewPost, String headTitle) {
        this.activity = activity;
        this.helper = helper;
        this.headTitle = headTitle;
        this.records = new ArrayList<>();
        this.records = list;
        this.subCenterCode = subCenterCode;
        this.ashaCode = ashaCode;
        this.village_Code = village_code;
        this.financialYear = financialYear;
        this.setViewPost = setViewPost;
        this.setSubViewPost = setSubViewPost;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        openDialogs++;
        // The sheet is 78% of the screen height: on a 2000-pixel-tall display, (int)(2000 * 0.78f)
        // gives 1560 pixels.
        dialog = new CustomBottomDialog(R.layout.critical_indicator_list_screen, (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.78f), getActivity());
        textView_heading = dialog.findViewById(R.id.textView_heading);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnDownload = dialog.findViewById(R.id.btnDownload);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_head_2 = dialog.findViewById(R.id.tv_head_2);
        tv_head_3 = dialog.findViewById(R.id.tv_head_3);
        tv_head_4 = dialog.findViewById(R.id.tv_head_4);
        tv_head_5 = dialog.findViewById(R.id.tv_head_5);
        tv_head_6 = dialog.findViewById(R.id.tv_head_6);
        lv_villages = dialog.findViewById(R.id.lv_villages);
        tv_head_6.setVisibility(View.GONE);
        textView_heading.setText(headTitle);

        // Notifies the adapter left by an earlier sheet before the static field is replaced, so a
        // list still bound to it redraws once.
        if (anmSubDashBoardAdapter != null) {
            anmSubDashBoardAdapter.notifyDataSetChanged();
        }

        anmSubDashBoardAdapter = new AnmSubDashBoardAdapter(getActivity(), records, setViewPost, setSubViewPost);
        lv_villages.setAdapter(anmSubDashBoardAdapter);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The header texts are read from the views at click time, so the PDF gets whatever
                // the four visible headers show then; tv_head_6 is hidden above and is not copied.
                PdfValueConstants.pdfTitleSaved = PdfValueConstants.pdfTitle = headTitle;
                PdfValueConstants.pdfSubCenterName = subCenterCode;
                PdfValueConstants.pdfAshaName = ashaCode;
                PdfValueConstants.pdfFinancialYearName = financialYear;
                PdfValueConstants.pdfHeader1 = ((TextView) dialog.findViewById(R.id.tv_head_2)).getText().toString();
                PdfValueConstants.pdfHeader2 = ((TextView) dialog.findViewById(R.id.tv_head_3)).getText().toString();
                PdfValueConstants.pdfHeader3 = ((TextView) dialog.findViewById(R.id.tv_head_4)).getText().toString();
                PdfValueConstants.pdfHeader4 = ((TextView) dialog.findViewById(R.id.tv_head_5)).getText().toString();
                new FirstPdf(getActivity(), PdfValueConstants.pdfTitle, records, "XYZ");
            }
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The counter falls only for instances that built a dialog, and the static fields are
        // nulled once no sheet remains, so a closed sheet's views and adapter are not held by the
        // class.
        if (dialog != null && --openDialogs == 0) {
            lv_villages = null;
            tv_head_2 = tv_head_3 = tv_head_4 = tv_head_5 = tv_head_6 = null;
            anmSubDashBoardAdapter = null;
        }
    }
}
