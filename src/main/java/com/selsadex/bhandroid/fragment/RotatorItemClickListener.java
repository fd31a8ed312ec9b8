/*
 * Opens ArticleDetailActivity for the item tapped in RotatorFragment's list. It passes the item's
 * document id and section, plus the fragment's section name, as intent extras.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.util.Constant;

class RotatorItemClickListener implements AdapterView.OnItemClickListener {
	final RotatorFragment outer;

	RotatorItemClickListener(RotatorFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent is built from the fragment's activity, so getActivity must be non-null when
		// the click arrives.
		final Intent intent = new Intent(outer.getActivity(),
				ArticleDetailActivity.class);

		intent.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, outer.adapter.getItem(position).documentid);
		intent.putExtra(Constant.KEY_INTENT_SECTION, outer.adapter.getItem(position).section);
		intent.putExtra(Constant.KEY_SECTION_NAME_ARGS, outer.section_name);

		outer.getActivity().startActivity(intent);
	}

}
