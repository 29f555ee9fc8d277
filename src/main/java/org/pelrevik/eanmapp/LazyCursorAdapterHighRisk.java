/*
 * Binds each row of a high-risk cursor into a list item. newView and bindView both hand the row to
 * bindData, using column indexes resolved once in the constructor. The integer in the pera column
 * picks which measurement and label a row shows: a sys/dia pair, hb, weight, or a child's cweight
 * with a baby-of name and the child's RCH id. Case number and last visit date are hidden when
 * empty. A click listener on the name and a thumbnail loaded through ImageLoader from the
 * Downloads folder are attached on each bind.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterHighRisk extends SimpleCursorAdapter{

	private LayoutInflater inflater=null;
	int cRchIdCol;
	public ImageLoader imageLoader;
	DBAdapter mydb;
	private int layout;
	/**
	 * These indexes come only from the constructor's cursor, so any later cursor must share its
	 * layout; a missing column yields -1.
	 */
	int nameCol, eddCol,slCol,hname,hbCol,lebel,diaCol,sysCol,weCol,cweCol,rchCol,mobileCol,caseNoCol,ancDateCol;
	
	public LazyCursorAdapterHighRisk(Context context, int layoutId,Cursor c, String[] fromColumns, int[] toViews) {
		super(context, layoutId, c, fromColumns, toViews);
		mydb = DBAdapter.getInstance(context);
		layout=layoutId;
		this.inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		nameCol= c.getColumnIndex("name");
		eddCol= c.getColumnIndex("edd");
		hname= c.getColumnIndex("hname");
		slCol= c.getColumnIndex("_id");
		hbCol= c.getColumnIndex("hb");
		lebel= c.getColumnIndex("pera");
		diaCol= c.getColumnIndex("dia");
		sysCol= c.getColumnIndex("sys");
		weCol= c.getColumnIndex("weight");
		cweCol= c.getColumnIndex("cweight");
		rchCol= c.getColumnIndex("mcts_id");
		mobileCol=c.getColumnIndex("mobile");
		caseNoCol=c.getColumnIndex("case_no");
		ancDateCol=c.getColumnIndex("anc_date");
		try{
			cRchIdCol=c.getColumnIndex("crch_id");
		}
		catch(Exception e){}
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(layout, parent, false);
		// CursorAdapter.getView calls bindView right after newView, so a new row is filled twice,
		// first from getCursor() and then from the cursor passed in.
		bindData(v, context, getCursor());
		return v;
	}

	@Override
	public void bindView(View v, Context context, Cursor cursor) {
		bindData(v, context, cursor);
		 	
	}
	
	private void bindData(View view, final Context cont, Cursor mData) {
		int position=mData.getPosition();
		TextView nameText = (TextView) view.findViewById(R.id.name_entry);
		TextView eddText = (TextView) view.findViewById(R.id.edd_entry);
		TextView slnoText = (TextView) view.findViewById(R.id.slno);		
		TextView btnText = (TextView) view.findViewById(R.id.btnvisit);
		TextView countText = (TextView) view.findViewById(R.id.count);		
		TextView dateRegText = (TextView) view.findViewById(R.id.date_reg);
		TextView dobText = (TextView) view.findViewById(R.id.dob_entry);
		TextView caseNoText = (TextView) view.findViewById(R.id.tvCase_no);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.linearLayout_list_row_main);
		
		// Visibility is set in both directions because views are recycled; a reused row would
		// otherwise keep a hidden field hidden, or show stale text.
		if(TextUtils.isEmpty(mData.getString(caseNoCol)))
			caseNoText.setVisibility(View.GONE);
			else {
			caseNoText.setVisibility(View.VISIBLE);
			caseNoText.setText(cont.getResources().getString(R.string.lb_lcae_caseno)+" "+mData.getString(caseNoCol));
			}
		
		if(TextUtils.isEmpty(mData.getString(ancDateCol)))
			dateRegText.setVisibility(View.GONE);
			else {
				dateRegText.setVisibility(View.VISIBLE);
				dateRegText.setText(cont.getResources().getString(R.string.lb_lr_lvd)+": "+mData.getString(ancDateCol));	
			}
		// The risk parameter decides which measurement is shown
		if(mData.getInt(lebel)==0)
		{
			// Values 0 and 1 give the same result: the lb_lcahr_rd label and "sys/dia". An empty
			// value or the literal "null" is shown as 0, so sys "140" with dia null shows "140/0".
			btnText.setText(cont.getResources().getString(R.string.lb_lcahr_rd));
			String sys=mData.getString(sysCol);
			String dia=mData.getString(diaCol);
			if(TextUtils.isEmpty(sys)||(sys.equals("null")))sys="0";
			if(TextUtils.isEmpty(dia)||dia.equals("null"))dia="0";
			slnoText.setText(sys+"/"+dia);
			eddText.setText(mData.getString(mobileCol));
			nameText.setText(mData.getString(nameCol));
			countText.setText(""+(position+1));
			// An empty mcts_id shows the id_awaited text in place of the id.
			dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+(!TextUtils.isEmpty(mData.getString(rchCol))?""+mData.getString(rchCol):cont.getResources().getString(R.string.id_awaited)));
		}
		else
			if(mData.getInt(lebel)==1)
			{
				btnText.setText(cont.getResources().getString(R.string.lb_lcahr_rd));
				String sys=mData.getString(sysCol);
				String dia=mData.getString(diaCol);
				if(TextUtils.isEmpty(sys)||(sys.equals("null")))sys="0";
				if(TextUtils.isEmpty(dia)||dia.equals("null"))dia="0";
				slnoText.setText(sys+"/"+dia);
				eddText.setText(mData.getString(mobileCol));
				nameText.setText(mData.getString(nameCol));
				countText.setText(""+(position+1));
				dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+(!TextUtils.isEmpty(mData.getString(rchCol))?""+mData.getString(rchCol):cont.getResources().getString(R.string.id_awaited)));
			}
			else			
				if(mData.getInt(lebel)==2)
				{
					// Value 2 shows the hb column under the lb_lcahr_hb label.
					btnText.setText(cont.getResources().getString(R.string.lb_lcahr_hb));
					slnoText.setText(mData.getString(hbCol));
					eddText.setText(mData.getString(mobileCol));
					nameText.setText(mData.getString(nameCol));
					countText.setText(""+(position+1));
					dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+""+(!TextUtils.isEmpty(mData.getString(rchCol))?""+mData.getString(rchCol):cont.getResources().getString(R.string.id_awaited)));
				}
				else
					if(mData.getInt(lebel)==3)
					{
						// Value 3 shows the weight column. A pera value outside 0 to 4 sets none
						// of these texts.
						btnText.setText(cont.getResources().getString(R.string.lb_lcahr_wt));
						slnoText.setText(mData.getString(weCol));
						eddText.setText(mData.getString(mobileCol));
						nameText.setText(mData.getString(nameCol));
						countText.setText(""+(position+1));
						dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+(!TextUtils.isEmpty(mData.getString(rchCol))?""+mData.getString(rchCol):cont.getResources().getString(R.string.id_awaited)));
					}
					else	
						if(mData.getInt(lebel)==4)
					{
						try{
						// Value 4 is a child row: it shows cweight, puts the lb_irr_babyof text
						// before the name, and uses the child's RCH id.
						btnText.setText(cont.getResources().getString(R.string.lb_lcahr_wt));
						slnoText.setText(mData.getString(cweCol));
						eddText.setText(mData.getString(mobileCol));
						nameText.setText(cont.getResources().getString(R.string.lb_irr_babyof)+mData.getString(nameCol));
						countText.setText(""+(position+1));
						// Prefer the child's RCH id, fall back to the mother's
						try{
							// An empty crch_id shows the awaited text. A null crch_id makes
							// length() throw, and the catch then shows the mother's mcts_id, or
							// awaited if that is empty.
							dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+""+(mData.getString(cRchIdCol).length()>0?""+mData.getString(cRchIdCol):cont.getResources().getString(R.string.id_awaited)));
						}
						catch(Exception e){
							e.printStackTrace();
							dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+""+(!TextUtils.isEmpty(mData.getString(rchCol))?""+mData.getString(rchCol):cont.getResources().getString(R.string.id_awaited)));
							
						}
						}catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					
			// Set on every bind, replacing the listener from the view's earlier use. It builds an
			// ACTION_CALL intent for a fixed tel: number, not the row's mobile, and passes it to
			// this class's own startActivity.
			nameText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent call = new Intent(Intent.ACTION_CALL);
					   call.setData(Uri.parse("tel:"+"5550100123"));
					   
					 
					   startActivity(call);  
				}
			});
	  
	        ImageView imgView=(ImageView) view.findViewById(R.id.list_image);

	        // The thumbnail is the row's _id plus .jpg in the public Downloads directory, so _id 9
	        // gives .../Download/9.jpg.
	        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + mData.getString(slCol) + ".jpg";
	        imageLoader.DisplayThumbnail(imagePath, imgView);
			
}

	protected void startActivity(Intent intent) {}
}
