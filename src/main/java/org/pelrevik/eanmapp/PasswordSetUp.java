/*
 * Asks the user to choose a password while no session exists. When SessionManager reports a login
 * it starts LoginScreen; otherwise it shows a dialog over a blank layout with new and confirm
 * fields, a show/hide checkbox and set and cancel buttons. Set checks that both fields are filled,
 * compares them, stores the confirmation through createLoginSession and starts Home.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

/**
*Lets the user set a new password when no session exists yet.
**/
public class PasswordSetUp extends Activity {


        Dialog passsetup_dialog;
        String  NEWPASS="",CPASS="";
        /**
         * Built from the application context in onCreate; used for the login check and for storing
         * the new password.
         */
        SessionManager session;
        Button cancel;
      
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.blank);
            session = new SessionManager(getApplicationContext());
            HashMap<String, String> _user = session.getUserDetails();
            String pass_=""; 
            pass_=_user.get("pass");
            if(session.isLoggedIn()){
            	startActivity(new Intent(PasswordSetUp.this,LoginScreen.class));
            }else{

            passsetup_dialog=new Dialog(PasswordSetUp.this);
   	    	passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   	    	// Outside touches do not close the dialog and the cancel button does nothing, so it
   	    	// stays until a matching pair is entered or it is cancelled with back, which a Dialog
   	    	// allows by default.
   	    	passsetup_dialog.setCanceledOnTouchOutside(false);
   	    	passsetup_dialog.setContentView(R.layout.password_setup);
            final EditText pass=(EditText) passsetup_dialog.findViewById(R.id.login_newpass);
            final EditText cpass=(EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
            Button setup = (Button) passsetup_dialog.findViewById(R.id.set_setup);
            Button cancel= (Button) passsetup_dialog.findViewById(R.id.set_cancel);
            final CheckBox show_pass = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);
            show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {      
              @Override
              public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                  // Unchecked masks both fields with PasswordTransformationMethod and shows the
                  // lb_ls_show label; checked shows plain text through
                  // HideReturnsTransformationMethod with the lb_ls_hide label.
                  if (!isChecked) {
                	  show_pass.setText(getResources().getString(R.string.lb_ls_show));
                	  pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                	  cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                      cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                  } else {
                	  show_pass.setText(getResources().getString(R.string.lb_ls_hide));
                	  pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                	  cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); 
                	  cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); 
                  }

                      }
        });
            setup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                				NEWPASS=pass.getText().toString();
                				NEWPASS=NEWPASS.toString();
                				// The new password is checked untrimmed, so any non-empty text,
                				// even spaces only, passes this step.
                				if(NEWPASS.length()==0){
                					Toast.makeText(getApplicationContext(),getResources().getString(R.string.lb_psu_penp), Toast.LENGTH_SHORT).show();
                				}else{
                					CPASS=cpass.getText().toString();
                					// Only the confirmation is trimmed, both for its empty check
                					// and for the comparison.
                					CPASS=CPASS.toString().trim();
                					if(CPASS.length()==0){
                						Toast.makeText(getApplicationContext(),getResources().getString(R.string.lb_psu_pcnp), Toast.LENGTH_SHORT).show();
                					}else
                					{
                						// Letter case is ignored, so new "Abc" with confirmation "
                						// abc " matches after trimming, and "abc" is what gets
                						// stored.
                						if(NEWPASS.equalsIgnoreCase(CPASS)){
                							// Stores the confirmation with a fixed second value;
                							// this activity is not finished, so it stays on the
                							// back stack under Home.
                							session.createLoginSession(CPASS,"1234");
                	                		Intent login = new Intent(PasswordSetUp.this,Home.class);
                	                		 startActivity(login);
                						}else{
                							Toast.makeText(getApplicationContext(),getResources().getString(R.string.lb_psu_notmatched), Toast.LENGTH_SHORT).show();
                						}
                					}
                				}
                				
                }
            });
            // The listener body is empty, so this button has no effect.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            passsetup_dialog.show();
        }
        }
}
