/*
 * Runs one level of a touch game on top of AbstractGame. The setup calls must run in order: g1
 * fixes the map rectangle and creates jineng, g2 to g4 load fonts and images, g3 creates role, and
 * g5 loads item images and calls chuangzaoguan, which needs map, role and jineng to exist. After
 * setup, move advances the map, the role, the timers and the tutorial. paint(Graphics, _yun) draws
 * the board, the counters, the skill bar, the items and any overlay. The pointer handlers first
 * pass input to the tutorial object, then to skills, the role, the map, the items and the menu.
 * Many fields are static, so other classes and later instances share them.
 */
package com.teldedor.mms;

import android.util.Log;

import com.calcexp.jessy.FlyMeFont;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _kongzhi extends AbstractGame {

	/**
	 * Field initializers run before this body, so guan is still 0 here and the map is first built
	 * for level 0; chuangzaoguan reloads it later with jiazai for the current _Game.guan.
	 */
	public _kongzhi() {
		super();
		if (map == null) {
			map = new _Map(guan);
		}
		initGameSounds();
	}

	/**
	 * Screen rectangle of the play area, set in g1 and used to centre the menu panel and the
	 * end-of-level image. For a 480×320 screen it is x 80, y 70, width 320, height 190.
	 */
	public static int map_x = 0;
	public static int map_y = 0;
	public static int map_w = 0;
	public static int map_h = 0;

	/**
	 * Must run before g3, because fh_x and fh_y are derived from map_x and map_w, and before
	 * chuangzaoguan, because that method writes to jineng.
	 */
	public void g1() {
		if (jineng == null) {
			jineng = new _jineng();
		}
		map_x = 80;
		map_y = 70;

		map_w = _Game.PMW - 120 - 40;
		map_h = _Game.PMH - 90 - 40;
	}

	GJ gj = new GJ();
	int x = 0;
	int y = 0;

	boolean juqing;// 剧情
	public static Image img_jq;

	/**
	 * Both are reset by chuangzaoguan from _Game.guan; bo_max is the wave count at which pdguoguan
	 * can end the level.
	 */
	public static int money = 0;
	public static int bo_max = 0;

	public static Image img_guoguan;
	public static Image img_caidan;
	public static Image img_caidan_jiemian;
	/**
	 * Ticks left before shijian starts the next wave; it is reset to 20 whenever a wave starts.
	 */
	public static int shijian = 0;
	boolean guoguan;
	boolean fh;
	Image img_fh;
	/**
	 * Number of waves started so far, raised by the countdown or by the early-wave button; drawn
	 * next to bo_max.
	 */
	public static int bo = 0;
	int fh_x = 0;
	int fh_y = 0;
	public static int shengming = 0;
	int guan = 0;

	// 技能
	public static Image[] img_jineng_dh = new Image[4];
	public static Image img_jineng;
	public static Image img_jineng_t;
	/**
	 * Remaining cooldown per skill slot, lowered by one on each shijian tick; a slot can be
	 * triggered again only when it reaches 0.
	 */
	int[] jineng_l = new int[4];
	/**
	 * Full cooldown per slot. paint scales each slot's cooldown overlay by jineng_l[i] /
	 * jineng_l_max[i].
	 */
	int[] jineng_l_max = { 100, 60, 30, 999 };
	/**
	 * Set while a slot's animation plays; while any of them is set, move skips the whole game
	 * update.
	 */
	boolean[] jineng_k = new boolean[4];
	/**
	 * Current frame of each slot's sprite strip. jineng_zhen_max gives the number of frames in
	 * each strip image, so one frame is the image width divided by that count.
	 */
	int[] jineng_zhen = new int[4];
	int[] jineng_zhen_max = { 7, 6, 6, 8 };
	/**
	 * Ten random target points for slot 0, drawn again each time its animation starts at frame 0.
	 */
	int[] zhadan_x = new int[10];
	int[] zhadan_y = new int[10];
	/**
	 * Set when slot 1's animation finishes. dongjie_t counts shijian ticks 0, 1, 2 and the flag
	 * clears on the next tick, so it lasts three ticks; jingche lasts 21 ticks the same way.
	 */
	public static boolean dongjie;
	int dongjie_t = 0;
	int dongjie_t_max = 2;
	public static boolean jingche;
	int jingche_t = 0;
	int jingche_t_max = 20;
	int jingche_x = 0;
	int jingche_y = 0;
	/**
	 * Touch point where slot 2 follows the finger while dragging; its effect lands here after
	 * release.
	 */
	int tuodong_x = 0;
	int tuodong_y = 0;
	public static Image img_tuodong;
	boolean tuodong;
	// 地图
	_Map map;
	// 道具
	Image img_qingchu;
	Image img_tingzhi;
	Image img_zhijieguoguan;
	Image img_manji;
	YY_duxie duxie;
	public static boolean yinxiao_xiaoshi;
	/**
	 * Banner state for the early-wave button: 0 means none, 1 means a wave was started, 2 means it
	 * was refused. chuguai_t counts painted frames until the banner is hidden.
	 */
	int chuguai = 0;
	int chuguai_t = 0;
	int chuguai_t_max = 50;
	FlyMeFont F_sz;
	FlyMeFont F_sz2;
	// 菜单
	 int[][] caidan = { { 12, 53, 70, 50 }, { 16, 103, 60, 60 },{ 100, 110, 70, 60 }, { 105, 50, 70, 50 }};
	// 帮助
	boolean bangzhu;
	/**
	 * Index into img_bz, toggled between 0 and 1 by the help page's button.
	 */
	int bangzhu_n = 0;
	Image[] img_bz = new Image[2];
	_Role role;
	/**
	 * Time of the last shijian tick. jishi_l is the time of the last skill animation frame step.
	 */
	long l = 0;
	long jishi_l = 0;

	/**
	 * Creates the two digit fonts once each from their strip images, with the glyph width taken as
	 * the image width divided by 10. The static FlyMeFont.setGraphics binds drawing to
	 * Global.gGraphics.
	 */
	public void g2() {
		if (F_sz == null) {
			F_sz = new FlyMeFont();
			FlyMeFont.setGraphics(Global.gGraphics);
			F_sz.initialize("0123456789/", getImage("shuzi.png").getWidth() / 10, getImage("shuzi.png").getHeight(), 0, getImage("shuzi.png"));
		}
		if (F_sz2 == null) {
			F_sz2 = new FlyMeFont();
			FlyMeFont.setGraphics(Global.gGraphics);
			F_sz2.initialize("0123456789/", getImage("shuzi3.png").getWidth() / 10, getImage("shuzi3.png").getHeight(), 0, getImage("shuzi3.png"));
		}
		if (img_jineng == null) {
			
			img_jineng = mImagePool[getImageId("jineng.png")];
		}
		if (img_jineng_t == null) {
			img_jineng_t = mImagePool[getImageId("jinengcd.png")];
		}
	}

	/**
	 * Centres the menu panel in the play area; fh_x and fh_y are also the origin that cd_ax2
	 * subtracts from a touch.
	 */
	public void g3() {
		if (img_caidan == null) {
			img_caidan = mImagePool[getImageId("caidan.png")];
			img_caidan_jiemian = mImagePool[getImageId("caidan_jiemian.png")];
		}
		fh_x = map_x + map_w / 2 - img_caidan_jiemian.getWidth() / 2;
		fh_y = map_y + map_h / 2 - img_caidan_jiemian.getHeight() / 2;
		if (role == null) {
			role = new _Role();
		}
	}

	/**
	 * Images are static and null-checked, so the four skill strips load only once, even across
	 * instances.
	 */
	public void g4() {
		if (img_jineng_dh[0] == null) {

			img_jineng_dh[0] = mImagePool[getImageId("jineng1.png")];
			img_jineng_dh[1] = mImagePool[getImageId("jineng2.png")];
			img_jineng_dh[2] = mImagePool[getImageId("jineng3.png")];
			img_jineng_dh[3] = mImagePool[getImageId("jineng4.png")];
		}
	}

	/**
	 * Ends the setup chain by starting the level, so every earlier g method must have run first.
	 */
	public void g5() {
		if (img_qingchu == null) {
			img_qingchu = mImagePool[getImageId("qingchu.png")];
		}
		if (img_tingzhi == null) {
			img_tingzhi = mImagePool[getImageId("bingdong.png")];
		}
		if (img_zhijieguoguan == null) {
			img_zhijieguoguan = mImagePool[getImageId("zhijieguoguan1.png")];
		}
		if (img_manji == null) {
			img_manji = mImagePool[getImageId("manji.png")];
		}
		chuangzaoguan();
	}

	/**
	 * Resets per-level state from _Game.guan. For level 3: bo_max = 11 and money = 950. l is set
	 * to now, so the first timer tick comes a full interval later. Level 0 also shows the story
	 * screen, locks every skill with a 999 cooldown and creates the tutorial; any other level sets
	 * jiaox to null. duxie is re-created and reads its settings, and its daoju counts decide which
	 * item buttons are drawn and usable.
	 */
	public void chuangzaoguan() {
		shengming = 5;

		bo_max = _Game.guan * 2 + 5;
		bo = 0;
		money = _Game.guan * 50 + 800;
		for (int i = 0; i < jineng_l.length; i++) {
			jineng_l[i] = 0;
			jineng_k[i] = false;
		}
		tuodong = false;
		jingche = false;
		guan = _Game.guan;

		l = gj.HQ_xtsj();
		fh = false;

		map.jiazai(guan);
		role.chushihua(map);
		if (guan == 0) {
			juqing = true;
		} else {
			juqing = false;
		}
		jiaox = null;
		if (guan == 0) {
			for (int i = 0; i < jineng_l.length; i++) {
				jineng_l[i] = 999;
			}
			jiaox = new _jiaoxue(map, role, this);

		}
		jineng.kaiqi = false;
		jineng.zhen = 0;
		duxie = new YY_duxie();
		duxie.duqu_shezhi();

	}

	/**
	 * While the menu is open, nothing advances; the only action is that a tutorial still below
	 * stage 23 closes the menu again. Otherwise the update runs only when no skill animation or
	 * story screen is active. When the tutorial holds control (kongzhi false), the update stops.
	 * At stages 4, 11, 16 and 19, the tutorial moves on once the stage's map or wave condition is
	 * met.
	 */
	public void move() {

		if (fh) {
			if (jiaox != null && jiaox.JD < 23) {
				fh = false;
			}
		} else {

			if (jineng_k[0] || jineng_k[1] || jineng_k[2]
					|| jineng_k[3] || juqing) {
				// a skill animation or the story screen pauses the game
			} else {
				if (jiaox != null) {
					if (!jiaox.kongzhi) {
						return;
					}
					switch (jiaox.JD) {
					case 4:
						if (map.v.size() > 0) {
							jiaox.juqing(map, role, this);
							shijian = 20;
						}
						break;

					case 11:
						if (bo == 2) {
							jiaox.juqing(map, role, this);
							shijian = 20;
						}
						break;
					case 16:
						if (map.shuaguai == false && shijian < 15) {
							jiaox.juqing(map, role, this);
						}
						break;
					case 19:
						if (map.v.size() == 0) {
							jiaox.juqing(map, role, this);
						}
						break;

					}
				}

				map.move(role);
				role.move();
				if (!guoguan) {
					pdguoguan();
					shijian();
				}
			}

		}

	}

	/**
	 * The level is cleared only when all waves have started, map.v is empty and map.guai_max is 0;
	 * the flag stays set once true.
	 */
	public void pdguoguan() {
		if (!guoguan) {
			if (bo == bo_max && map.v.size() == 0 && map.guai_max == 0) {
				guoguan = true;
			}
		}
	}

	/**
	 * Does its work only after more than 1000 has passed on gj.HQ_xtsj since l, and treats that as
	 * one tick. The wave countdown runs only while the map is not spawning and waves remain.
	 * Example: with shijian = 20, a wave starts on the 20th such tick, bo rises by one, and the
	 * countdown restarts at 20.
	 */
	public void shijian() {
		if (gj.HQ_xtsj() - l > 1000) {
			l = gj.HQ_xtsj();
			if (jingche) {
				if (jingche_t < jingche_t_max) {
					jingche_t++;
				} else {
					jingche_t = 0;
					jingche = false;
				}
			}
			if (dongjie) {
				if (dongjie_t < dongjie_t_max) {
					dongjie_t++;
				} else {
					dongjie_t = 0;
					dongjie = false;
				}
			}

			for (int i = 0; i < jineng_l.length; i++) {
				if (jineng_l[i] > 0) {
					jineng_l[i]--;
				}
			}
			if (map.shuaguai == false && bo < bo_max) {
				shijian--;

				if (shijian <= 0) {
					shijian = 20;
					map.shuaguai = true;
					bo++;
				}
			}

		}
	}

	/**
	 * Left empty; the game screen draws through the two-argument paint instead.
	 */
	@Override
	public void paint(Graphics g) {
		
	}

	/**
	 * On the story screen, the first call only loads the image and the next calls draw it centred.
	 * Otherwise the board is drawn first, then the HUD, the skill bar and the items, then the menu
	 * or level-end overlay, then help and tutorial text, so later layers cover earlier ones.
	 */
	public void paint(Graphics g, _yun yun) {

		if (juqing == false) {
			map.paint(g, role, this, yun);
			gj.img_xs(g, img_caidan, 0, 0);

			jilu(g);
			if (chuguai != 0) {
				chuguai_t--;
				if (chuguai_t <= 0) {
					chuguai = 0;
				}
				gj.img_xs(
						g,
						chuguai == 1 ? getImage("chuguai.png") : getImage("chuguai_2.png"),
						chuguai == 1 ? 380 - getImage("chuguai.png").getWidth() : 380 - getImage("chuguai_2.png").getWidth(), 40);
			}
			if (jineng_k[0] || jineng_k[1] || jineng_k[2] || jineng_k[3]) {
				if (!jineng.kaiqi) {
					jinengshifang(g);
				} else {
					jineng.paint(g);
				}

			}

			// Each cooldown overlay sits 56 px further right, centred 22 px into its slot. Its
			// drawn height is the overlay height times the remaining fraction: 50 of 100 draws
			// half the height, and 0 draws nothing.
			gj.img_xs(g, img_jineng, _Game.PMW / 2 - img_jineng.getWidth() / 2, _Game.PMH - img_jineng.getHeight());
			for (int i = 0; i < jineng_l.length; i++) {
				gj.img_xs(
						g,
						img_jineng_t,
						i
								* 56
								+ ((_Game.PMW/ 2 - img_jineng.getWidth()/ 2)) + 22 - img_jineng_t.getWidth()/ 2, _Game.PMH - (img_jineng.getHeight()) + 24 - img_jineng_t.getHeight()/ 2, img_jineng_t.getWidth(), (int) (img_jineng_t.getHeight() * ((double)jineng_l[i] / jineng_l_max[i])), 0, 0);
			}

			// Item icons sit at fixed corners. These positions must match the hit rectangles in
			// pointerReleased, or touches will miss the icons.
			if (duxie.daoju[0] > 0) {
				gj.img_xs(g, img_qingchu, 10, _Game.PMH - img_qingchu.getHeight() - 10);
			}
			if (duxie.daoju[1] > 0) {
				gj.img_xs(g, img_tingzhi, img_qingchu.getWidth() + 20, _Game.PMH - img_tingzhi.getHeight() - 10);
			}
			if (duxie.daoju[2] > 0) {

				gj.img_xs(g, img_zhijieguoguan, _Game.PMW - img_zhijieguoguan.getWidth(), _Game.PMH - img_zhijieguoguan.getHeight()
						- 10);

			}
			if (duxie.daoju[3] > 0) {

				gj.img_xs(
						g,
						img_manji,
						_Game.PMW - img_manji.getWidth() - 10,
						_Game.PMH - img_zhijieguoguan.getHeight()
								- 10 - img_manji.getHeight() - 10);

			}
			if (fh) {
				fanhui(g, fh_x, fh_y);
			} else if (guoguan) {
				if (img_guoguan == null) {

					img_guoguan = mImagePool[getImageId("fenshubang.png")];
				}

				guoguan(g, map_x + map_w / 2 - img_guoguan.getWidth() / 2, map_y
						+ map_h / 2 - img_guoguan.getHeight() / 2);
			}
			if (bangzhu) {
				if (img_fh == null) {

					img_fh = mImagePool[getImageId("fanhui.png")];
				}
				if (img_bz[0] == null) {
					img_bz[0] = mImagePool[getImageId("bangzhu1.png")];
					img_bz[1] = mImagePool[getImageId("bangzhu2.png")];
				}
				gj.img_xs(g, img_bz[bangzhu_n], 0, 0);
				gj.img_xs(g, img_fh, _Game.PMW - img_fh.getWidth() - 10,
						10);
			}
			if (jiaox != null) {

				if (!jiaox.kongzhi) {
					jiaox.paint(g);
				}

			}
		} else {
			if (img_jq == null) {
				img_jq = mImagePool[getImageId("juqing.png")];
			} else {
				gj.img_xs(g, img_jq, _Game.PMW / 2 - img_jq.getWidth()
						/ 2, _Game.PMH / 2 - img_jq.getHeight() / 2);
			}
		}

	}

	/**
	 * Plays each active slot's sprite strip. A negative source x of −frame × frameWidth picks the
	 * frame: with a 700 px strip and 7 frames, frame 3 is drawn from −300. The frame advances when
	 * gj.PD_t(jishi_l, 100) is false. Once the last frame is reached, the slot's effect applies:
	 * slot 0 marks every unit in map.v as siwang, slot 1 sets dongjie, and slot 2 removes 300 HP
	 * from each unit that PZ_y finds near the drop point.
	 */
	public void jinengshifang(Graphics g) {// 技能释放
		int n;
		if (jineng_k[0] == true) {
			n = 0;

			if (jineng_zhen[n] == 0) {
				for (int i = 0; i < zhadan_x.length; i++) {
					zhadan_x[i] = gj.HQ_suiji(50, _Game.PMW - 50);
					zhadan_y[i] = gj.HQ_suiji(100, _Game.PMH - 20);

				}
			}
			for (int i = 0; i < zhadan_x.length; i++) {
				gj.img_xs(g, img_jineng_dh[n], 
						zhadan_x[i] - img_jineng_dh[n].getWidth()
								/ jineng_zhen_max[n] / 2, zhadan_y[i]
								- img_jineng_dh[n].getHeight(),
						img_jineng_dh[n].getWidth() / jineng_zhen_max[n],
						img_jineng_dh[n].getHeight(),
						jineng_zhen[n]
								* (-(img_jineng_dh[n].getWidth() / jineng_zhen_max[n])),
						0);
			}

			if (jineng_zhen[n] < jineng_zhen_max[n]) {
				if (!gj.PD_t(jishi_l, 100)) {
					jishi_l = gj.HQ_xtsj();
					jineng_zhen[n]++;
				}
			} else {
				jineng_k[n] = false;
				jineng_zhen[n] = 0;
				for (int i = 0; i < map.v.size(); i++) {
					map.v.elementAt(i).siwang = true;
				}
			}
		}
		if (jineng_k[1] == true) {
			n = 1;
			gj.img_xs(g, img_jineng_dh[n], 
					_Game.PMW / 2 - img_jineng_dh[n].getWidth()
							/ jineng_zhen_max[n] / 2, _Game.PMH / 2
							- img_jineng_dh[n].getHeight() / 2,
					img_jineng_dh[n].getWidth() / jineng_zhen_max[n],
					img_jineng_dh[n].getHeight(),
					jineng_zhen[n] * (-(img_jineng_dh[n].getWidth() / jineng_zhen_max[n])),
					0);
			if (jineng_zhen[n] < jineng_zhen_max[n]) {
				if (!gj.PD_t(jishi_l, 100)) {
					jishi_l = gj.HQ_xtsj();
					jineng_zhen[n]++;
				}
			} else {
				jineng_k[n] = false;
				jineng_zhen[n] = 0;
				dongjie = true;
			}
		}
		if (jineng_k[2] == true) {
			n = 2;

			// While the finger is still down, only the placement marker is drawn; the animation
			// starts after pointerReleased clears tuodong.
			if (tuodong) {
				if (img_tuodong == null) {
					img_tuodong = mImagePool[getImageId("tuidong.png")];
				}
				gj.img_xs(g, img_tuodong, tuodong_x - img_tuodong.mWidth / 2,
						tuodong_y - img_tuodong.mHeight / 2);
			} else {
				gj.img_xs(g, img_jineng_dh[n], 
						tuodong_x - img_jineng_dh[n].getWidth()
								/ jineng_zhen_max[n] / 2, tuodong_y
								- img_jineng_dh[n].getHeight() / 2 - 50,
						img_jineng_dh[n].getWidth() / jineng_zhen_max[n],
						img_jineng_dh[n].getHeight(),
						jineng_zhen[n] * (-(img_jineng_dh[n].getWidth() / jineng_zhen_max[n])),
						0);
				if (jineng_zhen[n] < jineng_zhen_max[n]) {
					if (!gj.PD_t(jishi_l, 100)) {
						jishi_l = gj.HQ_xtsj();
						jineng_zhen[n]++;
					}
				} else {
					jineng_k[n] = false;
					jineng_zhen[n] = 0;
					for (int i = 0; i < map.v.size(); i++) {

						if (gj.PZ_y(tuodong_x, tuodong_y, 80,
								map.v.elementAt(i).wz.x, map.v.elementAt(i).wz.y, 16)) {
							map.v.elementAt(i).HP -= 300;
						}
					}
				}

			}

		}
		// Slot 3 has no animation. It scans map_2 row by row, takes the first cell equal to 10 and
		// stores that cell's centre (column × map_xs + 16, row × map_xs + 16), then starts the
		// jingche timer.
		if (jineng_k[3] == true) {
			n = 3;
			jineng_k[n] = false;

			for (int i = 0; i < map.map_2.length; i++) {
				for (int j = 0; j < map.map_2[0].length; j++) {
					if (map.map_2[i][j] == 10) {
						jingche_x = j * map.map_xs + 16;
						jingche_y = i * map.map_xs + 16;
						jingche = true;
						break;
					}
				}
				if (jingche) {
					break;
				}
			}

		}

	}

	/**
	 * The toggle icon sits at menu rectangle 1's offset and shows the current _Game.yinyue state.
	 */
	public void fanhui(Graphics g, int x, int y) {
		gj.img_xs(g, img_caidan_jiemian, x, y);
		gj.img_xs(g, _Game.yinyue ? getImage("kai.png") : getImage("guan.png"), x
				+ caidan[1][0], y + caidan[1][1]);

	}

	public void guoguan(Graphics g, int x, int y) {
		gj.img_xs(g, img_guoguan, x, y);

	}

	/**
	 * Positions are fixed pixel columns along the top bar, all at y = 4.
	 */
	public void jilu(Graphics g) {
		F_sz.drawString(money, 30, 4);
		F_sz.drawString(bo, 160, 4);
		F_sz.drawString(bo_max, 220, 4);
		F_sz.drawString(shengming, 300, 4);
	}

	_jiaoxue jiaox;
	_jineng jineng;

	/**
	 * While the tutorial holds control, it consumes the press. Before stage 23, input stops here
	 * even once control returns. A press can start a skill and then also select the role or reach
	 * the map, unless a skill animation or drag is now active.
	 */
	@Override
	public void pointerPressed(int x, int y, Object touch) {
		if (juqing == false) {

			if (jiaox != null) {
				if (!jiaox.kongzhi) {
					jiaox.anxia(x, y, map, role);
					if (!jiaox.kongzhi) {
						return;
					}

				}
				if (jiaox.JD < 23) {
					return;
				}
			}
			this.x = x;
			this.y = y;
			if (!fh) {
				
				if(!jineng.kaiqi){
					jinengpanduan(x, y);
				}

				if (!tuodong && !jineng.kaiqi) {
					if (role.beixuan) {
						role.yidongfuzhi(x, y);
					} else {
						if (role.pz_jx.panduan(x, y, 2, 2) && (!role.mubiao)&& !map.jianzao && !map.shengji) {

							role.beixuan = true;
						} else {
							map.pointerPressed(x, y, touch);
							
						}
					}

				}
			} else {
				if (bangzhu) {
					if (x > _Game.PMW - img_fh.getWidth() - 10&& y < img_fh.getHeight() + 20) {

						bangzhu = false;
					}
					if (x > 200 && x < 270 && y > 230) {
						if (bangzhu_n == 0) {
							bangzhu_n = 1;
						} else {
							bangzhu_n = 0;
						}
					}
				}

			}

		}
	}

	/**
	 * Splits the skill bar into four equal slots: with a 224 px bar, each slot is 56 px wide, so a
	 * touch 130 px in gives nn = 2. A slot starts only when its cooldown is 0, and starting it
	 * sets the cooldown to full.
	 */
	public void jinengpanduan(int x, int y) {
		if (x > (_Game.PMW/ 2 - img_jineng.getWidth()/ 2)
				&& x < (_Game.PMW/ 2 + img_jineng.getWidth()/ 2)
				&& y > _Game.PMH - img_jineng.getHeight()) {

			int nn = (x - (_Game.PMW/ 2 - img_jineng.getWidth()/ 2))
					/ (img_jineng.getWidth()/ 4);

			if (jineng_l[nn] == 0) {
				jineng_l[nn] = jineng_l_max[nn];
				jineng_k[nn] = true;
				jineng.kaiqi = true;
				jineng.n = nn;
			}
			// Slot 2 is placed by dragging, so kaiqi is cleared and its animation is drawn by
			// jinengshifang instead of jineng.paint.
			if (nn == 2) {
				jineng.kaiqi = false;
				tuodong = true;
				tuodong_x = x;
				tuodong_y = y;
			}
		}
	}

	/**
	 * Gated like pointerPressed. A drag moves the slot 2 drop point if one is being placed;
	 * otherwise it goes to the map, unless a skill is running or the role is selected.
	 */
	@Override
	public void pointerDragged(int x, int y, Object touch) {

		if (juqing == false) {
			
			if (jiaox != null) {
				if (!jiaox.kongzhi) {
					jiaox.tuodong(x, y, map, role);
					if (!jiaox.kongzhi) {
						return;
					}

				}
				if (jiaox.JD < 23) {
					return;
				}
			}
			this.x = x;
			this.y = y;
			if (!fh) {
				if (tuodong) {
					tuodong_x = x;
					tuodong_y = y;

				} else {
					if (!jineng.kaiqi && !role.beixuan) {
						map.pointerDragged(x, y, touch);
					}
				}
			}
		}
		
	}

	/**
	 * On the story screen, a release only dismisses it. Otherwise, after the tutorial gate, it
	 * fixes the slot 2 drop point or passes the release to the map. Item buttons then work only
	 * before the level is cleared, and each use spends one count and saves the settings through
	 * xieru_shezhi.
	 */
	@Override
	public void pointerReleased(int x, int y, Object touch) {
		if (juqing) {
			juqing = false;
		} else {

			if (jiaox != null) {
				if (!jiaox.kongzhi) {
					jiaox.fangkai(x, y, map, role, this);
					if (!jiaox.kongzhi) {
						return;
					}

				}
				if (jiaox.JD < 23) {
					return;
				}
			}
			this.x = x;
			this.y = y;
			if (!fh) {
				
				if (tuodong) {
					tuodong = false;
					tuodong_x = x;
					tuodong_y = y;

				} else {

					if (!jineng.kaiqi && !role.beixuan) {
						
						map.pointerReleased(x, y, touch);
					}

				}
			}

			if (!guoguan) {
				if (gj.PZ_jx(10, _Game.PMH - img_qingchu.getHeight()
						- 10, img_qingchu.getWidth(), img_qingchu.getHeight(), x, y, 1, 1)) {
					if (duxie.daoju[0] > 0) {
						duxie.daoju[0] -= 1;
						duxie.xieru_shezhi();
						map.v.removeAllElements();
					}

				}
				if (gj.PZ_jx(img_qingchu.getWidth() + 20, _Game.PMH
						- img_tingzhi.getHeight() - 10, img_tingzhi.getWidth(),
						img_tingzhi.getHeight(), x, y, 1, 1)) {
					if (duxie.daoju[1] > 0) {
						duxie.daoju[1] -= 1;
						duxie.xieru_shezhi();
						// Using this item clears every running cooldown at once.
						for (int i = 0; i < jineng_l.length; i++) {
							if (jineng_l[i] > 0) {
								jineng_l[i] = 0;
							}
						}
					}

				}
				if (gj.PZ_jx(_Game.PMW - img_zhijieguoguan.getWidth(),
						_Game.PMH - img_zhijieguoguan.getHeight()
								- 10, img_zhijieguoguan.getWidth(), img_zhijieguoguan.getHeight(), x, y, 1,
						1)) {
					if (duxie.daoju[2] > 0) {
						duxie.daoju[2] -= 1;
						duxie.xieru_shezhi();
						guoguan = true;
					}
					 
				}
				if (gj.PZ_jx(_Game.PMW - img_manji.getWidth() - 10,
						_Game.PMH - img_zhijieguoguan.getHeight()- 10 - img_manji.getHeight() - 10,
						img_manji.getWidth(), img_manji.getHeight(), x, y, 1, 1)) {
					if (duxie.daoju[3] > 0) {
						duxie.daoju[3] -= 1;
						duxie.xieru_shezhi();
						for (int i = 0; i < map.v_t.size(); i++) {
							map.v_t.elementAt(i).LV = 2;
						}
					}

				}
			}
			// The menu is checked after the items, so a release both hits an item and is tested
			// against the menu. The top-bar button at x 333–373 starts a wave early only if
			// map.guai_max > 1 and the map is not already spawning; otherwise it shows banner 2.
			cd_ax(x, y);
			if (x>=333&&x<=373&&y<=40) {
				if(map.guai_max > 1 && map.shuaguai == false){
					bo++;
					shijian = 20;
					map.shuaguai = true;
					chuguai = 1;
				}else{
					chuguai = 2;
				}
				chuguai_t = chuguai_t_max;
			}
		}
	}

	/**
	 * While the menu is open, the index of the touched rectangle picks the action, and 99 (no hit)
	 * matches no case. While it is closed, a touch at the top right with x ≥ 385 opens it.
	 */
	public void cd_ax(int x, int y) {
		if (fh) {
			switch (cd_ax2(x, y)) {
			case 0:
				fh = false;
				_Game.zanting = false;
				break;
			case 1:
				_Game.yinyue = !_Game.yinyue;
				_Game.zanting = false;
				break;
			case 2:
				_Game.loading(0);

				
				_Game.zanting = false;
				break;
			case 3:
				bangzhu_n = 0;
				bangzhu = true;
			}
		} else {
			if (x>=385&&x<=_Game.PMW&&y<=40) {
				fh = true;
			}
		}

	}

	/**
	 * Works in panel-relative coordinates with inclusive edges and returns the first rectangle
	 * that matches. Example: a touch at (fh_x+20, fh_y+120) falls inside {16,103,60,60} and
	 * returns 1.
	 */
	public int cd_ax2(int x, int y) {
		int i;
		x = x - fh_x;
		y = y - fh_y;
		for (i = 0; i < caidan.length; i++) {
			if (x >= caidan[i][0] && x <= caidan[i][0] + caidan[i][2]
					&& y >= caidan[i][1] && y <= caidan[i][1] + caidan[i][3]) {
				return i;
			}
		}
		return 99;
	}

	@Override
	public void saveScore(String name) {
	}

	@Override
	public void onActivityPause() {
	}

	/**
	 * Resets the layout statics and the per-level flags. Image statics stay loaded, so the null
	 * checks in later instances reuse them.
	 */
	@Override
	public void onActiveDestroy() {
		Log.d("控制","销毁");
		map_x = 0;
		map_y = 0;
		map_w = 0;
		map_h = 0;
		x = 0;
		y = 0;
		fenshu = 0;
		shijian = 0;
		l = 0;
		guoguan = false;
		fh = false;
		fh_x = 0;
		fh_y = 0;
	}

	@Override
	protected void updateGame(float timeElapsed) {
	}

	int fenshu = 0;
}
