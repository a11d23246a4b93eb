// Stand-in for the Play in-app update library wrapper (no registry serves it): update info is reported
// as received, with no update unless a test offers one; starting the flow is only counted.
package com.khaan.iau;

import anywheresoftware.b4a.BA;

public class InAppUpdate {
	static int availability = 1;
	public static int immediateFlowsStarted;
	BA ba;

	/** For tests only: the updateAvailability that the next infos report. */
	public static void offerUpdateForTest(int updateAvailability) {
		availability = updateAvailability;
	}

	public void Initialize(BA ba, boolean flexible) {
		this.ba = ba;
	}

	public void GetAppUpdateInfo() {
		ba.raiseEventFromUI(this, "inappupdate_onappupdateinforeceived", true, new InAppUpdateInfo(availability));
	}

	public void StartImmediateUpdateFlow() {
		immediateFlowsStarted++;
	}

	public static void onActivityResult(BA ba, int requestCode, int resultCode) {
	}
}
