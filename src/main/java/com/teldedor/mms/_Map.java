/*
 * Runs one level of a tower-defense map built from tile grids, holding monsters in v, towers in
 * v_t and short hit effects in v_ad. jiazai(l) must run before any frame, because it loads the
 * grids and spawn tiles that move and paint read. Each frame, move(_Role) shakes the view, spawns
 * and moves monsters, removes dead ones for rewards, moves towers and resolves attacks. paint then
 * draws the map, monsters and towers sorted by y, and any open build or upgrade panel. Touches
 * arrive through pointerPressed as a small mode machine; money, wave counters and shake are shared
 * through statics on _kongzhi and this class.
 */
package com.teldedor.mms;

import com.calcexp.jessy.FlyMeFont;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _Map extends AbstractGame{
	/**
	 * 数据声明
	 */
	GJ gj = new GJ();
	Image img;
	int[][] map_0;
	int[][] map_1;
	int[][] map_2;//可建造位置（9）与出怪点1（11）
	int[][] map_3;//出怪点2（12），[0][0]为20时只有一路
	int[][] map_4;
	
	boolean shuaguai;//刷怪控制  开始刷怪时为真 怪刷完了变为假
	boolean jianzao;//如果为真如果建造塔的状态
	FlyMeFont F_sz2;
	
	public  static Image img_xuanzekuang;
	public static Image img_jianzao;
	public static Image 	img_shengji;
	public static Image img_cha;

	boolean hengban=false;//判断是不是横版
	
	/*
	 * 防御塔建造位置
	 */
	int jianzao_x;
	int jianzao_y;
	
	/**
	 * Rows are indexed by tower type, and each row gives a button's centre (relative to the panel
	 * corner) and its hit radius; jianta builds type i when row i's circle is hit.
	 */
	int[][] jianzao_wz={//第一列位置x  第二列位置y  第三列边的判定圆的半径
			{86,50,30},{40,90,30},{85,140,30},{135,90,30}
	};//防御塔建造位置
	/**
	 * Row is tower type: column 0 is the build cost and column LV+1 the cost to upgrade from level
	 * LV. Selling refunds half of column LV, so a type 1 tower at level 0 returns 180/2 = 90.
	 */
	int[][] money={//钱数
			{180,230,400},
			{180,280,350},
			{200,280,450},
			{250,350,500}
	};//塔建造、升级钱数
	/**
	 * Scroll offset in pixels added to every tile position; w and h are the grid size in tiles.
	 */
	int	x = 0;
	int y = 0; 
	int w = 0;
	int	h = 0;
	int map_xs=0;//地图格子大小
	int w_max=0;
	int h_max=0;
	
	/*
	 * 快捷建造禁运区
	 */
	public static _juxing js_quyu;
	public static int js_f=0;
	
	/*
	 * 加载图片与切换位置声明
	 */
	int GP=0;
	int GP_xp=0;
	int GP_yp=0;
	int ditu_n=0;//地图图片的编号
	int hb_h=32;//横版状态下的按钮高度
	/*
	 * 页面摇动
	 */
	int hd_x=0;
	int hd_y=0;
	public static int  huangdong_t=0;//执行页面颤动的次数
	/*
	 * 出怪位置
	 */
	public static _dian js_wz;//箭塔实际位置（辅助建造用）
	_dian chuguai1=new _dian();
	_dian chuguai2=new _dian();
	/*
	 * 刷怪床控制
	 */
	int guai_max=0;
	/**
	 * Value from gj.HQ_xtsj() at the last spawn, compared by gj.PD_t against 3000 to pace spawns.
	 */
	long l=0;
	/*
	 * 刷怪队列
	 */
	Vector <_GNPC> v=new Vector<_GNPC>();
	Vector <_ta> v_t=new Vector<_ta>();
	Vector <_ad>  v_ad=new Vector<_ad>();
	int[][] xswz;
	/*
	 * 横版背景图
	 */
	Image img_hb[];
	_map_zy map_zy;
	
	//升级用的	
	boolean shengji;//升级状态判断
	/**
	 * Index into v_t of the tower whose upgrade panel is open; xuanze_x/xuanze_y hold the tile
	 * column and row of the last press.
	 */
	int shengji_n=0;
	int xuanze_x=0;
	int xuanze_y=0;
	
	//特效用的 
	int fz_lv=0;//防止塔最高等级
	int jingche_zhen=0;
	/**
	 * The level argument is unused here; jiazai loads the level. The digit font cuts shuzi3.png
	 * into glyphs one tenth of its width. The panel images sit in statics and load only while
	 * null, so every instance shares them.
	 */
	public _Map(int l){
		huangdong_t=0;
		js_wz=new _dian();
		map_zy=new _map_zy();
		if(F_sz2==null)
		{
			F_sz2=new FlyMeFont();
			FlyMeFont.setGraphics(Global.gGraphics);
			
			F_sz2.initialize("0123456789/",  getImage("shuzi3.png").getWidth()/10,  getImage("shuzi3.png").getHeight(), 0, getImage("shuzi3.png"));
		}
		
		if(img_jianzao==null)
			img_jianzao=mImagePool[getImageId("jianzao.png")];
		if(img_shengji==null)
			img_shengji=mImagePool[getImageId("shengji.png")];
		if(img_xuanzekuang==null)
			img_xuanzekuang=mImagePool[getImageId("xuanzek.png")];
		
	}
	/*
	 * 加载关数
	 */
	public void jiazai(int l){
		// Clears all units, effects and panel modes before loading. In horizontal mode three
		// layers /map/<l>_01..03.png replace the grid. Otherwise the grid is 15 by 10 tiles of 32
		// px, with levels up to 7 using dibiao1 and later ones dibiao2.
		w_max=_Game.PMW*3;
		h_max=_Game.PMH*1;
		v.removeAllElements();
		v_ad.removeAllElements();
		shuaguai=false;
		v_t.removeAllElements();
		jianzao=false;
		shengji=false;
		if(hengban){
			img_hb=null;
			img_hb=new Image[3];
			for(int i=0;i<3;i++)
				img_hb[i]=gj.img("/map/"+l+"_0"+(i+1)+".png");
			js_wz.y=_Game.PMH/2+_Game.PMH/4;
			if(img_hb[2]!=null)
				js_quyu=new _juxing(0, _Game.PMH-hb_h-img_hb[2].getHeight()+20, w_max, img_hb[2].getHeight()-50);	
		}
		else{
			//加载地表
			h=10;
			w=15;
			map_xs=32;
			if(l<=7){
				this.ditu_n=0;
				img=mImagePool[getImageId("dibiao1.png")];
			}
			else{
				this.ditu_n=1;
				img=mImagePool[getImageId("dibiao2.png")];
			}
			map_zy.fuzhi(l);
			// The source layers are renamed on copy: map_zy.map_0 becomes the base layer map_4,
			// and each later layer shifts down one number.
			map_4=map_zy.map_0;
			map_0=map_zy.map_1;
			map_1=map_zy.map_2;
			map_2=map_zy.map_3;
			map_3=map_zy.map_4;
			zhengli();
		}
		//js_quyu==null创建一个全屏范围的碰撞区
		if(js_quyu==null){
			w_max=_Game.PMW*1;
			h_max=_Game.PMH*1;
			js_quyu=new _juxing(0, 0, _Game.PMW, _Game.PMH);
		}
	}
	/**
	 * Records spawn tiles with column as x and row as y. The break leaves only the inner loop, so
	 * with several 11 tiles the first one in the lowest such row wins.
	 */
	public void zhengli(){
		/*
		 * map_2
		 */
		for(int i=0;i<map_2.length;i++){
			for(int j=0;j<map_2[0].length;j++){
				if(map_2[i][j]==11){
					chuguai1.x=j;
					chuguai1.y=i;
					break;
				}
			}
		}

		if(map_3[0][0]!=20){
			for(int i=0;i<map_3.length;i++){
				for(int j=0;j<map_3[0].length;j++){
					if(map_3[i][j]==12){
						chuguai2.x=j;
						chuguai2.y=i;
						break;
					}
				}
			}
		}
	}
	/*
	 * 逻辑事件
	 */
	public void move(_Role r_m){
		// Order matters: monsters move first, the dead are then cashed in for experience, money
		// and score, then towers act and attacks resolve against the updated list.
		huangdong();
		if(_kongzhi.dongjie==false)//判断是否出怪
			jiazaiguaiwu(r_m);
		for(int i=0;i<v.size();i++)
			v.elementAt(i).move(this);//怪物移动
		//主角击杀增加经验值
		for(int i=0;i<v.size();i++){
			if(v.elementAt(i).siwang){
				r_m.jingyan(v.elementAt(i).EXP);
				_kongzhi.money=_kongzhi.money+v.elementAt(i).money;
				_Game.fenshu_max=_Game.fenshu_max+v.elementAt(i).EXP;
				v.remove(i);
				
			}
		}
		for(int i=0;i<v_t.size();i++)//塔
			v_t.elementAt(i).move(this);
		for(int i=0;i<v_ad.size();i++){//移除结束的特效
			if(v_ad.elementAt(i).siwang)
				v_ad.remove(i);
		}
		gongji(r_m);
	}
	/*
	 * 攻击判定
	 */
	public void gongji(_Role r_m){

		// Type 1 towers have no case in gj_ta, so in this class their level only feeds fz_lv.
		fz_lv=0;
		for(int i=0;i<v_t.size();i++){
			if(v_t.elementAt(i).zl == 1 && fz_lv < v_t.elementAt(i).LV){
				fz_lv = v_t.elementAt(i).LV;
			}
		}
		
		gj_ta();//攻击
		gj_zhujue(r_m);//主角
	}
	/**
	 * Attacks come in two phases. While gongji_t is set, the first monster in range (in v order)
	 * becomes the target and sets facing f. When the tower later raises shanghai, the flag is
	 * consumed and AP is subtracted, only if the target is still in v.
	 */
	public void gj_ta(){//塔攻击判定
		for(int i=0;i<v_t.size();i++){
			int zl = v_t.elementAt(i).zl;
			v_t.elementAt(i).shuxing(fz_lv);
			switch(zl){
			case 0://普通类型的弓箭塔
				if(v_t.elementAt(i).gongji_t){
					for(int j=0;j<v.size();j++){
						if(gj.PD_jl(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y, v_t.elementAt(i).jl)){
							v_t.elementAt(i).f=gj.PD_f(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y);
							v_t.elementAt(i).gongji=true;
							v_t.elementAt(i).gongji_mb=v.elementAt(j);
							break;
						}
					}
				}
				if(v_t.elementAt(i).shanghai){
					v_t.elementAt(i).shanghai=false;
					if(v.contains(v_t.elementAt(i).gongji_mb)){//目标已被移除则不再伤害
						v_ad.add(new _ad(v_t.elementAt(i).gongji_mb.wz.x, v_t.elementAt(i).gongji_mb.wz.y-20));
						v_t.elementAt(i).gongji_mb.HP=v_t.elementAt(i).gongji_mb.HP-v_t.elementAt(i).AP;
					}
					
				}
				break;
				
			case 2://防止塔
				if(v_t.elementAt(i).gongji_t){
					for(int j=0;j<v.size();j++){
						if(gj.PD_jl(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y, v_t.elementAt(i).jl)){
							v_t.elementAt(i).f=gj.PD_f(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y);
							v_t.elementAt(i).gongji=true;
							v_t.elementAt(i).zd_mb_wz.fuzhi(v.elementAt(j).wz);//将怪物现在的位置赋值给箭的移动目标点
							v_t.elementAt(i).gongji_mb=v.elementAt(j);
							break;
						}
					}
				}
				if(v_t.elementAt(i).shanghai){
					v_t.elementAt(i).shanghai=false;
					if(v.contains(v_t.elementAt(i).gongji_mb)){//目标已被移除则不再伤害
						v_ad.add(new _ad(v_t.elementAt(i).gongji_mb.wz.x, v_t.elementAt(i).gongji_mb.wz.y-20));
						v_t.elementAt(i).gongji_mb.HP=v_t.elementAt(i).gongji_mb.HP-v_t.elementAt(i).AP;
					}
				}
				break;
			case 3:
				if(v_t.elementAt(i).gongji_t){
					for(int j=0;j<v.size();j++){
						if(gj.PD_jl(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y, v_t.elementAt(i).jl)){
							v_t.elementAt(i).f=gj.PD_f(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y);
							v_t.elementAt(i).gongji=true;
							break;
						}
					}
				}
				if(v_t.elementAt(i).shanghai){
					v_t.elementAt(i).shanghai=false;
					// Type 3 keeps no target: at damage time every monster inside jl loses AP and
					// gets its own effect.
					for(int j=0;j<v.size();j++){//这个循环检查所有怪物与范围攻击塔的碰撞判定
						if(gj.PD_jl(v_t.elementAt(i).wz.x, v_t.elementAt(i).wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y, v_t.elementAt(i).jl)){
							v.elementAt(j).HP=v.elementAt(j).HP-v_t.elementAt(i).AP;
							v_ad.add(new _ad( v.elementAt(j).wz.x, v.elementAt(j).wz.y-20));
						}
					}
				}
				break;
			}
		}
	}
	/**
	 * Same two-phase pattern as the single-target towers, applied to the player role.
	 */
	public void gj_zhujue(_Role r_m){//主角攻击判定
		if(r_m.gongji_t){
			for(int j=0;j<v.size();j++){
				if(gj.PD_jl(r_m.wz.x, r_m.wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y, r_m.jl)){
					r_m.f=gj.PD_f(r_m.wz.x, r_m.wz.y, v.elementAt(j).wz.x, v.elementAt(j).wz.y);
					r_m.gongji=true;
					r_m.zd_mb_wz.fuzhi(v.elementAt(j).wz);//将怪物现在的位置赋值给箭的移动目标点
					r_m.gongji_mb=v.elementAt(j);
					break;
				}
			}
		}
		if(r_m.shanghai){
			r_m.shanghai=false;
			if(v.contains(r_m.gongji_mb)){//目标已被移除则不再伤害
				r_m.gongji_mb.HP=r_m.gongji_mb.HP-r_m.AP;
			}
		}
	}
	/*
	 * 出怪判定
	 */
	public void jiazaiguaiwu(_Role r_m){
		// During a wave one monster spawns whenever gj.PD_t(l, 3000) is false, and l is then
		// refreshed. With two paths a coin flip picks route 1 or 2. The spawn point is the tile
		// centre, so tile (3,5) gives (3*32+16, 5*32+16) = (112,176).
		if(shuaguai)
		{
			if(gj.PD_t(l, 3000)==false){
				l=gj.HQ_xtsj();
				int xx;
				int yy;
				int xl;
				if(map_3[0][0]!=20){
					if(gj.HQ_suiji(0, 1)==0){//路是单路是生成两个以内
						xl=1;
						xx=chuguai1.x*map_xs+16;
						yy=chuguai1.y*map_xs+16;
					}
					else{
						xl=2;
						xx=chuguai2.x*map_xs+16;
						yy=chuguai2.y*map_xs+16;
					}
				}
				else{//除了多1路都是生成一个
					xl=1;
					xx=chuguai1.x*map_xs+16;
					yy=chuguai1.y*map_xs+16;
				}
				v.add(new _GNPC( gj.HQ_suiji(0, _GNPC.img.length-1),xx, yy, xl, this, r_m));//生成的是什么怪物、什么位置、什么路、房屋四个怪物加入数组
					guai_max--;
					if(guai_max<=0)
						shuaguai=false;//刷怪结束  开始判断是否需要改为真刷怪
				}	
		}
		else{
			// Between waves the count is refilled to 10 while _kongzhi.bo differs from bo_max;
			// shuaguai itself is not set true here.
			if(_kongzhi.bo!=_kongzhi.bo_max)
				guai_max=10;
			
			}
	}
	/*
	 * 页面摇动
	 */
	public static void huangdong(int t){
		// Starts a shake lasting t frames; the instance method counts it down.
		huangdong_t=t;
	}
	/**
	 * Picks an offset from the remaining count: t=6 gives (-1,-2), t=9 and t=5 give (0,0). The
	 * count drops by one per call and the offset returns to zero at the end.
	 */
	public void huangdong(){
		if(huangdong_t>0){
			if(huangdong_t%2==0){
				hd_x=-1;
				hd_y=-2;
			}
			else if(huangdong_t%3==0){
				hd_x=0;
				hd_y=0;
			}
			else if(huangdong_t%4==0){
				hd_x=-1;
				hd_y=-1;
			}
			else{
				hd_x=0;
				hd_y=0;
			}
			huangdong_t--;
		}
		else{
			hd_x=0;
			hd_y=0;
		}
			
	}
	/*
	 * 显示
	 */
	@Override
	public void paint(Graphics g){
		
	}
	/**
	 * Layers are drawn back to front: fill, map, selection frame, y-sorted units, hit effects,
	 * skill animation, role, panels, then c last on top. The one-argument paint does nothing.
	 */
	public void paint(Graphics g,_Role r_m,_kongzhi dj,_yun c){
		gj.HZ_jx(0,true, 0, 0, _Game.PMW, _Game.PMH);
		if(hengban)
			HZmap_hb(g);
		else
			HZmap(g);
		if(shengji){
			gj.img_xs(g, img_xuanzekuang, xuanze_x*map_xs+map_xs/2-img_xuanzekuang.getWidth()/2, xuanze_y*map_xs+map_xs/2-img_xuanzekuang.getHeight()/2);
		}
		
		zhengliweizhi();
		if(v.size()==0){
			for(int i=0;i<v_t.size();i++){
				v_t.elementAt(i).paint(g);
			}
		}
		else{
			if(v_t.size()>0||v.size()>0){
				for(int i=0;i<xswz[1].length;i++){
					if(xswz[2][i]==0)
						v.elementAt(xswz[1][i]).paint(g);
					else{
						v_t.elementAt(xswz[1][i]).paint(g);
					}
				}
			}
		}
		for(int i=0;i<v_ad.size();i++)
			v_ad.elementAt(i).paint(g);
		// The strip has 8 frames and the frame is jingche_zhen/2. The counter runs 1..15 and then
		// wraps to 10, so after one full pass only frames 5 to 7 repeat.
		if(_kongzhi.jingche){
			jingche_zhen++;
			if(jingche_zhen>=16)
				jingche_zhen=10;
			gj.img_xs(g, _kongzhi.img_jineng_dh[3], dj.jingche_x - _kongzhi.img_jineng_dh[3].getWidth()/8/2, dj.jingche_y-_kongzhi.img_jineng_dh[3].getHeight()+30, 
					 _kongzhi.img_jineng_dh[3].getWidth()/8, 
					 _kongzhi.img_jineng_dh[3].getHeight(), 
					 -(_kongzhi.img_jineng_dh[3].getWidth()/8)*(jingche_zhen/2), 0);
		}
		else
			jingche_zhen=0;
		r_m.paint(g);
		int z_x, z_y;
		// Build panel at a fixed corner; a cross covers each option whose build cost is above
		// current money.
		if(jianzao){
			z_x = 151;
			z_y = 71;
			gj.img_xs(g, img_xuanzekuang, xuanze_x*map_xs+map_xs/2-img_xuanzekuang.getWidth()/2, xuanze_y*map_xs+map_xs/2-img_xuanzekuang.getHeight()/2);
			gj.img_xs(g, img_jianzao, z_x, z_y);
			if(img_cha == null)
				img_cha = mImagePool[getImageId("cha.png")];
			for(int i=0;i<jianzao_wz.length;i++){
				if(_kongzhi.money < money[i][0])
					gj.img_xs(g, img_cha, jianzao_wz[i][0] + z_x - img_cha.getWidth()/2, jianzao_wz[i][1] + z_y - img_cha.getHeight()/2);
			}
		}
		if(shengji){
			z_x = 151;
			z_y = 71;
			gj.img_xs(g, img_shengji, z_x, z_y);
			if(img_cha == null)
				img_cha = mImagePool[getImageId("cha.png")];
			int zl = v_t.elementAt(shengji_n).zl;
			int LV = v_t.elementAt(shengji_n).LV;
			// Below level 2 the next upgrade cost is shown, crossed out if unaffordable; at level
			// 2 the upgrade button is crossed out. The number drawn is LV+1.
			if(LV<2){//除去1级 2级
				if(_kongzhi.money < money[zl][LV+1]){
					gj.img_xs(g, img_cha, jianzao_wz[1][0] + z_x - img_cha.getWidth()/2, jianzao_wz[1][1] + z_y - img_cha.getHeight()/2);
				}
				F_sz2.drawString(money[zl][LV+1], 176, 181);
			}
			else{
				gj.img_xs(g, img_cha, jianzao_wz[1][0] + z_x - img_cha.getWidth()/2, jianzao_wz[1][1] + z_y - img_cha.getHeight()/2);
			}
			F_sz2.drawString(LV+1, 251, 111);
		}
		c.paint(g);
	}
	
	/**
	 * Builds a draw order: row 0 holds y, row 1 the list index and row 2 the kind. A selection
	 * sort by ascending y swaps all three rows together, so units lower on screen are drawn later
	 * and overlap those above.
	 */
	public void zhengliweizhi(){
		xswz=null;
		xswz=new int[3][( v.size()+v_t.size()+1)];//0位置 1编号 2是怪物还是塔(0怪物  1塔)
		if(v.size()>0||v_t.size()>0){
			
		
		for(int i=0;i<v.size();i++){
			xswz[0][i]=v.elementAt(i).wz.y;
			xswz[1][i]=i;
			xswz[2][i]=0;//0代表怪物
		}
		for(int i=v.size();i<v_t.size()+v.size();i++){
			xswz[0][i]=v_t.elementAt(i-v.size()).wz.y;
			xswz[1][i]=i-v.size();
			xswz[2][i]=1;//1代表塔
		}
		
		int t=xswz[0][0];
		for(int i=0;i<xswz[0].length;i++){
			for(int j=i+1;j<xswz[0].length;j++){
				if(xswz[0][j]<xswz[0][i]){//t是坐标，st是编号
					t=xswz[0][j];
					xswz[0][j]=xswz[0][i];
					xswz[0][i]=t;
					
					int st = xswz[1][j];
					xswz[1][j] = xswz[1][i];
					xswz[1][i] = st;
					
					int wz_z = xswz[2][j];
					xswz[2][j] = xswz[2][i];
					xswz[2][i] = wz_z;
				}
			}
		}
		}
	}
	/*
	 * 显示地图
	 */
	public void HZmap(Graphics g){
 		// Tile ids are 1-based into a sheet W px wide holding W/32 tiles per row. With W=256, id
 		// 10 gives column 9%8=1 and row 9/8=1, a source offset of (-32,-32). Base layer map_4,
 		// then map_0, then map_1 are drawn in that order.
 		if(img!=null){
 			int jj=-x/map_xs;
 			int ii=-y/map_xs;
 			int jj_max=-x/map_xs+_Game.PMW/map_xs+2;
 			int ii_max=-y/map_xs+_Game.PMH/map_xs+2;
 			//限制边界
 			if(jj<0)
 				jj=0;
 			if(ii<0)
 				ii=0;
 			if(jj_max>w)
 				jj_max=w;
 			if(ii_max>h)
 				ii_max=h;
 			for(int i=ii;i<map_0.length;i++){
 				for(int j=jj;j<map_0[0].length;j++){
 					gj.img_xs(g, img, map_xs*j+x+hd_x, map_xs*i+y+hd_y, map_xs, map_xs, -(((map_4[i][j]-1)%(img.getWidth()/map_xs))*map_xs), -(((map_4[i][j]-1)/(img.getWidth()/map_xs))*map_xs));
 				}
 			}
 			for(int i=ii;i<map_0.length;i++){
 				for(int j=jj;j<map_0[0].length;j++){
 					gj.img_xs(g, img, map_xs*j+x+hd_x, map_xs*i+y+hd_y, map_xs, map_xs, -(((map_0[i][j]-1)%(img.getWidth()/map_xs))*map_xs), -(((map_0[i][j]-1)/(img.getWidth()/map_xs))*map_xs));
 				}
 			}
 			//显示贴图层
 			for(int i=ii;i<map_0.length;i++){
 				for(int j=jj;j<map_0[0].length;j++){
 					gj.img_xs(g, img, map_xs*j+x+hd_x, map_xs*i+y+hd_y, map_xs, map_xs, -(((map_1[i][j]-1)%(img.getWidth()/map_xs))*map_xs), -(((map_1[i][j]-1)/(img.getWidth()/map_xs))*map_xs));
 				}
 			}
 			
 		}
 	
	}
	/**
	 * Parallax: the far layer scrolls at x/4, the middle one at x/2 and the ground at x, each
	 * tiled across the width plus two copies. With x=-100 and 64 px tiles the ground starts at
	 * 64-100 = -36. A bar hb_h high is filled at the bottom.
	 */
	public void HZmap_hb(Graphics g){
		if(img_hb[0] != null){
			for(int i=0;i<_Game.PMW/img_hb[0].getWidth()+2;i++)
				gj.img_xs(g, img_hb[0], (-x/4/img_hb[0].getWidth()+i)*img_hb[0].getWidth()+x/4+hd_x, hd_y/4);
			for(int i=0;i<_Game.PMW/img_hb[1].getWidth()+2;i++)
				gj.img_xs(g, img_hb[1], (-x/2/img_hb[1].getWidth()+i)*img_hb[1].getWidth()+x/2+hd_x, (_Game.PMH-hb_h)/2-img_hb[1].getHeight()/2+hd_y/2);
			
			for(int i=0;i<_Game.PMW/img_hb[2].getWidth()+2;i++)//地面的绘制
				gj.img_xs(g, img_hb[2], (-x/img_hb[2].getWidth()+i)*img_hb[2].getWidth()+x+hd_x, _Game.PMH-(hb_h-2)-img_hb[2].getHeight()+hd_y);
		}
		gj.HZ_jx(g, 0,  true, 0, _Game.PMH-hb_h, _Game.PMW, hb_h);
	}
	/*
	 * 还原
	 */
	public void huanyuan(){
		
	}
	/**
	 * Frame logic runs through move(_Role) instead; this hook, pointerDragged and pointerReleased
	 * are empty.
	 */
	@Override
	protected void updateGame(float timeElapsed) {
	}

	@Override
	public void pointerDragged(int x, int y, Object touch) {
	}
	@Override
	public void pointerPressed(int x, int y, Object touch) {
		// A press while a panel is open is used only to resolve that panel. Otherwise it tests the
		// tile, which may open the build panel or, via panduankezao, the upgrade panel.
		if(jianzao){
			jianta(x, y);
		}else if(shengji){
			shengji(x, y);
		}
		else
		if(panduankezao(x,y))
			jianzao = true;
		
	}
	/**
	 * Hit tests use the press relative to the screen-centred panel: the upgrade circle is at
	 * (33,65) and the sell circle at (130,65). Sell uses LV read before any upgrade, so type 0 at
	 * level 1 refunds 230/2 = 115. The panel closes after any press.
	 */
	public void shengji(int x, int y){
		int z_x = _Game.PMW/2 - img_jianzao.getWidth()/2;
		int z_y = _Game.PMH/2 - img_jianzao.getHeight()/2;
		int zl = v_t.elementAt(shengji_n).zl;
		int LV = v_t.elementAt(shengji_n).LV;
		if(gj.PZ_y(x - z_x, y - z_y, 1, 33, 65, jianzao_wz[1][2])){
			if(LV<2){//除去1级 2级
				if(_kongzhi.money >= money[zl][LV+1]){
					_kongzhi.money -= money[zl][LV+1];
					v_t.elementAt(shengji_n).LV++;
				}
			}
		}
		if(gj.PZ_y(x - z_x, y - z_y, 1, 130, 65, jianzao_wz[3][2])){
			_kongzhi.money += money[zl][LV]/2;
			v_t.remove(shengji_n);
		}
		shengji = false;
	}
	/**
	 * The first circle hit picks the tower type and, if money allows, builds it at the centre
	 * stored by panduankezao. The panel closes even when nothing is hit.
	 */
	public void jianta(int x, int y){
		int z_x = _Game.PMW/2 - img_jianzao.getWidth()/2;
		int z_y = _Game.PMH/2 - img_jianzao.getHeight()/2;
		for(int i=0;i<jianzao_wz.length;i++)
		{
			if(gj.PZ_y(x - z_x, y - z_y, 1, jianzao_wz[i][0], jianzao_wz[i][1], jianzao_wz[i][2])){
				if(_kongzhi.money < money[i][0]){
					//钱不够
				}else{
					v_t.add(new _ta(i, jianzao_x, jianzao_y));
					_kongzhi.money -= money[i][0];
				}
				break;
			}
				
		}
		jianzao = false;
	}
	/**
	 * Pixel to tile is x/32 and y/32, so a press at (70,40) selects column 2, row 1 with centre
	 * (80,48). Only code 9 tiles pass. If a tower already stands there, upgrade mode opens and
	 * false is returned.
	 */
	public boolean panduankezao(int x, int y){
		int xx = x/map_xs;
		int yy = y/map_xs;

		xuanze_x = xx;
		xuanze_y = yy;
		if(map_2[yy][xx] != 9)
			return false;
		else{
			for(int i=0;i<v_t.size();i++){
				if(xx == v_t.elementAt(i).map_x && yy == v_t.elementAt(i).map_y){//判断是否升级
					shengji = true;
					shengji_n = i;
					return false;
				}
			}
			jianzao_x = map_xs*xx + 16;
			jianzao_y = map_xs*yy + 16;
		}
		return true;
	}
	@Override
	public void pointerReleased(int x, int y, Object touch) {

	}
	@Override
	public void saveScore(String name) {

	}
	@Override
	public void onActivityPause() {
		
	}
	@Override
	public void onActiveDestroy() {
		
	}
}
