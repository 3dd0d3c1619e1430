package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class howTo4 implements Screen {
	// Reference to the main game class
	final JalneTorGame game;
	// Variables for resizing graphics inside of the application
	float x1, y1, x2, y2, width, height, xRes, yRes, xScale, yScale, scrScale, imScale;
	int icButton, ic, i;
	// HUD references
	Vector3 touchPos;
	Texture textureButton;
	TextureRegion tmpImage2;
	OrthographicCamera camera;

	public howTo4(final JalneTorGame gam) {
	
		game = gam;

		// Graphic size/scale variables to ensure that the game can be played on
		// different resolutions
		// such as mobile, laptop and pc
		xRes = Gdx.graphics.getWidth();
		yRes = Gdx.graphics.getHeight();
		// Layout is written for a 720x1200 design screen. On a 1080x1920 screen, xScale is 1.5 and
		// yScale is 1.6.
		xScale = xRes / 720.0f;
		yScale = yRes / 1200.0f;
		// 0.6 is the design aspect 720/1200, so this is 1.0 on that shape. A 1080x1920 screen
		// gives 0.5625 / 0.6 = 0.9375.
		scrScale = (xRes / yRes) / 0.6f;

		icButton = ic = 0;
		// Keeps the Android back key from leaving the app, so render can use it to open the
		// previous page.
		Gdx.input.setCatchBackKey(true);

		// HUD
		touchPos = new Vector3();

		textureButton = new Texture(Gdx.files.internal("data/howTo.png"));
		textureButton.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tmpImage2 = new TextureRegion(textureButton, 915,0, 110, 100);

		// create the camera
		camera = new OrthographicCamera();
		// camera covers the native screen resolution
		camera.setToOrtho(false, xRes, yRes);
	}

	@Override
	public void render(float delta) {
		// clear the screen with black colour
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// tell the camera to update its matrices.
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		game.batch.begin();

		imScale = 1.0f;
		x1 = 650.0f;
		y1 = 1050.0f;
		width = 110.0f;
		height = 100.0f;
		// Subtracting half the width centres the image on x1. The height also takes scrScale, so
		// the image stretches with the screen's aspect.
		game.batch.draw(tmpImage2, x1 * xScale - imScale * width * xScale / 2, y1 * yScale, 0.0f, 0.0f,
				imScale * width * xScale, imScale * height * yScale * scrScale, 1.0f, 1.0f, 0.0f);


		game.font.setScale(.45f * xScale, .45f * yScale * scrScale);

		x1 = 40.0f;
		y1 = 900.0f;
		game.font.draw(game.batch, "The highest bubble you get",
				x1 * xScale, y1 * yScale);
		x1 = 40.0f;
		y1 = 800.0f;
		game.font.draw(game.batch, "the one you can sum",
				x1 * xScale, y1 * yScale);

		x1 = 40.0f;
		y1 = 550.0f;
		game.font.draw(game.batch, "Every 5 bubbles a new line appears",
				x1 * xScale, y1 * yScale);

		x1 = 40.0f;
		y1 = 300.0f;
		game.font.draw(game.batch, "New level every 5 explosions",
				x1 * xScale, y1 * yScale);

		game.batch.end();

		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			touchPos.x /= xScale;
			touchPos.y /= yScale;
			icButton = 1;
		} else {
			// touch released: move to the next screen
			if (icButton == 1) {
				dispose();
				game.setScreen(new howTo5(game));
			}
			icButton = 0;
		} // Touch end

		// Back button press take back to previous screen
		if (ic == 5) {
			if (Gdx.input.isKeyJustPressed(Keys.B)) {
				dispose();
				game.setScreen(new howTo3(game));
			}

			// android back button
			if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
				dispose();
				game.setScreen(new howTo3(game));
			}
		}
		ic++;
		if (ic > 5)
			ic = 5;

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only the texture belongs to this screen. The batch and font belong to game and must stay
		// alive for the next screen.
		textureButton.dispose();
	}
}
