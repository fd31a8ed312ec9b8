package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.os.Bundle;

import com.selsadex.bhandroid.R;

/**
 * Four buttons that open Helpshift's FAQ list, a conversation, one FAQ section and one FAQ.
 */
public class HelpshiftDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpshift_demo);
		findViewById(R.id.btn_helpshift_faqs).setOnClickListener(new HelpshiftDemoActivity$1(this));
		findViewById(R.id.btn_helpshift_conversation).setOnClickListener(new HelpshiftDemoActivity$2(this));
		findViewById(R.id.btn_helpshift_faq_section).setOnClickListener(new HelpshiftDemoActivity$3(this));
		findViewById(R.id.btn_helpshift_single_faq).setOnClickListener(new HelpshiftDemoActivity$4(this));
	}
}
