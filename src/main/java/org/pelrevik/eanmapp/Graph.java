package org.pelrevik.eanmapp;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYStepMode;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;

public class Graph extends Activity {
	private XYPlot xyPlot;
	String _id;
	Cursor c;
	private DBAdapter mydb;

	final String[] mMonths = {
			"0",
			"1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7",
			"8",
			"9",
			"10",
			"11",
			"12",
			"13",
			"14",
			"15",
			"16",
			"17",
			"18",
			"19",
			"20",
			"21",
			"22",
			"23",
			"24",
			"25",
			"26",
			"27",
			"28",
			"29",
			"30",
			"31",
			"32",
			"33",
			"34",
			"35",
			"36",
			"37",
			"38",
			"39",
			"40"
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graph);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			_id = extras.getString("_id");
		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		c = mydb.getchildWeight(_id);
	
			Number[] numbers = new Number[c.getCount()];
			if (c.moveToFirst()) {
				int i = 0;
				do {
					Double d = c.getDouble(c.getColumnIndex("baby_weight"));
					numbers[i] = d;
					i = i + 1;
				} while (c.moveToNext());
			}
			c.close();

		// initialize our XYPlot reference:
		xyPlot = (XYPlot) findViewById(R.id.xyplot);

		Number [] numbers_d = {2.5,3.5,4.5,5,5.5,6,6.4,6.8,6.9,7.2,7.3,7.5,7.7,7.9,8.1,8.3,8.5,8.6,8.8,9,9.1,9.3,9.4,9.5,9.7,9.8,10,10.2,10.4,10.4,10.5,10.6,10.7,10.8,11,11.2,11.4};

		Number [] numbers_hd_l_n = {2,3,3.7,4.5,5,5.3,5.8,6,6.2,6.4,6.7,6.8,7,7.1,7.2,7.3,7.5,7.6,7.8,8,8.1,8.2,8.3,8.4,8.6,8.7,8.8,9,9.2,9.3,9.4,9.5,9.6,9.7,9.8,9.9,10};


		Number [] numbers_good = {2.8,4.0,4.7,6.0,6.5,6.8,7.3,7.5,7.8,8.1,8.5,8.7,8.9,9.1,9.2,9.3,9.5,9.6,9.8,10.1,10.3,10.4,10.6,10.8,11.1,11.2,11.3,11.4,11.6,12,12.2,12.4,12.5,12.6,12.8,12.9,12.9};

		// Turn the above arrays into XYSeries':
		XYSeries danger = new SimpleXYSeries(
				Arrays.asList(numbers_d), 		 // Y_VALS_ONLY means use the element index as the x value
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "danger");

		XYSeries high_danger = new SimpleXYSeries(
				Arrays.asList(numbers_hd_l_n),          // SimpleXYSeries takes a List so turn our array into a List
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "high_danger"); // Y_VALS_ONLY means use the element index as the x value

		XYSeries good = new SimpleXYSeries(
				Arrays.asList(numbers_good),          // SimpleXYSeries takes a List so turn our array into a List
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "good"); // Y_VALS_ONLY means use the element index as the x value
		XYSeries s = new SimpleXYSeries(
		Arrays.asList(numbers),          // SimpleXYSeries takes a List so turn our array into a List
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "Baby Weight"); // Y_VALS_ONLY means use the element index as the x value



		// Create a formatter to use for drawing a series using LineAndPointRenderer
		LineAndPointFormatter series1Format = new LineAndPointFormatter(
				 Color.rgb(255, 255, 51),                   // line color
				 Color.rgb(200, 200, 200),                   // point color
				 null, null);                // fill color (none), no point labels
		LineAndPointFormatter series2Format = new LineAndPointFormatter(
				 Color.rgb(0, 255, 0),                   // line color
				 Color.rgb(200, 200, 200),                   // point color
				 null, null);                 // fill color (none), no point labels
		LineAndPointFormatter series3Format = new LineAndPointFormatter(
				 Color.rgb(255, 0, 0),                   // line color
				 Color.rgb(200, 200, 200),                   // point color
				 Color.rgb(255,0,0), null);
		LineAndPointFormatter series4Format = new LineAndPointFormatter(
				 Color.rgb(255, 255, 255),                   // line color
				 Color.rgb(200, 200, 200),                   // point color
				 null, null);

// add a new series' to the xyplot:


		xyPlot.addSeries(high_danger,series3Format);
		xyPlot.addSeries(danger,series1Format);
		xyPlot.addSeries(good,series2Format);
		xyPlot.addSeries(s, series4Format);

		xyPlot.setDomainValueFormat(new Format() {

			@Override
			public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

				// using the source index to determine which month to write in the output string
				int xVal = ((Number) obj).intValue();
				if (xVal < 0 || xVal >= mMonths.length) {
					return new StringBuffer(String.valueOf(xVal));
				}
				return new StringBuffer(mMonths[xVal]);
			}

			@Override
			public Object parseObject(String string, ParsePosition position) {
				return null;
			}
		});

		xyPlot.setDomainLabel("Month");
		xyPlot.setRangeLabel("Baby Weight");
		xyPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 1); // increase by 1 each step
		xyPlot.getGraphWidget().setRangeLabelWidth(50);
		xyPlot.setTicksPerRangeLabel(1);
		xyPlot.setTicksPerDomainLabel(3);

	}


}
