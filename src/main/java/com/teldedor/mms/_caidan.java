/*
 * Menu screen that draws a cover plus the page selected by JD and routes touches either to the
 * shop overlay sc or to page handling. JD 0 is the main menu, 1 the two-page help, 2 the sound
 * toggle, 3 and 4 pages reached from the main menu, and 6 level select; paint(g, yun) renders by
 * JD, and pointerReleased drives page changes through panduan, cd_1 and panduan2. The constructor
 * loads the cover, help, sound and level-select images, while g1 and g2 load img_bt, img_gy,
 * img_fh and img_xg, so they must run before paint uses those. While sc._k is set, every touch
 * goes to the shop, and only the back-button area closes it.
 */
package com.teldedor.mms;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.calcexp.jessy.FlyMeFont;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**菜单类*/
public class _caidan extends AbstractGame {
	/**主菜单*/
	Image img_fm;
	/**
	 * Title image drawn at (125,0) on the main page; loaded in g1.
	 */
	Image img_bt;
	/**菜单返回图片*/
	Image img_fh;
	/**帮助*/
	Image[] img_bz=new Image[2];
	/**帮助页数*/
	int bangzhu_n=0;
	/**游戏关于*/
	Image img_gy;
	/**选关背景*/
	Image img_xg;
	/**游戏关卡*/
	int guan=0;
	/**游戏菜单选项宽*/
	int xg_x=80;
	/**游戏菜单选项高*/
	int xg_y=60;
	
	/**选关位置*/
	int xuanguan_wz[][]={
			{113,71},{176,71},{241,71},{304,71},{370,71},{369,152},
			{304,152},{240,152},{175,152},{114,152},{112,228},
			{175,228},{238,228},{303,228},{367,228},
	};
	/**选关半径*/
	int xuanguan_r=25;
	/**选关图片*/
	Image img_xuanguan1,img_xuanguan2;
	long zhayan_l=0;
	/**闪烁时间*/
	int zhayan_t=0;
	/**闪烁帧数*/
	int zhayan_zhen=0;
	/**最大闪烁次数*/
	int zhayan_zhen_max=2;
	
	/**
	 * Panel behind the sound toggle on page 2.
	 */
	Image img_yy_bj;
	/**字体*/
	FlyMeFont F_sz;
	/**菜单坐标*/
	int caidan[][] = {
		{0,10,70,60,},
		{0,190,70,60,},
		{0,70,70,60,},
		{0,0,0,0,},
		{0,130,70,60,},
		{0,0,0,0,},
		{0,250,70,60,},
		};
	/**菜单进度*/
	int JD=0;
	
	

	/**
	 * Helper for drawing, distance tests and the calls made from page handling.
	 */
	GJ gj=new GJ();
	
	/**商城*/
	shangcheng sc;
	public _caidan() {

		if(img_fm==null){
			img_fm=mImagePool[getImageId("fengmian.png")];
		}
		if(img_bz[0]==null){
			img_bz[0]=mImagePool[getImageId("bangzhu1.png")];
			img_bz[1]=mImagePool[getImageId("bangzhu2.png")];
		}
		if(img_yy_bj==null){
			img_yy_bj=mImagePool[getImageId("yinyuebeijing.png")];
		}
		if(img_xuanguan1==null){
			img_xuanguan1=mImagePool[getImageId("xuangguan1.png")];
		}
		if(img_xuanguan2==null){
			img_xuanguan2=mImagePool[getImageId("xuangguan2.png")];
		}
		// A fresh shop is built per menu instance, and its _k flag decides where touches go.
		sc=new shangcheng();
		
	}

	/**初始化：1*/
	public void g1(){
		// Built once: each glyph of "0123456789/" is a tenth of shuzi.png's width wide and as tall
		// as shuzi2.png.
		if(F_sz==null){
			F_sz=new FlyMeFont();
			FlyMeFont.setGraphics(Global.gGraphics);
			F_sz.initialize("0123456789/",	getImage("shuzi.png").getWidth()/10,
					getImage("shuzi2.png").getHeight(),0,getImage("shuzi.png"));
		}
		if(img_bt==null){
			img_bt=mImagePool[getImageId("biaoti.png")];
		}
		if(img_gy==null){
			img_gy=mImagePool[getImageId("guanyu.png")];
		}
	}
	/**初始化：2*/
	public void g2(){
		if(img_fh==null){
			img_fh=mImagePool[getImageId("fanhui.png")];
		}
		if (img_xg==null) {
			img_xg=mImagePool[getImageId("beijing.png")];
		}
	}

	public void move() {
		
	}

	@Override
	public void paint(Graphics g) {
		
	}
	public void paint(Graphics g, _yun yun) {
		gj.img_xs(g, img_fm,0,0);
		switch(JD){
		case 0:
			gj.img_xs(g, img_bt, 125, 0);
			sc.Paint(g);
			// The back button appears on the main page only while the shop is open.
			if(sc._k){
				gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			}
			break;
		case 1:
			gj.HZ_jx(g, 0x0000f0f0, true,0,0,_Game.PMW,_Game.PMH);
			gj.img_xs(g, img_bz[bangzhu_n], 0, 0);
			gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			break;
		case 2:
			
			gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			gj.img_xs(g,
					img_yy_bj,
					_Game.PMW/2 - img_yy_bj.getWidth()/2+30,
					_Game.PMH/2-img_yy_bj.getHeight()/2 - 20
					);
			// The toggle is drawn in the same 60x60 square around the screen centre that panduan
			// hit-tests.
			gj.img_xs(g,_Game.yinyue?getImage("kai.png"):getImage("guan.png"),_Game.PMW/2-30,_Game.PMH/2-30);
			break;
		case 3:
			gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			// Four white calls offset by one pixel around (150,30), with a black one at the centre
			// drawn last.
			gj.DX_p(0x00ffffff, 149, 30, 10);
			gj.DX_p(0x00ffffff, 151, 30, 10);
			gj.DX_p(0x00ffffff, 150, 29, 10);
			gj.DX_p(0x00ffffff, 150, 31, 10);
			gj.DX_p(0x00000000, 150, 30, 10);
			break;
		case 4:
			gj.HZ_jx(0x00000000, true,0,0,_Game.PMW,_Game.PMH);
			gj.HZ_wz("关于", 0x00ffffff, 170, 145);
			gj.HZ_wz("游戏名称：欢乐塔防", 0x00ffffff, 170, 165);
			gj.HZ_wz("公司名称：示例科技", 0x00ffffff, 170, 205);
			gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			break;
		case 5:
			gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			break;
		case 6:
			gj.img_xs(g,img_xg,0,0);
			gj.img_xs(g, img_fh, _Game.PMW-img_fh.getWidth()-10, 10);
			for(int i=0;i<xuanguan_wz.length;i++){
				// Slots up to guan show img_xuanguan1 and later ones img_xuanguan2; both are
				// centred using img_xuanguan1's size.
				gj.img_xs(g, guan>=i?img_xuanguan1:img_xuanguan2, xuanguan_wz[i][0]-img_xuanguan1.getWidth()/2, xuanguan_wz[i][1]-img_xuanguan1.getHeight()/2);
			}
			yun.paint(g);
			break;
		}
	}

	@Override
	public void pointerPressed(int x, int y, Object touch) {
		// Presses reach the shop when it is open or on the main page, and other pages ignore them.
		if(sc._k){
			sc.cp_anxia(x, y);
		}else{
			if(JD==0){
				sc.cp_anxia(x, y);
			}
		}
	}

	@Override
	public void pointerDragged(int x, int y, Object touch) {
		if(sc._k){
			sc.cp_tuodong(x, y);
		}else{
			if(JD==0){
				sc.cp_tuodong(x, y);
			}
		}
	}

	@Override
	public void pointerReleased(int x, int y, Object touch) {
		if(sc._k){
			sc.cp_fangkai(x, y);
			// Back-button area: right of PMW minus the image width minus 10, and above its height
			// plus 20.
			if(x>_Game.PMW-img_fh.getWidth()-10 && y<img_fh.getHeight()+20 ){
				sc._k=false;
			}
		}else{
			if(JD==0){
				sc.cp_fangkai(x, y);
			}
			// Page logic still runs on the main page after the shop has seen the release.
			panduan(x,y);
		}
	}
public void panduan(int x,int y){
	switch(JD){
	case 0:
		
		cd_1(x,y);
		break;
	case 1:
		//帮助
		if(x>_Game.PMW-img_fh.getWidth()-10 && y<img_fh.getHeight()+20 ){
			JD=0;
		}
		// Page-turn strip at x 201–269, y above 230, which flips bangzhu_n between 0 and 1.
		if(x>200&&x<270&&y>230){//翻页
			if(bangzhu_n==0){
				bangzhu_n=1;
			}else{
				bangzhu_n=0;
			}
		}
		break;
	case 2:
		//声音
		if(x>_Game.PMW-img_fh.getWidth()-10 && y<img_fh.getHeight()+20 ){
			JD=0;
		}
		if(x>=_Game.PMW/2-30 &&x<= _Game.PMW/2+30 &&y>=_Game.PMH/2-30&&y<=_Game.PMH/2+30){
			_Game.yinyue =  !_Game.yinyue;
		}
		break;
	case 3:
		//清档
		if(x>_Game.PMW-img_fh.getWidth()-10 && y<img_fh.getHeight()+20 ){
			JD=0;
		}
		break;
	case 4:
		//关于
		if(x>_Game.PMW-img_fh.getWidth()-10 && y<img_fh.getHeight()+20 ){
			JD=0;
		}
		break;
	case 6:
		//选关
		if(x>_Game.PMW-img_fh.getWidth()-10 && y<img_fh.getHeight()+20 ){
			JD=0;
		}
		for(int i=0;i<xuanguan_wz.length;i++){
			// Only the first slot within radius 25 counts; a locked slot (i > guan) swallows the
			// tap without loading.
			if(gj.PD_jl(x, y, xuanguan_wz[i][0], xuanguan_wz[i][1], xuanguan_r)){
				if(guan>=i){
					_Game.guan=i;
					_Game.loading(1);
				}
				break;
			}
		}
		break;
	}
}
public void cd_1(int x,int y){
	// Index 99 from panduan2 matches no case, so a miss changes nothing.
	switch(panduan2(x,y)){
	case 0:
		//选关
		JD=6;
		// Clamped so that if guan_max were 15 and gj.DX_guan returned 20, guan becomes 14.
		guan=gj.DX_guan();
		if(guan>=_Game.guan_max){
			guan=_Game.guan_max-1;
		}
		break;
	case 1:
		//帮助
		JD=1;
		bangzhu_n=0;
		break;
	case 2:
		//声音
		JD=2;
		break;
	case 3:
		//清档
		JD=3;
		// gj.DX_Load runs immediately on entering page 3, before that page is first drawn.
		gj.DX_Load();
		break;
	case 4:
		//关于
		JD=4;
		break;
	case 5:
		//打开浏览器
		final Intent it = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse("http://wapgame.189.cn"));
	it
	.setClassName("com.android.browser",
			"com.android.browser.BrowserActivity");
		Global.gGameActivity.startActivity(it);
		break;
	case 6:
		//退出
		_Game.tuichu = true;
		break;
	}
}
/**
 * Returns the first row of caidan (x, y, w, h, edges inclusive) containing the point, or 99; for
 * example, (30,200) hits row 1 (y 190–250), which opens help.
 */
public int panduan2(int x,int y){
	for(int i=0;i<caidan.length;i++){
		if(x>=caidan[i][0]&&x<=caidan[i][0]+caidan[i][2]&&y>=caidan[i][1]&&y<=caidan[i][1]+caidan[i][3]){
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

	@Override
	public void onActiveDestroy() {
		Log.d("菜单", "销毁");
		// Resets to the main page so the next show starts there.
		JD=0;
	}
	@Override
	protected void updateGame(float timeElapsed) {
	
		
	}

}
