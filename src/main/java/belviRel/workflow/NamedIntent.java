/*
 * Pairs a display name with an Intent; with no setters, both values stay as they were passed to
 * the constructor.
 */
package belviRel.workflow;

import android.content.Intent;

public class NamedIntent {
	private String name;
	private Intent intent;

	public NamedIntent(String name, Intent intent) {
		this.name = name;
		this.intent = intent;
	}

	public String getName() {
		return name;
	}

	public Intent getIntent() {
		return intent;
	}
}
