/*
 * Main menu with four image buttons: a touch highlights the button under it, and releasing acts on
 * that button. Button 1 opens Screen00, 2 calls the host's facebook handler and stays here, 3
 * opens howTo1 and 4 opens Scores. B or Back, pressed anew after five frames, returns to
 * Presentation. Button boxes are computed twice per frame, once in screen units for drawing and
 * once in layout units for hit tests, so the numbers in both loops must stay in step.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Screen0 implements Screen {
	final JalneTorGame game;
	OrthographicCamera camera;
	Vector3 touchPos;
		
	float xRes, yRes, xScale, yScale, scrScale;
	int ic, icButton, i;
	float x1, x2, y1, y2, width, height;

	Texture textureButton;
    Array<TextureRegion> buttonImages; 
    TextureRegion tmpImage;
    float imScale;

	public Screen0(JalneTorGame gam) {
		game = gam;
		
		xRes = Gdx.graphics.getWidth();
		yRes = Gdx.graphics.getHeight();
		xScale = xRes / 720f;
		yScale = yRes / 1200f;
		scrScale = (xRes / yRes)  / 0.6f;
		
		icButton = 0;
		ic = 0;
		// Catches Back so it reaches the key checks in render instead of the platform.
		Gdx.input.setCatchBackKey(true);
		
		touchPos = new Vector3();

		textureButton = new Texture(Gdx.files.internal("data/button3.png"));
		textureButton.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		buttonImages = new Array<TextureRegion>();

        
        // Regions sit 250 px apart down the sheet, each 470 by 172, so button i reads rows 250i to
        // 250i+172.
        for (i = 0; i < 4; i++){
        	tmpImage = new TextureRegion(textureButton, 0, i * 250, 470, 172);
            buttonImages.add(tmpImage);
        }		
		
			
		camera = new OrthographicCamera();
		camera.setToOrtho(false, xRes, yRes);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

		//BUTTONS
		for (i = 0; i < 4; i++){
			imScale = 0.7f;
			// Buttons are centred at layout x 360 and at y 1000, 750, 500 and 250, top to bottom.
			x1 = 360; y1 = 1000 - 250 * i;
			width = 470; height = 172;
			// The held button is drawn darker, and the colour is reset straight after, so only
			// that one is tinted.
			if (icButton == i+1) game.batch.setColor(0.5f, 0.5f, 0.5f, 1f);
			tmpImage = buttonImages.get(i);
			game.batch.draw(tmpImage, x1 * xScale - width * imScale * xScale / 2f, y1 * yScale - height * imScale * yScale * scrScale / 2f,
					0, 0, width * imScale * xScale, height * imScale * yScale * scrScale, 1, 1, 0);
			game.batch.setColor(1f, 1f, 1f, 1f);
		}
		
		game.batch.end();
		
		//Compute buttons
		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			touchPos.x = touchPos.x / xScale;
			touchPos.y = touchPos.y / yScale;
			for (i = 0; i < 4; i++){
				imScale = 0.7f;
				width = 470; height = 172;
				// Same layout as the drawing loop, but in layout units; for button 1 with scrScale
				// 1, the box spans x 195.5 to 524.5 and y 939.8 to 1060.2.
				x1 = 360 - width * imScale / 2f; y1 = 1000 - 250 * i - height * imScale * scrScale / 2f;
				width = 470; height = 172;
				x2 = x1 + width * imScale; y2 = y1 + height * imScale * scrScale;
				// Bounds are strict, so an exact edge misses. Sliding onto another button
				// retargets icButton, while sliding off every button keeps the last one hit.
				if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) {
					icButton = i + 1;
				}
			}			
        } else {
        	if (icButton == 1){
			    icButton = 0;
				dispose();
				game.setScreen(new Screen00(game));
			} else if (icButton == 2){
				icButton = 0; 
				game.myRequestHandler.facebook();
			} else if (icButton == 3){
				icButton = 0;
				dispose();
				game.setScreen(new howTo1(game));
			} else if (icButton == 4){
				icButton = 0;
				dispose();
				game.setScreen(new Scores(game));
			}
			// Clears any state left by a release that hit no button.
			icButton = 0;
		}		

		// Keys are ignored for the first five frames, and only a new press counts. A B or Back still
		// held from the previous screen then cannot bounce straight back.
		if (ic == 5 && Gdx.input.isKeyJustPressed(Keys.B)) {
			dispose();
			game.setScreen(new Presentation(game));
		}	

		if (ic == 5 && Gdx.input.isKeyJustPressed(Keys.BACK)) {
			dispose();
			game.setScreen(new Presentation(game));
		}
		
		ic++;
        if (ic > 5) ic = 5;
	}
	
	@Override
	public void dispose() {
		textureButton.dispose();
	}
	
	@Override
	public void hide() {
		
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void resize(int width, int height) {
		
	}
	
	@Override
	public void resume() {
		
	}
	
	@Override
	public void show() {
		
	}
}
