// Stand-in for umeng's UpdateResponse, written for this project from its callers (umeng is not
// served by any registry).
package com.umeng.update;

/** What an update check found. */
public class UpdateResponse {
	/** Where the new version can be downloaded. */
	public String path;
}
