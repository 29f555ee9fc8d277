/*
 * Binds each MedicalMsgItem of the list to a medical_alert_item row, putting its title and message
 * into the row's two text views.
 */
package org.pelrevik.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.pelrevik.eanmapp.R;

/**
 * Lists the title and advice of each MedicalMsgItem in a medical alert dialog.
 */
public class MedicalAlertMessageAdapter extends ArrayAdapter<MedicalMsgItem> {

    private final Activity context;

    public MedicalAlertMessageAdapter(Activity context, List<MedicalMsgItem> items) {
        super(context, R.layout.medical_alert_item, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is and only its texts are set again; a new row is inflated
        // without attaching, since the list adds it to parent itself.
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.medical_alert_item, parent, false);
        }
        MedicalMsgItem item = getItem(position);
        ((TextView) view.findViewById(R.id.textViewMsgTitle)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.textViewMsg)).setText(item.getMessage());
        return view;
    }
}
