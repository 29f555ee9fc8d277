/*
 * Binds cursor rows of mothers (section 1) or children (section 12) into list rows that offer
 * link, create, unlink and view actions, each calling back into MapHealthIdInterface. The
 * constructor resolves column indexes once, from the cursor and the section. Each bindView then
 * reads the row, bumps a static serial counter in SearchFunctionality, appends a
 * MapHealthIdParametersPojo to a shared list, and chooses the status icon, label, background and
 * visible layout from the link status. It then attaches fresh click handlers. The link and create
 * handlers look up their data in that shared list by the RCH text on screen, while unlink and view
 * read view tags and the row's own pojo.
 */
package org.pelrevik.eanmapp.ndhm.mapping.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.ImageLoader;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SearchFunctionality;
import org.pelrevik.eanmapp.ndhm.MapHealthIdInterface;
import org.pelrevik.eanmapp.ndhm.pojo.MapHealthIdParametersPojo;

public class LazyCursorMapHealthIdWithRCH extends SimpleCursorAdapter {
    public ImageLoader imageLoader;
    /**
     * Column indexes come from getColumnIndex, which gives -1 when the cursor lacks a column;
     * indexes that the current section does not resolve stay 0.
     */
    int crch_idcol, infant_noCol, childQRCodeCol;
    int ageCol, dobCol, regDateCol;
    int mobileCol, nameCol, cnameCol, rchId, slCol, infantCol;
    int hnamecol, ecsCol, ID;
    int healthIdCol, healthIdNumCol, addressCol, mobile_idCol, _idCol, linkStatusCol, linkMessageCol;
    int csexCol;
    private Context context;
    Cursor cursor;
    MapHealthIdInterface mapHealthIdInterface;
    private int layout;
    private LayoutInflater inflater = null;
    private static final String TAG = "LazyCursorAdapterUpdate";
    /**
     * 1 means mother rows and 12 means child rows. The constructor overwrites this default, and
     * any other value leaves every column index at 0 and runs neither bind branch.
     */
    int whichSection = 1;
    DBAdapter mydb;
    /**
     * This class only appends to the list, once per bindView call, so a row bound again after
     * scrolling or a data change adds another entry; lastEntryFor depends on later entries being
     * newer.
     */
    ArrayList<MapHealthIdParametersPojo> mapHealthIdParameters = new ArrayList<>();
    /**
     * Scratch values for the row being bound; each bind overwrites them and reads them only within
     * that same bind, so click handlers never see another row's values through them.
     */
    String healthId = "";
    String linkStatus = "";
    String linkMessage = "";


    @SuppressWarnings("deprecation")
    /*
     * whichSection = {1 = Case List for Mother, 12 = Case List for Child}
     */
    public LazyCursorMapHealthIdWithRCH(Context context, int layout,
                                        Cursor cursor, String[] from, int[] to,
                                        int whichSection, DBAdapter mydb,
                                        MapHealthIdInterface mapHealthIdInterface) {
        // Flags 0 registers no content observer and turns off auto-requery, so the adapter does
        // not refresh by itself when the data changes.
        super(context, layout, cursor, from, to, 0);
        this.whichSection = whichSection;
        this.context = context;
        this.layout = layout;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new ImageLoader(context);
        this.mydb = mydb;
        this.mapHealthIdInterface = mapHealthIdInterface;

        // Indexes are fixed here from the cursor given at construction, so any later cursor passed
        // to this adapter must keep the same column layout.
        if (this.whichSection == 1) {

            nameCol = cursor.getColumnIndex("name");
            hnamecol = cursor.getColumnIndex("hname");
            ecsCol = cursor.getColumnIndex("id");
            mobileCol = cursor.getColumnIndex("mobile");
            rchId = cursor.getColumnIndex("rch_id");
            regDateCol = cursor.getColumnIndex("reg_date");
            ID = cursor.getColumnIndex("id");
            healthIdCol = cursor.getColumnIndex("health_id");
            healthIdNumCol = cursor.getColumnIndex("healthIdNum");
            ageCol = cursor.getColumnIndex("age");
            addressCol = cursor.getColumnIndex("address");
            mobile_idCol = cursor.getColumnIndex("mobile_id");
            _idCol = cursor.getColumnIndex("_id");
            linkStatusCol = cursor.getColumnIndex("linkStatus");
            linkMessageCol = cursor.getColumnIndex("linkMessage");
        }
        //For Child
        else if (this.whichSection == 12) {

            nameCol = cursor.getColumnIndex("name");
            dobCol = cursor.getColumnIndex("dob");
            slCol = cursor.getColumnIndex("_id");
            infantCol = cursor.getColumnIndex("infant_no");
            mobileCol = cursor.getColumnIndex("mobile");
            rchId = cursor.getColumnIndex("mcts_id");
            // The child RCH id that is shown and passed on is read through crch_idcol; infant_no
            // and _id are each resolved into two fields.
            crch_idcol = cursor.getColumnIndex("crch_id");
            infant_noCol = cursor.getColumnIndex("infant_no");
            childQRCodeCol = cursor.getColumnIndex("c_qr_code");
            cnameCol = cursor.getColumnIndex("cname");
            healthIdCol = cursor.getColumnIndex("health_id");
            healthIdNumCol = cursor.getColumnIndex("healthIdNum");
            csexCol = cursor.getColumnIndex("csex");
            addressCol = cursor.getColumnIndex("address");
            mobile_idCol = cursor.getColumnIndex("mobile_id");
            _idCol = cursor.getColumnIndex("_id");
            linkStatusCol = cursor.getColumnIndex("linkStatus");
            linkMessageCol = cursor.getColumnIndex("linkMessage");
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's root params resolve against the
        // list, while the list itself attaches the view.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Runs for new and recycled views alike, so every text, visibility, tag and listener is
        // set again here; setOnClickListener replaces the previous handler.
        bindDataInTabularView(view, context, cursor);
    }

    private static String tagText(View v) {
        Object tag = v.getTag();
        // Handlers therefore always get a string: a null tag, which is set when the row has no
        // health id number, becomes empty.
        return tag == null ? "" : tag.toString();
    }

    /** The linked layout shows when the bound row has a health id number, else the map layout. */
    private void showLinkedIfHealthId(View map_health_id, View linked_health_id) {
        // Reads the healthId field, so it must run after the current row's healthIdNum has been
        // stored; an empty string counts as no id.
        if (healthId != null && healthId.length() > 0) {
            map_health_id.setVisibility(View.GONE);
            linked_health_id.setVisibility(View.VISIBLE);
        } else {
            map_health_id.setVisibility(View.VISIBLE);
            linked_health_id.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every entry and keeps the last whose RCH id matches rchText, so among duplicates from
     * rebinds the most recently bound entry wins. With no match, the row's own entry.
     */
    private int lastEntryFor(MapHealthIdParametersPojo own, String rchText) {
        // Starts from own's position, which is returned when no entry matches; own is added to the
        // list before its handlers are attached.
        int position = mapHealthIdParameters.indexOf(own);
        for (int i = 0; i < mapHealthIdParameters.size(); i++) {
            // A null stored id makes equalsIgnoreCase false, so such entries never match. For
            // example, stored ids A, B, a with rchText "A" give 2, the last match.
            if (rchText.equalsIgnoreCase(mapHealthIdParameters.get(i).getRchID())) {
                position = i;
            }
        }
        return position;
    }

    private void bindDataInTabularView(View view, Context context,
                                       Cursor cursor) {
        TextView serial_no = view.findViewById(R.id.serial_no);
        // Hidden but still written, because its tag carries the health id number that the unlink
        // and view handlers read through tagText.
        serial_no.setVisibility(View.GONE);
        TextView beneficiary_name = view.findViewById(R.id.beneficiary_name);
        TextView rch_id = view.findViewById(R.id.rch_id);
        TextView mobile = view.findViewById(R.id.mobile);
        TextView link_chip = view.findViewById(R.id.link_chip);
        TextView create_chip = view.findViewById(R.id.create_chip);
        TextView unlink_chip = view.findViewById(R.id.unlink_chip);
        TextView view_chip = view.findViewById(R.id.view_chip);
        LinearLayout map_health_id = view.findViewById(R.id.llMapHealthId);
        LinearLayout linked_health_id = view.findViewById(R.id.llLinkedHealthId);
        ImageView iv_sync = view.findViewById(R.id.iv_sync_status);
        TextView syncStatusTV = view.findViewById(R.id.syncStatusTV);


        // A fresh pojo for each bind; the handlers below capture it, so each row's view handler
        // keeps its own mobile_id even after other binds.
        MapHealthIdParametersPojo mhippp = new MapHealthIdParametersPojo();
        // This same healthIdNum value later decides which layout shows and becomes serial_no's
        // tag.
        healthId = cursor.getString(healthIdNumCol);
        linkStatus = cursor.getString(linkStatusCol);
        linkMessage = cursor.getString(linkMessageCol);

        mhippp.setLinkStatus(linkStatus);
        mhippp.setLinkMessage(linkMessage);
        mhippp.setWhichSection(whichSection);
        // Child rows carry no age column, so they pass no age.
        mhippp.setAge(whichSection == 1 ? cursor.getString(ageCol) : "");
        mhippp.setAddress(cursor.getString(addressCol));
        mhippp.set_id(cursor.getString(_idCol));
        //For Mother
        if (whichSection == 1) {
            // The number shown comes from a static counter that goes up on every bind of a mother
            // row, not from the cursor position.
            SearchFunctionality.motherSerialNumber++;
            mhippp.setMobile_id(cursor.getString(mobile_idCol));
            mhippp.setRchID(cursor.getString(rchId));
            // Mother rows are always sent as F; child rows read their gender from csex.
            mhippp.setGender("F");

            serial_no.setText(String
                    .valueOf(SearchFunctionality.motherSerialNumber));

            // The parts are joined with no added spaces, so any spacing must come from the
            // lb_lc_wo string.
            beneficiary_name.setText(
                    cursor.getString(nameCol) +
                            "" + context.getResources().getString(R.string.lb_lc_wo) + "" +
                            cursor.getString(hnamecol));
            // The tag keeps only the name, and handlers pass it as the beneficiary name instead of
            // the combined text.
            beneficiary_name.setTag(cursor.getString(nameCol));

            rch_id.setText(cursor.getString(rchId));

            // The view named mobile shows the health id number or the not linked label, and
            // handlers pass this shown text on as their third argument.
            if (cursor.getString(healthIdNumCol) != null) {
                mobile.setText(cursor.getString(healthIdNumCol));
            } else {
                mobile.setText(context.getResources().getString(R.string.not_linked));
            }

            serial_no.setTag(this.healthId);

            // Null and "0" both replace the id set above with the id awaited label.
            if (cursor.getString(rchId) == null) {
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            } else if (cursor.getString(rchId).equalsIgnoreCase("0")) {
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            } else {
                rch_id.setText("" + cursor.getString(rchId));
            }

        }
        // For Child
        else if (whichSection == 12) {
            SearchFunctionality.childSerialNumber++;
            mhippp.setMobile_id(cursor.getString(mobile_idCol));
            mhippp.setRchID(cursor.getString(crch_idcol));
            mhippp.setGender(cursor.getString(csexCol));
            serial_no.setText(String
                    .valueOf(SearchFunctionality.childSerialNumber));
            rch_id.setText(cursor.getString(crch_idcol));
            String childRchId = cursor.getString(crch_idcol);
            rch_id.setText(cursor.getString(crch_idcol));

            serial_no.setTag(this.healthId);

            // Unlike the mother branch, an empty child id also shows as awaited.
            if (childRchId == null) {
                rch_id.setText(context.getResources().getString(R.string.id_awaited));

            } else if (childRchId.equals("0") || childRchId.equals("")) {
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            } else {
                rch_id.setText("" + childRchId);
            }
            // Shown as the child name c/o the mother name, while the tag keeps only the child
            // name.
            beneficiary_name.setText(cursor.getString(cnameCol) + " c/o " + cursor.getString(nameCol));
            beneficiary_name.setTag(cursor.getString(cnameCol));

            if (cursor.getString(healthIdNumCol) != null) {
                mobile.setText(cursor.getString(healthIdNumCol));
            } else {
                mobile.setText(context.getResources().getString(R.string.not_linked));
            }
        }

        // Appended before the handlers are attached, so lastEntryFor has this row's own entry to
        // fall back on.
        mapHealthIdParameters.add(mhippp);


        try {
            // Null status shows the not linked icon, "0" pending and "2" rejected. For these, the
            // linked layout shows only when a health id number exists. Status "1" always shows the
            // linked layout.
            if (linkStatus != null) {
                // Compared with equals, so any other non-null status matches no branch and leaves
                // the icon, label, layouts and background as the view last had them.
                if (linkStatus.equals("0")) {
                    iv_sync.setImageResource(R.drawable.pending);
                    syncStatusTV.setText(context.getResources().getString(R.string.pending));

                    showLinkedIfHealthId(map_health_id, linked_health_id);

                    // Pending, rejected and not linked rows share this background; only linked
                    // rows get green_end.
                    view.setBackgroundResource(R.color.background_color_new);
                } else if (linkStatus.equals("1")) {
                    iv_sync.setImageResource(R.drawable.tick);
                    syncStatusTV.setText(context.getResources().getString(R.string.linked));
                    map_health_id.setVisibility(View.GONE);
                    linked_health_id.setVisibility(View.VISIBLE);

                    view.setBackgroundResource(R.color.green_end);
                }
                else if (linkStatus.equals("2")) {
                    iv_sync.setImageResource(R.drawable.rejected);
                    syncStatusTV.setText(context.getResources().getString(R.string.rejected));

                    showLinkedIfHealthId(map_health_id, linked_health_id);

                    view.setBackgroundResource(R.color.background_color_new);
                }
            }
            else {
                iv_sync.setImageResource(R.drawable.notlinked);
                syncStatusTV.setText(context.getResources().getString(R.string.not_linked));
                showLinkedIfHealthId(map_health_id, linked_health_id);

                view.setBackgroundResource(R.color.background_color_new);
            }

        } catch (Exception e) {
            // A failure here is only printed, so binding goes on and the click handlers below are
            // still attached.
            e.printStackTrace();
        }


        // Handlers are rebuilt on each bind and read the views' text at click time, so they act on
        // whatever the row shows when clicked.
        link_chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The key is the text on screen, which is the id awaited string when the row has
                // no id.
                int positionOfMapHealthIdPojoClass = lastEntryFor(mhippp, rch_id.getText().toString());
                // Sends the name tag, the shown RCH text and the shown id text, then seven values
                // from the looked-up entry: age, gender, address, mobile_id, _id, link status and
                // link message.
                mapHealthIdInterface.mapHealthId(beneficiary_name.getTag().toString(),
                        rch_id.getText().toString(),
                        mobile.getText().toString(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getAge(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getGender(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getAddress(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getMobile_id(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).get_id(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getLinkStatus(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getLinkMessage());
            }
        });

        unlink_chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the name tag, the shown RCH text, the shown id text and the health id
                // number from serial_no's tag, or an empty string when there is none.
                mapHealthIdInterface.unMapHealthId(
                        beneficiary_name.getTag().toString(),
                        rch_id.getText().toString(),
                        mobile.getText().toString(),
                        tagText(serial_no));
            }
        });

        create_chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup and argument order as the link handler; only the callback differs.
                int positionOfMapHealthIdPojoClass = lastEntryFor(mhippp, rch_id.getText().toString());
                mapHealthIdInterface.createLinkHealthId(beneficiary_name.getTag().toString(),
                        rch_id.getText().toString(),
                        mobile.getText().toString(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getAge(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getGender(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getAddress(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getMobile_id(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).get_id(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getLinkStatus(),
                        mapHealthIdParameters.get(positionOfMapHealthIdPojoClass).getLinkMessage());
            }
        });

        view_chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike link and create, this takes mobile_id from the row's own pojo without a
                // lookup, and passes serial_no's health id tag as both the third and fourth
                // arguments.
                mapHealthIdInterface.viewHealthIdData(
                        beneficiary_name.getTag().toString(),
                        rch_id.getText().toString(),
                        tagText(serial_no),
                        tagText(serial_no),
                        mhippp.getMobile_id());
            }
        });
    }
}
