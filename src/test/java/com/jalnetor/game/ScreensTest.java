/*
 * Walks the menu screens as a player would, checking where each tap or key press leads and which
 * platform hooks it fires. Screens are built with show and then driven through tap, press and
 * release, or pressKey. The resulting screen is read on the game thread.
 */
package com.jalnetor.game;

import static com.jalnetor.game.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** The menus' jobs, driven as a player would in the running game. Layout units are 720x1200. */
public class ScreensTest {
	JalneTorGame game;

	@Before
	public void startGame() throws Exception {
		game = start();
	}

	@Test
	public void createShowsIntroWithRandomColumnsAndBRedrawsIt() throws Exception {
		// create itself fires showAds(true) and loadAdsFull, and each intro column count lies in
		// 5..7.
		run(() -> game.create());
		Presentation intro = (Presentation) screen();
		assertEquals(Arrays.asList("showAds[true]", "loadAdsFull"), hooks());
		for (int n : intro.nCol) assertTrue(n >= 5 && n <= 7);

		pressKey(Keys.B);
		assertTrue(screen() instanceof Presentation);
		// B builds a new Presentation rather than keeping the old one.
		assertNotSame(intro, screen());
	}

	@Test
	public void introOpensMenuOnRelease() throws Exception {
		show(() -> new Presentation(game));
		// A press alone keeps the intro; the menu opens on the release frame.
		press(360, 600);
		assertTrue(screen() instanceof Presentation);
		release();
		assertTrue(screen() instanceof Screen0);
	}

	@Test
	public void menuButtonsActOnReleaseAndBGoesToIntro() throws Exception {
		Screen0 menu = show(() -> new Screen0(game));
		// At x 360, y 1000 opens Screen00 on release, and y 750 calls facebook and stays. y 500
		// and y 250 open howTo1 and Scores.
		press(360, 1000);
		assertSame(menu, screen());
		release();
		assertTrue(screen() instanceof Screen00);

		menu = show(() -> new Screen0(game));
		tap(360, 750);
		assertEquals(Arrays.asList("facebook"), hooks());
		assertSame(menu, screen());

		tap(360, 500);
		assertTrue(screen() instanceof howTo1);

		show(() -> new Screen0(game));
		tap(360, 250);
		assertTrue(screen() instanceof Scores);

		show(() -> new Screen0(game));
		pressKey(Keys.B);
		assertTrue(screen() instanceof Presentation);
	}

	@Test
	public void modeButtonsOpenLevelPickerInTheirMode() throws Exception {
		Screen00 modes = show(() -> new Screen00(game));
		// At y 950, x 620 hits nothing and x 140 opens the picker. The mode buttons sit at y 950,
		// 600 and 250 for modes 0, 1 and 2.
		tap(620, 950);
		assertSame(modes, screen());
		tap(140, 950);
		assertTrue(screen() instanceof ScreenLevels);

		for (int mode = 0; mode < 3; mode++) {
			show(() -> new Screen00(game));
			tap(360, 950 - 350 * mode);
			assertEquals(mode, ((ScreenLevels) screen()).iMode);
		}
		// B goes back one screen at a time: picker to modes, then modes to menu.
		pressKey(Keys.B);
		assertTrue(screen() instanceof Screen00);
		pressKey(Keys.B);
		assertTrue(screen() instanceof Screen0);
	}

	@Test
	public void levelRangeOpensOnlyOnceTheModesStoredLevelReachesIt() throws Exception {
		// With level0 at 10 and level1 at 9, x 250 at y 1000 hits nothing and x 600 opens level 1.
		// The row at y 800 opens level 10 only in mode 0, where the stored level reaches 10.
		put("level0", 10);
		put("level1", 9);
		ScreenLevels easy = show(() -> new ScreenLevels(game, 0));
		tap(250, 1000);
		assertSame(easy, screen());
		tap(600, 1000);
		assertEquals(1, ((Screen1) screen()).iLevel);

		ScreenLevels medium = show(() -> new ScreenLevels(game, 1));
		tap(400, 800);
		assertSame(medium, screen());

		show(() -> new ScreenLevels(game, 0));
		tap(400, 800);
		Screen1 play = (Screen1) screen();
		assertEquals(10, play.iLevel);
		assertEquals(0, play.iMode);

		show(() -> new ScreenLevels(game, 1));
		tap(400, 1000);
		assertEquals(1, ((Screen1) screen()).iLevel);

		show(() -> new ScreenLevels(game, 2));
		pressKey(Keys.B);
		assertTrue(screen() instanceof Screen00);
	}

	@Test
	public void howToPagesGoForwardOnTapAndBackOnB() throws Exception {
		show(() -> new howTo1(game));
		for (Class<?> page : Arrays.asList(howTo2.class, howTo3.class, howTo4.class, howTo5.class, Screen0.class)) {
			tap(360, 600);
			assertEquals(page, screen().getClass());
		}

		show(() -> new howTo5(game));
		for (Class<?> page : Arrays.asList(howTo4.class, howTo3.class, howTo2.class, howTo1.class, Screen0.class)) {
			pressKey(Keys.B);
			assertEquals(page, screen().getClass());
		}

		show(() -> new howTo2(game));
		// B is held for 10 frames yet goes only one page back, since isKeyJustPressed is true on a
		// single frame.
		pressKey(Keys.B, 10);
		assertEquals(howTo1.class, screen().getClass());
	}

	@Test
	public void scoresShowsStoredScoresPerMode() throws Exception {
		// score1 is not stored, so it reads 0.
		put("score0", 120);
		put("score2", 45);
		Scores scores = show(() -> new Scores(game));
		assertEquals(Arrays.asList(120, 0, 45), Arrays.asList(scores.iScore0, scores.iScore1, scores.iScore2));
		// A tap leads to the menu, while B leads to the mode screen.
		tap(360, 600);
		assertTrue(screen() instanceof Screen0);

		show(() -> new Scores(game));
		pressKey(Keys.B);
		assertTrue(screen() instanceof Screen00);
	}
}
