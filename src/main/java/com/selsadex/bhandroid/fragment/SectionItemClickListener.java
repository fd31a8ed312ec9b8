/*
 * Opens ArticleDetailActivity when a row in SectionFragment's list is tapped. The item's document
 * id and section and the fragment's section name go along as extras.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.util.Constant;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final SectionFragment outer;

	SectionItemClickListener(SectionFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(outer.getActivity(), ArticleDetailActivity.class);

		intent.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, outer.adapter.getItem(position).documentid);
		intent.putExtra(Constant.KEY_INTENT_SECTION, outer.adapter.getItem(position).section);
		intent.putExtra(Constant.KEY_SECTION_NAME_ARGS, outer.section_name);

		outer.getActivity().startActivity(intent);
		// The fade transition is set right after startActivity so that it applies to this activity
		// switch instead of the default animation.
		outer.getActivity().overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

}
