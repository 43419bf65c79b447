/*
 * Holds one weapon's stats, sockets and ownership. Clearinit resets the identity and ownership
 * fields and sets quality to 1, but leaves the stat and socket arrays unchanged.
 */
package com.galvelor.gamelib;

public class Weapon
{
	// 武器数据
	int id;
	int type;
	int weapKnum;
	boolean gethands;
	int[] weapprop=new int[4];
	int attack;// 武器总攻击力、防御力
	int fattack;
	int w_quality;
	int w_grade;
	int ishave;
	int[][] setkong=new int[4][3];
	int open_isgrade;
	int[][] proponoff= new int[8][4];

	public Weapon()
	{
	}

	public void Clearinit()
	{
		initData(0);
		id=0;
		type=0;
		w_grade=0;
		w_quality=1;
		ishave=0;
		gethands = false;// 是否在身上
		weapKnum = 0;
	}

	public void initData(int wkNum)
	{
		weapKnum=wkNum;
	}
}
