package org.pelrevik.vhnd;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import java.util.List;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SearchFunctionality;

/**
 * Screen class for the due list: formats the dose names held in a service name and provides the
 * list adapter for beneficiary rows.
 */
public class VhndDueList extends Activity implements View.OnClickListener {

	// Lists the doses named in the service name in schedule order, followed by the Vitamin A dose.
	public String _vitaminADoseCheck(VhndDueListPojo pojo)
	{
		// Stays empty only when no branch below matches. A service name holding none of the seven
		// dose names, for example, returns "".
		String result="";

		if(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose")||pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		  (pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else	if
		  (pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if		
		  (pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if		
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("Vitamin A Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&  !pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&  !pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&& !pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if
		  (pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		  (pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";

		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="Birth Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose"))
			result="14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n Vitamin A Dose";
		else if
		(!pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Vitamin A Dose"))
			result="Vitamin A Dose";
		// Each entry after the first is preceded by ",\n ", so every dose prints on its own line
		// with a one-space indent. "Vitamin A Dose" on its own is returned only when none of the
		// six schedule doses is present.
		return result;
	}

	/**
	 * Inner, non-static class: every adapter holds a reference to the enclosing VhndDueList, so it
	 * can only be created from an instance of it. It binds one VhndDueListPojo per row.
	 */
	public class VhndDueListAdapter extends ArrayAdapter<VhndDueListPojo> {
		/**
		 * Kept as an Activity because getView needs its LayoutInflater and resources.
		 */
		private final Activity context;
		/**
		 * getView reads row data from this field by position, not through getItem.
		 */
		private final List<VhndDueListPojo> list;

		/**
		 * Precondition: context must be an Activity; any other Context fails the cast below with
		 * ClassCastException. list must not be null, and each row's position must index into it.
		 */
		public VhndDueListAdapter(Context context, List<VhndDueListPojo> list) {
			// The layout id given here matters only to ArrayAdapter's own view creation. Rows
			// shown through getView below are built from a different layout.
			super(context, R.layout.medical_alert_item, list);
			// The cast is checked here, at construction, so a wrong Context type fails immediately
			// and not later while rows are drawn.
			this.context = (Activity) context;
			this.list = list;
		}

		/**
		 * Builds or reuses a row view and fills it for the item at position. The list may hand
		 * back a row built for another position, so every field is set again on each call.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A new row is inflated only when the list has no recycled one to offer. Otherwise the
			// holder stored in the recycled view's tag is reused.
			if (convertView == null) {
				LayoutInflater inflator = context.getLayoutInflater();
				// Inflated without a parent, so layout_* attributes on the row's root are not
				// turned into layout params from a parent.
				view = inflator.inflate(
						R.layout.search_new_table_list_item, null);
				// Looks up the child views once per inflated row, so rebinding a recycled row
				// needs no findViewById calls.
				final ViewHolder viewHolder = new ViewHolder();

				viewHolder.serial_no = (TextView) view
						.findViewById(R.id.serial_no);
				viewHolder.beneficiary_name = (TextView) view
						.findViewById(R.id.beneficiary_name);
				viewHolder.rch_id = (TextView) view.findViewById(R.id.rch_id);
				viewHolder.mobile = (TextView) view
						.findViewById(R.id.mobile);

				viewHolder.service = (TextView) view
						.findViewById(R.id.service);

				// The tag is the only link between a recycled view and its holder. Any view passed
				// in as convertView must have been built by this branch, or the cast below fails.
				view.setTag(viewHolder);

			}
			
			// Works for both new and recycled rows, because the tag was set when the row was
			// created.
			ViewHolder holder = (ViewHolder) view.getTag();
			// Reads a static value each time a row is bound, so every visible row shows the same
			// number at that moment.
			holder.serial_no
					.setText(String.valueOf(SearchFunctionality.motherSerialNumber));

			holder.beneficiary_name.setText(list.get(position)
					.getBeneficiaryName());

			// The branches below always replace this text, so what shows is decided by them.
			holder.rch_id.setText(list.get(position).getRchId());
			// The null test must come before the equalsIgnoreCase call on the next branch, or a
			// missing id would throw NullPointerException.
			if(list.get(position).getRchId()==null)
			{
				// A missing RCH id shows the id-awaited text from resources.
				holder.rch_id.setText(context.getResources().getString(R.string.id_awaited));	
			}
			else if(list.get(position).getRchId().equalsIgnoreCase("0"))
			{
				// An RCH id of "0" is treated the same as a missing one and shows the id-awaited
				// text.
				holder.rch_id.setText(context.getResources().getString(R.string.id_awaited));	
			}
			else
			holder.rch_id.setText(list.get(position).getRchId());
			
			// A null mobile number shows as empty, since TextView.setText treats null as empty
			// text.
			holder.mobile.setText(list.get(position).getMobileNumber());

			// Shows the service name as stored, without the reordering and Vitamin A entry that
			// _vitaminADoseCheck produces.
			holder.service.setText(list.get(position).getServiceName());

			// The same view instance may come back later as convertView for another position.
			return view;
		}

		/**
		 * Holds the child views of one row. It is stored as the row's tag so recycled rows skip
		 * the lookups.
		 */
		class ViewHolder {

			protected TextView serial_no;
			protected TextView beneficiary_name, mobile,
					rch_id,service;

		}
	}
}
