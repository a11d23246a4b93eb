// Stand-in for the Play in-app update library's update info (no registry serves it).
package com.khaan.iau;

public class InAppUpdateInfo {
	final int availability;

	InAppUpdateInfo(int availability) {
		this.availability = availability;
	}

	/** 1 = no update, 2 = update available, 3 = update in progress. */
	public int updateAvailability() {
		return availability;
	}
}
