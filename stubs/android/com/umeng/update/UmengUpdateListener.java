// Stand-in for umeng's UmengUpdateListener, written for this project from its callers (umeng is not
// served by any registry).
package com.umeng.update;

/** Told the outcome of UmengUpdateAgent.update. */
public interface UmengUpdateListener {
	/** updateStatus: 0 an update exists, 1 none, 2 not on Wi-Fi, 3 timed out; info may be null. */
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
