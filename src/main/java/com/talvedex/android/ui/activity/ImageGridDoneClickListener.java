/*
 * Confirms the grid selection: opens a write screen if a launch is pending, adds the selected
 * paths to the shared ImagePickerState list, and closes the grid.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talvedex.android.views.testpic.ImagePickerState;

import java.util.ArrayList;

class ImageGridDoneClickListener implements android.view.View.OnClickListener {
    final ImageGridActivity owner;

    ImageGridDoneClickListener(ImageGridActivity imagegridactivity) {
        owner = imagegridactivity;
    }

    public void onClick(View view) {
    	ArrayList<String> selectedPhotos = new ArrayList<String>();
    	for (String photo : owner.adapter.selectedMap.values()) {
    		selectedPhotos.add(photo);
    	}
    	// The flag is cleared after starting the screen, so a later confirm only adds paths; from
    	// picks KuaiBo or sofa screen.
    	if ( ImagePickerState.launchPending ) { // was pending
    		
		if(owner.from.equals("KuaiBo")){
			Intent intent = new Intent(owner, KuaiBoPushWriteActivity.class);
    		owner.startActivity(intent);
		}else{
    		Intent intent = new Intent(owner, SofaWriteActivity.class);
    		owner.startActivity(intent);
		}
    		ImagePickerState.launchPending = false; // consume flag
    	}
    	for (int i = 0; i < selectedPhotos.size(); i++) {
    		// With 7 paths already stored and 4 selected, only 2 are added, since adding stops
    		// once the list holds 9.
    		if (ImagePickerState.selectedPaths.size() < 9) {
    			ImagePickerState.selectedPaths.add(selectedPhotos.get(i));
    		}
    	}
    	owner.finish();
    }
}
