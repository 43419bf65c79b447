/*
 * Defines integer codes shared by the game's logic and control layers. The first group is screen
 * or game states, such as menu, help, run, pause, shop and mission views. The rest are hero facing
 * directions, hero action states and a movement step. All are compile-time constants, and the
 * interface declares no methods.
 */
package com.galvelor.gamelib;

//逻辑层提供给控件层调用的方法（扮演的是逻辑层的公共代理）

public interface LogicListener {
	
	public final int GAME_INIT=1;//游戏初始状态 
	public final int GAME_LOAD=2;//游戏读档 
	public final int GAME_DH=3;//游戏动画
	public final int GAME_MENU=4;//游戏菜单界面 
	public final int GAME_MUSIC=5;//游戏全局音乐控制 	
	public final int GAME_HELP=6;//游戏帮助 
	public final int GAME_ABOUT=7;//游戏关于 
	public final int GAME_EXIT=8;//游戏退出
	
	/**
	 * State codes are not contiguous: 9 to 11, 18, 19, 21, 31, 36 and 37 are unused, and
	 * GAME_WEAPON jumps to 110.
	 */
	public final int GAME_MISSION = 12;		//任务界面
	public final int GAME_RUN = 13;		//游戏进入
	public final int GAME_PAUSE = 14;  //游戏暂停
	public final int GAME_FAIL = 15;
	public final int GAME_SUCCESS = 16;
	public final int GAME_MAPLOAD = 17; //游戏地图加载

	public final int GAME_INITLOAD = 22; //第一次载入游戏的加载数据
	public final int GAME_ISMUSIC = 23;
	public final int GAME_SMSMENU = 24;
	public final int GAME_SMALLMAP = 25;
	public final int GAME_STATE = 26;
	public final int GAME_WQ = 27; 
	public final int GAME_BUYC = 28; 
	public final int GAME_BUYS = 29; 
	public final int GAME_SELL = 30; 
	public final int GAME_WQBUY = 38; 
	
	
	public final int GAME_CJ = 39; 
	public final int GAME_HSTATE = 40;
	public final int GAME_MAGIC = 41;
	public final int GAME_ZHOUYI = 42;
	public final int GAME_RW = 43;
	public final int GAME_MISSIONSM = 44;	
	public final int GAME_UPMAGIC = 45; 

	/**
	 * Declared static explicitly, unlike its neighbours, though every interface field is static
	 * final either way.
	 */
	public static final int GAME_TUIJIAN = 46;

	public final int GAME_WQSELECT = 32; 
	public final int GAME_BUY = 33; 
	public final int GAME_ITEM = 34; 
	public final int GAME_SMS = 35; 
	
	public final int GAME_MENULOAD = 20; 
	
	
	public final int GAME_WEAPON = 110;
	
	/**
	 * 2主角跳跃过程中，3主角下落，4主角攻击过程中
	 * 5主角死亡的一刹那
	 */
	public final int LEFT=0;
	/**
	 * Directions reuse 0 to 2, the same values as STAND, WALK and JUMP, so a value's meaning
	 * depends on which field holds it.
	 */
	public final int RIGHT=1;
	public final int UP=2;
	public final int STAND=0;
	public final int WALK=1;
	public final int JUMP=2;
	public final int JUMPDOWN=3;
	public final int ISATTACK=4;
	public final int DEAD=5;
	public final int DUN=6;//掉入陷阱 
	public final int DUNSTAND=7;			//主角遮津之后大喊
	public final int DOWNSTAND=8;		//高落地提示
	public final int DUNMOVE=9;			//提示知觉逃出
	public final int TUI = 10;			// 近距离攻击
	public final int TWOJUMP = 11;		//是否为二次跳跃
	/**
	 * ISATTACK2 shares the value 12 with GAME_MISSION and MOVESTEP, so codes from different groups
	 * overlap.
	 */
	public final int ISATTACK2 = 12;
	public final int LUO = 13;			//落地
	public final int RUO = 14;
	public final int SATTACK1 = 15; 	//发呆
	public final int SATTACK2 = 16; 	//空手普通攻击
	public final int SATTACK3 = 17; 
	public final int SATTACK4 = 18; 
	public final int SATTACK5 = 19; 
	public final int SATTACK6 = 20; 
	public final int SATTACK7 = 21; 
	public final int JATTACK1 = 22; 
	public final int JATTACK2 = 23; 
	public final int JATTACK3 = 24; 
	public final int JATTACK4 = 25; 
	
	public final int MOVESTEP = 12;
	
}
