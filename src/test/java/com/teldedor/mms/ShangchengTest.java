package com.teldedor.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(LcduiRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ShangchengTest {
	_Game game;

	@Before
	public void setUp() {
		game = Kaishi.game();
		_Game.loading(0);
		for (int i = 0; i < 10; i++) {
			game.move();
		}
		game.pointerReleased(420, 275, null);
		assertTrue(game.menu.sc._k);
	}

	int dinggou(int n) {
		game.pointerPressed(85 + 105 * n, 165, null);
		game.pointerReleased(85 + 105 * n, 165, null);
		ShadowLooper.idleMainLooper();
		YY_duxie du = new YY_duxie();
		du.duqu_shezhi();
		return du.daoju[n];
	}

	@Test
	public void paidOrderAddsOneOfThatItem() {
		mm.purchasesdk.Purchase.getInstance().setPaid(true);
		try {
			assertEquals(1, dinggou(2));
			assertEquals(2, dinggou(2));
		} finally {
			mm.purchasesdk.Purchase.getInstance().setPaid(false);
		}
	}

	@Test
	public void unpaidOrderIsToldAndGrantsNothingAndBackCloses() {
		assertEquals(0, dinggou(1));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		game.pointerReleased(450, 20, null);
		assertFalse(game.menu.sc._k);
	}
}
