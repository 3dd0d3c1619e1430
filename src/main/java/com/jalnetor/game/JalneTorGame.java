/*
 * Creates the drawing objects that every screen reaches through its game reference, and then opens
 * Presentation. The screens shown here draw with batch and font but never dispose them. Instead,
 * dispose here releases all three when the game ends.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class JalneTorGame extends Game {
	SpriteBatch batch;
	BitmapFont font;
	ShapeRenderer triangulos;

	public IActivityRequestHandler myRequestHandler;

	public JalneTorGame(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}

	@Override
	public void create() {

		// Banner ads are switched on once at startup; no screen shown here switches them off.
		myRequestHandler.showAds(true);

		batch = new SpriteBatch();
		triangulos = new ShapeRenderer();
		font = new BitmapFont();
		font.dispose();

		font = new BitmapFont(Gdx.files.internal("data/arialblack.fnt"),
				Gdx.files.internal("data/arialblack.png"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);
		// Presentation and Scores set the scale again before each draw, so this value lasts only
		// until the first frame that draws text.
		font.setScale(.3f, .3f);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);

		// First screen; its constructor also asks the host to load a full-screen ad.
		setScreen(new Presentation(this));
	}

	@Override
	public void render() {
		super.render();
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		triangulos.dispose();
	}

	public void show() {

	}


}
