/*
 * Activity that only runs the base onCreate and sets no content view.
 */
package com.soldevik.graphexpo.map;

import android.app.Activity;
import android.os.Bundle;

public class Map extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
