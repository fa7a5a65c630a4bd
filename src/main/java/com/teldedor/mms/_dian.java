package com.teldedor.mms;

/**
 * 点对象。
 */
public class _dian {
	/**点X点*/
	int x;
	/**点Y点*/
	int y;
	public _dian(){
		x=0;
		y=0;
	}
	/**
	 * @param x 
	 * @param y
	 */
	public _dian(int x, int y) {
		this.x = x;
		this.y = y;
	}
	/**
	 * @param wz 将wz点赋值
	 */
	public void fuzhi(_dian wz) {
		this.x=wz.x;
		this.y=wz.y;
	}
	/**
	 * @param wz
	 * @return 判断是否相等
	 */
	public boolean panduan(_dian wz) {
		// Compares coordinates only; wz must not be null.
		if(this.x==wz.x&&this.y==wz.y){
			return true;
		}else{
			return false;
		}
	}
	
}
