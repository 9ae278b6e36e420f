// Stand-in for the AIR runtime's Java API: an extension context. The host gives it its
// Activity (setActivity) and reads back the status events it dispatched (getEvents).
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;
	private final List<String> events = new ArrayList<String>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * AIR's FREContext has no setter; its getActivity returns the hosting app's Activity.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Records the event as "code:level", where the runtime would queue it for ActionScript. */
	public void dispatchStatusEventAsync(String code, String level) {
		events.add(code + ":" + level);
	}

	public List<String> getEvents() {
		return events;
	}
}
