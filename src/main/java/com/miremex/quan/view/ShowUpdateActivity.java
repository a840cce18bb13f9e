/*
 * Shows an update prompt built from the "updatelist" string list. Its first entry becomes the
 * message, and the whole list is passed to the update button's listener.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.quan.R;

import java.util.ArrayList;

public class ShowUpdateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_updatadialog);
		Intent intent = getIntent();
		ArrayList<String> content = intent.getStringArrayListExtra("updatelist");
		Button positiveButton = (Button) findViewById(R.id.positiveButton);
		Button negativeButton = (Button) findViewById(R.id.negativeButton);
		TextView title = (TextView) findViewById(R.id.title_dialog);
		TextView message = (TextView) findViewById(R.id.message_dialog);
		title.setText("升级提示");
		// The list extra must exist and hold at least one entry; a null or empty list makes this
		// line throw.
		message.setText(content.get(0));
		positiveButton.setText("立即更新");

		// The whole list is passed on, not just the first entry.
		positiveButton.setOnClickListener(new UpdateOpenListener(this, content));

		negativeButton.setText("下次再说");
		negativeButton.setOnClickListener(new UpdateCloseListener(this));

	}

}
