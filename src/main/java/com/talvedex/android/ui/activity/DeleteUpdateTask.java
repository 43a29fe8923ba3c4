package com.talvedex.android.ui.activity;

/** Deletes the message shown in MessageDetailActivity and goes back to its box, which reloads. */
class DeleteUpdateTask extends FileStateTask {
	private final MessageDetailActivity activity;

	DeleteUpdateTask(MessageDetailActivity activity) {
		super(activity, null, null, null);
		this.activity = activity;
	}

	@Override
	void done(boolean ok) {
		super.done(ok);
		if (ok) {
			activity.onBackPressed();
		}
	}
}
