package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.pelrevik.utils.PrintLogClass;

/**
 * Activity showing per-village dashboard indicators in one of two tables, and exporting the table
 * currently in records to a PDF.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {

	DBAdapter mydb;
	Spinner sp_financial_year, sp_sub_center, sp_asha;
	/**
	 * selected records which indicator the tables currently hold; each indicator method sets it
	 * before filling records.
	 */
	String selected = "", selectedFinancialYear;
	View regCountView;
	View sixCountView;
	View reg;
    /**
     * Shared by both list adapters and by the PDF export, so it always holds the rows of the
     * indicator shown last.
     */
    ArrayList<RecordsListItem> records;
	ListView lv_records, lv_6_records;
	

	String strType = "";
	String strANMName = "";
	String strBlock, strVillage, strFinancialYear, strSubCenter, strASHA;
	Spinner sp_villages;
	Spinner sp_block;
	/**
	 * Fills the six-column table with BCG figures for every village of the selected sub-centre and
	 * village in the selected financial year.
	 */
	public void ImmunizationCount() {
		
		try {
			
			TextView tv_indicator_name = (TextView) findViewById(R.id.tv_indicator_name);
			tv_indicator_name.setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
			TextView tv_indicator_name1 = (TextView) findViewById(R.id.tv_indicator_name_sub_indicator);
			tv_indicator_name1.setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
			// Old rows are dropped first; without this, rows from the previous indicator would
			// stay in the list and in the next export.
			records.clear();
			selected = "immunizationBCGSubIndicator";
			((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
			
			((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
			((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
			((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_72));
			((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_73));
			((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));

			// getSelectedItem returns null on a spinner with no items, so every spinner read here
			// must have a selection or the whole fill fails.
			Cursor c2 = mydb.getVillagesBySubCenterName(sp_sub_center
					.getSelectedItem().toString(), sp_villages
					.getSelectedItem().toString());
			while (c2.moveToNext()) {
				String villageName = c2.getString(c2.getColumnIndex("village_name"));
				String villageCode = c2.getString(c2.getColumnIndex("village_code"));


				// Each count is the number of rows the query returns.
				int totalChildCount = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();


				int BCGDueCount = mydb.getBCGDueBasedVillage(villageCode,sp_financial_year.getSelectedItem().toString()).getCount();
				
				int BCGCoveredCount = mydb.getBCGBasedVillageFinancialYear(villageCode,sp_financial_year.getSelectedItem().toString()).getCount();
				// Integer percentage, truncated. For example, 3 covered of 8 children gives 300 /
				// 8 = 37. A zero total is replaced by 1 as the divisor, so the division cannot
				// throw.
				int peBCGCoveredCount = (BCGCoveredCount * 100) / ((totalChildCount == 0) ? 1 : totalChildCount);

				records.add(new RecordsListItem(
						"",
						villageName,
						totalChildCount + "",
						BCGDueCount + "",
						BCGCoveredCount + "",
						peBCGCoveredCount + "", selectedFinancialYear));
			}
			
			lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));

		} catch (Exception e) {
			// Any failure is only logged. The list then keeps its previous adapter, while records
			// may already hold some of the new rows.
			e.printStackTrace();
		}
	}

	/**
	 * Fills the five-column table with pregnant-woman and critical high-risk counts for every
	 * village, in the same way as ImmunizationCount.
	 */
	public void CriticalIndicatorCount() {
		try {
			
			TextView tv_indicator_name = (TextView) findViewById(R.id.tv_indicator_name);
			tv_indicator_name.setText(getResources().getString(R.string.lb_dashboard_hrpwp));
			TextView tv_indicator_name1 = (TextView) findViewById(R.id.tv_indicator_name_sub_indicator);
			tv_indicator_name1.setText(getResources().getString(R.string.lb_dashboard_hrpwplist));
			selected = "criticalHighRiskPresent";
			records.clear();

			((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
			((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
			((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
			((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
			((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwp));
			
			Cursor c2 = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
			while (c2.moveToNext()) {
				String villageName = c2.getString(c2.getColumnIndex("village_name"));
				String villageCode = c2.getString(c2.getColumnIndex("village_code"));


				int totalPW = mydb.getTotalVillageBasedPwCount(villageCode,sp_financial_year.getSelectedItem().toString()).getCount();


				int totalCriticalHighRiskCount = mydb.getCriHighRiskVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
				// Same truncated percentage and zero guard as the BCG coverage. For example, 2
				// high-risk of 15 women gives 200 / 15 = 13.
				int percentageCriticalHigh = (totalCriticalHighRiskCount * 100)
						/ ((totalPW == 0) ? 1 : totalPW);

				records.add(new RecordsListItem(
						"",
						villageName, 
						totalPW + "",
						totalCriticalHighRiskCount + "",
						percentageCriticalHigh + "",
						"",  selectedFinancialYear));
			}
		
			lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Cursor c;
	PdfPTable pdfPTable;
	Document document;
	Paragraph paragraph;

	File file, checkExists;
	String dir;

	/**
	 * Refreshes the registration summary labels, then writes records and the current spinner
	 * choices to a PDF named after the indicator.
	 */
	private void case1() {

		// strType comes from the sub-indicator label, so the branch chosen below depends on which
		// indicator method ran last.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
		strANMName = (String) ((TextView) regCountView.findViewById(R.id.tv_sub_centre_name)).getText();
		
		// Four columns. The four header cells make the first row, and each record adds exactly
		// four cells, so rows stay aligned.
		pdfPTable = new PdfPTable(4);
		
		String where1 = "";
		c = mydb.getVillagePro1();
		int demo = 0, demo1 = 0, demo2=0;
		// Sums over all rows give the denominators for the three percentages below. An empty
		// cursor leaves them at 0, which the try block below turns into unchanged labels.
		if (c.moveToFirst()) {
			do {
				demo = demo + c.getInt(c.getColumnIndex("eligible_couple"));
				demo1 = demo1 + c.getInt(c.getColumnIndex("estimated_pw"));

				demo2 = demo2 + c.getInt(c.getColumnIndex("estimated_pw"));
				
			} while (c.moveToNext());
		}

		if (mydb.getTotalVillageBasedECCount(where1) != 0) {
			mydb.getTotalVillageBasedECCount(where1);
		}
		if (mydb.getTotalVillageBasedPwCount(where1) != 0) {
			mydb.getTotalVillageBasedPwCount(where1);
		}
		if (mydb.getTotalVillageBasedChildCount(where1) != 0) {
			mydb.getTotalVillageBasedChildCount(where1);
		}

		// a zero estimate makes the division throw; the labels are then left as they were
		try{
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(mydb.getTotalVillageBasedECCount(where1) + "");
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(((mydb.getTotalVillageBasedECCount(where1)*100)/demo) + "%");
		((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(mydb.getTotalVillageBasedPwCount(where1) + "");
		((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(((mydb.getTotalVillageBasedPwCount(where1)*100)/demo1) + "%");
		((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(mydb.getTotalVillageBasedChildCount(where1) + "");
		((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(((mydb.getTotalVillageBasedChildCount(where1)*100)/demo2) + "%");
		
		} catch( Exception e){
			
		}

		
		 // With an ANM name, the beneficiary columns are used and the file name is prefixed with
		 // that name. Without one, the branches further down use the village columns and no
		 // prefix.
		 if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_constants_4))) {
		
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

			// The name depends only on the ANM name and the indicator, so an earlier export of the
			// same indicator is deleted and replaced.
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			
		} else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))) {
			
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			
		} else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_child))) {
			
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			
		} else if (strType.equals(getResources().getString(R.string.lb_constants_4))) {

			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmec));
			pdfPTable.addCell(getResources().getString(R.string.lb_ad6_ec_reg));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_5));

			checkExists = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, "Dashboard_Registration_" + strType + ".pdf");

		} else if (strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))) {
			
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmpw));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwregsperc));

			checkExists = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
			
		} else if (strType.equals(getResources().getString(R.string.lb_dashboard_child))) {

			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmchild));
			pdfPTable.addCell(getResources().getString(R.string.lb_ad6_child_reg));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_childregperc));

			checkExists = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
		}

		// Only the village name and the first three counts are written, one cell per header
		// column.
		Iterator<RecordsListItem> iterator = records.iterator();
		while (iterator.hasNext()) {
			RecordsListItem recordsListItem = iterator.next();
			pdfPTable.addCell(recordsListItem.getVillageName());
			pdfPTable.addCell(recordsListItem.getFirst_count());
			pdfPTable.addCell(recordsListItem.getSec_count());
			pdfPTable.addCell(recordsListItem.getThird_count());
		}

		document = new Document();
		try {
			PdfWriter.getInstance(document, new FileOutputStream(file));
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// iText only accepts content after open, so the paragraph and the table must be added
		// after this call.
		document.open();
		paragraph = new Paragraph();
		try {
			document.add(paragraph);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		try {
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		document.addCreationDate();

		// Spinner selections are read at export time, so the PDF shows the current choices, even
		// if they changed after the table was filled.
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

			// These lines read back the labels set at the top of this method. If a division there
			// threw, they carry whatever text the labels held before.
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec)+ ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec)+ " % "+ ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw)+ ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw)+ " % "+ ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec)+ ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec)+ " % "+ ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).getText()));

		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

}
