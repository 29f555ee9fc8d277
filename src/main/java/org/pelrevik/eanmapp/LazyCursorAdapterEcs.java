/*
 * Binds each row of a cursor of eligible-couple records into a list item. The constructor resolves
 * the column indexes once, and both newView and bindView pass the row to bindData. bindData fills
 * the name, RCH id, case number, mobile and registration date texts, and shows the count of
 * tracking entries DBAdapter returns for the row's id and case_no. It tints the row by visit
 * number and picks a rejected, synced or pending icon from ec_no, rch_id and sent. For pending
 * rows it rewrites the RCH id text, and it loads a thumbnail named after the row's _id through
 * ImageLoader.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterEcs extends SimpleCursorAdapter{

	private LayoutInflater inflater=null;

	public ImageLoader imageLoader;
	/**
	 * Indexes come from the constructor's cursor only, so a later cursor must share its column
	 * layout; a missing column gives -1.
	 */
	int nameCol, hnamecol,ecsCol,childCol,resourceCol,visitCol,mobileCol,rchSrNo,regDateCol,syncStatusCol,ID,CASE_NO,co_no,caseNoCol;
	DBAdapter mydb;
	private int layout;
	public LazyCursorAdapterEcs(Context context, int layoutId,Cursor c, String[] fromColumns, int[] toViews, DBAdapter mydb) {
		super(context, layoutId, c, fromColumns, toViews);
		layout=layoutId;
		this.inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		nameCol= c.getColumnIndex("name");
		hnamecol= c.getColumnIndex("hname");
		ecsCol= c.getColumnIndex("_id");
		childCol= c.getColumnIndex("child");
		resourceCol= c.getColumnIndex("resources");
		visitCol= c.getColumnIndex("visit_no");
		mobileCol= c.getColumnIndex("mobile");
		rchSrNo= c.getColumnIndex("rch_id");
		regDateCol= c.getColumnIndex("ex_text2");
		syncStatusCol= c.getColumnIndex("sent");
		ID= c.getColumnIndex("id");
		CASE_NO= c.getColumnIndex("case_no");
		co_no= c.getColumnIndex("ec_no");
		this.mydb = mydb;
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(layout, parent, false);
		// CursorAdapter.getView calls bindView right after newView, so a fresh row is bound twice,
		// first from getCursor() and then from the cursor passed to bindView.
		bindData(v, context, getCursor());
		return v;
	}

	@Override
	public void bindView(View v, Context context, Cursor cursor) {
		bindData(v, context, cursor);
		 	
	}
	
	private void bindData(View view, final Context cont, Cursor mData) {
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.linearLayout_list_row_main);
		TextView nameText = (TextView) view.findViewById(R.id.name_entry);
		TextView mobileText = (TextView) view.findViewById(R.id.edd_entry);
		TextView rchIdText = (TextView) view.findViewById(R.id.dob_entry);
		TextView slnoText = (TextView) view.findViewById(R.id.slno);
		TextView dateRegText = (TextView) view.findViewById(R.id.date_reg);
		ImageView inSyncView = (ImageView) view.findViewById(R.id.sync_status);
		TextView countText = (TextView) view.findViewById(R.id.count);
		TextView caseNoText = (TextView) view.findViewById(R.id.tvCase_no);
		
		int position=mData.getPosition();
		countText.setText(""+(position+1));
		ImageView imgView=(ImageView) view.findViewById(R.id.list_image);
		
		// Strings are concatenated as they are, so a null name or hname shows as the text "null".
		nameText.setText(mData.getString(nameCol)+" "+cont.getResources().getString(R.string.lb_lc_wo)+" "+mData.getString(hnamecol));
		rchIdText.setText(cont.getResources().getString(R.string.lb_av_rchid)+" "+mData.getString(rchSrNo));
		caseNoText.setText(cont.getResources().getString(R.string.lb_lcae_caseno)+" "+mData.getString(CASE_NO));
		
		
		mobileText.setText(cont.getResources().getString(R.string.lb_lc_mob)+" "+mData.getString(mobileCol));
		
		
		// Only the row count is shown; the cursor is closed at once so one stays open per bind.
		Cursor slno_cursor=mydb.getEcTrackingList_new(mData.getString(ID),mData.getString(CASE_NO));
		slnoText.setText(""+slno_cursor.getCount());
		slno_cursor.close();
		dateRegText.setText(cont.getResources().getString(R.string.lb_lcae_rd)+" "+DBAdapter.strtodate(mData.getString(regDateCol)));
		// Highlight rows without any visit
		try{
			// An empty visit_no means 0. A null or non-numeric value leaves the row
			// unhighlighted.
			if(Long.parseLong((mData.getString(visitCol).toString().equalsIgnoreCase("") ? "0" : mData.getString(visitCol).toString()))==0)
			{
				ll.setBackgroundColor(Color.parseColor("#DFE3C2"));
			}
			else
			{
				// Both outcomes set a colour because views are recycled, and a reused row must not
				// keep an old tint. For example, visit_no "" counts as 0 and is tinted, "3" gives
				// white.
				ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}
		catch(Exception e){
			ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		// Sync status: rejected, synced, or still pending
		if(mData.getString(co_no)!=null&&mydb.isRecordrejected(mData.getString(co_no)))
		{
			// A rejection that DBAdapter.isRecordrejected finds for the row's ec_no overrides any
			// sync state; a null ec_no skips the lookup.
			inSyncView.setImageResource(R.drawable.rejected);
		}
		else if(mData.getString(rchSrNo)!=null&&!(mData.getString(syncStatusCol)==null?"":mData.getString(syncStatusCol)).equalsIgnoreCase("0"))
		{
			// Reached when rch_id is present and sent is anything other than "0". A null sent is
			// read as "", so it still counts as synced, while sent "0" falls through to pending.
			inSyncView.setImageResource(R.drawable.tick);
		}
		else
		{inSyncView.setImageResource(R.drawable.pending);
		// Only pending rows rewrite the RCH id text set earlier. A null rch_id always reaches this
		// branch unless the record is rejected, because the tick branch needs a non-null rch_id.
		if(mData.getString(rchSrNo)==null){
			rchIdText.setText(cont.getResources().getString(R.string.lb_av_rchid)+" "+cont.getResources().getString(R.string.id_awaited));
		}
		else
		{
			// "0" is handled like a missing id and shows the awaited text; any other value uses
			// the lb_cml_rchid label with the value as DBAdapter.strtodate returns it.
			if(mData.getString(rchSrNo).equalsIgnoreCase("0")){
			rchIdText.setText(cont.getResources().getString(R.string.lb_av_rchid)+" "+cont.getResources().getString(R.string.id_awaited));	
			}
			else
			rchIdText.setText(cont.getResources().getString(R.string.lb_cml_rchid)+" "+DBAdapter.strtodate(mData.getString(rchSrNo)));
		}
		}
		
	
// The thumbnail is the row's _id plus .jpg in the public Downloads directory, for example
// .../Download/42.jpg for _id 42.
String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + mData.getString(ecsCol) + ".jpg";
	imageLoader.DisplayThumbnail(imagePath, imgView);
	
	}
}
