/*
 * Plays levels through _Game and _kongzhi: routes, the money display, towers, the hero, skills,
 * bought items, game over and level progress. Kaishi.guan opens a level, and the tests drive
 * touches, move and paint directly rather than waiting for the loop thread.
 */
package com.teldedor.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(LcduiRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class GuanTest {
	_Game game;

	@Before
	public void setUp() {
		game = Kaishi.game();
	}

	/** Steps a monster from a spawn without waiting for its timer; true when it reached the base. */
	boolean zoudao(_Map map, _dian chuguai, int xl) {
		// A tile is 32 px, so spawn tile (2, 3) maps to pixel centre (80, 112).
		_GNPC g = new _GNPC(0, chuguai.x * 32 + 16, chuguai.y * 32 + 16, xl, map, game.state.role);
		// Route 1 is checked against map_2 and route 2 against map_3.
		int[][] lu = xl == 1 ? map.map_2 : map.map_3;
		// The 5000-step bound makes a broken route fail the test instead of hanging it.
		for (int i = 0; i < 5000 && !g.siwang; i++) {
			g.yidong(map);
			int v = lu[g.wz.y / 32][g.wz.x / 32];
			// Every step must stay on a tile marked with the route's number, 10, or 10 plus that
			// number.
			assertTrue(v == xl || v == 10 || v == 10 + xl);
		}
		return g.siwang;
	}

	@Test
	public void everyLevelLoadsAndEachRouteLeadsToTheBase() {
		for (int l = 0; l < _Game.guan_max; l++) {
			_kongzhi kz = Kaishi.guan(game, l);
			kz.paint(Global.gGraphics, game.cloud);
			assertTrue(zoudao(kz.map, kz.map.chuguai1, 1));
			// When map_3[0][0] isn't 20, the level also has a second spawn to walk, and 3 lives
			// are expected; otherwise 4.
			if (kz.map.map_3[0][0] != 20) {
				assertTrue(zoudao(kz.map, kz.map.chuguai2, 2));
				assertEquals(3, _kongzhi.shengming);
			} else {
				assertEquals(4, _kongzhi.shengming);
			}
		}
	}

	@Test
	public void moneyIsDrawnAsDigitCells() {
		_kongzhi kz = Kaishi.guan(game, 3);
		kz.jilu(Global.gGraphics);
		Bitmap shuzi = AbstractGame.getImage("shuzi.png").bitmap;
		// The digit image holds ten equal cells, one per digit from 0 to 9.
		int w = shuzi.getWidth() / 10;
		// At level 3 the money should read 950, drawn as digit cells starting at (30, 4).
		int[] sz = { 9, 5, 0 };
		for (int i = 0; i < 3; i++) {
			for (int y = 0; y < shuzi.getHeight(); y++) {
				for (int x = 0; x < w; x++) {
					int p = shuzi.getPixel(sz[i] * w + x, y);
					// Only fully opaque pixels are compared, since blended pixels would mix with
					// the background.
					if (p >>> 24 == 0xff) {
						assertEquals(p & 0xffffff, Kaishi.dian(30 + i * w + x, 4 + y));
					}
				}
			}
		}
	}

	@Test
	public void towerBuiltOnASpotShootsAndItsKillPaysMoneyAndScore() throws Exception {
		_kongzhi kz = Kaishi.guan(game, 1);
		_Map map = kz.map;
		// A press at (48, 112) should open the build menu.
		kz.pointerPressed(48, 112, null);
		assertTrue(map.jianzao);
		// A press on the menu's tower button builds the tower, costing 180 of the 850.
		kz.pointerPressed(151 + 86, 71 + 50, null);
		assertEquals(1, map.v_t.size());
		assertEquals(850 - 180, _kongzhi.money);
		// The monster is placed beside the tower with 1 HP, so a single hit kills it.
		_GNPC g = new _GNPC(0, 80, 112, 1, map, kz.role);
		g.HP = 1;
		map.v.add(g);
		// The score is cleared so that the kill's 80 points can be read exactly.
		_Game.fenshu_max = 0;
		for (int i = 0; i < 100 && map.v.size() > 0; i++) {
			map.move(kz.role);
			// The short sleeps let wall-clock timers advance between moves.
			Thread.sleep(5);
		}
		assertEquals(0, map.v.size());
		// The kill pays 25 money.
		assertEquals(850 - 180 + 25, _kongzhi.money);
		assertEquals(80, _Game.fenshu_max);
	}

	/** The tower's hit lands on its target, though a monster before it in the list died first. */
	@Test
	public void towerHitsItsTargetAfterAnEarlierMonsterIsRemoved() {
		_kongzhi kz = Kaishi.guan(game, 1);
		_Map map = kz.map;
		_kongzhi.dongjie = true;
		_ta ta = new _ta(0, 48, 112);
		map.v_t.add(ta);
		// The two far monsters bracket the target in the list, so removing the first shifts the
		// target's index.
		_GNPC qian = new _GNPC(0, 300, 150, 1, map, kz.role);
		_GNPC mubiao = new _GNPC(0, 80, 112, 1, map, kz.role);
		_GNPC hou = new _GNPC(0, 300, 150, 1, map, kz.role);
		map.v.add(qian);
		map.v.add(mubiao);
		map.v.add(hou);
		map.move(kz.role);
		assertTrue(ta.gongji);
		// The first monster dies after the tower has aimed, so the list shrinks before the hit
		// lands.
		qian.HP = 0;
		for (int i = 0; i < 50 && ta.gongji; i++) {
			map.move(kz.role);
		}
		// The target took exactly one hit and the monster after it took none.
		assertEquals(mubiao.HP_max - ta.AP, mubiao.HP);
		assertEquals(hou.HP_max, hou.HP);
	}

	@Test
	public void heroTappedIsMarkedWalksToTheNextTapAndShoots() {
		_kongzhi kz = Kaishi.guan(game, 1);
		_Role role = kz.role;
		// One move first sets the hero's position before it is tapped.
		role.move();
		// A tap 5 px above the hero's position should still select it.
		kz.pointerPressed(role.wz.x, role.wz.y - 5, null);
		assertTrue(role.beixuan);
		// With the hero selected, the next press becomes its walk target, and mubiao stays true
		// while it walks.
		kz.pointerPressed(200, 100, null);
		for (int i = 0; i < 100 && role.mubiao; i++) {
			role.move();
		}
		assertEquals(200, role.wz.x);
		assertEquals(100, role.wz.y);
		// A monster 40 px to the right must lose exactly one hit's worth of HP within 20 rounds.
		_GNPC g = new _GNPC(0, 240, 100, 1, kz.map, role);
		kz.map.v.add(g);
		for (int i = 0; i < 20 && g.HP == g.HP_max; i++) {
			kz.map.gongji(role);
			role.move();
		}
		assertEquals(g.HP_max - role.AP, g.HP);
	}

	@Test
	public void eachSkillPlaysItsCutInThenTakesEffectAndCoolsDown() throws Exception {
		_kongzhi kz = Kaishi.guan(game, 1);
		_GNPC g = new _GNPC(0, 300, 150, 1, kz.map, kz.role);
		kz.map.v.add(g);
		for (int n = 0; n < 4; n++) {
			// Skill buttons are 56 px wide from x=128 and are pressed at their centres at y=296;
			// for n=0 that is (156, 296).
			kz.pointerPressed(128 + 56 * n + 28, 296, null);
			assertTrue(kz.jineng_k[n]);
			// Skill 2 shows no cut-in at first; the drag and release to (300, 150) aim it.
			assertEquals(n != 2, kz.jineng.kaiqi);
			if (n == 2) {
				kz.pointerDragged(300, 150, null);
				kz.pointerReleased(300, 150, null);
			}
			// Painting drives the cut-in and then the skill, bounded by 500 frames.
			for (int i = 0; i < 500 && kz.jineng_k[n]; i++) {
				kz.paint(Global.gGraphics, game.cloud);
				Thread.sleep(5);
			}
			assertFalse(kz.jineng_k[n]);
			// Once a skill has played, its cooldown counter equals its maximum.
			assertEquals(kz.jineng_l_max[n], kz.jineng_l[n]);
		}
		assertTrue(g.siwang);
		assertTrue(_kongzhi.dongjie);
		assertEquals(g.HP_max - 300, g.HP);
		assertTrue(_kongzhi.jingche);
	}

	@Test
	public void savedItemsShowWorkAndAreUsedUp() {
		// One of each item is written into the save before the level opens.
		for (int i = 0; i < 4; i++) {
			Kaishi.activity.getSharedPreferences("cundang", 0).edit().putInt("daoju" + i, 1).commit();
		}
		_kongzhi kz = Kaishi.guan(game, 1);
		kz.paint(Global.gGraphics, game.cloud);
		// Item 0's icon should show its pixel (24, 24) at (34, 286).
		assertEquals(AbstractGame.getImage("qingchu.png").bitmap.getPixel(24, 24) & 0xffffff, Kaishi.dian(34, 286));
		kz.map.v.add(new _GNPC(0, 300, 150, 1, kz.map, kz.role));
		kz.map.v_t.add(new _ta(0, 48, 112));
		// Skill 1's cooldown is set to a nonzero value so its reset to 0 can be seen.
		kz.jineng_l[1] = 40;
		// Each of the four releases lands on an item button and uses one item.
		kz.pointerReleased(34, 286, null);
		kz.pointerReleased(92, 286, null);
		kz.pointerReleased(446, 228, null);
		kz.pointerReleased(456, 286, null);
		assertEquals(0, kz.map.v.size());
		assertEquals(0, kz.jineng_l[1]);
		assertEquals(2, kz.map.v_t.get(0).LV);
		assertTrue(kz.guoguan);
		YY_duxie du = new YY_duxie();
		du.duqu_shezhi();
		// Every count was spent and written back as 0.
		assertEquals("[0, 0, 0, 0]", java.util.Arrays.toString(du.daoju));
	}

	/** Lives run out; a tap on the game-over screen opens the name entry, whose name enters the table. */
	@Test
	public void gameOverScoreEntersTheTableByName() {
		Kaishi.guan(game, 1);
		_Game.fenshu_max = 640;
		// With no lives left, 22 moves bring up the game-over screen.
		_kongzhi.shengming = 0;
		for (int i = 0; i < 22; i++) {
			game.move();
		}
		assertTrue(game.over);
		// A tap on the game-over screen should start InputNameActivity.
		game.pointerReleased(240, 160, null);
		Intent intent = shadowOf(Kaishi.activity).getNextStartedActivity();
		// 640 beats an empty table, so the top-score flag is set.
		assertTrue(intent.getBooleanExtra("has_highest_score", false));
		InputNameActivity shuru = Robolectric.buildActivity(InputNameActivity.class, intent).setup().get();
		((EditText) shuru.findViewById(R.id.mingzi)).setText("xiaoming");
		// Confirming passes the name to the running game's saveScore.
		shuru.findViewById(R.id.queding).performClick();
		// A tick with no elapsed time runs first, and the moves then return to the menu.
		game.updateGame(0);
		for (int i = 0; i < 10; i++) {
			game.move();
		}
		assertEquals(_Game.GAME_CAIDAN, _Game.GAME);
		// A release at (0, 0) on the menu is expected to reach step 3, where the table is read.
		game.pointerReleased(0, 0, null);
		assertEquals(3, game.menu.JD);
		assertEquals("xiaoming", game.menu.gj.ph_name[0]);
		assertEquals(640, game.menu.gj.ph_fen[0]);
	}

	@Test
	public void clearedLevelStaysUnlockedAndTheLastEndsTheRun() {
		// Level 13 is cleared with the hero at level 4.
		_kongzhi kz = Kaishi.guan(game, 13);
		kz.role.LV = 4;
		kz.guoguan = true;
		for (int i = 0; i < 11; i++) {
			game.move();
		}
		game.pointerReleased(240, 160, null);
		// Clearing level 13 saves 14 as the unlocked level.
		assertEquals(14, new GJ().DX_guan());
		GJ gj = new GJ();
		// The hero's level 4 was saved along with it.
		gj.DX_lv(kz.role);
		assertEquals(4, kz.role.LV);
		for (int i = 0; i < 10; i++) {
			game.move();
		}
		// The next level is cleared as well; a tap then starts InputNameActivity, ending the run.
		game.state.guoguan = true;
		for (int i = 0; i < 11; i++) {
			game.move();
		}
		game.pointerReleased(240, 160, null);
		assertEquals(InputNameActivity.class.getName(), shadowOf(Kaishi.activity).getNextStartedActivity().getComponent().getClassName());
	}
}
