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

import org.pelrevik.utils.PrintLogClass;

/**
 * Activity that shows the dashboard KPI counts and exports them as a PDF fact sheet. mydb, kpi,
 * sp_financial_year and dir must be set before loadkpiViews() runs, because it uses all four
 * without checks.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {

	Cursor c;

	Spinner sp_financial_year;

	/**
	 * Every KPI text view is looked up inside this view, so it must already hold the inflated KPI
	 * layout.
	 */
	View kpi;

	/**
	 * Every KPI count on the dashboard comes from queries on this adapter.
	 */
	DBAdapter mydb;

	Document document;
	/**
	 * checkExists is only used to test for and delete an old sheet. file is the path the writer
	 * opens.
	 */
	File file, checkExists;
	String dir;
	Paragraph paragraph;
	PdfPTable pdfPTable;

	/**
	 * Fills the KPI text views from database counts and writes the KPI fact sheet as a PDF file.
	 */
	private void loadkpiViews() {
		// One catch covers the whole method. Any failure prints a stack trace and returns, so
		// views set before the failure keep their new text, later views keep their old text, and
		// the PDF steps after that point do not run.
		try {
			c = mydb.getVillagePro1();
			// The totals add one row's value per village row. For example, rows with
			// eligible_couple 120 and 80 give 200. The sums are plain int and wrap silently past
			// Integer.MAX_VALUE.
			int ec_estimated_ec = 0;
			int pw_estimated_pw = 0;
			int child_estimated = 0;
			// An empty cursor makes moveToFirst() return false, so the three sums stay 0 and the
			// estimate views show "0".
			if (c.moveToFirst()) {
				do {
                    ec_estimated_ec = ec_estimated_ec + c.getInt(c.getColumnIndex("eligible_couple"));
                    pw_estimated_pw = pw_estimated_pw + c.getInt(c.getColumnIndex("estimated_pw"));
                    child_estimated = child_estimated + c.getInt(c.getColumnIndex("estimated_pw"));
                } while (c.moveToNext());
			}
			// getSelectedItem() returns null when the spinner has no selection. The toString()
			// call then throws, and the outer catch ends the method before any view is filled or
			// any PDF is written.
			sp_financial_year.getSelectedItem().toString();

			// Estimated EC
			TextView tv_ec_estimated_ec = (TextView) kpi.findViewById(R.id.tv_ec_estimated_ec);
			// The count is turned into a String first because TextView.setText(int) treats an int
			// as a string resource id. Passing the bare number would look up a resource instead of
			// showing the digits.
			tv_ec_estimated_ec.setText(ec_estimated_ec + "");

			// EC Registered
			TextView tv_ec_registered = (TextView) kpi.findViewById(R.id.tv_ec_registered);
			tv_ec_registered.setText(mydb.getTotalVillageBasedECCount("") + "");

			// EC Registered no children
			TextView tv_ec_registered_no_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_no_children);
			// These queries return cursors, and the KPI shown is the number of rows. Values inside
			// the rows are not read.
			tv_ec_registered_no_children.setText(mydb.getFpECwithnoChildCount("").getCount() + "");
			// EC Registered 1 children
			TextView tv_ec_registered_1_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_1_children);
			tv_ec_registered_1_children.setText(mydb.getFpECwith1ChildCount("").getCount() + "");
			// EC Registered 2 children
			TextView tv_ec_registered_2_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_2_children);
			tv_ec_registered_2_children.setText(mydb.getFpECwith2ChildCount("").getCount() + "");
			// EC Registered more the 2 children
			TextView tv_ec_registered_more_2_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_more_2_children);
			tv_ec_registered_more_2_children.setText(mydb.getFpECwithmore2ChildCount("").getCount() + "");

			// EC Registered no contraceptive
			TextView tv_ec_registered_no_contraceptive = (TextView) kpi.findViewById(R.id.tv_ec_registered_no_contraceptive);
			tv_ec_registered_no_contraceptive.setText(mydb.getNoFpContraceptiveCount("").getCount() + "");
			// EC Registered any contraceptive
			TextView tv_ec_registered_any_contraceptive = (TextView) kpi.findViewById(R.id.tv_ec_registered_any_contraceptive);
			tv_ec_registered_any_contraceptive.setText(mydb.getFpContraceptiveCount("").getCount() + "");

			// Estimated PW
			TextView tv_pw_estimated_pw = (TextView) kpi.findViewById(R.id.tv_pw_estimated_pw);
			tv_pw_estimated_pw.setText(pw_estimated_pw + "");

			// PW Registered
			TextView tv_pw_registered = (TextView) kpi.findViewById(R.id.tv_pw_registered);
			tv_pw_registered.setText(mydb.getTotalVillageBasedPwCount("") + "");

			// PW High Risk Registered
			TextView tv_pw_high_risk_registered = (TextView) kpi.findViewById(R.id.tv_pw_high_risk_registered);
			tv_pw_high_risk_registered.setText(mydb.getCriHighRiskVillage("").getCount() + "");
			// PW Severe Registred
			TextView tv_pw_severe_registered = (TextView) kpi.findViewById(R.id.tv_pw_severe_registered);
			tv_pw_severe_registered.setText(mydb.getCriSevereVillage("").getCount() + "");
			// PW 1st Trimester
			TextView tv_pw_1_trimester_registered = (TextView) kpi.findViewById(R.id.tv_pw_1_trimester_registered);
			// Unlike the cursor queries, these methods return the count directly.
			tv_pw_1_trimester_registered.setText(mydb.getFirstTrimesterCount() + "");
			// PW Present
			TextView tv_pw_present = (TextView) kpi.findViewById(R.id.tv_pw_present);
			// This view is always left blank, so its PDF line prints the label with nothing after
			// it. The same holds for the children present line below.
			tv_pw_present.setText("");

			// Estimated children
			TextView tv_pw_estimated_child = (TextView) kpi.findViewById(R.id.tv_pw_estimated_child);
			tv_pw_estimated_child.setText(child_estimated + "");

			// Children age 1 Registered
			TextView tv_child_1_registered = (TextView) kpi.findViewById(R.id.tv_child_1_registered);
			tv_child_1_registered.setText(mydb.childAge1RegisteredCount() + "");
			// Children LBW
			TextView tv_child_lbw_registered = (TextView) kpi.findViewById(R.id.tv_child_lbw_registered);
			tv_child_lbw_registered.setText(mydb.childlbwRegisteredCount() + "");
			// Children age 1 within 30 day Registered
			TextView tv_child_1_with_in_30_days = (TextView) kpi.findViewById(R.id.tv_child_1_with_in_30_days);
			tv_child_1_with_in_30_days.setText(mydb.childAge1WithIn30RegisteredCount() + "");
			// No of children Present
			TextView tv_child_present = (TextView) kpi.findViewById(R.id.tv_child_present);
			tv_child_present.setText("");
			// PW Registered
			TextView tv_anc_registered_pw = (TextView) kpi.findViewById(R.id.tv_anc_registered_pw);
			// This calls the same query as the PW registered figure above. The ANC section
			// therefore shows the same total from a second database call.
			tv_anc_registered_pw.setText(mydb.getTotalVillageBasedPwCount("") + "");
			// ANC 1 Registered
			TextView tv_anc_anc1_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc1_registered);
			tv_anc_anc1_registered.setText(mydb.getANC1Count("").getCount() + "");
			// ANC 2 Registered
			TextView tv_anc_anc2_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc2_registered);
			tv_anc_anc2_registered.setText(mydb.getANC2Count("").getCount() + "");
			// ANC3 Registered
			TextView tv_anc_anc3_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc3_registered);
			tv_anc_anc3_registered.setText(mydb.getANC3Count("").getCount() + "");
			// 4 ANC Registered
			TextView tv_anc_4anc_registered = (TextView) kpi.findViewById(R.id.tv_anc_4anc_registered);
			tv_anc_4anc_registered.setText(mydb.getANC4Count("").getCount() + "");
			// ANC any 3 Registered
			TextView tv_anc_anc_any3_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc_any3_registered);
			tv_anc_anc_any3_registered.setText(mydb.getAtleast3ANCCount("").getCount() + "");
			// 4 ANC and all BP checks registered
			TextView tv_anc_all_anc_registered = (TextView) kpi.findViewById(R.id.tv_anc_all_anc_registered);
			tv_anc_all_anc_registered.setText(mydb.getANCAllCount("").getCount() + "");
			// All 4 ANC received Fully
			TextView tv_anc_full_anc_registered = (TextView) kpi.findViewById(R.id.tv_anc_full_anc_registered);
			tv_anc_full_anc_registered.setText(mydb.getANCFullCount("").getCount() + "");

			// Total delivery reported
			TextView tv_do_delivery_reported = (TextView) kpi.findViewById(R.id.tv_do_delivery_reported);
			tv_do_delivery_reported.setText(mydb.getTotalVillageBasedChildCount("") + "");
			// Total deliveries not reported
			TextView tv_do_not_reported = (TextView) kpi.findViewById(R.id.tv_do_not_reported);
			tv_do_not_reported.setText(mydb.getDoDeliveryDueVillage("").getCount() + "");
			// Live births
			TextView tv_do_live_birth = (TextView) kpi.findViewById(R.id.tv_do_live_birth);
			tv_do_live_birth.setText(mydb.getLiveBirthsBasedVillage("").getCount() + "");
			// still births
			TextView tv_do_still_birth = (TextView) kpi.findViewById(R.id.tv_do_still_birth);
			tv_do_still_birth.setText(mydb.getStillBirthsBasedVillage("").getCount() + "");
			// LBW
			TextView tv_do_lbw = (TextView) kpi.findViewById(R.id.tv_do_lbw);
			tv_do_lbw.setText(mydb.getLBWBasedVillage("").getCount() + "");
			// Institutional delivery total
			TextView tv_do_institutional_delivery_total = (TextView) kpi.findViewById(R.id.tv_do_institutional_delivery_total);
			tv_do_institutional_delivery_total.setText(mydb.getTotalInstitionalDeliveiersBasedVillage("").getCount() + "");
			// public institutions
			TextView tv_do_public_institution = (TextView) kpi.findViewById(R.id.tv_do_public_institution);
			tv_do_public_institution.setText(mydb.getTotalInstitionalPrivateDeliveiersBasedVillage("").getCount() + "");
			// private Institutions
			TextView tv_do_private_institution = (TextView) kpi.findViewById(R.id.tv_do_private_institution);
			tv_do_private_institution.setText(mydb.getTotalInstitionalPublicDeliveiersBasedVillage("").getCount() + "");
			// C section Deliveries Total
			TextView tv_do_c_section_delivery_total = (TextView) kpi.findViewById(R.id.tv_do_c_section_delivery_total);
			tv_do_c_section_delivery_total.setText(mydb.getTotalCSectionDeliveiersBasedVillage("").getCount() + "");
			// c section public
			TextView tv_do_c_section_public = (TextView) kpi.findViewById(R.id.tv_do_c_section_public);
			tv_do_c_section_public.setText(mydb.getTotalCSectionPublicDeliveiersBasedVillage("").getCount() + "");
			// c section private
			TextView tv_do_c_section_private = (TextView) kpi.findViewById(R.id.tv_do_c_section_private);
			tv_do_c_section_private.setText(mydb.getTotalCSectionPrivateDeliveiersBasedVillage("").getCount() + "");
			// Home Deliveries Total
			TextView tv_do_home_delivery_total = (TextView) kpi.findViewById(R.id.tv_do_home_delivery_total);
			tv_do_home_delivery_total.setText(mydb.getTotalHomeDeliveiersBasedVillage("").getCount() + "");
			// home deliveries with SBA
			TextView tv_do_home_sba = (TextView) kpi.findViewById(R.id.tv_do_home_sba);
			tv_do_home_sba.setText(mydb.getTotalHomeDeliveiersSBABasedVillage("").getCount() + "");
			// home deliveries without SBA
			TextView tv_do_home_not_sba = (TextView) kpi.findViewById(R.id.tv_do_home_not_sba);
			tv_do_home_not_sba.setText(mydb.getTotalHomeDeliveiersNonSBABasedVillage("").getCount() + "");
			// Mothers due for any PNC services
			TextView tv_pnc_mothers_due = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_due);
			tv_pnc_mothers_due.setText(mydb.getPNCDueServices("").getCount() + "");
			// Mothers with PNC services
			TextView tv_pnc_mother = (TextView) kpi.findViewById(R.id.tv_pnc_mother);
			tv_pnc_mother.setText(mydb.getPNCServicesBasedVillage("").getCount() + "");
			// mothers any pnc
			TextView tv_pnc_mothers_any_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_any_pnc);
			tv_pnc_mothers_any_pnc.setText(mydb.get4PNCServices("").getCount() + "");
			// Mothers all PNC services
			TextView tv_pnc_mothers_all = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_all);
			tv_pnc_mothers_all.setText(mydb.getAllPNCServices("").getCount() + "");
			// Mothers No PNC services
			TextView tv_pnc_mothers_no_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_no_pnc);
			tv_pnc_mothers_no_pnc.setText(mydb.getNoPNCServices("").getCount() + "");
			// Infants due for any PNC services
			TextView tv_pnc_infants_due = (TextView) kpi.findViewById(R.id.tv_pnc_infants_due);
			tv_pnc_infants_due.setText(mydb.getInfantDueServices("").getCount() + "");
			// infant services
			TextView tv_pnc_infant_service = (TextView) kpi.findViewById(R.id.tv_pnc_infant_service);
			tv_pnc_infant_service.setText(mydb.getInfantServices("").getCount() + "");
			// Any PNC Services received
			TextView tv_pnc_infants_any_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_infants_any_pnc);
			tv_pnc_infants_any_pnc.setText(mydb.get4InfantServices("").getCount() + "");
			// Infants all PNC services
			TextView tv_pnc_infants_all = (TextView) kpi.findViewById(R.id.tv_pnc_infants_all);
			tv_pnc_infants_all.setText(mydb.getAllInfantDueServices("").getCount() + "");
			// Infants No PNC services
			TextView tv_pnc_infants_no_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_infants_no_pnc);
			tv_pnc_infants_no_pnc.setText(mydb.getNoInfantServices("").getCount() + "");

			// BCG Coverage
			TextView tv_bcg_coverage = (TextView) kpi.findViewById(R.id.tv_bcg_coverage);
			tv_bcg_coverage.setText(mydb.getBCGBasedVillage("").getCount() + "");
			// Measles C
			TextView tv_measles_coverage = (TextView) kpi.findViewById(R.id.tv_measles_coverage);
			tv_measles_coverage.setText(mydb.getMealeseBasedVillage("").getCount() + "");
			// birth dose coverage
			TextView tv_imm_birth_dose = (TextView) kpi.findViewById(R.id.tv_imm_birth_dose);
			tv_imm_birth_dose.setText(mydb.getBirthDoseBasedVillage("").getCount() + "");
			// full immunization
			TextView tv_full_immunization = (TextView) kpi.findViewById(R.id.tv_full_immunization);
			// This is the last view filled. The PDF work below depends on all of the text set so
			// far.
			tv_full_immunization.setText(mydb.getImmunizationBasedVillage("").getCount() + "");

			// The assignment to checkExists happens inside the log argument, so this call is what
			// sets the file checked below. Dropping or moving the log line leaves checkExists
			// unset or stale before exists() runs.
			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, "Dashboard_KPI_FactSheet.pdf")));
			// Both branches point at the same name in dir. Each run replaces the previous fact
			// sheet instead of adding a new file.
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_KPI_FactSheet.pdf");
			} else {
				file = new File(dir, "Dashboard_KPI_FactSheet.pdf");
			}

			// A Document made with no arguments uses the iText default page size, A4.
			document = new Document();
			try {
				// If the writer cannot be created, the error is only printed and execution carries
				// on to open().
				PdfWriter.getInstance(document, new FileOutputStream(file));
			} catch (DocumentException e1) {
				e1.printStackTrace();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			// The writer must be bound before open(), and open() must come before any add().
			// Adding to a document that is not open throws a DocumentException.
			document.open();
			paragraph = new Paragraph();
			try {
				document.add(paragraph);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}
			try {
				document.add(pdfPTable);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}

			// The creation date is stored as document metadata, not as a visible paragraph.
			document.addCreationDate();
			try {
				// The PDF values are read back from the text views, so this block must run after
				// every setText above. The file then shows exactly what is on screen. The line
				// order here differs from the screen order, for example present PW is listed
				// before first-trimester PW.
				document.add(new Paragraph(getResources().getString(R.string.lb_constants_4)));
				// The same label resource is used again for estimated PW in the next section.
				// Changing that string changes both lines.
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw) + tv_ec_estimated_ec.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec) + tv_ec_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecrwnc) + tv_ec_registered_no_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecrw1c) + tv_ec_registered_1_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecr2c) + tv_ec_registered_2_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecrwmt2c) + tv_ec_registered_more_2_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tuncm) + tv_ec_registered_no_contraceptive.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tuacm) + tv_ec_registered_any_contraceptive.getText()));
				// Dashed lines separate the sections of the sheet. Each section starts with a
				// heading paragraph that carries no value.
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pwrs)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw) + tv_pw_estimated_pw.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_constants_47) + tv_pw_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_thrpwr) + tv_pw_high_risk_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwp) + tv_pw_present.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwr1t) + tv_pw_1_trimester_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tsapwr) + tv_pw_severe_registered.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_ancs)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwr) + tv_anc_registered_pw.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra1s) + tv_anc_anc1_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra2s) + tv_anc_anc2_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra3s) + tv_anc_anc3_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra4s) + tv_anc_4anc_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwrl3ancs) + tv_anc_anc_any3_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwr4as) + tv_anc_all_anc_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwrrfas) + tv_anc_full_anc_registered.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_delvout)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tdr) + tv_do_delivery_reported.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tdnr) + tv_do_not_reported.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tlbr) + tv_do_live_birth.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tsbr) + tv_do_still_birth.getText()));
				// Institutional, C-section and home deliveries each get a heading line with no
				// value. Only their splits follow, so the three totals shown on screen never
				// appear in the PDF.
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_idr)));
				// The public and private label resources are reused under the C-section heading.
				// Editing them changes both sub-lists.
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pi) + tv_do_public_institution.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pri) + tv_do_private_institution.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_csdr)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pi) + tv_do_c_section_public.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pri) + tv_do_c_section_private.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_hdr)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_atsba) + tv_do_home_sba.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_natsba) + tv_do_home_not_sba.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mpncc)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mdpncs) + tv_pnc_mothers_due.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mwrpncs) + tv_pnc_mother.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrapncs) + tv_pnc_mothers_any_pnc.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mralpncs) + tv_pnc_mothers_all.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrnpncs) + tv_pnc_mothers_no_pnc.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_crs)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec) + tv_pw_estimated_child.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tc01r) + tv_child_1_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tlwbc01r) + tv_child_lbw_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tc01rw30db) + tv_child_1_with_in_30_days.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tcp) + tv_child_present.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_imc)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_bcgc) + tv_bcg_coverage.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_measc) + tv_measles_coverage.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_bdvc) + tv_imm_birth_dose.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_fi01c) + tv_full_immunization.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_ipncc)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_idpncs) + tv_pnc_infants_due.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_iwrpncs) + tv_pnc_infant_service.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_irapncs) + tv_pnc_infants_any_pnc.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_iralpncs) + tv_pnc_infants_all.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_irnpncs) + tv_pnc_infants_no_pnc.getText()));

			} catch (DocumentException e) {
				e.printStackTrace();
			}
			// close() finishes the PDF and closes the underlying stream. Without it the file on
			// disk is incomplete and cannot be opened as a PDF.
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
