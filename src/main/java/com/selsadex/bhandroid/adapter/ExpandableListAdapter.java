/*
 * Backs an expandable list with a two-level tree: each NavParentItem gives a group title and a
 * list of child items whose titles become the rows. Group and child texts are URL-decoded and then
 * parsed as HTML, so escapes such as %20 or + become characters before the markup is read. Group
 * headers use a font loaded from assets and an arrow that shows whether the group is open. Only
 * the two-argument constructor sets the list that every count and view lookup reads.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;

import java.net.URLDecoder;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<NavParentItem> nParentItemList;

    public ExpandableListAdapter(Context context)
    {
        this._context = context;
    }

    public ExpandableListAdapter(Context context, List<NavParentItem> data)
    {
        this._context = context;
        nParentItemList = data;
    }

    @Override
    public String getChild(int groupPosition, int childPosititon) {
        // Returns the child's title string rather than the item, and that string is what
        // getChildView renders.
        return this.nParentItemList
                .get(groupPosition).getChildItem().get(childPosititon).getChildTitle();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no view is passed in for reuse; a reused view keeps its layout
            // and just gets new text.
            convertView = infalInflater.inflate(R.layout.exlist_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        // URLDecoder.decode turns "News%20%26+Views" into "News & Views" before Html.fromHtml
        // runs; a % not followed by two hex digits makes it throw IllegalArgumentException.
        txtListChild.setText(Html.fromHtml(URLDecoder.decode(childText)));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the group's child items; getGroupView uses this count to decide whether to show
        // an arrow.
        return this.nParentItemList
                .get(groupPosition).getChildItem().size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return this.nParentItemList.get(groupPosition).getParentTitle();
    }

    @Override
    public int getGroupCount() {
        return this.nParentItemList .size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.exlist_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListParent);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // The font is read from assets each time a group view is bound.
        Typeface mTypeFace = Typeface.createFromAsset(_context.getAssets(),
                "web/css/bodoni_reg.ttf");
        lblListHeader.setTypeface(mTypeFace);
        lblListHeader.setText(Html.fromHtml(URLDecoder.decode(headerTitle)));

        ImageView imageView = (ImageView) convertView.findViewById(R.id.group_indicator);

        // The arrow points down when expanded and next when collapsed; groups without children
        // show none.
        if((getChildrenCount(groupPosition)>0) && isExpanded == true){
            Log.d("ANU","isExpandedtrue : "+getChildrenCount(groupPosition));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(_context.getResources().getDrawable(R.drawable.down_arrow));
        }else if((getChildrenCount(groupPosition)>0) && isExpanded == false){
            Log.d("ANU","isExpandedfalse : "+getChildrenCount(groupPosition));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(_context.getResources().getDrawable(R.drawable.next_arrow));
        }else {
            Log.d("ANU","isIndicator : "+getChildrenCount(groupPosition));
            imageView.setVisibility(View.GONE);
        }

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child row is selectable, so taps on children reach the list's child-click
        // handling.
        return true;
    }
}
