/*
 * Wires four buttons to Helpshift's Support screens, each started with this activity as the
 * context.
 */
package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.helpshift.support.Support;
import com.selsadex.bhandroid.R;

/**
 * Four buttons that open Helpshift's FAQ list, a conversation, one FAQ section and one FAQ.
 */
public class HelpshiftDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold all four button ids, since each findViewById result is used without
		// a null check.
		setContentView(R.layout.activity_helpshift_demo);
		findViewById(R.id.btn_helpshift_faqs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Support.showFAQs(HelpshiftDemoActivity.this);
			}
		});
		findViewById(R.id.btn_helpshift_conversation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Support.showConversation(HelpshiftDemoActivity.this);
			}
		});
		findViewById(R.id.btn_helpshift_faq_section).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The section and single-FAQ buttons pass their publish ids as fixed strings;
				// opening another section or question needs a different id here.
				Support.showFAQSection(HelpshiftDemoActivity.this, "SECTION_PUBLISH_ID");
			}
		});
		findViewById(R.id.btn_helpshift_single_faq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Support.showSingleFAQ(HelpshiftDemoActivity.this, "QUESTION_PUBLISH_ID");
			}
		});
	}
}
