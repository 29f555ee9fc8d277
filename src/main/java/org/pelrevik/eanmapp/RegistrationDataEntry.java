package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home's data-entry tile. The ANM picks eligible couple, pregnant woman or child, and Registration
 * opens that section (arep_id 0, 1 or 2) with the location extras this screen received.
 */
public class RegistrationDataEntry extends ParentActivity implements View.OnClickListener {

	Button btnEcEntry, btnPwEntry, btnChildEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_data_entry);
		btnEcEntry = (Button) findViewById(R.id.btnEcEntry);
		btnPwEntry = (Button) findViewById(R.id.btnPwEntry);
		btnChildEntry = (Button) findViewById(R.id.btnChildEntry);
		btnEcEntry.setOnClickListener(this);
		btnPwEntry.setOnClickListener(this);
		btnChildEntry.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(getApplicationContext(), Registration.class);
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		intent.putExtra("arep_id", view == btnEcEntry ? 0 : view == btnPwEntry ? 1 : 2);
		startActivity(intent);
	}
}
