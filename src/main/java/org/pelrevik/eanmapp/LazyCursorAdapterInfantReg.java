/*
 * Fills each row of a list from a cursor of infant records. The constructor caches the column
 * indices once, and both newView and bindView route into bindData, which writes the row's case
 * number, position, name label, birth date, mobile, mother id and thumbnail. The name label
 * depends on infant_no and on the locale held in GlobalVariable. The cached indices belong to the
 * constructor's cursor, so any cursor used later must have the same columns.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterInfantReg extends SimpleCursorAdapter {

    private LayoutInflater inflater = null;
    private int layout;
    public ImageLoader imageLoader;
    /**
     * Column indices read once from the constructor's cursor; getColumnIndex gives -1 for a column
     * the cursor lacks.
     */
    int nameCol,hnameCol,dobCol,slCol,mnCol,eddCol,syncStatusCol,infantCol,mobileCol,mcts_id,last_visit_date,caseNoCol;






    /**
     * The cursor must be non-null, since its column indices are read right away.
     */
    public LazyCursorAdapterInfantReg(Context context, int layout, Cursor c, String[] from, int[] to)

    {
        super(context, layout, c, from, to);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        dobCol= c.getColumnIndex("dob");
        slCol = c.getColumnIndex("_id");
        mnCol = c.getColumnIndex("ex_text1");
        infantCol = c.getColumnIndex("infant_no");
        mobileCol=c.getColumnIndex("mobile");
        mcts_id=c.getColumnIndex("mcts_id");
        last_visit_date=c.getColumnIndex("dob");
        caseNoCol=c.getColumnIndex("case_no");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // The row is inflated against parent without attaching, so it gets the parent's layout
        // params. It is then filled from the adapter's cursor, which CursorAdapter has already
        // moved to this row.
        View retval = inflater.inflate(layout, parent, false);
        bindData(retval, context, getCursor());

        return retval;

    }

    @Override
    public void bindView(View v, Context context, Cursor c) {

        // Recycled rows are refilled here, so bindData must set every view it uses on each call,
        // or values from an earlier row would stay.
        bindData(v, context, c);
    }

    private void bindData(View v, Context context, Cursor c){

        TextView tvName = (TextView) v.findViewById(R.id.name_entry);
        TextView tvDOB  = (TextView) v.findViewById(R.id.edd_entry);
        TextView tvMobile = (TextView) v.findViewById(R.id.dob_entry);
        TextView tvSlNo = (TextView) v.findViewById(R.id.slno);
        TextView tvCount = (TextView) v.findViewById(R.id.count);
        TextView tvDateRegistered = (TextView) v.findViewById(R.id.date_reg);
        ImageView tvSyncStatus = (ImageView) v.findViewById(R.id.sync_status);
        TextView tvcase_no = (TextView) v.findViewById(R.id.tvCase_no);

        // A null case_no is concatenated as the text "null".
        tvcase_no.setText(context.getResources().getString(R.string.lb_lcae_caseno) + " " + c.getString(caseNoCol));
        // Count is the 1-based cursor position, e.g. position 2 shows 3.
        tvCount.setText(""+(c.getPosition()+1));

        ImageView list_image = (ImageView) v.findViewById(R.id.list_image);



        // infant_no picks the label: 0 gives the plain "baby of" label, and 1 to 6 give
        // birth-order labels. In the "en" locale the label goes before the mother's name; in every
        // other locale it goes after. Any other infant_no shows the name alone.
        tvName.setText(c.getString(nameCol));
        // The locale comes from the GlobalVariable singleton and is compared ignoring case, so
        // "EN" also counts.
        if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("en")){
          // Each test rereads infant_no. The values are exclusive, so at most one of these
          // assignments replaces the plain name set above.
          if(c.getInt(infantCol)==1)
            tvName.setText(context.getResources().getString(R.string.lb_lcai_fbo) + " " + c.getString(nameCol));
            if(c.getInt(infantCol)==2)
                tvName.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " " + c.getString(nameCol));
            if(c.getInt(infantCol)==3)
                tvName.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " " + c.getString(nameCol));
            if(c.getInt(infantCol)==4)
                tvName.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " " + c.getString(nameCol));
            if(c.getInt(infantCol)==5)
                tvName.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " " + c.getString(nameCol));
            if(c.getInt(infantCol)==6)
                tvName.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " " + c.getString(nameCol));
            if(c.getInt(infantCol)==0)
                tvName.setText(context.getResources().getString(R.string.lb_irr_babyof)+ " " + c.getString(nameCol));
        }
        else{
            // Same labels as the English branch, but after the name, e.g. infant_no 2 gives name +
            // " " + the lb_lcai_sbo text.
            if(c.getInt(infantCol)==1)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_lcai_fbo));
            if(c.getInt(infantCol)==2)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_lcai_sbo));
            if(c.getInt(infantCol)==3)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_lcai_tbo));
            if(c.getInt(infantCol)==4)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_lcai_fobo));
            if(c.getInt(infantCol)==5)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_lcai_fibo));
            if(c.getInt(infantCol)==6)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_lcai_sibo));
            if(c.getInt(infantCol)==0)
                tvName.setText(c.getString(nameCol)+ " " + context.getResources().getString(R.string.lb_irr_babyof));
        }

        // The raw dob string is passed through DBAdapter.strtodate before display.
        tvDOB.setText(context.getResources().getString(R.string.lb_lc_dob) + " " + DBAdapter.strtodate(c.getString(dobCol)));
        tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob) + " " + c.getString(mobileCol));

        // mcts_id that is null, "0" or empty shows the id_awaited text after the label; any other
        // value, e.g. "12345", is shown as is.
        String strMCtsId = c.getString(mcts_id);
        tvDateRegistered.setText(context.getResources().getString(R.string.lb_pv_motherrchid) + " "+c.getString(mcts_id));
        if (strMCtsId == null) {
            tvDateRegistered.setText(context.getResources().getString(
                    R.string.lb_pv_motherrchid) + " " + context.getResources().getString(R.string.id_awaited));
        } else {
            if (strMCtsId.equals("0")
                    || strMCtsId.equals("")) {
                tvDateRegistered.setText(context.getResources().getString(
                        R.string.lb_pv_motherrchid) + " " + context.getResources().getString(R.string.id_awaited));
            } else {
                tvDateRegistered.setText(context.getResources().getString(
                        R.string.lb_pv_motherrchid) + " " + strMCtsId);
            }
        }


        // The thumbnail path is the external storage root, the Downloads directory and the row's
        // _id, e.g. _id 42 gives <root>/Download/42.jpg.
        String imgPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + Environment.DIRECTORY_DOWNLOADS
                + "/"
                + c.getString(slCol) + ".jpg";

        imageLoader.DisplayThumbnail(imgPath, list_image);
    }

}
