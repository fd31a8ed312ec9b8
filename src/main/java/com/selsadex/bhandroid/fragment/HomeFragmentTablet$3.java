package com.selsadex.bhandroid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.util.Constant;

class HomeFragmentTablet$3 implements AdapterView.OnItemClickListener {
  private final HomeFragmentTablet outerTablet;

  HomeFragmentTablet$3(HomeFragmentTablet outerTablet) {
    this.outerTablet = outerTablet;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The item is looked up by position twice, so the adapter must not change between reads. Every
    // article opens under the realtime section name.
    Intent intent = new Intent(outerTablet.getActivity(),
        ArticleDetailActivity.class);
    intent.putExtra(Constant.KEY_INTENT_DOCUMENT_ID,
        outerTablet.listAdapter.getItem(position).documentid);
    intent.putExtra(Constant.KEY_SECTION_NAME_ARGS,
        Constant.SECTION_NAME_REALTIME);
    intent.putExtra(Constant.KEY_INTENT_SECTION,
        outerTablet.listAdapter.getItem(position).section);
    outerTablet.getActivity().startActivity(intent);

  }
}
