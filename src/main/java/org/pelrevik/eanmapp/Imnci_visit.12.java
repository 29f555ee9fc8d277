package org.pelrevik.eanmapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import java.util.Calendar;

// Date-picker setup and checkbox listeners for the immunisation fields.
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {
	
	/**
	 * Each year/month/day trio holds the date captured by the matching setCurrentDateOnView
	 * method. It is set only when that method is called, and 0 until then.
	 */
	private int year31;
	private int month31;
	private int day31;
	
	private int yearmr1;
	private int monthmr1;
	private int daymr1;
	
	private int yearMr2;
	private int monthMr2;
	private int dayMr2;
	
	private int yearPcv1;
	private int monthPcv1;
	private int dayPcv1;
	
	private int yearPcv2;
	private int monthPcv2;
	private int dayPcv2;
	
	private int yearPcvB;
	private int monthPcvB;
	private int dayPcvB;
	
	
	private int year32;
	private int month32;
	private int day32;
	
	private int year33;
	private int month33;
	private int day33;
	
	
	Button cont, save;
	EditText bcg, dpt1, editText_ipv1, editText_rota1, et_mr1, hepb0, hepb1, khasra, opv0,
	pentavalent1, poliyo1, tt10, ttPcv1, vitamina, vitk;
	CheckBox check1_Pcv1, check1_bcg, check1_dpt1, check1_hep0, check1_hepb1, check1_ipv1, check1_khasra,
	check1_mr1, check1_opv0, check1_opv1, check1_pentavalent1, check1_rota1, check1_tt10, check1_vitamina, check1_vitk;
	ImageButton date_death, date_mr1, date_tt10, date_tt16, date_ttMr2, date_ttPcv1, date_ttPcv2, date_ttPcvB;
	String immdpt1, immbcg, immpoliyo1, immhepb0, immopv0, immvitk, immIpv1, immpentavalent1, immhepb1, immtt10,immkhasra, immu_medical="19",
	strbcg, strpoliyo1, strdpt1, strhepb1, strtt10, stripv1, 
	hepb01, opv01, vitk1, strvitamina, strpentavalent1, 
	immvitamina, immRota1, immttPcv1, strRota1, strPcv1,
	birthhdosedate, sixweeksdate, nineMonthsDate_var;
	
	 /**
	  * Captures today's date. Calendar.MONTH is zero-based, so in January month31 is 0, one less
	  * than the month number people write.
	  */
	 public void setCurrentDateOnView31() {
		 
			final Calendar c = Calendar.getInstance();
			year31 = c.get(Calendar.YEAR);
			month31 = c.get(Calendar.MONTH);
			day31 = c.get(Calendar.DAY_OF_MONTH);
		
	 }
		
		public void addListenerOnButton31() {

			// findViewById returns null if the current layout has no date_tt10, so this must run
			// after the layout is set. The same holds for every lookup in the other setup methods.
			date_tt10 = (ImageButton) findViewById(R.id.date_tt10);

			date_tt10.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					// Each date button passes its own code to onShowDateDialog: 31, 123 to 127, 32
					// and 33. Two buttons sharing a code could not be told apart there.
					onShowDateDialog(31);
				}

			});

		}
		
		
		// mr1
		
	 public void setCurrentDateOnViewmr1() {
		 
			final Calendar c = Calendar.getInstance();
			yearmr1 = c.get(Calendar.YEAR);
			monthmr1 = c.get(Calendar.MONTH);
			daymr1 = c.get(Calendar.DAY_OF_MONTH);

		
	 }
		
		public void addListenerOnButtonmr1() {

			date_mr1 = (ImageButton) findViewById(R.id.date_mr1);

			date_mr1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					onShowDateDialog(123);
				}

			});

		}	
			
			
			////MR2
			
  public void setCurrentDateOnViewMr2() {
				 
					final Calendar c = Calendar.getInstance();
					yearMr2 = c.get(Calendar.YEAR);
					monthMr2 = c.get(Calendar.MONTH);
					dayMr2 = c.get(Calendar.DAY_OF_MONTH);

				
			 }
				
		public void addListenerOnButtonMr2() {

					date_ttMr2 = (ImageButton) findViewById(R.id.date_ttMr2);

					date_ttMr2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							
							onShowDateDialog(124);
						}

					});

				}	
		
					////Pcv1
					
		public void setCurrentDateOnViewPcv1() {
							 
								final Calendar c = Calendar.getInstance();
								yearPcv1 = c.get(Calendar.YEAR);
								monthPcv1 = c.get(Calendar.MONTH);
								dayPcv1 = c.get(Calendar.DAY_OF_MONTH);

							
						 }
							
					public void addListenerOnButtonPcv1() {

								date_ttPcv1 = (ImageButton) findViewById(R.id.date_Pcv1);

								date_ttPcv1.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										
										onShowDateDialog(125);
									}

								});

							}		
					
					
								////pcv2
								
					public void setCurrentDateOnViewPcv2() {
										 
											final Calendar c = Calendar.getInstance();
											yearPcv2 = c.get(Calendar.YEAR);
											monthPcv2 = c.get(Calendar.MONTH);
											dayPcv2 = c.get(Calendar.DAY_OF_MONTH);

										
									 }
										
								public void addListenerOnButtonPcv2() {

											date_ttPcv2 = (ImageButton) findViewById(R.id.date_Pcv2);

											date_ttPcv2.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													
													onShowDateDialog(126);
												}

											});

										}									
								
								 ////pcvB
					public void setCurrentDateOnViewPcvB() {
													 
														final Calendar c = Calendar.getInstance();
														yearPcvB = c.get(Calendar.YEAR);
														monthPcvB = c.get(Calendar.MONTH);
														dayPcvB = c.get(Calendar.DAY_OF_MONTH);

													
												 }
													
										public void addListenerOnButtonPcvB() {

														date_ttPcvB = (ImageButton) findViewById(R.id.date_PcvB);

														date_ttPcvB.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(View v) {

																
																onShowDateDialog(127);
															}

														});

													}										
								
			
			public void setCurrentDateOnView32() {
				 
				
					final Calendar c = Calendar.getInstance();
					year32 = c.get(Calendar.YEAR);
					month32 = c.get(Calendar.MONTH);
					day32 = c.get(Calendar.DAY_OF_MONTH);

				
			 }
				
				public void addListenerOnButton32() {

					date_tt16 = (ImageButton) findViewById(R.id.date_tt16);

					date_tt16.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							
							onShowDateDialog(32);
						}

					});

				}

			

			public void setCurrentDateOnView33() {
				 
				
					final Calendar c = Calendar.getInstance();
					year33 = c.get(Calendar.YEAR);
					month33 = c.get(Calendar.MONTH);
					day33 = c.get(Calendar.DAY_OF_MONTH);

				
			 }
				
				public void addListenerOnButton33() {

					date_death = (ImageButton) findViewById(R.id.date_death);

					date_death.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							
							onShowDateDialog(33);
						}

					});

				}	
				
				
		/**
		 * Every checkbox listener below follows one pattern. When the box is checked, the field
		 * shows DBAdapter.strtodate of the due date, the raw date string goes into the matching
		 * str field, and the dose code goes into the imm field. When it is unchecked, the field
		 * shows "-" and both fields become null. Keep the code and the date set or cleared
		 * together. The EditText and the due-date string must be assigned before the first click,
		 * since only the checkbox is looked up here.
		 */
		public void sethep_hep0checkboxlistner(){
			check1_hep0=(CheckBox)findViewById(R.id.check1_hep0 );
			check1_hep0.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_hep0.isChecked()){
							
							hepb0.setText(DBAdapter.strtodate(birthhdosedate));
							immhepb0="12";
							hepb01=birthhdosedate;
						}
						else{
							hepb0.setText("-");
							immhepb0=null;
							hepb01=null;
							
						}
				}
			});		
		}
		
		public void sethep_opv0checkboxlistner(){
			check1_opv0=(CheckBox)findViewById(R.id.check1_opv0 );
			check1_opv0.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_opv0.isChecked()){
							
							opv0.setText(DBAdapter.strtodate(birthhdosedate));
							opv01=birthhdosedate;
							immopv0="2";
						}
						else{
							
							
							opv0.setText("-");
							opv01 = null;
							
							immopv0=null;
							
						}
				}
			});		
		}
		
		public void sethep_vitkcheckboxlistner(){
			check1_vitk=(CheckBox)findViewById(R.id.check1_vitk );
			check1_vitk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_vitk.isChecked()){
							
							vitk.setText(DBAdapter.strtodate(birthhdosedate));
							vitk1=birthhdosedate;
							
							immvitk="36";
						}
						else{
							
							
							vitk.setText("-");
							vitk1 = null;
							
							immvitk=null;
							
						}
				}
			});		
		}
		
		public void sethep_bcgcheckboxlistner(){
			check1_bcg=(CheckBox)findViewById(R.id.check1_bcg );
			check1_bcg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_bcg.isChecked()){
							
							bcg.setText(DBAdapter.strtodate(birthhdosedate));
							strbcg=birthhdosedate;
							
							immbcg="1";
						}
						else{
							
							
							bcg.setText("-");
							strbcg = null;
							
							immbcg=null;
							
						}
				}
			});		
		}
		
		
		/**
		 * OPV1 through PCV1 all take sixweeksdate; the listeners above take birthhdosedate.
		 */
		public void set_opv1checkboxlistner(){
			check1_opv1=(CheckBox)findViewById(R.id.check1_opv1 );		
			check1_opv1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_opv1.isChecked()){
							
							poliyo1.setText(DBAdapter.strtodate(sixweeksdate));
							
							immpoliyo1="3";
							
							strpoliyo1=sixweeksdate;
						}
						else{
							
							
							poliyo1.setText("-");
							immpoliyo1 = null;
							strpoliyo1 = null;
							
							
						}
				}
			});		
		}
		
		
		
		public void set_dpt1checkboxlistner(){
			check1_dpt1=(CheckBox)findViewById(R.id.check1_dpt1 );		
			check1_dpt1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_dpt1.isChecked()){
							
							dpt1.setText(DBAdapter.strtodate(sixweeksdate));
							
							strdpt1=sixweeksdate;
							
							
							immdpt1="7";
							
							// Checking DPT1 drops any pentavalent entry, because a dose is
							// recorded either as pentavalent or as separate DPT1 and HepB1 doses.
							// The cleared field gets "" rather than the "-" used when a box is
							// simply unchecked.
							immpentavalent1 = null;
							strpentavalent1 = null;
							pentavalent1.setText("");
							
						}
						else{
							
							
							dpt1.setText("-");
							
							strdpt1 = null;
							
							
							immdpt1=null;
							
						}
				}
			});		
		}
		
		
		public void set_hepb1checkboxlistner(){
			check1_hepb1=(CheckBox)findViewById(R.id.check1_hepb1 );		
			check1_hepb1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_hepb1.isChecked()){
							
							hepb1.setText(DBAdapter.strtodate(sixweeksdate));
							
							
							immhepb1="13";
							
							strhepb1=sixweeksdate;
							
							// Same rule as DPT1: recording a separate HepB1 dose removes the
							// pentavalent entry.
							immpentavalent1 = null;
							strpentavalent1 = null;
							pentavalent1.setText("");
							
						}
						else{
							
							
							hepb1.setText("-");
							
							
							immhepb1=null;
							strhepb1 = null;
							
							
						}
				}
			});		
		}
		
		
		public void set_pentavalent_checkboxlistner(){
			check1_pentavalent1=(CheckBox)findViewById(R.id.check1_pentavalent1 );		
			check1_pentavalent1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_pentavalent1.isChecked()){
							
							// Pentavalent uses the same six-week date as the separate DPT1 and
							// HepB1 doses it replaces.
							pentavalent1.setText(DBAdapter.strtodate(sixweeksdate));							
							
							immpentavalent1="16";
							
							// Pentavalent replaces the separate DPT1 and HepB1 doses
							dpt1.setText("");
							hepb1.setText("");
							strhepb1 = null;
							immhepb1 = null;
							strdpt1=null;
							immdpt1=null;
							
							strpentavalent1=sixweeksdate;
						}
						else{
							
							
							pentavalent1.setText("-");
							immpentavalent1=null;
							strpentavalent1=null;
							
							
						}
				}
			});		
		}
		
		
		public void set_rota1_checkboxlistner(){
			check1_rota1=(CheckBox)findViewById(R.id.check1_rota1 );
			check1_rota1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_rota1.isChecked()){
							
							editText_rota1.setText(DBAdapter.strtodate(sixweeksdate));
							
							immRota1="35";
							strRota1=sixweeksdate;
						}
						else{
							
							
							editText_rota1.setText("-");
							
							immRota1=null;
							
							strRota1 = null;
						}
				}
			});		
		}

			
	
	
	public void sethep_ipv1checkboxlistner(){
		check1_ipv1=(CheckBox)findViewById(R.id.check1_ipv1);
		check1_ipv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_ipv1.isChecked()){
						
						editText_ipv1.setText(DBAdapter.strtodate(sixweeksdate));
						
						
						immIpv1="39";
						
						stripv1=sixweeksdate;
					}
					else{
						
						
						editText_ipv1.setText("-");
						
						immIpv1=null;
						stripv1= null;
						
					}
			}
		});		
	}
				
	public void set_Pcv1checkboxlistner(){
		check1_Pcv1=(CheckBox)findViewById(R.id.check1_Pcv1 );
		check1_Pcv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
									
				if(check1_Pcv1.isChecked()){
						
						ttPcv1.setText(DBAdapter.strtodate(sixweeksdate));							
						
						immttPcv1="41";		
						
						strPcv1=sixweeksdate;
					}
					else{
						
						ttPcv1.setText("-");								
						
						immttPcv1=null;	
						strPcv1=null;
						
					}
			}
		});		
	}
	
	

	public void set_measels1checkboxlistner(){
									
		check1_khasra=(CheckBox)findViewById(R.id.check1_khasra );
		check1_khasra.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_khasra.isChecked()){
						
						// Checking measles keeps whatever text khasra already holds; it records no
						// date and no dose code.
						khasra.setText(""+khasra.getText().toString());
															
						
					}
					
					else{
						
						khasra.setText("-");
						immkhasra=null;
						
						// Unchecking measles hides cont, shows save, and reveals the MR1 date
						// button and checkbox. date_mr1 and check1_mr1 are only assigned in
						// addListenerOnButtonmr1 and set_mr1checkboxlistner, so both must have run
						// before this box can be unchecked, or these calls hit null.
						cont.setVisibility(View.GONE);
						save.setVisibility(View.VISIBLE);
						
						// immu_medical starts as "19"; unchecking measles sets it to null, and
						// nothing in this class sets it back.
						immu_medical=null;
						
						date_mr1.setVisibility(View.VISIBLE);
						check1_mr1.setVisibility(View.VISIBLE);
						
					}
			}
		});		
	}
	
	public void set_mr1checkboxlistner(){									
		check1_mr1=(CheckBox)findViewById(R.id.check1_mr1 );
		check1_mr1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_mr1.isChecked()){
						
						// MR1 copies the measles field's text rather than a due date, so it shows
						// whatever khasra holds at the moment of the click.
						et_mr1.setText(""+khasra.getText().toString());
													
					}

					else{
						et_mr1.setText("-");
					}
			}
		});		
	}
	
	
	/**
	 * Vitamin A and the dose in set_jecheckboxlistner take nineMonthsDate_var.
	 */
	public void set_vitamina1checkboxlistner(){
		check1_vitamina=(CheckBox)findViewById(R.id.check1_vitamina );
		check1_vitamina.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_vitamina.isChecked()){
						
						vitamina.setText(DBAdapter.strtodate(nineMonthsDate_var));
						immvitamina="23";
						strvitamina=nineMonthsDate_var;
						
					}
					else{
						
						
						immvitamina=null;
						strvitamina= null;
						vitamina.setText("-");
					}
			}
		});		
	}
	
	public void set_jecheckboxlistner(){
		check1_tt10=(CheckBox)findViewById(R.id.check1_tt10 );
		check1_tt10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_tt10.isChecked()){
						
						tt10.setText(DBAdapter.strtodate(nineMonthsDate_var));
						immtt10="21";
						strtt10=nineMonthsDate_var;
						
					}
					else{
						
						
						tt10.setText("-");
						immtt10=null;
						strtt10= null;
					}
			}
		});		
	}

		}
