package com.jalnetor.game.desktop;

import com.jalnetor.game.IActivityRequestHandler;

/**
 * Stand-in for the phone build's platform hooks (its ad and Facebook/share services), which are not
 * rebuilt here. Each call prints one line naming it; nothing is shown or shared.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {
	public void showAdsFull() {
		System.out.println("showAdsFull()");
	}

	public void loadAdsFull() {
		System.out.println("loadAdsFull()");
	}

	public void showAds(boolean show) {
		System.out.println("showAds(" + show + ")");
	}

	public void facebook() {
		System.out.println("facebook()");
	}

	public void shareInitial() {
		System.out.println("shareInitial()");
	}

	public boolean shareSus() {
		return false;
	}

	public boolean shareCan() {
		return false;
	}
}
