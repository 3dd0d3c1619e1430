package com.jalnetor.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnetor.game.JalneTorGame;

/**
 * Desktop start. The window keeps the layout's 0.6 aspect, so scrScale is 1.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "JalneTorGame";
		config.width = 480;
		config.height = 800;
		new LwjglApplication(new JalneTorGame(new DesktopRequestHandler()), config);
	}
}
