package com.teldedor.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(LcduiRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class JiaoxueTest {
	@Test
	public void followingThePromptsWithTheWaitsMetReachesTheEnd() {
		_Game game = Kaishi.game();
		_kongzhi kz = Kaishi.guan(game, 0);
		_jiaoxue jx = kz.jiaox;
		kz.pointerReleased(240, 160, null);
		assertFalse(kz.juqing);
		// A tower can be built while a prompt shows; a tap off the prompt doesn't go on.
		kz.pointerPressed(48, 112, null);
		kz.pointerPressed(151 + 86, 71 + 50, null);
		kz.pointerReleased(151 + 86, 71 + 50, null);
		assertEquals(1, kz.map.v_t.size());
		assertEquals(0, jx.JD);
		while (jx.JD < 23) {
			if (!jx.kongzhi) {
				kz.pointerReleased(240, 60, null);
				continue;
			}
			switch (jx.JD) {
			case 4:
				kz.map.v.add(new _GNPC(0, 16, 144, 1, kz.map, kz.role));
				break;
			case 11:
				_kongzhi.bo = 2;
				break;
			case 16:
				kz.map.shuaguai = false;
				_kongzhi.shijian = 10;
				break;
			case 19:
				kz.map.v.removeAllElements();
				break;
			}
			int JD = jx.JD;
			kz.move();
			assertTrue(JD + 1 == jx.JD && !jx.kongzhi);
		}
		assertTrue(jx.kongzhi);
		kz.pointerReleased(400, 20, null);
		assertTrue(kz.fh);
	}

	/** Level 0 lost before the tutorial's end; the next level still takes touches. */
	@Test
	public void levelAfterALostTutorialTakesTouches() {
		_Game game = Kaishi.game();
		_kongzhi kz = Kaishi.guan(game, 0);
		// The story, then prompts 0 to 3: the world is handed over at step 4.
		for (int i = 0; i < 5; i++) {
			kz.pointerReleased(240, 60, null);
		}
		assertTrue(kz.jiaox.kongzhi);
		_kongzhi.shengming = 0;
		for (int i = 0; i < 22; i++) {
			game.move();
		}
		game.pointerReleased(240, 160, null);
		game.saveScore("xiaoming");
		for (int i = 0; i < 10; i++) {
			game.move();
		}
		assertEquals(_Game.GAME_CAIDAN, _Game.GAME);
		kz = Kaishi.guan(game, 1);
		kz.pointerPressed(48, 112, null);
		assertTrue(kz.map.jianzao);
	}
}
