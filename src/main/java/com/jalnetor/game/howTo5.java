package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class howTo5 implements Screen {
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

	public howTo5(final JalneTorGame gam) {
	
		game = gam;

		// Graphic size/scale variables to ensure that the game can be played on
		// different resolutions
		// such as mobile, laptop and pc
		xRes = Gdx.graphics.getWidth();
		yRes = Gdx.graphics.getHeight();
		// Positions below are in 720x1200 design units. A 1440x2400 screen gives xScale 2.0 and
		// yScale 2.0.
		xScale = xRes / 720.0f;
		yScale = yRes / 1200.0f;
		// This is 1.0 when the screen matches the 720/1200 = 0.6 aspect. A wider 1200x1600 screen
		// gives 0.75 / 0.6 = 1.25.
		scrScale = (xRes / yRes) / 0.6f;

		icButton = ic = 0;
		// Catching the back key lets render treat it as "previous page" instead of the system
		// closing the app.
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
		// The x offset of half the scaled width centres the 110x100 region on x1. Its height
		// follows scrScale like the text.
		game.batch.draw(tmpImage2, x1 * xScale - imScale * width * xScale / 2, y1 * yScale, 0.0f, 0.0f,
				imScale * width * xScale, imScale * height * yScale * scrScale, 1.0f, 1.0f, 0.0f);


		game.font.setScale(.35f * xScale, .35f * yScale * scrScale);
		
		x1 = 300.0f;
		y1 = 1000.0f;
		game.font.draw(game.batch, "  EASY",
				x1 * xScale, y1 * yScale);
		x1 = 40.0f;
		y1 = 950.0f;
		game.font.draw(game.batch, "Take your time before dropping next bubble",
				x1 * xScale, y1 * yScale);
		
		x1 = 300.0f;
		y1 = 700.0f;
		game.font.draw(game.batch, "MEDIUM",
				x1 * xScale, y1 * yScale);
		x1 = 40.0f;
		y1 = 650.0f;
		game.font.draw(game.batch, "  Be more nervous, you have a new bubble",
				x1 * xScale, y1 * yScale);
		x1 = 40.0f;
		y1 = 600.0f;
		game.font.draw(game.batch, "    automatically every 5 seconds",
				x1 * xScale, y1 * yScale);

		x1 = 300.0f;
		y1 = 350.0f;
		game.font.draw(game.batch, "EXPERT",
				x1 * xScale, y1 * yScale);
		x1 = 80.0f;
		y1 = 300.0f;
		game.font.draw(game.batch, "You will get black bubbles that will",
				x1 * xScale, y1 * yScale);
		x1 = 80.0f;
		y1 = 250.0f;
		game.font.draw(game.batch, "dissapear only once you reach a time",
				x1 * xScale, y1 * yScale);


		game.batch.end();

		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			touchPos.x /= xScale;
			touchPos.y /= yScale;
			icButton = 1;
		} else {
			// touch released: return to the first screen
			if (icButton == 1) {
				dispose();
				game.setScreen(new Screen0(game));
			}
			icButton = 0;
		} // Touch end

		// Back button press take back to previous screen
		if (ic == 5) {
			if (Gdx.input.isKeyJustPressed(Keys.B)) {
				dispose();
				game.setScreen(new howTo4(game));
			}

			// android back button
			if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
				dispose();
				game.setScreen(new howTo4(game));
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
		// Only this screen's texture is freed. game.batch and game.font remain in use by other
		// screens.
		textureButton.dispose();
	}
}
