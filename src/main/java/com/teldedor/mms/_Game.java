/*
 * Runs the top-level screen machine: the static GAME code chooses which of logo, menu, play or
 * loading the move, paint and pointer handlers serve. The static loading(n) switches screens, and
 * loading() then builds the menu or a level one step per tick while a progress screen shows.
 * Static flags connect the parts. zanting stops move entirely, and tuichu overlays an exit prompt
 * that takes over input. saveScore queues a ranking name that cundang stores on the next tick.
 * initialize prepares the font, the loading images and the purchase SDK.
 */
package com.teldedor.mms;

import android.util.Log;
import android.view.SurfaceHolder;

import com.calcexp.jessy.FlyMeFont;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mm.purchasesdk.Purchase;

//游戏控制类
public class _Game extends AbstractGame {
	public static final byte GAME_LOGO = 100;//
	public static final byte GAME_CAIDAN= 102;//
	public static final byte GAME_KAISHIYOUXI = 103;//
	public static final byte GAME_YOUXISHEZHI = 106;// 
	public static final byte GAME_CHUCUNJINDU = 105;// 
	public static final byte GAME_TUICHUYOUXI  = 107;// 
	public static final byte GAME_loading = 110;//
	
	/**
	 * Starts on the logo screen, whose first move tick jumps straight to loading the menu.
	 */
	public static int GAME = GAME_LOGO;
	public static boolean tuichu= false;
	
	public static int PMW = AbstractGame.SCREEN_WIDTH;
	public static int PMH = AbstractGame.SCREEN_HEIGHT;
	
	Image img_over;
	Image img_tc;
	
	Image img_loading;
	Image img_loading_dian;
	
	public static int loading_n=0;
	

	GJ util = new GJ();
	_caidan menu;

	_kongzhi state;

	boolean musicStarted;
	public static boolean yinyue;
	boolean musicSavedOn;

	Image logo1;
	Image logo2;
	
	public FlyMeFont mGameFontBig;
	
	/**
	 * Carry a ranking name and score from saveScore to cundang.
	 */
	public static String paihang_name="";
	public static int fenshu_max=0;
	public static int guan=0;
	public  static int guan_max=15;
	public static boolean zanting=false;
	public static boolean cundang_jinru=false;
	public static IAPListener mListener;
	public static Purchase purchase;
	public static String appid = "YOUR_APP_ID";// 应用编号
	public static String appk = "YOUR_APP_KEY";// 应用密钥

	@Override
	public void initialize(SurfaceHolder surface) 
	{
		 super.initialize(surface);
		 packageName="com.teldedor.mms";
		 Image.packageName = packageName;
		// 加载字体图片资源
		mGameFontBig = new FlyMeFont();// 新建FlyMeFont对象
		FlyMeFont.setGraphics(Global.gGraphics);// 注册图形对象
		mGameFontBig.initialize("0123456789/",11, 13,-2, getImage("score_font.png"));// 将图片对象传递到FlyMeFont对象中
	
		lastTime = util.HQ_xtsj();
		
		img_loading=mImagePool[getImageId("loading.png")];
		img_loading_dian=mImagePool[getImageId("dian.png")];
		if(img_tc==null){
			img_tc=mImagePool[AbstractGame.getImageId("tuichu.png")];
		}
		cloud=new _yun();
		
		IAPHandler iapHandler = new IAPHandler(Global.gGameActivity);
		mListener = new IAPListener(Global.gGameActivity, iapHandler);
		purchase = Purchase.getInstance();
		purchase.setAppInfo(appid, appk);// 设置appid和appkey
		purchase.init(Global.gGameActivity,mListener);// 初始化应用状态
	}

	/**
	 * loading_jindu counts ticks within the current load and returns to 0 after step 10.
	 */
	int loading_jindu=0;
	int loading_max=1;
	/**
	 * Runs one step per call, chosen by loading_n: 0 builds the menu and 1 builds a level. Steps
	 * with no case just use up a tick. Step 10 switches GAME and clears the counter, so a load
	 * that starts from 0 takes ten ticks. The order matters: step 1 releases the old screens, each
	 * object is created before its g-methods run, and DX_lv at step 9 needs state.role from the
	 * built state.
	 */
	public void loading(){
		switch(loading_n){
		case 0:{//菜单
		loading_jindu++;
		loading_max=10;
		switch(loading_jindu){
		case 1:{
			shifang();
		}break;
		
		case 2:{
			if(menu==null){
			menu=new _caidan();
			}	
		};
			break;
		case 3:{
			menu.g1();
		}break;
		case 4:{
			menu.g2();
		}break;
		// Going back to the menu resets the best score and level to zero.
		case 9:{
			//数据恢复
			fenshu_max=0;
			guan=0;
		}break;
		case 10:{//初始化完成
			GAME=GAME_CAIDAN;
			loading_jindu=0; 
		}break;
		}
		}break;
		case 1:{//游戏
		loading_jindu++;
		loading_max=10;
		switch(loading_jindu){
		case 1:{
			shifang();
		}break;
		case 3:{
			if(state ==null){
				state =new _kongzhi();
			}
		};break;
		case 4:{
			state .g1();
		}break;
		case 5:{
			state .g2();
		}break;
		case 6:{
			state .g3();
		}break;
		case 7:{
			state .g4();
		}break;
		case 8:{
			state.g5();
		}break;
		case 9:{
			util.DX_lv(state.role);
		}break;
		case 10:{//游戏初始化完成
			GAME=GAME_KAISHIYOUXI;
			loading_jindu=0; 
		}break;
		}
		}break;
		}
	}
	
	
	int over_t=0;
	int guoguan_t=0;
	/**
	 * Also keeps the music in step with yinyue. The track starts once each time yinyue turns on;
	 * while it is off, music and sounds are stopped and closed on every tick.
	 */
	public void move() {
		if(yinyue){//手动开关
          if(musicStarted==false){//音乐没播放
        	  playMusic("yinyue.mp3", "mp3");
        	  musicStarted=true;
          }
		}
		else {
			musicStarted=false;
			stopMusic();
			closeMusic();
			closeSounds();
		}

		// A ranking save queued by saveScore is handled before the screen logic on the next tick.
		cundang();
		
		switch (GAME) {
		case GAME_LOGO:{
			loading(0);
		}break;
		case GAME_CAIDAN:{
			menu.move();
		}break;
		case GAME_KAISHIYOUXI:{
			// The over image is fetched once, the first time over is seen; over_t then counts
			// ticks while over stays set.
			if(over){
				if(img_over==null){
					over_t=0;
					img_over=mImagePool[getImageId("over.png")];
				}
				over_t++;
			}
			else {
				if(state !=null){
					state .move();
					guoduan();
					if(_kongzhi.shengming<=0){//死了
						over=true;
					}
				}
			}
		}break;
		case GAME_loading:{//读取界面
			loading();
		}break;
		}
		
	}
	
	/**
	 * While state.guoguan is false, guoguan_t is held at 10. Once it turns true, it drops by one
	 * per tick, and pointerReleased only advances the level when it reaches 0, so taps are ignored
	 * for the first 10 ticks after a level clear.
	 */
	public void guoduan(){
		if(state .guoguan==true){
			if(guoguan_t>0){
				guoguan_t--;
			}
		}
		else {
			guoguan_t=10;
		}
	}
	
	@Override
	public void paint(Graphics g) {
		
		switch (GAME) {
		case GAME_LOGO: {
			util.HZ_jx(g,0xffffff, true, 0, 0, PMW, PMH);
		}break;
		case GAME_CAIDAN:{
			util.HZ_jx(g,0xffffff, true, 0, 0, PMW, PMH);
            menu.paint(g, cloud);
		}break;
		case GAME_KAISHIYOUXI:{
			if(over){
				util.HZ_jx(g,0x0, true, 0, 0, PMW, PMH);
				if(img_over!=null){
				util.img_xs(g,img_over,PMW/2-img_over.getWidth()/2,PMH/2-img_over.getHeight()/2);
				}
			}
			else {
				util.HZ_jx(g,0x0, true, 0, 0, PMW, PMH);
				if(state !=null){
				state .paint(g, cloud);
				}
			}
		}break;
		case GAME_loading:{
			util.HZ_jx(g,0x0, true, 0, 0, PMW, PMH);
			util.img_xs(g,img_loading,PMW/2-img_loading.getWidth()/2-50,PMH-50-img_loading.getHeight());
			// loading_i_n cycles from 0 to loading_i_max*2, and each dot lasts two frames; with
			// max 3 the count runs 0 to 6 and shows 0 to 3 dots.
			loading_i_n++;
			if(loading_i_n>loading_i_max*2){
				loading_i_n=0;
			}
			for(int n=0;n<loading_i_n/2;n++)
			{
				int dian_x=PMW/2+img_loading.getWidth()/2-50+(img_loading_dian.getWidth()+10)*n;
				int dian_y=PMH-50-img_loading_dian.getHeight()-20;
				util.img_xs(g,img_loading_dian,dian_x,dian_y);
			}
			
		}break;
		}
		// The exit prompt is drawn over whichever screen is active.
		if(tuichu){
			util.img_xs(g,img_tc,PMW/2-img_tc.getWidth()/2,PMH/2-img_tc.getHeight()/2);
		}
	}
	
	@Override
	public void pointerPressed(int x, int y, Object touch) {
		// Presses and drags are ignored while the exit prompt is up.
		if(!tuichu){
		switch (GAME) {
		case GAME_CAIDAN:{
			menu.pointerPressed(x, y, touch);
		}break;
		case GAME_KAISHIYOUXI:{
			if(over){
			}
			else {
				if(state !=null){
					state .pointerPressed(x, y, touch);
				}
			}
		}break;
		}
		}
	}

	@Override
	public void pointerDragged(int x, int y, Object touch) {
		if(!tuichu){
			switch (GAME) {
			case GAME_CAIDAN:{
				menu.pointerDragged(x, y, touch);
			}break;
			case GAME_KAISHIYOUXI:{
				if(over){
				}
				else {
					if(state !=null){
						state .pointerDragged(x, y, touch);
					}
				}
			}break;
			}
		}
	}

	@Override
	public void pointerReleased(int x, int y, Object touch) {
		// With the prompt up, a release in the left box quits the process. That box spans x from
		// PMW/2-150 to PMW/2-50 and y in the 50 pixels below the centre. The matching right box
		// closes the prompt and unpauses; other releases do nothing.
		if(tuichu){
			if(x<PMW/2-50&&x>PMW/2-150){
				if(y>PMH/2&&y<PMH/2+50){
					System.exit(0);
				}
			}
			else 	if(x>PMW/2+50&&x<PMW/2+150){
				if(y>PMH/2&&y<PMH/2+50){
					tuichu=false;
					zanting=false;
				}
			}
		}
		else{
		switch (GAME) {
		case GAME_CAIDAN:{
			menu.pointerReleased(x, y, touch);
		}break;
		case GAME_KAISHIYOUXI:{
			if(state .guoguan){
				if(guoguan_t==0){
				// guan is 0-based, so clearing level guan_max-1 (14) ends the run through paihang.
				if(guan<guan_max-1){
					guan++;
					// Role level and EXP are saved on every clear, but the reached level is saved
					// only when it beats the stored one.
					if(util.DX_guan()<guan){
						util.DX_save_guan(guan);
						util.DX_save_lv(state.role.LV, state.role.EXP);
					}
					else 
					{
						util.DX_save_lv(state.role.LV, state.role.EXP);
					}
					// Re-runs the level load for the new guan.
					loading(1);// 移动到游戏中初始化
				}else{
				paihang();
				}
				}
			}
			// Once over has held for more than 20 ticks, a release goes to the ranking check;
			// before that, releases are forwarded to the play state.
			if(over&&over_t>20){
				paihang();
			}
			else {
				if(state !=null){
					state .pointerReleased(x, y, touch);
				}
			}
		}break;
		}
		}
	}
	
	/**
	 * Any code can start a load through this; it also clears the pause so move runs the loading
	 * steps.
	 */
	public static void loading(int n) {
		loading_n=n;
		GAME = GAME_loading;
		zanting=false;
	}
	
	/**
	 * Releases both screens' resources while keeping the objects for reuse, and resets the dots
	 * and game-over state before a new load.
	 */
	public void shifang(){
		if(state !=null){
			
			state .onActiveDestroy();
		}
		if(menu!=null){
			menu.onActiveDestroy();
		}
		loading_i_n=0;
		over=false;
		over_t=0;
	}
	/**
	 * If DX_pd accepts fenshu_max, name entry opens through CD_shuru and move pauses until
	 * saveScore resumes it; otherwise the menu is loaded.
	 */
	public void paihang(){
		if(util.DX_pd(fenshu_max)){//可上排行
			util.CD_shuru();
			zanting=true;
		}
		else {
			loading(0);
		}
	}
	
	int loading_i_n=0;
	int loading_i_max=3;
	boolean over=false;
	_yun cloud;
	public void cundang(){
		// Runs once per saveScore call: it stores the name and score, clears the name, reloads the
		// menu and drops the flag.
		if(_Game.cundang_jinru){
			util.DX_save(paihang_name, fenshu_max);
			_Game.paihang_name="";
			loading(0);
			_Game.cundang_jinru=false;
		}
	}

	boolean pausedOnce;
	@Override
	public void onActiveDestroy() {
Log.d("游戏","销毁");
		// Turning yinyue off keeps the next move tick from starting the music again.
		yinyue = false;
		stopMusic();
		closeMusic();
		closeSounds();
	}

	@Override
	public void onActivityPause() {
Log.d("游戏","暂停");
		zanting=true;
		if (_Game.GAME == _Game.GAME_KAISHIYOUXI) {
			state .fh=true;
		}

		// The music setting is saved so resume can restore it. Clearing musicStarted makes the
		// track start over on the first tick with music on.
		musicSavedOn = yinyue;
		yinyue = false;
		musicStarted = false;
		stopMusic();
		mGameThreadPaused = true;
		pausedOnce = true;
	}
	@Override
	public void onActivityResume() {
Log.d("游戏","恢复");
		zanting=false;
		yinyue = musicSavedOn;
		// onGameStart runs only after at least one pause, never on the first resume.
		if (pausedOnce) {
			onGameStart();
		}
	}
	
	long lastTime = 0;
	@Override
	protected void updateGame(float timeElapsed) {
		// The game advances only while zanting is false; pausing and name entry both depend on
		// this.
		if (zanting) {
		} else {
			move();
		}
	}

	@Override
	public void saveScore(String name) {
		// Queues the save for cundang and clears the pause so the next tick actually runs it.
		paihang_name=name;
		cundang_jinru=true;
		zanting=false;
		
	}
	
	
}
