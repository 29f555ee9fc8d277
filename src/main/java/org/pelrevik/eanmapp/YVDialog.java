/*
 * A dialog with a title, a message, three buttons and a close icon, built from one layout. At
 * first every button and the icon simply dismiss it. The setters change the text, make a button or
 * the message visible, and can replace a button's click handler. Callers create it, call the
 * setters, then show it.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class YVDialog extends Dialog {
    private Button buttonPositive;
    private Button buttonNegative;
    private Button buttonNeutral;
    ImageView buttonCancel;
    private View.OnClickListener defaultClickListener;
    private Context context;

    private TextView title;
    private TextView message;




    public YVDialog(Context context) {
        super(context);
        this.context =  context;
        init();
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. The transparent
     * window background lets the layout's own shape show.
     */
    private void init(){
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.yv_custom_dialog_layout);
        buttonPositive = (Button) findViewById(R.id.button1);
        buttonNegative = (Button) findViewById(R.id.button2);
        buttonNeutral = (Button) findViewById(R.id.button3);
        buttonCancel = (ImageView) findViewById(R.id.close_dialog);

        title = (TextView) findViewById(R.id.alertTitle);
        message = (TextView) findViewById(R.id.dialog_message);

        // One listener is shared by all four controls, so any control without a custom handler
        // closes the dialog.
        defaultClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };

       buttonPositive.setOnClickListener(defaultClickListener);
       buttonNegative.setOnClickListener(defaultClickListener);
       buttonNeutral.setOnClickListener(defaultClickListener);
       buttonCancel.setOnClickListener(defaultClickListener);
    }

    public  void setTitle(int title){
        this.title.setText(title);
    }

    @Override
    public void setTitle(CharSequence title){
        this.title.setText(title);
    }

    public  void setMessage(int message){
        // Any valid resource id passes this check and makes the message visible. An unknown id
        // throws from getString.
        if (context.getResources().getString(message) != null){
            this.message.setVisibility(View.VISIBLE);
            this.message.setText(message);
        }

    }
    public  void setMessage(CharSequence message){
        // A null or empty message leaves the message view's visibility and text as they were.
        if(!TextUtils.isEmpty(message)){
            this.message.setVisibility(View.VISIBLE);
            this.message.setText(message);
        }

    }

    public void setPositiveButton(int textId,
                                  View.OnClickListener listener) {
        buttonPositive.setVisibility(View.VISIBLE);
        buttonPositive.setText(textId);
        // A non-null listener replaces the default dismiss, so the dialog stays open unless that
        // listener closes it. Passing null keeps the dismiss behaviour.
        if (listener != null) {
            buttonPositive.setOnClickListener(listener);
        }
    }

    public void setPositiveButton(CharSequence text,
                                  View.OnClickListener listener) {
        buttonPositive.setVisibility(View.VISIBLE);
        buttonPositive.setText(text);
        if (listener != null) {
            buttonPositive.setOnClickListener(listener);
        }
    }

    public void setNegativeButton(int textId,
                                  View.OnClickListener listener) {
        buttonNegative.setVisibility(View.VISIBLE);
        buttonNegative.setText(textId);
        if (listener != null) {
            buttonNegative.setOnClickListener(listener);
        }
    }

    public void setNegativeButton(CharSequence text,
                                  View.OnClickListener listener) {
        buttonNegative.setVisibility(View.VISIBLE);
        buttonNegative.setText(text);
        if (listener != null) {
            buttonNegative.setOnClickListener(listener);
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes the dialog the same way the close icon does.
        dismiss();
    }
}
