package org.pelrevik.vhnd;

import android.app.Activity;
import android.view.View;

public class VhndDueList extends Activity implements View.OnClickListener {

	/**
	 * Builds a display list of the doses named in the pojo's service name. Matching is by
	 * case-sensitive substring, so the service name's separators and order don't matter. The
	 * output always uses the fixed order Birth, 6 Weeks, 10 Weeks, 14 Weeks, 9 Months, 16 Months,
	 * joined by ",\n ". Every non-empty result ends with "16 Months Dose", whether or not the
	 * service name contains it. A null service name throws NullPointerException at the first
	 * contains call.
	 */
	public String _10MonthDoseCheck(VhndDueListPojo pojo){
		// Stays empty when the service name holds none of the six dose names, and that empty
		// string is returned.
		String _7dueList = "";
		// The else-if chain is first-match-wins and runs from the most doses to the fewest, so a
		// name holding more doses is never caught by a branch for a subset of them. A new branch
		// must go above every branch whose doses are a subset of its own. Because && binds tighter
		// than ||, this condition reduces to "the first five doses are present", and 16 Months
		// Dose has no effect on it.
		if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				|| (pojo.getServiceName().contains("Birth Dose") 
						&& pojo.getServiceName().contains("6 Weeks Dose") 
						&& pojo.getServiceName().contains("10 Weeks Dose") 
						&& pojo.getServiceName().contains("14 Weeks Dose") 
						&& pojo.getServiceName().contains("9 Months Dose")
						)){
			
			// Lists all six doses, so a name with only the first five still gets "16 Months Dose"
			// appended.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if ((pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				)){
			
			// The next five branches cover the remaining five-of-six combinations, each including
			// 16 Months Dose; the first branch covers the sixth.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			// From here the branches test four doses without 16 Months Dose, yet the result still
			// appends it. For example, Birth, 6, 10 and 14 Weeks give five names.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			// This four-dose set includes 16 Months Dose, so the result has exactly the four
			// matched names. Branches of this kind are interleaved with those that append 16
			// Months.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				){
			
			// From here the branches test three doses. All twenty three-of-six combinations appear
			// before any pair test, so no three-dose name falls through to a pair branch.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			// When 16 Months Dose is one of the matched doses, nothing extra is added and the
			// result has exactly three names.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose")) {
			
			// From here the branches test pairs. A pair without 16 Months Dose yields three names,
			// and a pair with it yields two.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose")) {
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "Birth Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			// Birth plus 16 Months gives just "Birth Dose,\n 16 Months Dose", the same text as a
			// name holding Birth Dose alone.
			_7dueList = "Birth Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			// Worked example: "6 Weeks Dose, 9 Months Dose" skips every three-dose branch and
			// every earlier pair, then lands here as "6 Weeks Dose,\n 9 Months Dose,\n 16 Months
			// Dose".
			_7dueList = "6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose")) {
			
			// From here the branches test single doses. Each adds "16 Months Dose", so a one-dose
			// name still yields two entries.
			_7dueList = "Birth Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("16 Months Dose")) {
			
			// This is the only branch whose result holds a single name, reached when 16 Months
			// Dose is the only dose in the service name.
			_7dueList = "16 Months Dose";
			
		}
		// Returns "" when no branch matched. Otherwise the result is one of the fixed strings
		// above, never built from the input text itself.
		return _7dueList;
	}
	
	
}
