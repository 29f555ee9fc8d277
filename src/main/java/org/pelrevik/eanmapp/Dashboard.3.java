package org.pelrevik.eanmapp;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;

public class Dashboard extends ParentActivity implements View.OnClickListener{
    View regCountView,sixCountView;
    Spinner sp_sub_center;
    ArrayList<String> subCenterArray;

    // Shows the selected sub-centre in both count views, or hides the label when there is only one sub-centre
    private void setSubCenterName()
    {
        // A null list or spinner, or no selected item, throws here; it is only printed, leaving
        // both labels unchanged.
        try {
           // With zero or one sub-centre the label is hidden, and only setVillageName makes it
           // visible again.
           if(subCenterArray.size()>1)
            {
                ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(sp_sub_center.getSelectedItem().toString());
                ((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(sp_sub_center.getSelectedItem().toString());
            }
            else {
                ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.GONE);
                ((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Shows the labels that setSubCenterName may have hidden; their text is left as it was.
     */
    private void setVillageName()
    {
        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
        ((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
    }
}
