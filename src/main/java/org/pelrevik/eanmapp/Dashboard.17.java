package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.view.View;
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

import org.pelrevik.utils.PrintLogClass;

public class Dashboard extends ParentActivity implements View.OnClickListener{
	DBAdapter mydb;
	File file, checkExists ;
	Spinner sp_block, sp_financial_year, sp_sub_center,
			sp_asha, sp_villages;
	
	String strBlock, strVillage, strASHA, strFinancialYear, strSubCenter,
			strType = "", strANMName="";
	
	PdfPTable pdfPTable;
	Document document;
	Paragraph paragraph;
	Cursor c;
	ArrayList<RecordsListItem> records;
	String dir;
	View reg, regCountView;
	
	/**
	 * Builds the dashboard registration PDF: gathers village-based counts and
	 * percentages, writes the table rows for the selected report type, and adds
	 * the header details and totals to the document.
	 */
	private void case8() {	
		// The indicator label picks both the column headers and the output file name. It is
		// matched exactly against string resources, so its text must equal one of them.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
		PrintLogClass.printLogD("strType:", strType);
		// A non-empty sub-centre name switches to per-beneficiary columns and is prefixed to the
		// file name.
		strANMName = (String) ((TextView) regCountView.findViewById(R.id.tv_sub_centre_name)).getText();
		PrintLogClass.printLogD("strANMName:", strANMName);
		// Cells fill rows left to right, four per row, so the header and every record must each
		// add exactly four cells to keep columns aligned.
		pdfPTable = new PdfPTable(4);
		// These sums are the denominators for the percentages. For example, villages estimating 40
		// and 60 couples give reqECCount 100.
		c = mydb.getVillagePro1();
		int ec_count, pw_count, child_count, reqECCount = 0, reqPWCount = 0, reqChildCount = 0;
		// An empty cursor leaves every denominator at zero.
		if (c.moveToFirst()) {
			do {
				ec_count = c.getInt(c
						.getColumnIndex("eligible_couple"));
				reqECCount = reqECCount + ec_count;
				pw_count = c.getInt(c
						.getColumnIndex("estimated_pw"));
				reqPWCount = reqPWCount + pw_count;
				child_count = c
						.getInt(c
								.getColumnIndex("estimated_pw"));
				reqChildCount = reqChildCount + child_count;
				} while (c.moveToNext());
		}
		
		if (mydb.getTotalVillageBasedECCount("") != 0)
			mydb.getTotalVillageBasedECCount("");

		if (mydb.getTotalVillageBasedPwCount("") != 0)
			mydb.getTotalVillageBasedPwCount("");

		if (mydb.getTotalVillageBasedChildCount("") != 0)
			mydb.getTotalVillageBasedChildCount("");

		// Percentages use integer math, multiplying before dividing. With 25 registered out of
		// 100, the result is 25 * 100 / 100 = 25%; with 1 out of 3, it is 100 / 3 = 33%,
		// truncated. A zero denominator throws ArithmeticException. The catch stops at that point,
		// so that view and the ones after it keep their previous text.
		try {
			((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(""
					+ mydb.getTotalVillageBasedECCount(""));
			((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(mydb.getTotalVillageBasedECCount("") * 100/reqECCount + "%");
			((TextView) reg.findViewById(R.id.tv_reg_head_pw_count))
					.setText(""
							+ mydb.getTotalVillageBasedPwCount(""));
			((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(mydb.getTotalVillageBasedPwCount("") * 100/reqPWCount + "%");
			((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(""
					+ mydb.getTotalVillageBasedChildCount(""));
			((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(mydb.getTotalVillageBasedChildCount("") * 100/reqChildCount + "%");
		} catch (Exception e) {
		}
		
		// For Benificiary view
		if ( !strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_constants_4))) {
			// The three named-type branches below share the same beneficiary headers and differ
			// only in the type part of the file name.
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
			// Both paths end with the same file path. Deleting first only removes an earlier
			// report of the same name.
			if (checkExists.exists()) {
				checkExists.delete();
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			} else {
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			}
		} else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))){
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
			if (checkExists.exists()) {
				checkExists.delete();
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			} else {
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			}
			
		}else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_child))){
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
			if (checkExists.exists()) {
				checkExists.delete();
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			} else {
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			}
		}
		else {
			// Without a sub-centre name, village-level columns are used. If strType matches none
			// of the three labels, no header row is added and this.file keeps whatever it held
			// before.
			PrintLogClass.printLogD("TextVisibility:", "Gone");
			if (strType.equals(getResources().getString(R.string.lb_constants_4))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmec));
				pdfPTable.addCell(getResources().getString(R.string.lb_ad6_ec_reg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_5));
				checkExists = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
				if (checkExists.exists()) {
					checkExists.delete();
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				} else {
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				}
			} else if(strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))){
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmpw));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwregsperc));
				checkExists = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
				if (checkExists.exists()) {
					checkExists.delete();
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				} else {
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				}
			} else if(strType.equals(getResources().getString(R.string.lb_dashboard_child))){
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmchild));
				pdfPTable.addCell(getResources().getString(R.string.lb_ad6_child_reg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_childregperc));
				checkExists = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
				if (checkExists.exists()) {
					checkExists.delete();
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				} else {
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				}
			}
		}
	
		// Each record becomes one row in the same column order as the header, so records must
		// already be loaded for the current type.
		for (RecordsListItem recordListItem : records) {
			PrintLogClass.printLogD("recordListItem:", recordListItem.toString());
			// get all data to one table
			pdfPTable.addCell(recordListItem.getVillageName());
			pdfPTable.addCell(recordListItem.getFirst_count());
			pdfPTable.addCell(recordListItem.getSec_count());
			pdfPTable.addCell(recordListItem.getThird_count());
		}

		// The writer has to be attached before open(), or the document has no output to write to.
		document = new Document();
		try {
			// attach a writer for the output file
			PdfWriter.getInstance(document, new FileOutputStream(this.file));
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// open document
		document.open();
		
		// An empty paragraph is added ahead of the table.
		paragraph = new Paragraph();
		
		try {
			// add paragraph to document
			document.add(paragraph);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
		try {
			// add your table to document
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		document.addCreationDate();

		// These values are read after the table is added, so the selection details appear below
		// the table in the PDF. An empty spinner returns null from getSelectedItem, which makes
		// toString throw here.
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
			// These totals come from the view texts set above. When a percentage step threw, its
			// line carries whatever text the view already had.
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec) + 
					((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec) +  " % " + 
					((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw) + 
					((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw)+  " % " + 
					((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec) + 
					((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec)+ " % " + 
					((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).getText()));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void Phome(View view) {

	}
}
