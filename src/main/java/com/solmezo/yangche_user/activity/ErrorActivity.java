/*
 * Displays the text passed in the "Error" intent extra in the error TextView; an absent extra
 * gives a null text.
 */
package com.solmezo.yangche_user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

public class ErrorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);
		String errorString = getIntent().getStringExtra("Error");
		TextView txt = (TextView) findViewById(R.id.error);
		txt.setText(errorString);

	}

}
