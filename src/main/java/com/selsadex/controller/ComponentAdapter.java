package com.selsadex.controller;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsadex.pdf.PdfDateAndSize;
import com.selsadex.pdf.R;
import com.selsadex.util.PaperDateUtility;

import java.util.ArrayList;

/**
 * Rows of the "Delete PDF" dialog: a downloaded issue's date and size, and a button that deletes
 * the folder.
 */
public class ComponentAdapter extends ArrayAdapter<PdfDateAndSize> {

	private final int layout;
	private final DeletePdfByDateHandler handler;
	private final Activity act;

	public ComponentAdapter(Context context, int layout, ArrayList<PdfDateAndSize> pdfSizes, DeletePdfByDateHandler handler, Activity act) {
		super(context, layout, pdfSizes);
		this.layout = layout;
		this.handler = handler;
		this.act = act;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// inflated with the dialog's activity: the module may hold only the application context
		View row = convertView != null ? convertView : LayoutInflater.from(act).inflate(layout, parent, false);
		final PdfDateAndSize pdfDateAndSize = getItem(position);
		((TextView) row.findViewById(R.id.component_date)).setText(pdfDateAndSize.getDate());
		((TextView) row.findViewById(R.id.component_size)).setText(pdfDateAndSize.getSize());
		// the row shows dd-MM-yyyy; the folder is named yyyyMMdd
		row.findViewById(R.id.component_delete).setOnClickListener(v -> handler.deletePdfByDate(
				new PaperDateUtility().formatPaperDate(PaperDateUtility.reverseIt(pdfDateAndSize.getDate())), position));
		return row;
	}
}
