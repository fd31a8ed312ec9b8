/*
 * Lists downloaded PDFs, sorted, in a dialog where entries can be deleted and the list refreshed
 * in place. deletePdfByDate() must run first: it points SPHApplication at the folder, loads and
 * sorts the entries, and builds the adapter and dialog around that same list. A deletion goes to
 * PdfUtil with this handler passed as the callback. On success, the row at the given position is
 * dropped from the shared list and the adapter is notified.
 */
package com.selsadex.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.selsadex.custom.DeletePdfByDate;
import com.selsadex.pdf.PdfDateAndSize;
import com.selsadex.pdf.R;
import com.selsadex.util.PdfUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DeletePdfByDateHandler implements DeletePdfByDate {

	private String mainFolder;
	private Context context;
	Activity act;
	ArrayList<PdfDateAndSize> pdfSizes;
	ComponentAdapter array_adapter;

	DeletePdfByDateHandler(Activity act, Context context, String mainFolder) {
		this.act = act;
		this.context = context;
		this.mainFolder = mainFolder;
	}

	public ArrayList<PdfDateAndSize> getPdfByDate() {
		ArrayList<PdfDateAndSize> pdfSizes = PdfUtil.getPdfDateAndSizes();
		// Sorts by the natural ordering that PdfDateAndSize defines.
		Collections.sort(pdfSizes);
		return pdfSizes;
	}

	public void deletePdfByDate(String key, int position) {
		PdfUtil.deletePdfDate(key, this, position);

	}

	@Override
	public void deleteSuccessPdfByDate(int position) {

		// Needs pdfSizes and array_adapter from deletePdfByDate(). The adapter wraps this same
		// list, so removing index 1 of three rows shifts the last row to index 1 before the
		// redraw.
		pdfSizes.remove(position);
		array_adapter.notifyDataSetChanged();

	}

	@Override
	public void deleteFailPdfByDate() {

	}

	@Override
	public void getPdfSizes() {

	}

	public void deletePdfByDate() {
		try {
			// The listing call takes no folder argument, so the folder is stored in shared state
			// first; null falls back to "BH".
			if (mainFolder != null) {
				SPHApplication.setMainFolder(mainFolder);
			} else {
				SPHApplication.setMainFolder("BH");
			}
			pdfSizes = getPdfByDate();
			if (pdfSizes.size() > 0) {
				array_adapter = new ComponentAdapter(context,
						R.layout.component, pdfSizes, this, act);
				final Dialog list_dialog = new Dialog(act);
				list_dialog.setTitle("Delete PDF");
				list_dialog.setContentView(R.layout.pdfmodule_delete_dialog);
				ListView pdf_list = (ListView) list_dialog
						.findViewById(R.id.component_list);
				pdf_list.setAdapter(array_adapter);

				pdf_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

					}
				});
				final Button dialogButton = (Button) list_dialog
						.findViewById(R.id.positive_button);

				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						list_dialog.dismiss();
					}
				});

				list_dialog.show();
			} else {
				// With an empty list, no adapter or dialog is built, and only this toast appears.
				Toast.makeText(this.act, "No Downloaded PDF Files",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
