package com.jalnetor.game.desktop;

import com.jalnetor.game.IActivityRequestHandler;

/**
 * Stand-in for the phone build's platform hooks (its ad and Facebook/share services), which are not
 * rebuilt here. Each call prints one line naming it; nothing is shown or shared.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {
	@Override
	public void showAdsFull() {
		System.out.println("showAdsFull()");
	}

	@Override
	public void loadAdsFull() {
		System.out.println("loadAdsFull()");
	}

	@Override
	public void showAds(boolean show) {
		System.out.println("showAds(" + show + ")");
	}

	@Override
	public void facebook() {
		System.out.println("facebook()");
	}

	@Override
	public void shareInitial() {
		System.out.println("shareInitial()");
	}

	@Override
	public boolean shareSus() {
		return false;
	}

	@Override
	public boolean shareCan() {
		return false;
	}
}
