/*
 * Shows the name form; confirming passes the typed text to Global.gGame.saveScore and closes the
 * form.
 */
package com.teldedor.mms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** 输入名字: the name for the high-score table, handed to the running game's saveScore. */
public class InputNameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shuru);
		final EditText mingzi = (EditText) findViewById(R.id.mingzi);
		// The caller sets this extra, and when it is missing it counts as false; when true, the
		// top-score hint replaces the default one.
		if (getIntent().getBooleanExtra("has_highest_score", false)) {
			mingzi.setHint(R.string.zuigaofen);
		}
		findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Global.gGame.saveScore(mingzi.getText().toString());
				finish();
			}
		});
	}
}
