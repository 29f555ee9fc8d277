package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Cursor adapter that lists mother and child beneficiaries and lets the user
 * map a QR code to a beneficiary's RCH ID.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter
{
	public ImageLoader imageLoader;
	private Context context;
	private LayoutInflater inflater = null;
	private int layout;

	int whichSection=1;
	DBAdapter mydb;
	Cursor c;
	int regDateCol;
	int crch_idcol;
	int dobCol;
	int childQRCodeCol;
	int motherQRCodeCol;
	int visitCol;
	int nameCol;
	int hnamecol;
	int cnameCol;
	int resourceCol;
	int ecsCol;
	int childCol;
	int infantCol;
	int slCol;
	int ID;
	int mobileCol;
	int rchId;
	int infant_noCol;

	String _id;
	String rchID="";
	String crchID="";
	String immu_name=null;
	String infant_no;
	int survey_date,mcts_id;
	int case_no1=1;
	String ec_id;
	String state_code, district_code, healthblock_code, taluka_code, healthfacility_code, 
	healthsubfacility_code, webserviceId, webservicePwd;

	// For ABHA
	String messageABHA,resultStringABHA;

	// for ANC
	String messageANC,resultStringAnc;

	//For Medical Beneficiary
	String messageMedical,resultStringMotherMedical;

	//for PNC
	String messagePnc,resultStringPnc;
	String messageInfantPnc,resultStringEC;

	//for ECTracking
	String messageECTracking,resultStringECTacking;

	//for PNCTracking
	String messageChildTrack2012,resultStringChildPnc;	

	//for infant Track
	String messageChild,resultStringChildTracking;
	
	//for preg reg api updation for new registration
	String messagePregReg,resultStringPregReg;	
	ArrayList<String> deleted_PWBeneficiaryList= new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList= new ArrayList<String>();
	
	//for infant reg api updation for new registration
	String messageInfant,resultStringInfantReg;	
	int anc_checkup,pnc_date,lmp, eddCol, rchCol, anc1, anc2, anc3,anc4;
	String case_no;
	
	//for child reg api updation for new registration
	String messageDelivery,resultStringChildReg;
	
	//for EC reg api updation for new registration
	String messageEC,resultStringDelivery;
	
	TextView textView_service_count;

	private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
	private static final String NAMESPACE1 = "https://tempuri.org/";
	private static final String TAG = "LazyCursorAdapterUpdate";

	/**
	 * Inflates without attaching to the parent because the list view adds the row itself; the
	 * layout id is the one given to the constructor.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		return view;
	}

	/**
	 * The hosting context must implement MapQRCodeDataWithRchId, because the scan button's click
	 * handler casts the context to it.
	 */
	public LazyCursorMapQRCodeBeneficiaryRCH(Context context, int layout, Cursor c, String[] from, int[] to, int whichSection, 
			DBAdapter mydb) {
		super(context, layout, c, from, to, whichSection);

		this.whichSection = whichSection;
		this.context = context;
		this.layout = layout;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		this.mydb = mydb;

		// Column indexes are resolved once from the cursor given here, so every later cursor must
		// have the same columns. Section 1 lists mothers and section 12 lists children; any other
		// value leaves every index at 0.
		if(this.whichSection ==  1)
		{
			this.nameCol = c.getColumnIndex("name");
			this.hnamecol = c.getColumnIndex("hname");
			this.ecsCol = c.getColumnIndex("_id");
			this.childCol = c.getColumnIndex("child");
			this.resourceCol = c.getColumnIndex("resources");
			this.visitCol = c.getColumnIndex("visit_no");
			this.mobileCol = c.getColumnIndex("mobile");
			this.rchId = c.getColumnIndex("mcts_id");
			this.regDateCol = c.getColumnIndex("reg_date");
			this.motherQRCodeCol = c.getColumnIndex("qr_code");
			this.ID = c.getColumnIndex("id");			
		}	
		else if(this.whichSection ==  12)
		{
			this.nameCol = c.getColumnIndex("name");
			this.dobCol = c.getColumnIndex("dob");
			this.slCol = c.getColumnIndex("_id");
			this.infantCol = c.getColumnIndex("infant_no");
			this.mobileCol = c.getColumnIndex("mobile");
			this.rchId = c.getColumnIndex("mcts_id");
			this.crch_idcol = c.getColumnIndex("crch_id");
			this.infant_noCol = c.getColumnIndex("infant_no");
			this.childQRCodeCol = c.getColumnIndex("c_qr_code");
			this.cnameCol = c.getColumnIndex("cname");
		}
	}


	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		bindDataInTabularView(row, context, cursor);
	}

	/*Bind Data in tabular format*/
	private void bindDataInTabularView(View row, Context context, Cursor cursor) 
	{
		cursor.getPosition();

		TextView tvSLNo = (TextView) row.findViewById(R.id.serial_no);
		// The serial number is hidden, but it is still filled in below.
		tvSLNo.setVisibility(View.GONE);
		
		TextView tvName = (TextView) row.findViewById(R.id.beneficiary_name);
		TextView tvID = (TextView) row.findViewById(R.id.rch_id);
		TextView tvMobile = (TextView) row.findViewById(R.id.mobile);
		ImageButton ibQrCode = (ImageButton)row.findViewById(R.id.ibQrCode);
		TextView tvQrCode = (TextView) row.findViewById(R.id.tvQrCode);
		
		int mobCol, idCol;

		if(this.whichSection == 1)
		{
			mobCol = this.mobileCol;
			idCol = this.rchId;
			// Increments a shared static counter on every bind, so the number reflects how many
			// binds have run, not the cursor position.
			tvSLNo.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			tvName.setText(cursor.getString(this.nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(this.hnamecol));
			tvID.setText(context.getResources().getString(R.string.lb_av_rchid)+cursor.getString(idCol));
			tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+cursor.getString(mobCol));
			
			// A stored QR code is shown as text and the scan button is hidden; a null or empty
			// code shows the button instead.
			if(cursor.getString(this.motherQRCodeCol)!=null && cursor.getString(this.motherQRCodeCol).length()>0){
				tvQrCode.setText(cursor.getString(this.motherQRCodeCol));
				ibQrCode.setVisibility(View.GONE);
				tvQrCode.setVisibility(View.VISIBLE);
			}else{
				ibQrCode.setVisibility(View.VISIBLE);
				tvQrCode.setVisibility(View.GONE);
			}

			// A null or "0" mother ID shows the awaited label. An empty string is not treated as
			// awaited here and is shown as the ID.
			if(cursor.getString(idCol)==null){

				tvID.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));

			}else if(cursor.getString(idCol).equalsIgnoreCase("0"))	{

				tvID.setText(context.getResources().getString(R.string.lb_av_rchid)+ context.getResources().getString(R.string.id_awaited));
				
			}else {
				tvID.setText(context.getResources().getString(R.string.lb_cml_rchid)+ cursor.getString(idCol));
			}	
			
			// The tags carry the raw ID, which may be null or "0", and the display name to the
			// click handler, so a recycled row always passes the values of its current record.
			ibQrCode.setTag(R.string.rch_id, cursor.getString(idCol));
			ibQrCode.setTag(R.string.name, cursor.getString(this.nameCol) + context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(this.hnamecol) );				
		}		
		else if (this.whichSection == 12) {

			tvSLNo.setText(String.valueOf(++SearchFunctionality.childSerialNumber));

			tvID.setText(context.getResources().getString(R.string.lb_pv_rchid)+cursor.getString(this.crch_idcol));				

			String rchId = cursor.getString(this.crch_idcol);
			tvID.setText(context.getResources().getString(R.string.lb_pv_rchid)+ cursor.getString(this.crch_idcol));

			// For children, null, "0" and "" all show the awaited label.
			if(rchId == null){
				tvID.setText(context.getResources().getString(R.string.lb_pv_rchid) +context.getResources().getString(R.string.id_awaited));
			}
			else if(rchId.equals("0") || rchId.equals("")){
				tvID.setText(context.getResources().getString(R.string.lb_pv_rchid) +context.getResources().getString(R.string.id_awaited));
			}
		else
		{
			tvID.setText(context.getResources().getString(R.string.lb_pv_rchid) + rchId);
		}	
		
		ibQrCode.setTag(R.string.rch_id, cursor.getString(this.crch_idcol));
		// The child's name is built as "cname c/o name", and the same text is shown in the name
		// field.
		ibQrCode.setTag(R.string.name, cursor.getString(this.cnameCol) +" c/o "+cursor.getString(this.nameCol));
		
		if(cursor.getString(this.childQRCodeCol)!=null && cursor.getString(this.childQRCodeCol).length()>0){
			tvQrCode.setText(cursor.getString(this.childQRCodeCol));
			ibQrCode.setVisibility(View.GONE);
			tvQrCode.setVisibility(View.VISIBLE);
		}else{
			ibQrCode.setVisibility(View.VISIBLE);
			tvQrCode.setVisibility(View.GONE);
		}	
				
		tvName.setText(cursor.getString(this.cnameCol) +" c/o "+cursor.getString(this.nameCol));
		tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+cursor.getString(this.mobileCol));
	}
	
	ibQrCode.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Reads the values from the tags set during bind instead of from the cursor, which
				// will have moved on by click time.
				String rchid = (String) v.getTag(R.string.rch_id);
				String name = (String) v.getTag(R.string.name); 		
				((MapQRCodeDataWithRchId)context).openQRCodeScanner(rchid, name);				
			}
		});
	}

	/*********** Update the mobile data based on the RCH ID ********************/			
	private void updateDataFromRCH(String rchID, String crchID, int section){
		// Kept in fields so the background tasks started below can read them.
		this.rchID = rchID;
		this.crchID = crchID;
				
		// Only the first row of the village details is used. If that cursor is empty, the codes
		// and credentials keep their previous values, which are null on first use.
		Cursor cmwd = mydb.getVillageDetails1();
		if(cmwd.moveToFirst()){
			state_code = cmwd.getString(cmwd.getColumnIndex("State_Code"));
			district_code = cmwd.getString(cmwd.getColumnIndex("District_Code"));
			healthblock_code = cmwd.getString(cmwd.getColumnIndex("HealthBlock_Code"));
			taluka_code = cmwd.getString(cmwd.getColumnIndex("Taluka_Code"));
			healthfacility_code = cmwd.getString(cmwd.getColumnIndex("HealthFacilityCode"));
			healthsubfacility_code = cmwd.getString(cmwd.getColumnIndex("HealthSubFacility_Code"));
			webserviceId = cmwd.getString(cmwd.getColumnIndex("user_name"));
			webservicePwd = cmwd.getString(cmwd.getColumnIndex("pwd"));	
		}
		
		// Section 1 starts ECReg and section 12 starts ChildPnc; any other section starts nothing.
		if(section == 1) {
			new ECReg().execute();
		}else if(section == 12){
			new ChildPnc().execute();
		}		
	}	
	
}
