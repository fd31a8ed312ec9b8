package com.selsadex.pdf;

import android.util.Log;
import android.view.View;

class CoverPageActivity$1 implements View.OnClickListener {
    final CoverPageActivity activity;
    
    CoverPageActivity$1(final CoverPageActivity activity) {
    	this.activity = activity;
    	
    }
    
    /**
     * Back button handler; finishing removes the cover page screen from the back stack.
     */
    public void onClick(final View v) {
        Log.d("ASL", "CLickedd backButton");
        this.activity.finish();
    }
}
