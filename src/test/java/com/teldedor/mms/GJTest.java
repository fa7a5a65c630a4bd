/*
 * Checks GJ's drawing, geometry, timer and save helpers on a 480x320 landscape configuration,
 * calling Kaishi.game() before each test.
 */
package com.teldedor.mms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(LcduiRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class GJTest {
	GJ gj = new GJ();

	@Before
	public void setUp() {
		Kaishi.game();
	}

	@Test
	public void stripFrameIsClippedAndLaterDrawsAreNot() {
		// The black fill gives the clipped areas a known value of 0 to compare against.
		gj.HZ_jx(0x000000, true, 0, 0, 480, 320);
		_ad ad = new _ad(200, 100);
		ad.zhen = 2;
		ad.paint(Global.gGraphics);
		Image img = _ad.img;
		// The strip is read as five frames side by side, so one frame is a fifth of its width.
		int w = img.getWidth() / 5;
		// Only frame 2 shows, centred on (200, 100); the frames beside it stay clipped.
		assertEquals(img.bitmap.getPixel(2 * w + w / 2, img.getHeight() / 2) & 0xffffff, Kaishi.dian(200, 100));
		assertEquals(0, Kaishi.dian(200 - w, 100));
		assertEquals(0, Kaishi.dian(200 + w, 100));
		// A rectangle after it sets its own clip.
		gj.HZ_jx(0xff0000, true, 0, 0, 480, 320);
		assertEquals(0xff0000, Kaishi.dian(5, 300));
	}

	@Test
	public void facingFollowsTheLongerAxis() {
		// From (100,100) to (110,50): dx is 10 and dy is -50, so y is longer and decreasing, which
		// gives 0.
		assertEquals(0, gj.PD_f(100, 100, 110, 50));
		assertEquals(1, gj.PD_f(100, 100, 90, 150));
		// To (40,120), dx -60 outweighs dy 20 and x decreases, which gives 2.
		assertEquals(2, gj.PD_f(100, 100, 40, 120));
		assertEquals(3, gj.PD_f(100, 100, 160, 80));
	}

	@Test
	public void timerRunsUntilItsTimeHasPassed() {
		assertTrue(gj.PD_t(gj.HQ_xtsj(), 1000));
		assertFalse(gj.PD_t(gj.HQ_xtsj() - 1500, 1000));
	}

	@Test
	public void tableKeepsTheTenBestInOrder() {
		// Twelve scores go in, and only the two lowest, 10 and 5, drop out.
		int[] fen = { 50, 300, 120, 900, 10, 450, 70, 300, 800, 20, 600, 5 };
		for (int i = 0; i < fen.length; i++) {
			gj.DX_save("p" + i, fen[i]);
		}
		GJ du = new GJ();
		du.DX_Load();
		assertArrayEquals(new int[] { 900, 800, 600, 450, 300, 300, 120, 70, 50, 20 }, du.ph_fen);
		// p1's 300 came before p7's equal 300, and a tie doesn't beat a score, so p1 stays ahead
		// at index 4.
		assertEquals("p1", du.ph_name[4]);
		// 20 only ties the tenth score, so it wouldn't enter; 21 would.
		assertFalse(du.DX_pd(20));
		assertTrue(du.DX_pd(21));
	}

	@Test
	public void knobDraggedOutComesBackOnTheRimOnTheFingersSide() {
		_xunianjian jp = new _xunianjian();
		int r = jp.img_jianpan.getWidth() / 2 - jp.img_jianpan_zhongxin.getWidth() / 2;
		// The finger moves 300 right and 400 up, a 3-4-5 triangle, so the knob should rest at
		// r*3/5 right and r*4/5 up.
		jp.pointerDragged(jp.xs_x + 300, jp.xs_y - 400, null);
		jp.move();
		// A delta of 1 allows for integer rounding.
		assertEquals(r, gj.HQ_jl(jp.xs_x, jp.xs_y, jp.x, jp.y), 1);
		assertEquals(jp.xs_x + r * 3 / 5, jp.x, 1);
		assertEquals(jp.xs_y - r * 4 / 5, jp.y, 1);
	}

	@Test
	public void heroLevelStartsAtOneAndIsKept() {
		_Role role = new _Role();
		gj.DX_lv(role);
		assertEquals(1, role.LV);
		assertEquals(420, role.EXP_max);
		gj.DX_save_lv(3, 50);
		// A fresh GJ reads the same save, so the level and EXP outlive the object that wrote them.
		new GJ().DX_lv(role);
		assertEquals(3, role.LV);
		assertEquals(50, role.EXP);
		assertEquals(512, role.EXP_max);
	}
}
