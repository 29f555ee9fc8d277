package org.pelrevik.eanmapp;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

/**
 * Dashboard screen. case2 builds the family planning report PDF from counts for the selected
 * financial year.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {

	String strType = "";
	String strANMName = "";

	/**
	 * Holds tv_sub_centre_name. An empty text there selects the village-level table and a file
	 * name without an ANM prefix.
	 */
	View sixCountView;

	// dir of path
	String dir;

	// file to create
	File file, checkExists;

	DBAdapter mydb;

	/**
	 * All five selections are printed as the report's header lines. Only the financial year also
	 * filters the count queries.
	 */
	Spinner sp_block, sp_villages, sp_financial_year, sp_sub_center, sp_asha;

	String strBlock, strVillage, strFinancialYear, strSubCenter, strASHA;

	// pdf
	PdfPTable pdfPTable;
	Paragraph paragraph;
	Document document;

	/**
	 * Each item adds exactly five cells, one full row of the five-column table.
	 */
	ArrayList<RecordsListItem> records;

	/**
	 * Holds the summary TextViews. case2 fills them and then reads them back for the PDF, so the
	 * report shows exactly what is on screen, "%" included.
	 */
	View fp;

	/*
	 * Builds the family planning summary PDF: fills the summary figures and
	 * percentages, adds the table rows for the selected indicator, and writes
	 * the header lines of the report document.
	 */
	private void case2() {
		// The indicator label picks the table header and the file name. It is compared by text
		// against string resources, so it must match a resource string exactly.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator))
				.getText();
		strANMName = (String) ((TextView) sixCountView
				.findViewById(R.id.tv_sub_centre_name)).getText();

		String strCurrentANM = getResources().getString(
				R.string.lb_dashboard_anm)
				+ strANMName;
		Toast.makeText(this, strCurrentANM, Toast.LENGTH_LONG).show();
		// Five columns. Every header branch adds exactly five cells and every record adds five, so
		// rows stay aligned. Adding a column means changing all of these together.
		pdfPTable = new PdfPTable(5);

		int ANCFPHead_ec_with_count, ANCFPHead_contraceptive_count, ANCFPHead_post_contraceptive_count, ANCFPHead_permanent_count;
		int ANCFPHead_ec_with_percent, ANCFPHead_contraceptive_percent, ANCFPHead_post_contraceptive_percent, ANCFPHead_permanent_percent;

		String blockname = "";
		String financialYear = sp_financial_year.getSelectedItem()
				.toString();

		// for Total Village based EC count

		int ancTotalECRows = mydb
				.getTotalVillageBasedECCountFinancialYear(blockname,
						financialYear).getCount();
		// A zero total is replaced by 1 so the percentage divisions below cannot divide by zero.
		// With no ECs, a percentage is then just count * 100.
		if (ancTotalECRows == 0) {
			ancTotalECRows = 1;
		}

		// for Total Village based PW count

		int ancTotalPWRows = mydb
				.getTotalVillageBasedPwCountFinancialYear(blockname,
						financialYear).getCount();
		// Kept at least 1, the same way as the EC total.
		if (ancTotalPWRows == 0) {
			ancTotalPWRows = 1;
		}

		// for Total Village based Child count

		int ancTotalChildRows = mydb
				.getTotalVillageBasedChildCountFinancialYear(blockname,
						financialYear).getCount();
		// Kept at least 1, the same way as the EC total.
		if (ancTotalChildRows == 0) {
			ancTotalChildRows = 1;
		}

		// Each count is the number of rows in the returned cursor.
		ANCFPHead_ec_with_count = mydb.getFpECwithChildCountFinancialYear(
				blockname, financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count))
				.setText(ANCFPHead_ec_with_count + "");

		ANCFPHead_contraceptive_count = mydb
				.getFpContraceptiveCountFinancialYear(blockname,
						financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count))
				.setText(ANCFPHead_contraceptive_count + "");

		ANCFPHead_post_contraceptive_count = mydb
				.getPostpartumContraceptiveCountFinancialYear(blockname,
						financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count))
				.setText(ANCFPHead_post_contraceptive_count + "");

		ANCFPHead_permanent_count = mydb.getFpSterilzationCountFinancialYear(
				blockname, financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count))
				.setText(ANCFPHead_permanent_count + "");

		// all percentages are taken against the EC total
		ANCFPHead_ec_with_percent = ANCFPHead_ec_with_count * 100
				/ ancTotalECRows;
		((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent))
				.setText(ANCFPHead_ec_with_percent + "%");

		ANCFPHead_permanent_percent = ANCFPHead_permanent_count * 100
				/ ancTotalECRows;
		((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent))
				.setText(ANCFPHead_permanent_percent + "%");

		ANCFPHead_post_contraceptive_percent = ANCFPHead_post_contraceptive_count
				* 100 / ancTotalECRows;
		((TextView) fp
				.findViewById(R.id.tv_fp_head_post_contraceptive_percent))
				.setText(ANCFPHead_post_contraceptive_percent + "%");

		ANCFPHead_contraceptive_percent = ANCFPHead_contraceptive_count
				* 100 / ancTotalECRows;
		((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent))
				.setText(ANCFPHead_contraceptive_percent + "%");

		// With an ANM name shown, the header lists beneficiary columns and the file name is
		// prefixed with the ANM name. Otherwise the header is village-level. If strType matches
		// none of the four labels, no header row is added and file is not reassigned.
		if (!strANMName.isEmpty()
				&& strType.equals(getResources().getString(
						R.string.lb_dashboard_ecwchild))) {

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			// The name has no separator between the ANM name and "Dashboard", giving
			// "<ANM>Dashboard_FamilyPlanning_<indicator>.pdf". The same ANM and indicator always
			// map to the same file, so the previous report is replaced.
			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else if (!strANMName.isEmpty()
				&& strType.equals(getResources().getString(
						R.string.lb_dashboard_uscontrmeth))) {

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			// Same header and file rule as the first ANM branch, for the next indicator.
			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else if (!strANMName.isEmpty()
				&& strType
						.equals(getResources()
								.getString(
										R.string.lb_dashboard_usppcontmeth))) {

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else if (!strANMName.isEmpty()
				&& strType.equals(getResources().getString(
						R.string.lb_dashboard_usps))) {

			PrintLogClass.printLogD("TextVisibility:", "Visible");

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else {
			PrintLogClass.printLogD("TextVisibility:", "Gone");
			// Village-level files carry no ANM prefix, so each indicator has a single report file
			// that is overwritten on every run.
			if (strType.equals(getResources().getString(
					R.string.lb_dashboard_ecwchild))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_8));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_9));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_10));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			} else if (strType.equals(getResources().getString(
					R.string.lb_dashboard_uscontrmeth))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_11));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_12));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_dashboard_percecanycm));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			} else if (strType
					.equals(getResources().getString(
							R.string.lb_dashboard_usppcontmeth))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_13));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_14));
				// This header is built as "% " plus the label of the third column, not taken from
				// its own resource.
				pdfPTable.addCell("% "
						+ getResources().getString(R.string.lb_constants_13));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			} else if (strType.equals(getResources().getString(
					R.string.lb_dashboard_usps))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_15));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_16));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_17));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			}
		}

		// The same five getters fill the rows in every branch, whichever header labels were added
		// above.
		for (RecordsListItem recordListItem : records) {
			PrintLogClass.printLogD("recordListItem:", recordListItem.toString());
			pdfPTable.addCell(recordListItem.getVillageName());
			pdfPTable.addCell(recordListItem.getFirst_count());
			pdfPTable.addCell(recordListItem.getSec_count());
			pdfPTable.addCell(recordListItem.getThird_count());
			pdfPTable.addCell(recordListItem.getFour_count());
		}

		document = new Document();
		try {
			// The writer must be attached before open(). If creating it throws, the exception is
			// only printed and the steps below still run.
			PdfWriter.getInstance(document, new FileOutputStream(file));
		} catch (DocumentException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// Content can only be added after open(). The empty paragraph and the table come first in
		// the page.
		document.open();
		paragraph = new Paragraph();
		try {
			document.add(paragraph);
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}

		try {
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		document.addCreationDate();

		// These lines are added after the table, so they appear below it in the PDF.
		strBlock = sp_block.getSelectedItem().toString();
		strVillage = sp_villages.getSelectedItem().toString();
		strFinancialYear = sp_financial_year.getSelectedItem().toString();
		strSubCenter = sp_sub_center.getSelectedItem().toString();
		strASHA = sp_asha.getSelectedItem().toString();

		// One DocumentException skips all remaining header lines, because they share this try
		// block.
		try {
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_22)
					+ strBlock));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_23)
					+ strVillage));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_24)
					+ strFinancialYear));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_25)
					+ strSubCenter));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_26)
					+ strASHA));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_27)
					+ strType));
			// Count and percentage lines are read back from the TextViews set above, not
			// recomputed.
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_28)
					+ ((TextView) fp
							.findViewById(R.id.tv_fp_head_ec_with_child_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_29)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_30)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_31)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_32)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_33)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_34)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_35)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent))
							.getText().toString()));

		} catch (DocumentException e2) {
			e2.printStackTrace();
		}
	}
}
