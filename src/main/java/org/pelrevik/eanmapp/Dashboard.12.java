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
 * This part builds the ANC dashboard report: it fills the summary counts and
 * percentages, writes the table for the selected report type, and then writes
 * the PDF document.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {
	View anc;
	File checkExists;
	String dir;
	Document document;
	File file;
	DBAdapter mydb;
	Paragraph paragraph;
	PdfPTable pdfPTable;
	ArrayList<RecordsListItem> records;
	View sixCountView;
	Spinner sp_asha;
	Spinner sp_block;
	Spinner sp_financial_year;
	Spinner sp_sub_center;
	Spinner sp_villages;
	String strASHA;
	String strBlock;
	String strFinancialYear;
	String strSubCenter;
	String strVillage;
	String strType = "";
	String strANMName = "";

	/**
	 * Builds the ANC dashboard for the selected financial year. It fills the on-screen counts and
	 * percentages, builds a five-column table whose header depends on strType and on whether an
	 * ANM name is shown, then writes the PDF. It expects anc, sixCountView, mydb, records, dir and
	 * every spinner to be set up already, and each spinner must have a selected item.
	 */
	private void case3() {
		// The cast expects getText() to return a plain String. strType must match one of the
		// report labels exactly for a header row and file name to be chosen below.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
		PrintLogClass.printLogD("strType:", strType);
		// An empty name selects the village-level layout further down. A non-empty name selects
		// the beneficiary layout and is prefixed to the file name.
		strANMName = (String) ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
		PrintLogClass.printLogD("strANMName:", strANMName);
		String sc_and_anmname = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
		// Starts at 1 so the percentages below never divide by zero. With 40 registered women and
		// 12 ANC1, 12 * 100 / 40 = 30%. Integer division truncates, so 7 of 40 gives 17%, not
		// 17.5%. With no registered women the divisor stays 1, and 3 visits show as 300%.
		int pw_couples_count = 1;
		Toast.makeText(this, sc_and_anmname, Toast.LENGTH_LONG).show();

		// Cells fill the table row by row across five columns. Every header below adds exactly
		// five cells and every record adds five, which keeps the rows aligned. A sixth header cell
		// would shift every data row.
		pdfPTable = new PdfPTable(5);

		// The same year string drives every count query in this method, so the on-screen figures
		// and the PDF always describe one year.
		String fy = sp_financial_year.getSelectedItem().toString();

		if (mydb.getTotalVillageBasedECCountFinancialYear("", fy).getCount() != 0) {
			mydb.getTotalVillageBasedECCountFinancialYear("", fy).getCount();
		}

		// percentages are taken against the registered pregnant women, or 1 when there are none
		if (mydb.getTotalVillageBasedPwCountFinancialYear("", fy).getCount() != 0) {
			pw_couples_count = mydb.getTotalVillageBasedPwCountFinancialYear("", fy).getCount();
		}

		if (mydb.getTotalVillageBasedChildCountFinancialYear("", fy).getCount() != 0) {
			mydb.getTotalVillageBasedChildCountFinancialYear("", fy).getCount();
		}

		((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count))
				.setText("" + mydb.getANC1CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent))
				.setText(mydb.getANC1CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count))
				.setText("" + mydb.getANC2CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent))
				.setText(mydb.getANC2CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count))
				.setText("" + mydb.getANC3CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent))
				.setText(mydb.getANC3CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count))
				.setText("" + mydb.getANC4CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent))
				.setText(mydb.getANC4CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count))
				.setText("" + mydb.getAtleast3ANCCountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent))
				.setText(mydb.getAtleast3ANCCountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count))
				.setText("" + mydb.getANCAllCountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent))
				.setText(mydb.getANCAllCountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		// Some report types are matched against string resources and others against fixed English
		// text. A label change in either place stops that type from matching. When the name is
		// non-empty, every type gets the same beneficiary header.
		if ((!strANMName.isEmpty()) && (strType.equals(getResources().getString(R.string.lb_dashboard_anc1s)))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			// checkExists is assigned inside this log call. Removing the log line without moving
			// the assignment leaves checkExists holding an older value. Example name: "ABC" +
			// "Dashboard_ANCServices_" + "ANC2 Services" + ".pdf".
			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			// Both paths end with the same file. Any earlier report for this ANM and type is
			// removed first, so each run replaces it.
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}

		} else if ((!strANMName.isEmpty()) && (strType.equals("ANC2 Services"))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals("ANC3 Services List"))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals("ANC4 Services List"))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals(getResources().getString(R.string.lb_dashboard_fancslist)))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals(getResources().getString(R.string.lb_dashboard_any3ancslist)))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else {
			// Village-level layout: each type has its own three indicator columns, placed after
			// the village and registered-women columns. Files here carry no ANM prefix, so one per
			// type is kept.
			PrintLogClass.printLogD("TextVisibility:", "Gone");

			if (strType.equals(getResources().getString(R.string.lb_dashboard_anc1s))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdanc1d));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwgvanc1));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_perpwgvanc1));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals("ANC2 Services")) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_36));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_37));
				// This type has no dedicated percent label, so its fifth header is "% " joined to
				// the fourth column's label.
				pdfPTable.addCell("% " + getResources().getString(R.string.lb_dashboard_37));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals("ANC3 Services List")) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdanc3d));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdganc3));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwganc3));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals("ANC4 Services List")) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdanc4due));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwanc4));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwanc4));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals(getResources().getString(R.string.lb_dashboard_fancslist))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_38));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_39));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwrecfanc));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals(getResources().getString(R.string.lb_dashboard_any3ancslist))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_40));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_41));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwany3anc));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			}

		}

		// Every record contributes its village name and four counts, whichever header was written.
		// The table's meaning therefore depends on records having been loaded for the same type
		// and filters. Empty records leave only the header row.
		for (RecordsListItem recordListItem : records) {
			PrintLogClass.printLogD("recordListItem:", recordListItem.toString());
			pdfPTable.addCell(recordListItem.getVillageName());
			pdfPTable.addCell(recordListItem.getFirst_count());
			pdfPTable.addCell(recordListItem.getSec_count());
			pdfPTable.addCell(recordListItem.getThird_count());
			pdfPTable.addCell(recordListItem.getFour_count());
		}


		// A fresh Document is made on each call, so earlier tables and paragraphs never carry
		// over.
		document = new Document();
		try {
			PdfWriter.getInstance(document, new FileOutputStream(file));
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The document must be open before anything is added to it.
		document.open();
		paragraph = new Paragraph();
		try {
			document.add(paragraph);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		try {
			// The table is added before the filter and summary paragraphs, so in the PDF it
			// appears above the block, village and year lines.
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		document.addCreationDate();
		// The filter values are read from the spinners only at this point. They are used only for
		// the PDF header lines, not for the queries above, which use fy alone.
		strBlock = sp_block.getSelectedItem().toString();
		strVillage = sp_villages.getSelectedItem().toString();
		strFinancialYear = sp_financial_year.getSelectedItem().toString();
		strSubCenter = sp_sub_center.getSelectedItem().toString();
		strASHA = sp_asha.getSelectedItem().toString();

		try {
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));

			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));

			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));

			// The summary is read back from the TextViews set earlier, so the PDF always shows the
			// same rounded figures as the screen. Here the full-ANC lines come before the
			// at-least-three lines, the reverse of the order in which they were filled.
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_42) +((TextView)anc.findViewById(R.id.tv_anc_head_anc1_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_43) +((TextView)anc.findViewById(R.id.tv_anc_head_anc1_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_44) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_45) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_46) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_47) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_48) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_49) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_50) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_51) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_52) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_53l) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).getText()));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

}
