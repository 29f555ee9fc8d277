/*
 * Fills each row of a search result list with a beneficiary's name, ID, mobile number and a
 * service label, laid out according to one of fourteen section codes. The constructor resolves,
 * for the given section, the cursor column indexes that the matching binding branch later reads,
 * and keeps them in fields. newView inflates the row layout, and bindView passes each row to
 * bindDataInTabularView, which branches on the same section code. Sections 1 to 11 advance the
 * static SearchFunctionality.motherSerialNumber counter and sections 12 to 14 advance
 * SearchFunctionality.childSerialNumber, so this state is shared with that class. The column
 * indexes are fixed at construction, so any cursor bound later must keep the same column layout.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * The rows are filled only by bindDataInTabularView. Because bindView is overridden without
 * calling super, the from/to column-to-view mapping given to the superclass constructor does not
 * fill the row views here.
 */
public class LazyCursorAdapterSearchFunctionality extends SimpleCursorAdapter {

	// Declare Variables

	int	mcts_id, ecsCol,infant_noCol,mobile_idCol;
	/**
	 * Each column index field is assigned only by the constructor branch for the chosen section.
	 * Fields that the branch does not assign keep Java's default of 0, the cursor's first column.
	 * A name missing from the cursor gives -1.
	 */
	int eddCol,infantCol,crch_idcol;
	int idCol;
	int dobCol;
	int ID;
	int mnCol;
	int nameCol;
	int hnamecol;
	int survey_date;
	int visitCol;
	int hnameCol;
	int slCol;
	/**
	 * Obtained once in the constructor from the context and reused by newView for every row.
	 */
	private LayoutInflater inflater = null;
	int lmp;
	/**
	 * Holds the section code, normally 1 to 14, which selects both the column lookups in the
	 * constructor and the branch in bindDataInTabularView. The constructor always overwrites this
	 * default of 1.
	 */
	int whichSection = 1;
	public ImageLoader imageLoader;
	DBAdapter mydb;
	private Context context;
	/**
	 * Holds the row layout resource inflated for every new row. It must contain the serial_no,
	 * beneficiary_name, rch_id, mobile and service views, because binding calls methods on each of
	 * them without a null check.
	 */
	private int layout;
	int ex_text4Col;
	int pnc_date;
	int rchIdCol, syncStatusCol;
	int rchCol;
	int regDateCol;
	int resourceCol;
	int rchSrNo;
	int mobileCol;
	int visitDate;
	int childCol,anc_checkup;
	int anc_check;
	int anc1,PNC_VISIT1;
	int anc2,PNC_VISIT2;
	int anc3,PNC_VISIT3;
	int anc4,PNC_VISIT4;
	int anc5,PNC_VISIT5;
	int anc6,PNC_VISIT6;
	int anc7,date_of_death,date_of_death2,death_of_death,cDeathDate;
	
	/**
	 * Stores its inputs and resolves the column indexes once against cursor c, so c must not be
	 * null. The super call passes flags 0, so the adapter registers no content observer and does
	 * not requery by itself. A code outside 1 to 14 matches no branch, and every index stays 0.
	 */
	@SuppressWarnings("static-access")
	public LazyCursorAdapterSearchFunctionality(Context context, int layout,
			Cursor c, String[] from, int[] to, int whichSection, DBAdapter mydb1) {
		// Pass context and data to the custom adapter
		super(context, layout, c, from, to, 0);
		this.context = context;
		this.layout = layout;
		// LayoutInflater.from is static, so the call resolves against the class and the field's
		// current null value is never dereferenced. The static-access suppression above exists for
		// this call.
		inflater = inflater.from(context);
		imageLoader = new ImageLoader(context);
		this.whichSection = whichSection;
		mydb = mydb1;
		// Each branch looks up only the columns that its matching bind branch reads, plus some
		// extra ones. The order of the lookups does not matter, because each call is independent.
		if (whichSection == 1) {
			
			// Find fields to populate in inflated template
			nameCol = c.getColumnIndex("name");
			hnamecol = c.getColumnIndex("hname");
			ecsCol = c.getColumnIndex("_id");
			childCol = c.getColumnIndex("child");
			resourceCol = c.getColumnIndex("resources");
			visitCol = c.getColumnIndex("visit_no");
			mobileCol = c.getColumnIndex("mobile");
			rchSrNo = c.getColumnIndex("rch_id");
			// The regDateCol field takes ex_text2 in section 1, ex_text5 in section 2 and
			// survey_date in section 3.
			regDateCol = c.getColumnIndex("ex_text2");
			syncStatusCol = c.getColumnIndex("sent");
			ID = c.getColumnIndex("id");
	
		} else if (whichSection ==2) {
			nameCol = c.getColumnIndex("name");
			hnamecol = c.getColumnIndex("hname");
			ecsCol = c.getColumnIndex("_id");
			idCol = c.getColumnIndex("id");
			childCol = c.getColumnIndex("child");
			resourceCol = c.getColumnIndex("resources");
			visitCol = c.getColumnIndex("visit_no");
			mobileCol = c.getColumnIndex("mobile");
			rchSrNo = c.getColumnIndex("rch_id");
			regDateCol = c.getColumnIndex("ex_text5");
			syncStatusCol = c.getColumnIndex("sent");
			
		} else if (whichSection ==3) {
		
			nameCol = c.getColumnIndex("name");
			hnamecol = c.getColumnIndex("hname");
			ecsCol = c.getColumnIndex("_id");
			childCol = c.getColumnIndex("child");
			resourceCol = c.getColumnIndex("resources");
			// Here both rchIdCol and rchCol resolve to rch_id. The section 3 binding branch reads
			// rchCol.
			rchIdCol = c.getColumnIndex("rch_id");
			mobileCol = c.getColumnIndex("mobile");
			rchCol = c.getColumnIndex("rch_id");
			regDateCol = c.getColumnIndex("survey_date");
			syncStatusCol = c.getColumnIndex("sent");
		
		} else if (whichSection ==4) {
	
			// Section 4 assigns hnameCol with a capital C, not hnamecol. Its binding branch looks
			// up hname by column name instead of using either field.
			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			eddCol = c.getColumnIndex("edd");
			mobileCol = c.getColumnIndex("mobile");
			slCol = c.getColumnIndex("_id");
			anc_check = c.getColumnIndex("anc_checkup");
			// The rchCol field takes mcts_id in sections 4 to 11, rch_id in section 3 and crch_id
			// in sections 13 and 14. Binding shows whichever column was resolved for the section.
			rchCol = c.getColumnIndex("mcts_id");
			anc1 = c.getColumnIndex("anc1_date");
			anc2 = c.getColumnIndex("anc2_date");
			anc3 = c.getColumnIndex("anc3_date");
			anc4 = c.getColumnIndex("anc4_date");
			anc5 = c.getColumnIndex("anc5_date");
			anc6 = c.getColumnIndex("anc6_date");
			anc7 = c.getColumnIndex("anc7_date");
			syncStatusCol = c.getColumnIndex("sent");
			
		} else if (whichSection ==5) {
	
			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			dobCol = c.getColumnIndex("dob");
			slCol = c.getColumnIndex("_id");
			
			// The meaning of mnCol depends on the section: pnc_checkup in sections 5 and 6,
			// ex_text1 in sections 7, 8 and 12, and anc_checkup in section 9.
			mnCol = c.getColumnIndex("pnc_checkup");
			anc_checkup = c.getColumnIndex("anc_checkup");
			
			rchCol = c.getColumnIndex("mcts_id");
			mobileCol= c.getColumnIndex("mobile");
			eddCol = c.getColumnIndex("edd");
			anc1 = c.getColumnIndex("anc1_date");
			anc2 = c.getColumnIndex("anc2_date");
			anc3 = c.getColumnIndex("anc3_date");
			anc4 = c.getColumnIndex("anc4_date");
			anc5 = c.getColumnIndex("anc5_date");
			anc6 = c.getColumnIndex("anc6_date");
			anc7 = c.getColumnIndex("anc7_date");
			
		} else if (whichSection ==6) {

			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			dobCol = c.getColumnIndex("dob");
			slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("pnc_checkup");
			rchCol = c.getColumnIndex("mcts_id");
			mobileCol = c.getColumnIndex("mobile");
			eddCol = c.getColumnIndex("edd");
			// The six PNC visit date columns are resolved only in section 6. Sections 4, 5 and 10
			// resolve the seven ANC date columns instead.
			PNC_VISIT1 = c.getColumnIndex("pnc1_date");
			PNC_VISIT2 = c.getColumnIndex("pnc2_date");
			PNC_VISIT3 = c.getColumnIndex("pnc3_date");
			PNC_VISIT4 = c.getColumnIndex("pnc4_date");
			PNC_VISIT5 = c.getColumnIndex("pnc5_date");
			PNC_VISIT6 = c.getColumnIndex("pnc6_date");
			syncStatusCol = c.getColumnIndex("sent");
			
		} else if (whichSection ==7) {
			
			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			dobCol = c.getColumnIndex("dob");
			slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("ex_text1");
			// Bind branches 7, 8, 11 and 14 read infantCol on every row to pick a birth-order
			// label, so it must be resolved in each of those sections.
			infantCol = c.getColumnIndex("infant_no");
			mobileCol = c.getColumnIndex("mobile");
			rchCol = c.getColumnIndex("mcts_id");
			
		} else if (whichSection ==8) {

			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			dobCol = c.getColumnIndex("dob");
			slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("ex_text1");
			infantCol = c.getColumnIndex("infant_no");
			mobileCol = c.getColumnIndex("mobile");
			syncStatusCol = c.getColumnIndex("sent");

			// Section 8 resolves _id into both slCol and mobile_idCol, and infant_no into both
			// infantCol and infant_noCol. Its binding reads crch_idcol, nameCol, infantCol and
			// mobileCol.
			crch_idcol = c.getColumnIndex("crch_id");
			mobile_idCol = c.getColumnIndex("_id");
			infant_noCol = c.getColumnIndex("infant_no");
			
		}  else if (whichSection ==9) {
	
			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			eddCol = c.getColumnIndex("mcts_id");
			dobCol = c.getColumnIndex("mobile");
			slCol = c.getColumnIndex("_id");
			mobileCol = c.getColumnIndex("mobile");
			mnCol = c.getColumnIndex("anc_checkup");
			rchCol = c.getColumnIndex("mcts_id");
				
		} else if (whichSection ==10) {

			nameCol = c.getColumnIndex("name");
			hnameCol = c.getColumnIndex("hname");
			eddCol = c.getColumnIndex("edd");
			dobCol = c.getColumnIndex("mobile");
			slCol = c.getColumnIndex("_id");
			
			anc_check = c.getColumnIndex("anc_checkup");
			rchCol = c.getColumnIndex("mcts_id");
			anc1 = c.getColumnIndex("anc1_date");
			anc2 = c.getColumnIndex("anc2_date");
			anc3 = c.getColumnIndex("anc3_date");
			anc4 = c.getColumnIndex("anc4_date");
			anc5 = c.getColumnIndex("anc5_date");
			anc6 = c.getColumnIndex("anc6_date");
			anc7 = c.getColumnIndex("anc7_date");
			syncStatusCol = c.getColumnIndex("sent");
			mobileCol = c.getColumnIndex("mobile");
			
		} else if (whichSection ==11) {
	
			// From section 11 on, the displayed name comes from the cname column rather than name.
			nameCol = c.getColumnIndex("cname");
			hnameCol = c.getColumnIndex("hname");
			eddCol = c.getColumnIndex("dob");
			dobCol = c.getColumnIndex("mobile");
			slCol = c.getColumnIndex("_id");
			anc_check = c.getColumnIndex("anc_checkup");
			rchCol = c.getColumnIndex("mcts_id");
			
			infantCol = c.getColumnIndex("infant_no");
			syncStatusCol = c.getColumnIndex("sent");
			mobileCol = c.getColumnIndex("mobile");
			// Section 11 resolves three death-date columns: cdeath_date, date_of_death and
			// death_of_death.
			cDeathDate = c.getColumnIndex("cdeath_date");
			date_of_death = c.getColumnIndex("date_of_death");
			date_of_death2 = c.getColumnIndex("death_of_death");
			
		} else if (whichSection ==12) {

			nameCol = c.getColumnIndex("cname");
			hnameCol = c.getColumnIndex("hname");
			dobCol = c.getColumnIndex("dob");
			slCol = c.getColumnIndex("_id");
			mnCol = c.getColumnIndex("ex_text1");
			infantCol = c.getColumnIndex("infant_no");
			mobileCol = c.getColumnIndex("mobile");
			syncStatusCol = c.getColumnIndex("sent");

			crch_idcol = c.getColumnIndex("crch_id");
			mobile_idCol = c.getColumnIndex("_id");
			infant_noCol = c.getColumnIndex("infant_no");
			
		}else if (whichSection ==13) {

			nameCol = c.getColumnIndex("cname");
			hnameCol = c.getColumnIndex("hname");
			mobileCol = c.getColumnIndex("mobile");
			rchCol = c.getColumnIndex("crch_id");
			// In section 13, slCol comes from a column named rchSrNo, not from _id as in the other
			// child sections.
			slCol = c.getColumnIndex("rchSrNo");
			syncStatusCol = c.getColumnIndex("sent");
			// The Imnci_date column index is stored in visitDate, the only section that assigns
			// it.
			visitDate = c.getColumnIndex("Imnci_date");
			infantCol = c.getColumnIndex("infant_no");
			
		}else if (whichSection ==14) {

			nameCol = c.getColumnIndex("cname");
			hnameCol = c.getColumnIndex("hname");
			eddCol = c.getColumnIndex("dob");
			mobileCol = c.getColumnIndex("mobile");

			slCol = c.getColumnIndex("_id");
			rchCol= c.getColumnIndex("crch_id");
			// Section 14 resolves death_of_death into the field of the same name, while section 11
			// stores that column in date_of_death2.
			death_of_death = c.getColumnIndex("death_of_death");
			infantCol = c.getColumnIndex("infant_no");
			
			
		}
	}

	/**
	 * Inflates a fresh row from the stored layout. attachToRoot is false because the list attaches
	 * the returned row itself. Passing parent still lets the layout's own layout params apply.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		return inflater.inflate(layout, parent, false);

	}

	/**
	 * The list calls this for every row it shows, including reused row views. So the serial
	 * counters advance on each bind, not once per record, and scrolling back and forth keeps
	 * raising them.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		bindDataInTabularView(view, context, cursor);
	}

	/**
	 * Looks up the five row views, hides the serial view, and then fills the name, ID, mobile
	 * number and service label according to whichSection. The cursor is already positioned on the
	 * row. With a code outside 1 to 14 no branch runs, and a reused row view keeps the text from
	 * its previous bind.
	 */
	private void bindDataInTabularView(View view, Context context,
			Cursor cursor) {

		@SuppressWarnings("unused")
		int pos = cursor.getPosition();

		TextView serial_no = (TextView) view.findViewById(R.id.serial_no);
		// The serial view is hidden for every section, yet each branch still writes the
		// incremented counter into it.
		serial_no.setVisibility(View.GONE);
		TextView txt_mb = (TextView) view.findViewById(R.id.beneficiary_name);
		TextView rch_id = (TextView) view.findViewById(R.id.rch_id);
		TextView vn_ec = (TextView) view.findViewById(R.id.mobile);
		// Each branch puts its section's fixed label resource into this view, so the label shows
		// which service the record came from.
		TextView mCh = (TextView) view.findViewById(R.id.service);

		if (whichSection ==1) {

			// Pre-increment: with the counter at 0, the first bound row gets 1 and leaves the
			// counter at 1. The counter is static, so its value carries over between binds and
			// adapters.
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));

			// The lb_lc_wo string is joined with no spaces added here. Section 6 puts a space on
			// each side of it.
			txt_mb.setText(cursor.getString(nameCol)
					+ context.getResources().getString(R.string.lb_lc_wo)
					+ cursor.getString(hnamecol));
			
			
			rch_id.setText(cursor.getString(rchSrNo));
			
			
			vn_ec.setText(cursor.getString(mobileCol));
			mCh.setText(R.string.ec_tracking_label);
			
			// Sections 1 and 2 treat only null and "0" as a missing ID, so an empty string leaves
			// the ID view blank. The null test must come first, because calling equalsIgnoreCase
			// on a null value would throw.
			if(cursor.getString(rchSrNo)==null)
			rch_id.setText(context.getResources().getString(R.string.id_awaited));
			else if(cursor.getString(rchSrNo).equalsIgnoreCase("0"))
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
			else
			rch_id.setText(cursor.getString(rchSrNo));
			
			
		} else if (whichSection == 2) {

			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
			txt_mb.setText(cursor.getString(nameCol)
					+ context.getResources().getString(R.string.lb_lc_wo)
					+ cursor.getString(hnamecol));
			mCh.setText(R.string.re_reg_label);
			
			// This text is replaced by the null/"0" check just below, which sets the final ID
			// text.
			rch_id.setText(cursor.getString(rchSrNo));
			
			if(cursor.getString(rchSrNo)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchSrNo).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
				rch_id.setText(cursor.getString(rchSrNo));
			
			vn_ec.setText(cursor.getString(mobileCol));
			
		} else if (whichSection == 3) {

			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
				txt_mb.setText(cursor.getString(nameCol)
						+ context.getResources().getString(R.string.lb_lc_wo)
						+ cursor.getString(hnamecol));
			rch_id.setText(cursor.getString(rchCol));
			vn_ec.setText(cursor.getString(mobileCol));
			mCh.setText(R.string.pw_reg_label);
			// From section 3 on, an empty string also counts as missing. For example, null, "0"
			// and "" all give id_awaited, while any other value is shown unchanged.
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
				rch_id.setText(cursor.getString(rchCol));
			
		} else if (whichSection ==4) {

			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			// The husband name is read by column name on each bind, because the section 4
			// constructor branch assigns hnameCol, not hnamecol.
			txt_mb.setText(cursor.getString(nameCol)
					+ context.getResources().getString(R.string.lb_lc_wo)
					+ cursor.getString(cursor.getColumnIndex("hname")));

			rch_id.setText(cursor.getString(rchCol));
			vn_ec.setText(cursor.getString(mobileCol));
			
			
			// The ANC label is set for section 4. Section 10 resolves the same ANC columns but
			// shows the abortion label.
			mCh.setText(R.string.anc_label);
			
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
		} else if (whichSection ==5) {

			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
			txt_mb.setText(cursor.getString(nameCol)
					+ context.getResources().getString(R.string.lb_lc_wo)
					+ cursor.getString(hnamecol));
			
			rch_id.setText(cursor.getString(rchCol));
			
			vn_ec.setText(cursor.getString(mobileCol));
			
			// This second setText replaces the name text set above. The shown text is name, a
			// space, the wo string, a space and the hnameCol value.
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.wo) + " "
					+ cursor.getString(hnameCol));
			
			
			// The delivery label goes into the service view. The ID text is then settled by the
			// null/"0"/"" chain, as in section 4.
			mCh.setText(R.string.delivery_label);
			
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
		} else if (whichSection==6) {

			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
			// This is the only mother section that puts spaces on both sides of lb_lc_wo.
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_lc_wo) + " "
					+ cursor.getString(hnameCol));
			
			
			vn_ec.setText(cursor.getString(mobileCol));
			mCh.setText(R.string.mother_pnc_label);
			
			// Section 6 sets no preliminary ID text, so this chain alone fills the ID view from
			// mcts_id.
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
		} else 	if (whichSection==7) {

		serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
		// The plain name is written first, so an infant_no value outside 0 to 6 leaves just the
		// name.
		mCh.setText(R.string.infant_reg_label);
		txt_mb.setText(cursor.getString(nameCol));
		// Birth-order label goes after the name in Hindi, before it otherwise
		if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")){
		// infant_no selects the birth-order label: 1 to 6 map to lb_lcai_fbo, lb_lcai_sbo,
		// lb_lcai_tbo, lb_lcai_fobo, lb_lcai_fibo and lb_lcai_sibo, and 0 maps to lb_irr_babyof.
		// The tests are exclusive, so at most one replaces the name. With infant_no 2 in Hindi,
		// the text is the name, a space, then lb_lcai_sbo.
		if ( (cursor.getInt(infantCol)==1)){
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_lcai_fbo));
		}
		
		if ( (cursor.getInt(infantCol)==2)){
			txt_mb.setText(cursor.getString(nameCol) +" "
					+ context.getResources().getString(R.string.lb_lcai_sbo));
		}
		
		if ( (cursor.getInt(infantCol)==3)){
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_lcai_tbo));
		}
		
		if ( (cursor.getInt(infantCol)==4)){
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_lcai_fobo));
		}
		if ( (cursor.getInt(infantCol)==5)){
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_lcai_fibo));
		}
		if ( (cursor.getInt(infantCol)==6)){
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_lcai_sibo));
		}
		
		if ( (cursor.getInt(infantCol)==0)){
			txt_mb.setText(cursor.getString(nameCol) + " "
					+ context.getResources().getString(R.string.lb_irr_babyof));
		}
		}else{
			// Outside Hindi the label comes first. For example, infant_no 3 gives lb_lcai_tbo, a
			// space, then the name.
			if ( (cursor.getInt(infantCol)==1))
				txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fbo)
					+ " " + cursor.getString(nameCol));
			
			if ( (cursor.getInt(infantCol)==2))
				txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sbo)
						+ " " + cursor.getString(nameCol) );
			
			if ( (cursor.getInt(infantCol)==3))
				txt_mb.setText(context.getResources().getString(R.string.lb_lcai_tbo)
						+ " " + cursor.getString(nameCol) );
			
			if ( (cursor.getInt(infantCol)==4))
				txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fobo)
						+ " " + cursor.getString(nameCol) );
			
			if ( (cursor.getInt(infantCol)==5))
				txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fibo)
						+ " " + cursor.getString(nameCol) );
			
			if ((cursor.getInt(infantCol)==6) )
				txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sibo)
						+ " " + cursor.getString(nameCol) );
			if ( (cursor.getInt(infantCol)==0))
				txt_mb.setText(context.getResources().getString(R.string.lb_irr_babyof)
						+ " " + cursor.getString(nameCol) );
		}
		
		
			// The mobile number and the ID chain below do not depend on the locale, so both locale
			// paths share them.
			vn_ec.setText(cursor.getString(mobileCol));
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
		} else if (whichSection ==8){

			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
			// Section 8 shows the child ID from crch_id rather than mcts_id, with the lb_pv_rchid
			// string as a prefix. The value is read once into Match_id and reused by every test.
			String Match_id = cursor.getString(crch_idcol);
			mCh.setText(R.string.infant_pnc_label);
			txt_mb.setText(cursor.getString(nameCol));

			if (GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")) {
				
				// Null, "0" and "" all give the prefix plus id_awaited. Any other value gives the
				// prefix plus the ID. This ID text is the same in both locale paths, and only the
				// name order differs.
				if(Match_id==null)
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
					else if(Match_id.equals("0"))
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
					else if(Match_id.equals(""))
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
					else
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+Match_id);
				
				// This uses the same infant_no mapping as section 7, with the label placed after
				// the name in Hindi.
				if ( (cursor.getInt(infantCol)==1)){
					txt_mb.setText(cursor.getString(nameCol) + " "
							+ context.getResources().getString(R.string.lb_lcai_fbo));
				}
				
				if ( (cursor.getInt(infantCol)==2)){
					txt_mb.setText(cursor.getString(nameCol) +" "
							+ context.getResources().getString(R.string.lb_lcai_sbo));
				}
				
				if ( (cursor.getInt(infantCol)==3)){
					txt_mb.setText(cursor.getString(nameCol) + " "
							+ context.getResources().getString(R.string.lb_lcai_tbo));
				}
				
				if ( (cursor.getInt(infantCol)==4)){
					txt_mb.setText(cursor.getString(nameCol) + " "
							+ context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if ( (cursor.getInt(infantCol)==5)){
					txt_mb.setText(cursor.getString(nameCol) + " "
							+ context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if ( (cursor.getInt(infantCol)==6)){
					txt_mb.setText(cursor.getString(nameCol) + " "
							+ context.getResources().getString(R.string.lb_lcai_sibo));
				}
				
				if ( (cursor.getInt(infantCol)==0)){
					txt_mb.setText(cursor.getString(nameCol) + " "
							+ context.getResources().getString(R.string.lb_irr_babyof));
				}
				} else {
				
				if(Match_id==null)
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
					else if(Match_id.equals("0"))
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
					else if(Match_id.equals(""))
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
					else
					rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+Match_id);
				
				// In other locales the label is placed before the name, as in section 7.
				if ( (cursor.getInt(infantCol)==1))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fbo)
							+ " " + cursor.getString(nameCol));
				
				if ( (cursor.getInt(infantCol)==2))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sbo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==3))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_tbo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==4))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fobo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==5))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fibo)
							+ " " + cursor.getString(nameCol) );
				
				if ((cursor.getInt(infantCol)==6) )
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sibo)
							+ " " + cursor.getString(nameCol) );
				if ( (cursor.getInt(infantCol)==0))
					txt_mb.setText(context.getResources().getString(R.string.lb_irr_babyof)
							+ " " + cursor.getString(nameCol) );
			}
			// The mobile number is written after both locale paths, so it is set whichever one
			// ran.
			vn_ec.setText(cursor.getString(mobileCol));
			
			} else if (whichSection ==9){
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));

			// The maternal death row shows the mother's name with the husband name taken from
			// hnameCol, joined by lb_lc_wo with no added spaces.
			txt_mb.setText(cursor.getString(nameCol)
					+ context.getResources().getString(R.string.lb_lc_wo)
					+ cursor.getString(hnameCol));
			vn_ec.setText(cursor.getString(mobileCol));
			mCh.setText(R.string.meternal_death_label);
			
			// The ID comes from mcts_id. Null, "0" and "" give id_awaited.
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
			} else if (whichSection ==10){
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
			mCh.setText(R.string.abortion_label);
			// The abortion row shows the same name format as section 9.
			txt_mb.setText(cursor.getString(nameCol)
					+ context.getResources().getString(R.string.lb_lc_wo)
					+ cursor.getString(hnameCol));
			vn_ec.setText(cursor.getString(mobileCol));
			// This text is replaced by the chain below, which treats null, "0" and "" as missing.
			rch_id.setText(cursor.getString(rchCol));
			
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
		}else if (whichSection ==11){
			serial_no.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			
			mCh.setText(R.string.infant_death_label);
			
			// For infant deaths the name comes from cname. The ID chain runs before the
			// birth-order label is added.
			txt_mb.setText(cursor.getString(nameCol));
			if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
			
			// This uses the same infant_no mapping and locale-based label order as sections 7 and
			// 8.
			if (GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")) {
				if ( (cursor.getInt(infantCol)==1)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_fbo));
				}
				
				if ( (cursor.getInt(infantCol)==2)){
					txt_mb.setText(cursor.getString(nameCol)
							+" "  + context.getResources().getString(R.string.lb_lcai_sbo));
				}
				
				if ( (cursor.getInt(infantCol)==3)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_tbo));
				}
				
				if ( (cursor.getInt(infantCol)==4)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if ( (cursor.getInt(infantCol)==5)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if ( (cursor.getInt(infantCol)==6)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_sibo));
				}
				
				if ( (cursor.getInt(infantCol)==0)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_irr_babyof));
				}
				} else {
				if ( (cursor.getInt(infantCol)==1))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fbo)
							+ " " + cursor.getString(nameCol));
				
				if ( (cursor.getInt(infantCol)==2))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sbo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==3))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_tbo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==4))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fobo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==5))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fibo)
							+ " " + cursor.getString(nameCol) );
				
				if ((cursor.getInt(infantCol)==6) )
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sibo)
							+ " " + cursor.getString(nameCol) );
				if ( (cursor.getInt(infantCol)==0))
					txt_mb.setText(context.getResources().getString(R.string.lb_irr_babyof)
							+ " " + cursor.getString(nameCol) );
			}
			// The mobile number is written once, after both locale paths.
			vn_ec.setText(cursor.getString(mobileCol));
			
			} else if (whichSection ==12){

			// Child sections 12 to 14 advance childSerialNumber and leave the mother counter
			// untouched.
			serial_no.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
			mCh.setText(R.string.child_reg_label);
		
			// Both of these setText calls are replaced by the Match_id chain below, so only that
			// chain decides the final ID text.
			rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)
					+ cursor.getString(crch_idcol));
			String Match_id = cursor.getString(crch_idcol);
			rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)
					+ cursor.getString(crch_idcol));
			
			if(Match_id==null)
				rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
				else if(Match_id.equals("0"))
				rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
				else if(Match_id.equals(""))
				rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
				else
				rch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+Match_id);
			
			// Child registration rows show the plain cname value with no birth-order label,
			// whatever infant_no holds.
			txt_mb.setText(cursor.getString(nameCol));
			vn_ec.setText(cursor.getString(mobileCol));
			} else if (whichSection ==13){

			serial_no.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
			mCh.setText(R.string.child_tacking_label);
			txt_mb.setText(cursor.getString(nameCol));
			// This text stays in place unless the guard below rewrites it.
			rch_id.setText(cursor.getString(rchCol));
			vn_ec.setText(cursor.getString(mobileCol));
			
			// Only rewrite the ID when it is missing or the record is not yet synced
			if(cursor.getString(rchCol) == null
					|| (cursor.getString(syncStatusCol) != null
					&& cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
				// Inside the guard, a null ID shows id_awaited, and any other value, including "0"
				// or "", is written back unchanged. When the ID is present and sent is not "0", or
				// sent is null, the text set from rchCol above remains.
				if (cursor.getString(rchCol) == null) {
					if(cursor.getString(rchCol)==null)
						rch_id.setText(context.getResources().getString(R.string.id_awaited));
					else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
						rch_id.setText(context.getResources().getString(R.string.id_awaited));
					else if(cursor.getString(rchCol).equalsIgnoreCase(""))
						rch_id.setText(context.getResources().getString(R.string.id_awaited));
					else
					rch_id.setText(cursor.getString(rchCol));
				} else {
					rch_id.setText(cursor.getString(rchCol));
				}
			}
			
		}else if (whichSection ==14){

			// The child death row uses the child counter, the cname name and the same birth-order
			// labelling as sections 7, 8 and 11.
			serial_no.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
			mCh.setText(R.string.child_death_label);
			txt_mb.setText(cursor.getString(nameCol));
			if (GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")) {
				if ( (cursor.getInt(infantCol)==1)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_fbo));
				}
				
				if ( (cursor.getInt(infantCol)==2)){
					txt_mb.setText(cursor.getString(nameCol)
							+" "  + context.getResources().getString(R.string.lb_lcai_sbo));
				}
				
				if ( (cursor.getInt(infantCol)==3)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_tbo));
				}
				
				if ( (cursor.getInt(infantCol)==4)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_fobo));
				}
				if ( (cursor.getInt(infantCol)==5)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_fibo));
				}
				if ( (cursor.getInt(infantCol)==6)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_lcai_sibo));
				}
				
				if ( (cursor.getInt(infantCol)==0)){
					txt_mb.setText(cursor.getString(nameCol)
							+ " " + context.getResources().getString(R.string.lb_irr_babyof));
				}
				} else {
				
				if ( (cursor.getInt(infantCol)==1))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fbo)
							+ " " + cursor.getString(nameCol));
				
				if ( (cursor.getInt(infantCol)==2))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sbo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==3))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_tbo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==4))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fobo)
							+ " " + cursor.getString(nameCol) );
				
				if ( (cursor.getInt(infantCol)==5))
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_fibo)
							+ " " + cursor.getString(nameCol) );
				
				if ((cursor.getInt(infantCol)==6) )
					txt_mb.setText(context.getResources().getString(R.string.lb_lcai_sibo)
							+ " " + cursor.getString(nameCol) );
				if ( (cursor.getInt(infantCol)==0))
					txt_mb.setText(context.getResources().getString(R.string.lb_irr_babyof)
							+ " " + cursor.getString(nameCol) );
			}
			
			// This text is replaced by the chain below, which shows id_awaited for a null, "0" or
			// empty crch_id.
			rch_id.setText(cursor.getString(rchCol));
			
				if(cursor.getString(rchCol)==null)
				rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase("0"))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else if(cursor.getString(rchCol).equalsIgnoreCase(""))
					rch_id.setText(context.getResources().getString(R.string.id_awaited));
				else
			rch_id.setText(cursor.getString(rchCol));
			
			// The mobile number is the last field written for section 14, after the name and ID
			// are settled.
			vn_ec.setText(cursor.getString(mobileCol));
		
			
		}
	}
}
