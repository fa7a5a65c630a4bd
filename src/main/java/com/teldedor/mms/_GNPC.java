/*
 * Models one walking monster on a tile map. The constructor loads the shared sprite sheets, sets
 * the reward and health from the type and level, and picks a first heading with fangxiang. Each
 * move call may step the monster through yidong, which falls back to fangxiang when the tile ahead
 * is blocked. It also advances the walk animation and runs a random emote timer. paint draws the
 * current frame, a health bar and any emote. siwang is set when health runs out or the monster
 * reaches a map_2 cell of 10.
 */
package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 怪物
public class _GNPC extends AbstractGame{		
	public static  GJ gj=new GJ();
	/**
	 * Shared by every monster and indexed by zl in paint; the sheets load from guaiwu1.png to
	 * guaiwu6.png.
	 */
	public static   Image img[]=new Image[6];
	public static Image img_bq;
	boolean siwang;
	int zl=0;//种类
	int f=4;//面朝方向
	int s=3;//移动速度
	int xl=0;//层
	_dian wz=new _dian();//位置
	int zhen=0;//行走图帧
	int zhen_max=3;//帧最大个数
	int zhen_t=0;//帧时
	int zhen_t_max=3;//帧时最大
	int money=0;//死后获得金钱
	int EXP=0;//死后获得经验
	int HP=0;//血量
	int HP_max=0;//血量最大
	/**
	 * 99 means no emote is showing; any other value is a cell index from 0 to bq_max-1 in the
	 * emote strip.
	 */
	int bq=99;//表情
	int bq_max=5;//表情最大数量
	int bq_zhen_t=0;//表情时
	int bq_zhen_t_max=40;//表情时最大
	//上次移动时间
	long jishi_l=0;
	public _GNPC(int type,int x,int y,int layer,_Map map,_Role _role)	{
		// Because the arrays are static, only the first monster constructed loads the images.
		if(img[0]==null){
			for(int i=0;i<img.length;i++){
				img[i]=AbstractGame.mImagePool[AbstractGame.getImageId("guaiwu"+(i+1)+".png")];
			}
			img_bq=AbstractGame.mImagePool[AbstractGame.getImageId("biaoqing.png")];
		}
		f=4;
		this.zl=type;
		this.xl=layer;
		wz.x=x;
		wz.y=y;
		fangxiang(map);
										//根据种类不同的最大血量
					money=25;		//金钱掉落
		
		// Experience by level: guan 0 to 4 gives 80, 5 to 9 gives 100, and 10 and up gives 140.
		if(_Game.guan<5){				//经验获取
			this.EXP=80;
		}
		else if(_Game.guan<10){
			this.EXP=100;
		}
		else{
			this.EXP=140;
		}
		// Each type has a base health plus terms from gj.SF_kpf and _kongzhi.bo. A type outside
		// 0..8 leaves HP_max at 0.
		switch(type){
		case 0:{
			this.HP_max=108+gj.SF_kpf(11200)*3+0+_kongzhi.bo*3;
		}break;
		case 1:{
			this.HP_max=108+gj.SF_kpf(11200)*3+0+_kongzhi.bo*3;
		}break;
		case 2:{
			this.HP_max=112+gj.SF_kpf(11200)*3+0+_kongzhi.bo*3;
		}break;
		case 3:{
			this.HP_max=112+gj.SF_kpf(11200)*3+0+_kongzhi.bo*3;
		}break;
		case 4:{
			this.HP_max=240+gj.SF_kpf(16800)*5+0+_kongzhi.bo*2;
		}break;
		case 5:{
			this.HP_max=300+gj.SF_kpf(16800)*5+0+_kongzhi.bo*2;
		}break;
		case 6:{
			this.HP_max=186+gj.SF_kpf(16800)*5+0+_kongzhi.bo*2;
		}break;
		case 7:{
			this.HP_max=315+gj.SF_kpf(22400)*5+0+_kongzhi.bo*2;
		}break;
		case 8:{
			this.HP_max=73+gj.SF_kpf(22400)+0+_kongzhi.bo*2;
			this.HP_max=this.HP_max*2;
		}break;
		}
		// The halving is integer division: a bo of 0 or 1 gives 0, so the factor becomes 1, while
		// a bo of 5 gives 2 and doubles the total.
		this.HP_max=this.HP_max*(_kongzhi.bo/2>0?_kongzhi.bo/2:1);//按 bo 倍增，至少一倍
		
		HP=this.HP_max;
		
	}
	//方向
	public void fangxiang(_Map map){
					int x=wz.x/map.map_xs;
					int y=wz.y/map.map_xs;		
					int xx=x;
					int yy=y;
					//上
					if(f!=1){
					if(y-1>=0){
							// The bounds test uses the plain cell, but the probe uses a shifted
							// cell: up and left add 10 pixels, down and right subtract 16. With
							// map_xs 32 and wz.y 70, the plain row is 2, the up probe row is 80/32
							// = 2 and the down probe row is 54/32 = 1.
							x=(wz.x+10)/map.map_xs;
							y=(wz.y+10)/map.map_xs;	
							xx=x;
							yy=y-1;
							if(xl==1){
								if(map.map_2[yy][xx]==1||map.map_2[yy][xx]==10){
									f=0;								
									return;
								}
							}
							else {
								if(map.map_3[yy][xx]==2||map.map_3[yy][xx]==10){
									f=0;	
									return;
								}
							}
						}
					}
					//下
					if(f!=0){
					if(y+1<=map.h-1){
						x=(wz.x-16)/map.map_xs;
						y=(wz.y-16)/map.map_xs;	
						xx=x;
						yy=y+1;

						if(xl==1){
							if(map.map_2[yy][xx]==1||map.map_2[yy][xx]==10){
								f=1;
								return;
							}
						}
						else {
							if(map.map_3[yy][xx]==2||map.map_3[yy][xx]==10){
								f=1;	
								return;
							}
						}
						}
					}
					//左
					if(f!=3){
					if(x-1>=0){
						x=(wz.x+10)/map.map_xs;
						y=(wz.y+10)/map.map_xs;
						xx=x-1;
						yy=y;
						if(xl==1){
							if(map.map_2[yy][xx]==1||map.map_2[yy][xx]==10){
								f=2;
								
								return;
							}
						}
						else {
							if(map.map_3[yy][xx]==2||map.map_3[yy][xx]==10){
								f=2;	
								return;
							}
							}
						}
					}
					//右
					if(f!=2){
					if(x+1<=map.w-1){
						x=(wz.x-16)/map.map_xs;
						y=(wz.y-16)/map.map_xs;	
						xx=x+1;
						yy=y;
						if(xl==1){
							if(map.map_2[yy][xx]==1||map.map_2[yy][xx]==10){
								f=3;
								return;
							}
						}
						else {
							if(map.map_3[yy][xx]==2||map.map_3[yy][xx]==10){
								f=3;	
							
							}
							}
						}
					}
				
	
	}
	//移动
	public void move(_Map map){
					// While _kongzhi.dongjie is true no step is taken, but animation and emotes
					// still run. Otherwise a step happens only when gj.PD_t(jishi_l, 200) is
					// false, and jishi_l is restamped from gj.HQ_xtsj() on each step.
					if(_kongzhi.dongjie==false){
					if(gj.PD_t(jishi_l,200)==false){
					jishi_l=gj.HQ_xtsj();
					yidong(map);
					}
					}
					if(HP<=0){
						siwang=true;
					}
					zhenshu();
					// An emote lasts about bq_zhen_t_max calls and then resets to 99. While none
					// is showing, a 0 from gj.HQ_suiji(0, 500) picks a new one.
					if(bq!=99){//表情
						if(bq_zhen_t<bq_zhen_t_max){
							bq_zhen_t++;
						}
						else{
							bq_zhen_t=0;
							bq=99;
						}
					}
					else{
					if(gj.HQ_suiji(0, 500)==0){
						bq=gj.HQ_suiji(0, bq_max-1);
						
					}
					}
	}
	//移动
	public void yidong(_Map map){
					// Moves s pixels along heading f when the next cell that way passes the same
					// walkable test and probe offsets as fangxiang. Otherwise it asks fangxiang
					// for a new heading and does not move this call. A heading outside 0..3
					// matches no case.
					int x=wz.x/map.map_xs;
					int y=wz.y/map.map_xs;
					switch(f){
					case 0:{
						if(y-1>=0){
							x=(wz.x+10)/map.map_xs;
							y=(wz.y+10)/map.map_xs;	
							
							if(xl==1){
								if(map.map_2[y-1][x]==1||map.map_2[y-1][x]==10){
									f=0;
									wz.y-=s;
									
								}
								else {
									fangxiang(map);
								}
							}
							else {
								if(map.map_3[y-1][x]==2||map.map_3[y-1][x]==10){
									f=0;
									wz.y-=s;
								
								}
								else {
									fangxiang(map);
								}
							}
						}
					}break;
					case 1:{
						if(y+1<=map.h-1){
							x=(wz.x-16)/map.map_xs;
							y=(wz.y-16)/map.map_xs;	
							

							
							if(xl==1){
								if(map.map_2[y+1][x]==1||map.map_2[y+1][x]==10){
									f=1;
									wz.y+=s;
						
								}
								else {
									fangxiang(map);
								}
							}
							else {
								if(map.map_3[y+1][x]==2||map.map_3[y+1][x]==10){
									f=1;
									wz.y+=s;
									
								
								}
								else {
									fangxiang(map);
								}
								}
						}
					}break;
					case 2:{
						if(x-1>=0){
							x=(wz.x+10)/map.map_xs;
							y=(wz.y+10)/map.map_xs;
							if(xl==1){
								if(map.map_2[y][x-1]==1||map.map_2[y][x-1]==10){
									f=2;
									wz.x-=s;
									
								}
								else {
									fangxiang(map);
								}
							}
							else {
								if(map.map_3[y][x-1]==2||map.map_3[y][x-1]==10){
									f=2;
									wz.x-=s;
									
								
								}
								else {
									fangxiang(map);
								}
								}
						}
					}break;
					case 3:{
						if(x+1<=map.w-1){
							x=(wz.x-16)/map.map_xs;
							y=(wz.y-16)/map.map_xs;	
							
							if(xl==1){
								if(map.map_2[y][x+1]==1||map.map_2[y][x+1]==10){
									f=3;
									wz.x+=s;
									
								}
								else {
									fangxiang(map);
								}
							}
							else {
								if(map.map_3[y][x+1]==2||map.map_3[y][x+1]==10){
									f=3;
									wz.x+=s;
				
								}
								else {
									fangxiang(map);
								}
								}
						}
					}break;
					}
					
					// x and y are the probe cell computed in the switch, or the plain cell when no
					// case ran. This check reads map_2 whatever the layer.
					if(map.map_2[y][x]==10){//走到10号格：消失，未开 jingche 时扣一条命
						if(_kongzhi.jingche){
							siwang=true;
						}
						else{
						money=0;
						EXP=0;
						siwang=true;
						_kongzhi.shengming--;
						}
					}
					
					
	}	
	//帧数
	public void zhenshu(){
		// With both limits at 3, the frame runs 0, 1, 2, 0 and changes every third call.
		zhen_t++;
		if(zhen_t>=zhen_t_max){
			zhen_t=0;
			zhen++;
		}
		if(zhen>=zhen_max){
			zhen=0;
		}
	}
	@Override
	public void paint(Graphics g){
		// The sheet is zhen_max frames wide and four rows high. The last two arguments are
		// negative multiples of the frame size, choosing column zhen and row f: for a 96x128
		// sheet, heading 2 and frame 1 give (-32, -64). The frame is centred on wz.x with its
		// bottom edge 10 pixels below wz.y.
		gj.img_xs(g,img[zl],wz.x-img[zl].getWidth()/zhen_max/2,wz.y-img[zl].getHeight()/4+10,img[zl].getWidth()/zhen_max,img[zl].getHeight()/4,zhen*(-img[zl].getWidth()/zhen_max), f*(-img[zl].getHeight()/4));
		if(HP<0){
			HP=0;
		}
		gj.HZ_jx(0x919191,true,wz.x-11,wz.y-51,24,4);
		gj.HZ_jx(0xffffff,false,wz.x-11,wz.y-51,24,4);
		// The fill is 22 pixels scaled by HP/HP_max in floating point, so HP 50 of 200 gives
		// (int)5.5 = 5. The clamp above keeps the fill from going negative.
		gj.HZ_jx(0xff0000,true,wz.x-10,wz.y-50,(int) (22*((double)HP/HP_max)),2);
		if(bq!=99){
			gj.img_xs(g,img_bq,wz.x-5,wz.y-60-img_bq.getHeight(),img_bq.getWidth()/bq_max,img_bq.getHeight(),bq*(-img_bq.getWidth()/bq_max), 0);
		}
	}
	/**
	 * Monster logic lives in move and paint; this hook and the input and lifecycle hooks below are
	 * empty.
	 */
	@Override
	protected void updateGame(float timeElapsed) {
		
	}
	@Override
	public void onActiveDestroy() {}
	@Override
	public void onActivityPause() {}
	@Override
	public void pointerDragged(int x, int y, Object touch) {}
	@Override
	public void pointerPressed(int x, int y, Object touch) {}
	@Override
	public void pointerReleased(int x, int y, Object touch) {}
	@Override
	public void saveScore(String name) {}
}
