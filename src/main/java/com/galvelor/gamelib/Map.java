/*
 * Builds each mission from a binary /mapN.map resource, then moves the camera and draws the map
 * layers every frame. Loading runs as steps of initMission, counted by game.count[0]. Step 1 calls
 * gameGC and then initMissionNum, which parses the file through initmap and places the hero and
 * camera; later steps load tables and images in initMissionImage, and step 15 sets the next
 * gameState. Each frame, screenMove sets mapx and mapy from the hero, zD adds shake, and the draw
 * methods paint against that camera. Nearly all state lives in the shared GameLogic, and bMNum
 * selects the background set throughout.
 */
package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps one GameLogic reference and writes most results into it. Its own fields are the three
 * background layer arrays, lookup tables indexed by bMNum, and scratch values that the draw and
 * camera code reuse across frames.
 */
public class Map {
	int imgP;// 图片集
	/**
	 * Layer 0 records as {image id, x, y, flip index}. The stored y is the bottom edge, because
	 * drawBj0 subtracts the image height before drawing.
	 */
	short bjMap[][];// 背景贴图数据
	/**
	 * Indexed by bMNum and added to each layer-1 image id while loading, so layer-1 ids of set 1
	 * start at background image 11.
	 */
	byte bjid[]={0,11,1,2,3,1,3};
	int bjFlip;
	/**
	 * Vertical shift for the two rear layers: drawBj0 applies a third of it and drawBj1 applies
	 * all of it.
	 */
	int bgScrollOffset;// 背景滚动
	int bjName;
	int bjScreenX;
	int bjScreenY;	
	int bgX;
	int bgX1;
	int frontOffsetX;
	int frontOffsetY;
	short bjMap1[][];
	int tempD;
	/**
	 * Pixel height of each front tile image, indexed by tile id. Loading step 5 fills it, and
	 * drawmap reads it so that taller tiles extend upward from their cell.
	 */
	short[] frontTileHeights;
	
	int bj1OffsetX;
	/**
	 * Like bjid, but added to layer-2 image ids; for set 2 the offset is 8.
	 */
	byte bjid1[]={0,0,8,0,0,11,0};
	/**
	 * Background set of the current mission, taken from game.bjMission. It selects the bjid and
	 * bjid1 offsets, the pxNum range, the drawBj case, the /bN and /fN image folders and the
	 * inittMap arguments.
	 */
	int bMNum;
	int frontMapX ;//前景地图的x坐标
	int fmapx;// 上一帧的地图x坐标
	int mapNum;
	short bjMap2[][];
	/**
	 * Inclusive {first, last} range of front tile ids that drawmap nudges left, one entry per
	 * bMNum; set 1 covers ids 10 to 19.
	 */
	byte pxNum[][]={{},{10,19},{0,0},{12,12},{8,8},{0,0},{0,0}};//贴图编号
	/**
	 * One-based mission numbers that initMissionNum treats as boss fights.
	 */
	byte[] bossMission={7,13,19,25,31,40};
	//地图编号和npc头像的绑定
	byte[][] mhead={{5},{5,6},{3,6},{4},{},{4},{4},{4,6},{3,4},{},{4},{3,4,6},{}};
	
	//NPC身上可能会发出的魔法效果
	byte[][] magicD={{},{0,1,2,3,4,24,25},{0,1,4,5,10,11},{0,1,2,34,5,12,13},{0,1,2,3,4,8,13},{-1},{0,1,2,3,4,5,6,7}};
	byte[][] magicD1={{},{3,4,24,25},{4,5,10,11},{34,5,12,13},{3,4,8,13},{-1},{4,5,6,7}};
	
	
	/**
	 * Read at mission index minus 54 for one-based missions 55 to 65. The value replaces the
	 * mission index in initEnemy's stat formula, and a 0 there yields the base stats.
	 */
	int[] tiaoshu={7,0,0,13,0,0,19,0,22,25,0,0,31,0,0,36};
	int tMission;
	   
	/** resource */       
	InputStream resourceStream;
	/** Game Data */
	GameLogic game;     
	/**
	 * screenMove sets this to 8, and the Y margin to 0, on every frame. Their sum is added to the
	 * 180-pixel line that the hero is kept below the camera top.
	 */
	int scrollMarginX;
	int scrollMarginY;
	/**
	 * Largest mapy allowed, which is the camera top that shows the bottom of the map.
	 * initMissionNum sets it, and screenMove uses it to stop downward following.
	 */
	int initMapy;
	
	int enemyId;
	/**
	 * Horizontal point the camera aims at: hero.x+4 when direction is 1, otherwise
	 * hero.x+initWidth-4.
	 */
	int heroScreenX;
	int tempIn;
	int tempy;
	public Map(GameLogic game) {
		
		this.game = game;      

	}
	/**
	 * Parses the current mission's map file into game state. bMNum, isBossWar and game.mission
	 * must already be set, because the layer-1, layer-2, enemy and item records read them. Read
	 * errors are thrown, and arrays built from earlier layers stay in place.
	 */
	public void initmap() throws Exception {
		// bianTemp collects the indices of layer-4 entries whose file id is 3 or below, or 11, and
		// bianNum is its fill count. Both restart empty for each mission; the array has room for
		// 20.
		this.game.bianNum=0;
		this.game.bianTemp = null;
		this.game.bianTemp = new short[20];
		
		// Scratch record: [0] x, [1] y, [2] id byte, [3] a 0-to-6 flag, [4] an optional extra
		// value. Slots [3] and [4] are cleared for each record, since only some records carry
		// them.
		short data[] = new short[5];
		
		
		/**地图加载**/
		resourceStream = AndroidUtil.getResourceAsStream( "/map"+ (this.game.mission + 1) + ".map"); 
		DataInputStream dstream = new DataInputStream(resourceStream); 	
		// The header gives the map size in pixels, stored as cell counts; with a cell size of 16,
		// a width of 3200 gives 200 columns. The layer count is read as a short and narrowed to a
		// byte.
		this.game.columns =  (dstream.readShort() / this.game.rectWH);
		this.game.rows = (dstream.readShort() / this.game.rectWH);
		byte layerCount = (byte)dstream.readShort();
		// This header int is read only to skip it.
		dstream.readInt();      
		// frontMap holds one front tile id per cell. -1 marks an empty cell, which drawmap skips.
		this.game.frontMap = new short[this.game.columns][this.game.rows];
		for (int a = 0; a < this.game.columns; a++) {
			for (int b = 0; b < this.game.rows; b++) {
				this.game.frontMap[a][b] = -1;    		    	
			}
		}
		
		for (int i = 0; i < layerCount; i++) {
			// Each layer starts with its record count, and the layer index decides where records
			// go: 0 to 2 fill bjMap, bjMap1 and bjMap2, 3 writes into frontMap, 4 bianMap, 5
			// enemy, 6 daoju, 7 npc. A layer with count 0 leaves its array untouched, except the
			// item layer.
			int count = dstream.readShort();
			if (count != 0) {
				switch (i) {
				case 0:
					bjMap = new short[count][4];
					break;
				case 1:
					bjMap1 = new short[count][4];
					break;
				case 2:
					bjMap2 = new short[count][4];
					break;  
				case 4:
					this.game.bianMap = new BianMap[count];
					break;
				case 5:     
					// The final boss mission gets 6 enemy slots beyond the file's enemies, which
					// initremap fills later.
					if(this.game.mission==this.game.endMissionBoss)
					 this.game.enemy = new Rw[count+6];
					else
					this.game.enemy = new Rw[count];
					break;
				case 6:
					// Items from the file take the first count slots; the 201 extra slots stay
					// null here.
					this.game.daoju = new int[count + 200 + 1][];
					break;
				case 7:
					this.game.npc = new Rw[count];
					break;      	
				}
			}else {
				// An empty item layer still allocates the 201 spare slots, so daoju is non-null
				// even when the file lists no items.
				if (i == 6) {
					this.game.daoju = new int[200 + 1][];
				}
	 		}
			for (int j = 0; j < count; j++) {
				// A record may open with negative prefixes before x. A value from -7 to -1 is a
				// flag, stored as value+7; a value below -7 is the extra value, stored as its
				// absolute value. After a flag, one more negative short may carry the extra value.
				// Example: shorts -5, -300, 96 give flag 2, extra 300 and x 96. A lone -7 gives
				// flag 0, the same as no flag.
				short temp = dstream.readShort();
				data[3] = 0;
				data[4] = 0;
				if (temp < 0) {
					if(temp>=-7){
						data[3] = (short) (temp+7);
						temp = dstream.readShort();
						if(temp<0){
							data[4] = (short) Math.abs(temp);
						data[0] = dstream.readShort();
						}else{
							data[0] = temp;
						} 
					}else{
						data[4] = (short) Math.abs(temp);
					data[0] = dstream.readShort();
					}
				}else {
					data[0] = temp;
				}
					// The y short and the one-byte id close every record, whatever prefixes came
					// before them.
					data[1] = dstream.readShort();
					data[2] = dstream.readByte();
					 
					if(i<=2){
						if(i == 0){
							// bjMap rows keep the id first, then x, y, and the flag as flip index.
							bjMap[j][0] = data[2];
							bjMap[j][1] = data[0];
							bjMap[j][2] = data[1];
							bjMap[j][3] =  data[3];
						}else if (i == 1){
							imgP=0;
							// Layer-1 ids are shifted by the set offset; in set 1 an id of 2
							// becomes background image 13.
							bjMap1[j][0] = (short) (data[2]+bjid[bMNum]);
							bjMap1[j][1] = data[0];
							bjMap1[j][2] = data[1];
							bjMap1[j][3] =  data[3];
							
						}else if(i == 2){
							imgP=0;
							bjMap2[j][0] = (short) (data[2]+bjid1[bMNum]);
							bjMap2[j][1] = data[0];
							bjMap2[j][2] = data[1];
							bjMap2[j][3] =  data[3];
						}
						
						
					}else if (i == 3) {//前景障碍物层
						// Each record is placed one cell above the cell holding its y. Records
						// that would land outside the rows are dropped, and x must already fall
						// within the columns. With a cell size of 16, x 48 and y 160 land in cell
						// [3][9].
						if (data[1] / this.game.rectWH - 1 < this.game.rows &&
								data[1] / this.game.rectWH - 1 >= 0) {
							
							//设置前景层地图信息
							this.game.frontMap[data[0] / this.game.rectWH][data[1] / this.game.rectWH - 1] = data[2];
						}
					}else if(i==4)//卷轴层
					{
						// Each layer-4 record becomes a BianMap, and count picks its image entry
						// from bianMapImgNum by file id.
						this.game.bianMap[j] = new BianMap(this.game);
						this.game.bianMap[j].type = data[2];
						this.game.bianMap[j].tempType = data[2];
						this.game.bianMap[j].x = data[0]+0;
						this.game.bianMap[j].count = this.game.bianMapImgNum[data[2]];
						
						// This check sees the unconverted file id, because type still equals
						// data[2] at this point.
						if(this.game.bianMap[j].type<=3 || this.game.bianMap[j].type==11)
						{
							this.game.bianTemp[this.game.bianNum]=(short)j;
							this.game.bianNum++;	
						}
						
						
						//卷轴动作强制转化
						if(data[2]==1)//掉落卷轴动作
						{
							// type is rewritten here while tempType keeps the file id. The checks
							// below and later code therefore see id 1 as type 0, id 3 as type 2,
							// and id 5 as type 4 with ai 3.
							this.game.bianMap[j].type=0;//停留卷轴动作
						}else if(data[2]==3)//掉落卷轴动作
						{
							this.game.bianMap[j].type=2;//停留卷轴动作
						}else if(data[2]==5)//二级卷轴,只能正对下面
						{
							this.game.bianMap[j].ai=3;
							this.game.bianMap[j].type=4;//停留卷轴动作
						}
					
						//卷轴Y判断	
						if(data[2]==5){//下沉卷轴
							
							// File id 5, and file id 4 with a nonzero flag, sit 16 pixels above
							// the record's y. The rest are raised by the bianMapH height of their
							// image entry.
							this.game.bianMap[j].y = (short) (data[1]-16) ;
						}else if(data[2]==4&&data[3]!=0){//喷火卷轴
							this.game.bianMap[j].y = (short) (data[1]-16) ;
						}else
						{
							this.game.bianMap[j].y = (short) (data[1] - this.game.bianMapH[this.game.bianMap[j].count]);
						}
						//卷轴基础数据
						this.game.bianMap[j].direction = data[3];
						this.game.bianMap[j].midNum = (short) (data[4]%100);
						
						//卷轴AI
						if(this.game.bianMap[j].type<=1||this.game.bianMap[j].type==4||this.game.bianMap[j].type==5)
						{
							// initxy stores the start position on one axis: y for types 0, 1, 4
							// and 5, and x for types 2, 3, 6 and 7.
							this.game.bianMap[j].initxy=this.game.bianMap[j].y;
						}else if(this.game.bianMap[j].type==2||this.game.bianMap[j].type==3||this.game.bianMap[j].type==6||this.game.bianMap[j].type==7)
						{
							this.game.bianMap[j].initxy=this.game.bianMap[j].x;
						}else if(this.game.bianMap[j].type==8)
						{
							// Type 8 with a nonzero flag is lifted 48 pixels, and flag 5 also
							// moves it 24 pixels left. initxy keeps the file y, and bCount starts
							// at midNum.
							if(this.game.bianMap[j].direction!=0)
							{
								this.game.bianMap[j].y=data[1]-48;
								if(this.game.bianMap[j].direction==5)
								{
									this.game.bianMap[j].x=data[0]-24;
								}
							}
							this.game.bianMap[j].initxy=data[1];
							this.game.bianMap[j].bCount=this.game.bianMap[j].midNum;
						}else if(this.game.bianMap[j].type==9)
						{
							this.game.bianMap[j].x = data[0];
							this.game.bianMap[j].y = (short) (data[1]-38) ;
							this.game.bianMap[j].direction=0;
							this.game.bianMap[j].ai=-1;
							this.game.bianMap[j].bCount=this.game.bianMap[j].midNum;
						}else if(this.game.bianMap[j].type==10)
						{
							// File id 10 becomes type 9 facing 1. It gets ai 2 and a bCount only
							// when its flag is nonzero.
							this.game.bianMap[j].type=9;
							if(this.game.bianMap[j].direction!=0)
							{
								this.game.bianMap[j].ai=2;
								this.game.bianMap[j].bCount=this.game.bianMap[j].midNum;
							}
							this.game.bianMap[j].direction=1;
							this.game.bianMap[j].initxy=this.game.bianMap[j].x;
						}else if(this.game.bianMap[j].type==11)
						{
							// For type 11, a midNum of 60 or more starts it in action 4 with onoff
							// 2; otherwise it starts in action 1 with onoff -1. Type 13 uses the
							// same test to pick image entry 17 or 16.
							if(this.game.bianMap[j].midNum>=60)
							{
								this.game.bianMap[j].action=4;
								this.game.bianMap[j].onoff=2;
							}else
							{
								this.game.bianMap[j].action=1;
								this.game.bianMap[j].onoff=-1;
							}
						}else if(this.game.bianMap[j].type==13)
						{
							if(this.game.bianMap[j].midNum>=60)
							{
								this.game.bianMap[j].count=17;
							}else
							{
								this.game.bianMap[j].count=16;
							}
						}
						// Entries still at ai 0 get ai 1 unless the file id is 9. Entries given ai
						// 3, 2 or -1 above keep that value.
						if(data[2]!=9&&this.game.bianMap[j].ai==0)
						{
							this.game.bianMap[j].ai=1;
						}
						// bianTick is looked up by file id, not by the converted type.
						this.game.bianMap[j].bianTick = this.game.bianMapTick[data[2]];  
						
					}else if (i == 5) {//角色数据层
						
						
						// initEnemy fills slot j and derives its stats; the checks below then
						// adjust that slot.
						initEnemy(j, data[0], data[1], data[2], data[4]);
						
						//敌人出生之前就是显示的特殊关卡
						if(this.game.mission>=69 || this.game.isBossWar){
					         
							// From mission index 69 on, or in a boss fight, slot 0 is made visible
							// on every enemy record.
							this.game.enemy[0].show=1;      
						
						}
						
						//飞行敌人设定判断
						if(data[2]==15||data[2]==6||data[2]==14||data[2]==16||data[2]==23||data[2]==24||data[2]==25||data[2]==27)
						{
							// File ids 6, 14 to 16, 23 to 25 and 27 get fly 1, whatever initEnemy
							// set.
							this.game.enemy[j].fly=1;
						}
						
						if(this.game.isBossWar)
						{
							// In a boss fight, each enemy record overwrites eLife and splits its
							// life into three parts, so the last record decides. Life 900 gives
							// 300 per part; life 100 gives 33 each, losing 1 to integer division.
							this.game.eLife=this.game.enemy[j].life;
							if(this.game.mission+1==13 && this.game.enemy[j].type==26)
							{
								this.game.Bosslife=this.game.enemy[j].life/3;
								this.game.Bosslife1=this.game.enemy[j].life/3;
								this.game.Bosslife2=this.game.enemy[j].life/3;
							}else
							{
								this.game.Bosslife=this.game.enemy[j].life/3;
								this.game.Bosslife1=this.game.enemy[j].life/3;
								this.game.Bosslife2=this.game.enemy[j].life/3;
							}
							
							// Type 27 starts with ai -1, and its start position is kept in
							// tempHandXY under the same slot index.
							if(this.game.enemy[j].type==27){
								this.game.enemy[j].ai = -1;
								this.game.tempEnemyId[j]=j;
								this.game.enemy[j].data[16] = 0;
								this.game.tempHandXY[j][0] = this.game.enemy[j].x;
								this.game.tempHandXY[j][1] = this.game.enemy[j].y;
							}
						}
						// Enemies face direction 1 in mission 0, and in non-boss missions below
						// one-based 50 when missionDirection is 0; otherwise they keep the
						// direction Rw gave them.
						if((this.game.missionDirection==0&&!this.game.isBossWar&&this.game.mission+1<50)||this.game.mission==0){
							this.game.enemy[j].direction = 1;
						
						}
						this.game.enemy[j].isenemy = true;
						
						// Mission index 78 takes the facing from the flag (0 gives 1) and puts the
						// extra value in data[0], replacing the x that initEnemy stored there.
						if(this.game.mission==78){
							if(data[3]==0)
								this.game.enemy[j].direction=1;
							else
								this.game.enemy[j].direction=0;
							
							this.game.enemy[j].data[0]=data[4];
							
						}
						
						
					}else if (i == 6) {
						// Each item is a 12-int row: [0] kind, [1] x, [2] y, [3] 1 or -1, [5]
						// flag, [7] raw extra value, [8] 1, [9] a derived value.
						this.game.daoju[j] = new int[12];
						// The file id maps to kind id+197. File id 5 gives kind 202, which
						// initMissionNum searches when placing the hero; file id 6 gives 203.
						this.game.daoju[j][0] = data[2] - 4 + 200 + 1;//200为物品
						
						
						// File id 5 is shifted down 16 pixels, and also 32 pixels right when its
						// flag is set.
						if (data[2] == 5) {
							if (data[3] == 0) {
								this.game.daoju[j][1] = data[0];
							}else {
								this.game.daoju[j][1] = data[0] + 32;
							}
							this.game.daoju[j][2] = data[1] + 16;
						}else {  
							this.game.daoju[j][1] = data[0];
							this.game.daoju[j][2] = data[1];
						}
						this.game.daoju[j][3] = 1;
						this.game.daoju[j][5] = data[3];
						
						this.game.daoju[j][7] = data[4];
						this.game.daoju[j][8] = 1;
						
						
						// For kind 203, [9] is the extra value minus 8 and is used as sms.rate
						// index [9]+6. When that rate is 1, the item starts with [3] = -1.
						// Example: extra 10 gives [9] = 2 and checks rate[8].
						if(this.game.daoju[j][0]==203)
						{
							this.game.daoju[j][9] =data[4]-8;
							if(this.game.sms.rate[this.game.daoju[j][9]+ 6]==1){
								 this.game.daoju[j][3] = -1;
							}

						}else
						this.game.daoju[j][9] =data[4];
						
					}else if(i == 7){
						 
						// NPC type is the file id plus 28, and data[0] keeps the file id for later
						// lookups such as the mission-46 and cutscene setups.
						this.game.npc[j] = new Rw(this.game, data[2] + 28);
						this.game.npc[j].x = data[0];
						this.game.npc[j].y = data[1];
						
						this.game.npc[j].data[0] = data[2];
						this.game.npc[j].show=1;
						this.game.npc[j].data[10]=-1;//跳跃修正
						
						// For type 34, smswqindex becomes the position of the one-based mission
						// within smswqdata[0][0..4], and is left as it was when none matches. Any
						// other NPC sets it to -1, so the last NPC record decides.
						if(this.game.npc[j].type==34){
							if(this.game.mission+1==this.game.sms.smswqdata[0][0]){
								this.game.smswqindex=0;         
							}else if(this.game.mission+1==this.game.sms.smswqdata[0][1]){
								this.game.smswqindex=1; 
							}else if(this.game.mission+1==this.game.sms.smswqdata[0][2]){
								this.game.smswqindex=2; 
							}else if(this.game.mission+1==this.game.sms.smswqdata[0][3]){
								this.game.smswqindex=3;
							}else if(this.game.mission+1==this.game.sms.smswqdata[0][4]){
								this.game.smswqindex=4;
							}
						}else{
							this.game.smswqindex=-1;
						}
						// Flag 0 faces direction 1; any other flag faces 0.
						if (data[3] == 0) {
							this.game.npc[j].direction = 1;
						}else {
							this.game.npc[j].direction = 0;
						}
						// One-based mission 46 hides NPCs with file id 3 or 5. Mission 31 either
						// starts the NPC in action 4 or hides it, depending on saveDh[4].
						if(this.game.mission+1==46){
							if(data[2]==3||data[2]==5)
							this.game.npc[j].show=0;
						}else if(this.game.mission+1==31)
						{
							if(this.game.saveDh[4]==0)
							{
								this.game.npc[j].action=4;
							}else
							{
								this.game.npc[j].show=0;
							}
						}
						
					} 
			}
		}
		
		// The stream is closed only after parsing finishes; an exception skips these lines.
		dstream.close();
		resourceStream = null; 
		data = null; 
	}
	
	
	/**
	 * Moves bianMap entry i to posx and resets its ai to 0. Direction 1 becomes 0 and any other
	 * value becomes 1; y and type stay unchanged.
	 */
	public void reinitBianMap(int posx, int posy, int i, int direction)
	{
		this.game.bianMap[i].x=posx;
		this.game.bianMap[i].ai=0;
		if(direction==1){
			this.game.bianMap[i].direction=0;
		}else
			this.game.bianMap[i].direction=1;
		
	}
	/**
	 * Creates enemy slot j of the given type and derives life and attack with getShu.
	 * enemyShu[1][k][type] picks the column to read in enemyShu[0]. From mission 70 on
	 * (one-based), row enemyShu[1][4][0] is used instead of the mission's own row.
	 */
	public void initEnemy(int j, int posX, int posY, int type,int strong) {
	
		// initmap must already have sized enemy past j. data[0] keeps the spawn x.
		this.game.enemy[j] = new Rw(this.game, type);
		this.game.enemy[j].x = posX;
		this.game.enemy[j].y = posY;
		this.game.enemy[j].data[0] = posX;
		this.game.enemy[j].strong = strong;
		this.game.enemy[j].ai = 1;
		
		
		// Up to three branches below compute life and attack, and a later branch overwrites an
		// earlier one.
		if(this.game.mission+1<70){
			
			// Below one-based mission 70, the checks run in this order: a positive strong doubles
			// both stats, else isTiao scales them by 13/10, else type 16 gets 1 life. Example:
			// base life 150 becomes 300 when strong, or 195 under isTiao.
			if(this.game.enemy[j].strong>0){
				// Life reads enemyShu[0] rows 0 and 6 at column enemyShu[1][0][type], and row 7 at
				// column enemyShu[1][4][mission]. Attack reads rows 1, 5 and 4 at column
				// enemyShu[1][1][type].
				this.game.enemy[j].life = getShu(10, this.game.enemyShu[0][0][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][6][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][7][this.game.enemyShu[1][4][this.game.mission]], this.game.mission)*2;
				this.game.enemy[j].attack =getShu(1000, this.game.enemyShu[0][1][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][5][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][4][this.game.enemyShu[1][1][type]], this.game.mission)*2;
			}else if(this.game.isTiao)
			{
				//小怪血量属性=基础血量+基础血量*（第n关^2*系数/10）
				this.game.enemy[j].life = getShu(10, this.game.enemyShu[0][0][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][6][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][7][this.game.enemyShu[1][4][this.game.mission]], this.game.mission)*13/10;
				this.game.enemy[j].attack =getShu(1000, this.game.enemyShu[0][1][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][5][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][4][this.game.enemyShu[1][1][type]], this.game.mission)*13/10;
			}else
			{
				if(this.game.enemy[j].type==16){
					this.game.enemy[j].life =1;
				}else{
				//小怪血量属性=基础血量+基础血量*（第n关^2*系数/10）
				this.game.enemy[j].life = getShu(10, this.game.enemyShu[0][0][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][6][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][7][this.game.enemyShu[1][4][this.game.mission]], this.game.mission);
				}
				//小怪攻击属性=基础攻击+基础攻击*（第n关^2*系数/1000）
				this.game.enemy[j].attack =getShu(1000, this.game.enemyShu[0][1][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][5][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][4][this.game.enemyShu[1][1][type]], this.game.mission);
			}
			
			// One-based missions 55 to 65 recompute both stats from tiaoshu in place of the
			// mission index, dropping any strong or isTiao scaling. Mission index 54 uses 7 for
			// both the row lookup and the squared term; mission index 55 uses 0 and gets the base
			// values.
			if(this.game.mission+1>=55 &&this.game.mission+1<=65)
			{ 
				if(this.game.enemy[j].type==16){
					this.game.enemy[j].life =1;
				}else{
				//小怪血量属性=基础血量+基础血量*（第n关^2*系数/10）
					this.game.enemy[j].life = getShu(10, this.game.enemyShu[0][0][this.game.enemyShu[1][0][type]],this.game.enemyShu[0][6][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][7][this.game.enemyShu[1][4][tiaoshu[this.game.mission-54]]],tiaoshu[this.game.mission-54]);
				}
				//小怪攻击属性=基础攻击+基础攻击*（第n关^2*系数/1000）
				this.game.enemy[j].attack =getShu(1000, this.game.enemyShu[0][1][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][5][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][4][this.game.enemyShu[1][1][type]], tiaoshu[this.game.mission-54]);
			}
			
			// The first two missions then halve life, rounding down.
			if(this.game.mission+1<=2){
				this.game.enemy[j].life =this.game.enemy[j].life/2;
			}
		}else{
				//小怪血量属性=基础血量+基础血量*（第n关^2*系数/10）
			this.game.enemy[j].life = getShu(10, this.game.enemyShu[0][0][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][6][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][7][this.game.enemyShu[1][4][0]], this.game.mission);
			
			//小怪攻击属性=基础攻击+基础攻击*（第n关^2*系数/1000）
			this.game.enemy[j].attack =getShu(1000, this.game.enemyShu[0][1][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][5][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][4][this.game.enemyShu[1][1][type]], this.game.mission);
			
		}
		
		// Both defence values read row 3 of enemyShu[0], at columns picked by enemyShu[1][2] and
		// enemyShu[1][3].
		this.game.enemy[j].fang=this.game.enemyShu[0][3][this.game.enemyShu[1][2][type]];
		this.game.enemy[j].mfang=this.game.enemyShu[0][3][this.game.enemyShu[1][3][type]];
		// 敌人不用剑气, mp 存满血值, 供 drawEnemyXue 的血条
		this.game.enemy[j].mp=this.game.enemy[j].life;
		
		// data[7] and data[10] start at -1.
		this.game.enemy[j].data[7]=-1;
		this.game.enemy[j].data[10]=-1;
		this.game.enemy[j].isslowdh=false;
		
		// Type 15 gets fly 1 and types 2 and 3 get fly 2; initmap may still set fly 1 for other
		// file ids.
		if(type==15){
			this.game.enemy[j].fly=1;
		}else if(type==2||type==3)
		{
			this.game.enemy[j].fly=2;//可以飞行怪
		}
		
		// Type 26 starts with ai 0 instead of the 1 set above.
		if(this.game.enemy[j].type==26)
		{
			this.game.enemy[j].ai = 0;
		} 	
		
	}
	
	/**
	 * Replaces every enemy slot from index 7 to the end with a type -1 Rw, overwriting whatever
	 * the file loaded there.
	 */
	public void initremap(){
		for(int i=7;i<=this.game.enemy.length-1;i++){
			this.game.enemy[i] = new Rw(this.game, -1);
		}
	}
	//重刷敌人
	public void reinitEnemy(int posx, int posy, int i, int type) {
		// Reuses an existing slot for a new spawn and does nothing when the slot is null. Stats
		// come from the plain formula for the current mission, without initEnemy's strong, isTiao,
		// tiaoshu or early-mission scaling. The enemy is forced visible, flying and facing 1.
		if(this.game.enemy[i]!=null){
		this.game.enemy[i].type = type;
		this.game.enemy[i].x = posx;
		this.game.enemy[i].y = posy;
		this.game.enemy[i].data[0] = posx;
		
		if(this.game.enemy[i].type==16){
			this.game.enemy[i].life =1;
		}else{
		//小怪血量属性=基础血量+基础血量*（第n关^2*系数/10）
		this.game.enemy[i].life = getShu(10, this.game.enemyShu[0][0][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][6][this.game.enemyShu[1][0][type]], this.game.enemyShu[0][7][this.game.enemyShu[1][4][this.game.mission]], this.game.mission);
		}
		//小怪攻击属性=基础攻击+基础攻击*（第n关^2*系数/1000）
		this.game.enemy[i].attack =getShu(1000, this.game.enemyShu[0][1][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][5][this.game.enemyShu[1][1][type]], this.game.enemyShu[0][4][this.game.enemyShu[1][1][type]], this.game.mission);
		
		this.game.enemy[i].fang=this.game.enemyShu[0][3][this.game.enemyShu[1][2][type]];
		this.game.enemy[i].mfang=this.game.enemyShu[0][3][this.game.enemyShu[1][3][type]];
		this.game.enemy[i].mp=this.game.enemy[i].life;
		
		this.game.enemy[i].data[7]=-1;
		this.game.enemy[i].data[10]=-1;
		this.game.enemy[i].isslowdh=false;
		
		this.game.enemy[i].fly=1;
		this.game.enemy[i].show=1;
		this.game.enemy[i].direction=1;
		this.game.enemy[i].action=0;
		if(this.game.enemy[i].type==27){
			this.game.enemy[i].ai = -1;
			this.game.enemy[i].data[16] = 0;
		}else
		{
			this.game.enemy[i].ai = 1;
		}
		this.game.enemy[i].isenemy=true;
		}
	}
	
	/**
	 * Returns initNum + xi*addxi*mission*mission/num in int arithmetic. The multiplications come
	 * before the division, so only the final quotient is truncated. Example: initNum 100, xi 2,
	 * addxi 5, mission 10, num 10 gives 100 + 1000/10 = 200. Mission 0 returns initNum; callers
	 * pass 10 for life and 1000 for attack.
	 */
	public int getShu(int num,int initNum,int xi,int addxi,int mission)
	{
		return initNum+xi*addxi*(mission+0)*(mission+0)/num;
	}

	
	/**
	 * The horizontal limits cover the whole map in pixels, and screenMove keeps mapx between left
	 * and right-640.
	 */
	public void initLR() {
		this.game.left = 0;
		this.game.right = this.game.columns *this.game.rectWH;
	}
	
	public void screenMove() {
		// frontMapX records mapx as it was before this frame's move.
		frontMapX = this.game.mapx;
		
		if (this.game.hero.direction == 1) {
			this.heroScreenX = this.game.hero.x + 4;
		}else {
			this.heroScreenX = this.game.hero.x + this.game.initWidth - 4;
		}
		// While isDH is set, mapx and mapy stay put; only frontMapx is synced.
		if (!this.game.isDH) {

			// The target puts heroScreenX 320 pixels from the camera's left edge. The camera moves
			// 13 pixels per call and snaps to the target when a step would pass it. Example: mapx
			// 100 with target 150 goes 113, 126, 139, then 150 instead of 152.
			if (this.game.hero.direction == 1) {
					if(this.game.mapx < this.heroScreenX - 320)
					{
						this.game.mapx += 13;
						if(this.game.mapx>=this.heroScreenX - 320){
							this.game.mapx = this.heroScreenX  - 320;
						}
					}else if(this.game.mapx > this.heroScreenX - 320){
							
						
						this.game.mapx -= 13;
				
						if(this.game.mapx <= this.heroScreenX - 320){
							this.game.mapx = this.heroScreenX  - 320;
						}
					
					}
			}else {
					if(this.game.mapx > this.heroScreenX - 320)
					{
						this.game.mapx -= 13;
						if(this.game.mapx <= this.heroScreenX - 320){   
							this.game.mapx = this.heroScreenX - 320;
						}
					}else if(this.game.mapx < this.heroScreenX - 320){
							
						
						this.game.mapx += 13;
				
						if(this.game.mapx >= this.heroScreenX - 320){
							this.game.mapx = this.heroScreenX - 320;
						}
						
					}
			}
			
			
			// After the step, mapx is clamped to [left, right-640]. Inside that range, a
			// heroScreenX within 160 pixels of left with direction 1 snaps mapx to left, and one
			// within 160 of right with direction 0 snaps it to right-640.
			if (this.game.mapx < this.game.left) {
				 
				
		
				this.game.mapx = this.game.left;
				
			}else if (this.game.mapx > this.game.right - 640) {

				
				this.game.mapx = this.game.right - 640;
			
				
			}else {
				if (this.game.hero.direction == 1 && this.heroScreenX < this.game.left + 160) {
					this.game.mapx = this.game.left;
				}else if (this.game.hero.direction == 0 && this.heroScreenX > this.game.right - 160) {
					this.game.mapx = this.game.right - 640;
				} 
								
			}
			
			// A map narrower than 640 pixels makes right-640 negative, so this last clamp keeps
			// mapx at 0 or more.
			if (this.game.mapx < 0) {
				 
				this.game.mapx = 0;
			}
		}
		
		
		// frontMapx mirrors mapx after all horizontal clamps.
		this.game.frontMapx = this.game.mapx;
		  
		
		 
		if (!this.game.isDH) {
			scrollMarginX = 8;  
			scrollMarginY = 0;
			// When hero.y is less than mapy+188 and downward following is off, mapy jumps so that
			// the hero sits exactly 188 pixels below the camera top.
			if (this.game.hero.y < this.game.mapy + 180 + scrollMarginY + scrollMarginX && 
					this.game.isMapDown == false) {
				
				this.game.mapy = this.game.hero.y - 180 - scrollMarginX - scrollMarginY;
				
			} else if (this.game.hero.y > this.game.mapy + 180 + scrollMarginX + scrollMarginY && 
					initMapy != this.game.mapy) {
				// When the hero is below that line and mapy is not at initMapy, downward following
				// starts if the hero is not jumping, or is jumping and JUMPY - count[2]*5 is
				// negative.
				if (this.game.isJump && this.game.JUMPY - this.game.count[2] * 5 < 0 ||
						this.game.isJump == false) {
					this.game.isMapDown = true;
				}
			}
			  
			// While jumping with that value still 0 or more, downward following is cancelled
			// again.
			if (this.game.isJump && this.game.JUMPY - this.game.count[2] * 5 >= 0 &&
					this.game.isMapDown == true) {
					this.game.isMapDown = false;
			}

			// With isMapDown set, mapy tracks hero.y-188. Following ends when isJump is false, or
			// when mapy would pass initMapy, which caps it.
			if (this.game.isMapDown == true) {
				this.game.mapy = this.game.hero.y - 180 - scrollMarginX - scrollMarginY;
				if (!this.game.isJump) {
					this.game.isMapDown = false;
				}
				if(this.game.mapy > initMapy){
					this.game.mapy = initMapy;
					this.game.isMapDown = false;
				}
				
			}
			// After all of the above, the hero is kept at least 45 pixels below the camera top,
			// and mapy is kept at 0 or more.
			if (this.game.hero.y - 45 < this.game.mapy) {
				this.game.mapy = this.game.hero.y - 45;
			}
			if(this.game.mapy < 0){
				this.game.mapy = 0;
			}
			// Shake is added last, so its offset is not clamped and can briefly push mapy past 0
			// or initMapy.
			zD();
		}
		
		
		}
	
	//地图震动
	public void zD() {
		
		// Each call adds the zdY entry at count[47] to mapy. After the last entry, the counter
		// resets and isZd clears, so one shake lasts zdY.length calls.
		if (this.game.isZd == true) {	
			
			this.game.mapy += this.game.zdY[this.game.count[47]];  
			this.game.count[47]++;
			
			if (this.game.count[47] >= this.game.zdY.length) {
				this.game.count[47] = 0;
				this.game.isZd = false;
			}
		}
		
	}
	  
	public void drawBj() {
		
		// Set 0 draws nothing here.
		switch (bMNum) {
		case 0:
		
			break;
	 
		case 1:
		case 2:

			// Sets 1 and 2 differ in fill colour and in how mapImg[1][0] is placed. Set 2 draws it
			// at x 120 and again at x 0 through drawImageDg with FLIP0, as set 6 does.
			if(bMNum==1)
			{
				this.game.l.clearScreen1(0x59dffb, 0, 0, 240, 20);
			}else
			{
				this.game.l.clearScreen1(0x55c9d1, 0, 0, 240, 20);
			}
			
			if(bMNum==1)
			{
				this.game.l.drawImageG(this.game.mapImg[1][0], 0, 0, 0, 0, 0);
			}else{
				this.game.l.drawImageG(this.game.mapImg[1][0], 120, 0, 0, 0, 0);
				this.game.l.drawImageDg(this.game.mapImg[1][0], 0, 0, 0, GameLogicListener.FLIP0, 0,0);
			}
			
			
			// mapImg[1][1] is drawn twice, 640 pixels apart, moving at half the camera speed so
			// the strip wraps. Example: mapx 1500 gives 750 % 640 = 110, so the copies sit at x
			// -110 and 530.
			this.game.l.drawImageG(this.game.mapImg[1][1], 0, 360, Graphics.LEFT | Graphics.BOTTOM,
					-((this.game.mapx / 2) % 640), 0);
			this.game.l.drawImageG(this.game.mapImg[1][1], 0, 360, Graphics.LEFT | Graphics.BOTTOM, 
					640-((this.game.mapx / 2) % 640), 0);
			break; 
		case 3:
			// Set 3 draws its top image twice at the same spot, and anchors its scrolling strip on
			// a bottom line of 328 instead of 360.
			this.game.l.drawImageG(this.game.mapImg[1][0], 0, 0, 0, 0, 0);
			this.game.l.drawImageG(this.game.mapImg[1][0], 0, 0, 0, 0, 0);
			this.game.l.drawImageG(this.game.mapImg[1][1], 0, 328, Graphics.LEFT | Graphics.BOTTOM,
				-((this.game.mapx / 2) % 640), 0);
			this.game.l.drawImageG(this.game.mapImg[1][1], 0, 328, Graphics.LEFT | Graphics.BOTTOM, 
				640-((this.game.mapx / 2) % 640), 0);
			break;
		case 4:
			this.game.l.clearScreen(0xdadceb);			
			this.game.l.drawImageG(this.game.mapImg[1][0], 0, 0, 0, 0, 0);
			
			this.game.l.drawImageG(this.game.mapImg[1][1], 0, 328, Graphics.LEFT | Graphics.BOTTOM,
					-((this.game.mapx / 2) % 640), 0);
			this.game.l.drawImageG(this.game.mapImg[1][1], 0, 328, Graphics.LEFT | Graphics.BOTTOM, 
					640-((this.game.mapx / 2) % 640), 0);
			break; 
		case 5:
			this.game.l.clearScreen(0xffffff);
			
			this.game.l.drawImageG(this.game.mapImg[1][0], 0, 16, 0, 0, 0);
			
			break;
		case 6:
			this.game.l.clearScreen(0x211b2f);
			this.game.l.drawImageG(this.game.mapImg[1][0], 120, 0, 0, 0, 0);
			this.game.l.drawImageDg(this.game.mapImg[1][0], 0, 0, 0, GameLogicListener.FLIP0, 0,0);
			
			break;
			
		}

	}
	
	//第四层背景（固定位置不动）有的动作
	public void drawBj0() {
	
		// bjMap is null when layer 0 was empty. An entry is drawn only when its box overlaps the
		// 640 by 360 area starting at mapx, mapy; ids below 0 are skipped.
		if(bjMap!=null)
		{
			for (int j = 0; j < bjMap.length; j++) {
				 
				bjName = bjMap[j][0];
				bjScreenX = bjMap[j][1];
				// Layer 0 moves by a third of bgScrollOffset.
				bjScreenY = bjMap[j][2] - bgScrollOffset / 3;
				bjFlip = bjMap[j][3];
				
				if(bjName>-1)
				{
				
					if (bjScreenX < this.game.mapx + 640 && 
							bjScreenX + game.bjW[bjName] > this.game.mapx &&
							
							bjScreenY > this.game.mapy  && bjScreenY - game.bjH[bjName] < this.game.mapy + 360) {
						
						//设置背景图截取位置
						if(bjFlip!=0)
						{
							// A nonzero flag picks a transform from game.flip. The top edge passed
							// is y minus the image height, and -mapx, -mapy go in the last two
							// arguments, as in every world-space draw here.
							this.game.l.drawImageDg(this.game.mapImg[1][bjName], bjScreenX, bjScreenY - game.bjH[bjName], 0, 
									game.flip[bjFlip], -this.game.mapx, -this.game.mapy);
						}else
						{
							this.game.l.drawImageG(this.game.mapImg[1][bjName], bjScreenX, bjScreenY - game.bjH[bjName],
									0, -this.game.mapx, -this.game.mapy);
						}
						
						
					}
					
					
				}
					
			}
		}
		
	}
	
	//第五层背景（跟随地图走）有的动作
		public void drawBj1() {
		
	    if(bjMap1!=null)
		{
			for (int j = 0; j < bjMap1.length; j++) {
				 
				bjName = bjMap1[j][0];
				
				bjFlip = bjMap1[j][3];
				bj1OffsetX=0;
				// In set 2, unflipped image 1 is pulled 3 pixels left; every other entry uses its
				// stored x.
				if(bMNum==2)
				{
					if(bjName==1&&bjFlip==0)
					{
						bj1OffsetX=3;
					}
					bjScreenX = bjMap1[j][1] - bj1OffsetX;
				
				}else
				{
					bj1OffsetX=0;
					bjScreenX = bjMap1[j][1] - bj1OffsetX;
				}
				// Unlike layer 0, layer 1 applies bgScrollOffset in full.
				bjScreenY = bjMap1[j][2] + bgScrollOffset;
				
				if(bjName>-1)
				{
					
					if (bjScreenX < this.game.mapx + 640 && 
							bjScreenX + game.bjW[bjName] > this.game.mapx &&   
							bjScreenY > this.game.mapy  && bjScreenY - game.bjH[bjName] < this.game.mapy + 360) {
						
						//设置背景图截取位置
						if(bjFlip!=0)
						{
							this.game.l.drawImageDg(this.game.mapImg[1][bjName], bjScreenX, bjScreenY - game.bjH[bjName], 0, 
									game.flip[bjFlip], -this.game.mapx, -this.game.mapy);
						}else
						{
							this.game.l.drawImageG(this.game.mapImg[1][bjName], bjScreenX, bjScreenY - game.bjH[bjName],
									0, -this.game.mapx, -this.game.mapy);
						}
						
						
					}
					
					
				}
							 
			}
		}
		
	}
	
	/**
	 * Layer 2 is anchored bottom-left at the stored point and has no empty-id check, so every id
	 * must index bjW/bjH.
	 */
	public void drawfBj() {
	    if(bjMap2!=null)
		{
			for (int j = 0; j < bjMap2.length; j++) {
				 
				bjName = bjMap2[j][0];
				bjScreenX = bjMap2[j][1];
				bjScreenY = bjMap2[j][2]  ;
				bjFlip = bjMap2[j][3];
				
				// Here, entries whose horizontal edge just touches the view still count as
				// visible, unlike in layers 0 and 1.
				if (bjScreenX <= this.game.mapx + 640 && 
						bjScreenX + game.bjW[bjName] >= this.game.mapx &&   
						bjScreenY > this.game.mapy  && bjScreenY - game.bjH[bjName] < this.game.mapy + 360) {
					
					//设置背景图截取位置
					if(bjFlip!=0)
					{
						this.game.l.drawImageDg(this.game.mapImg[1][bjName], bjScreenX, bjScreenY , Graphics.LEFT | Graphics.BOTTOM, 
								game.flip[bjFlip], 
								-this.game.mapx, -this.game.mapy);
					}else
					{
						this.game.l.drawImageG(this.game.mapImg[1][bjName], bjScreenX, bjScreenY ,
								Graphics.LEFT | Graphics.BOTTOM, 
								-this.game.mapx, -this.game.mapy);
					}
					
					
				}
				
				
			}	
		}
		
	}
	
	
	/**
	 * Front tiles are drawn first, then each bianMap entry draws itself through drawBianMap1, so
	 * those entries appear over the tiles. initmap fills every bianMap slot, which this loop
	 * relies on.
	 */
	public void drawmap() {
		if (this.game.frontMap != null) {
			// Columns run from one before the first visible cell to one past the last, so cells at
			// both edges are covered; out-of-range cells are skipped below. With a cell size of 16
			// and mapx 100, these are columns 5 to 46.
			for (int i = this.game.mapx / this.game.rectWH - 1; 
					i < (this.game.mapx + 640) / this.game.rectWH + 1; i++) {
				// Rows go from the bottom of the view upward, so tiles in higher rows are painted
				// over the tops of taller tiles below them.
				for (int j = (this.game.mapy + 360) / this.game.rectWH;
						j >= this.game.mapy / this.game.rectWH; j--) {
					
					if (!(i < 0 || i >= this.game.columns || j < 0 || j >=this.game.rows )) {
						
						mapNum = this.game.frontMap[i][j];
						if (mapNum != -1) {
							frontOffsetX=0;
							// Tiles taller than 16 pixels are drawn higher by the extra height, so
							// their bottom stays on the cell; a 48-pixel tile moves up 32.
							frontOffsetY=frontTileHeights[mapNum] - 16;
							
							// Horizontal nudges per set: set 1 shifts ids 10, 12, 14 and 18 by 1
							// and id 25 by 3; sets 3 and 4 shift the single id in their pxNum
							// range by 3; set 2 shifts ids 10 and 12 by 3; other sets shift their
							// pxNum range by 1.
							if(bMNum==1)
							{
								if(mapNum>=pxNum[bMNum][0] && mapNum<=pxNum[bMNum][1])
								{
									if(mapNum==10 || mapNum==12||mapNum==14||mapNum==18)
									{
										frontOffsetX = 1;
									}
								}else if(mapNum==25)
								{
									frontOffsetX = 3;
								}
							}else
							if(bMNum==3||bMNum==4)
							{
								if(mapNum>=pxNum[bMNum][0] && mapNum<=pxNum[bMNum][1])
								{
									frontOffsetX=3;
								}
							}else
							if(bMNum==2)
							{
								if(mapNum==10 || mapNum==12)
								{
									frontOffsetX = 3;
								}
							}else
							{
								if(mapNum>=pxNum[bMNum][0] && mapNum<=pxNum[bMNum][1])
								{
									frontOffsetX=1;
								}
							}
							
								
							this.game.l.drawImageG(this.game.mapImg[0][mapNum], i * this.game.rectWH - frontOffsetX, 
								j * this.game.rectWH - frontOffsetY, 0, -this.game.mapx, -this.game.mapy);
							
						}
					}
					
					
				}    
			}
		}  
		
		
		if(this.game.bianMap!=null)
		{
			for (int i = 0; i < this.game.bianMap.length; i++) {
				this.game.bianMap[i].drawBianMap1();
			}
		}
	
	}  
	
	/**
	 * Resets per-mission state, builds the mission through initmap, then places the hero and
	 * camera. It runs as step 1 of initMission, right after gameGC has cleared isBossWar and the
	 * arrays rebuilt here.
	 */
	public void initMissionNum() {
		this.game.jdindex = -1;
		this.game.jdindex1 = -1;
		this.game.istempDgx = -1;
		this.game.stringX=0;
		/**设置血条上角色头像**/
		for(int i=0;i<bossMission.length;i++){
			// bossMission holds one-based numbers, and setting i to 100 ends the scan at the first
			// match.
			if(this.game.mission+1==bossMission[i]){
				this.game.isBossWar=true;
				this.game.jdindex = 0;
				this.game.jdindex1 = 0;
				i=100;
			}
		}
		  
		this.game.isjuan[9] = 2;
		this.game.isjuan[19] = 2;
		this.game.count[48] = 0;
		this.game.count[39] = 0;
		this.game.dh.ddh = 0;
		this.game.sms.iswdcount=0;
		
		// bMNum must be set before initmap, which adds bjid[bMNum] and bjid1[bMNum] to the layer
		// ids.
		bMNum=this.game.bjMission[this.game.mission];
		// A read failure is only printed; the mission continues with whatever initmap built before
		// the failure.
		try {
			initmap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The camera starts at the map's bottom-left, with mapy showing the last 360 pixels of
		// height; initMapy keeps that value as screenMove's lower limit.
		this.game.mapy = this.game.rows * this.game.rectWH - 360;   
		initMapy = this.game.rows * this.game.rectWH - 360;
		this.game.mapx = 0;
		this.game.frontMapx = 0;
		this.game.isYc = 0;//初始化设定非护花界面
		this.game.uiLogic.nexttalk=1;
		
		this.game.bossCount1 = 0; 
	
		this.game.flowerSize = 0;//雪花数量
		
		// initLR needs columns, which initmap has just set.
		initLR();
		if(this.game.mission==this.game.endMissionBoss){
			initremap();
		}
		// Every counter except count[0] is cleared, because count[0] is the loading step that
		// initMission is still advancing.
		for (int i = 0; i < this.game.count.length; i++) {
			 
			if(i!=0) this.game.count[i] = 0;
		}
		for (int i = 0; i < this.game.hCount.length ; i++) { 
			this.game.hCount[i] = 0;
		}
		
		/**hero位置设定**/
		if(this.game.mission+1>=55&&				//第55关
				this.game.mission+1<=65)			//第65关
		{
			// Within one-based missions 55 to 65, mission indexes 56, 58, 62 and 64 start the hero
			// at x 16, 7 cells above the bottom. The others start at cell 22, 5 cells above the
			// bottom, with mapx placing the hero 320 pixels in. Elsewhere the hero starts at x 16,
			// 8 cells above the bottom.
			if(this.game.mission==56 ||
			   this.game.mission==58 || 
			   this.game.mission==62 ||
			   this.game.mission==64 ){//只能从上方下来
				this.game.hero.x = 16;
				this.game.hero.y = this.game.rows * this.game.rectWH  - this.game.rectWH * 7;
			}else						
			{
				//从左往右
				this.game.hero.x = this.game.rectWH*(22);
				this.game.hero.y = this.game.rows * this.game.rectWH - this.game.rectWH * 5;
				this.game.mapx = this.game.hero.x - 320;
			}
		}
		else
		{
			this.game.hero.x = 16;
			this.game.hero.y = this.game.rows * this.game.rectWH - this.game.rectWH * 8;
		}
		
		
		this.game.hero.action = 0;
		this.game.hero.direction = 1;
		this.game.hero.count = 0;
		this.game.hero.faction = 0;
		this.game.hero.cnum = 0;
		this.game.hero.dnum = 0;
		this.game.hero.show=1;
		/**初始化攻击要用到的属性**/
		this.game.setStateAttack(0);
		
		// One-based missions 41 to 50 set isYc to 1 and store the mission in cunMission; isYc then
		// changes how portal items place the hero.
		if(this.game.mission+1>40&&this.game.mission+1<51)
		{
			this.game.isYc=1;		//是否是护花界面
			this.game.cunMission = this.game.mission;
		}
		/**从传送点位过来**/
		if(!this.game.isBossWar){//如果不是boss关卡
			
			// Outside boss fights, the hero moves to a kind-202 item whose extra value matches
			// pointNum. Values below 1000 compare their last digit and larger ones their last two
			// digits, so both 1203 and 13 match pointNum 3.
			if(this.game.daoju != null)
			{	
			 
				for (int i = 0; i < this.game.daoju.length; i++) {
					
					if(this.game.daoju[i]!=null)
					{
						
						if (this.game.daoju[i][0] == 202) {
							
							if(this.game.daoju[i][7]<1000){
								if (this.game.daoju[i][7]%10 == this.game.pointNum) {
									if(this.game.isYc==0)
									{
										// A nonzero flag puts the hero 32 pixels left of the item,
										// facing 0, with the camera at the right end; a zero flag
										// puts the hero 48 pixels to its right. With isYc 1,
										// values below 1000 move the hero only for a nonzero flag,
										// and larger values move the hero to any zero-flag portal
										// without checking pointNum.
										if(this.game.daoju[i][5]!=0){//左边的传送门
											this.game.hero.x=this.game.daoju[i][1]-32;
											this.game.hero.direction = 0;
											this.game.mapx = this.game.right - 640;
										}else
											this.game.hero.x=this.game.daoju[i][1]+48;
										this.game.hero.y=this.game.daoju[i][2];
									
									}else
									{
										if(this.game.daoju[i][5]!=0){//左边的传送门
											this.game.hero.x=this.game.daoju[i][1]-32;
											this.game.hero.direction = 0;
											this.game.mapx = this.game.right - 640;
										}
									}
								}	
							}else
							{
								
								
								if(this.game.isYc==0)
								{
									if (this.game.daoju[i][7]%100 == this.game.pointNum) {
										
										if(this.game.daoju[i][5]!=0){//左边的传送门
											this.game.hero.x=this.game.daoju[i][1]-32;
											this.game.hero.direction = 0;
											this.game.mapx = this.game.right - 640;
										}else
											this.game.hero.x=this.game.daoju[i][1]+48;
										this.game.hero.y=this.game.daoju[i][2];
									}
								}else
								{
									
									if(this.game.daoju[i][5]==0){//右边的传送门
										this.game.hero.x=this.game.daoju[i][1]+48;
										this.game.hero.y=this.game.daoju[i][2];
										
									}
								}
					
							}
								
								
							
						} 
					}
		
				}
			}
			
			
		}
		
		// inittMap gets (0,2) for sets 1 and 4, (0,1) for set 2, (0,3) for sets 3 and 6, and
		// (-1,-1) otherwise.
		if(bMNum==1||bMNum==4)
		{
			this.game.inittMap(0,2);
		}else if(bMNum==2)
		{
			this.game.inittMap(0,1);
		}else
		if(bMNum==3||bMNum==6)
		{
			this.game.inittMap(0,3);
		}else
		{
			this.game.inittMap(-1,-1);
		}
	
		
		for (int i = 0; i < this.game.daojuNum.length; i++) {
			this.game.daojuNum[i] = 0;
			this.game.daojuStr[i]=null;
		}
		
		this.game.tishiNum=0;
		
		this.game.frontx = this.game.hero.x;
		this.game.attackNext=0;
		this.game.isNext=0;
		bgX1 = 0;
    	bgX = 0;
    	frontMapX = 0;
    	this.game.id = -1;
		this.game.bulletNum = 0;
		this.game.dhX=0;//默认是0
		this.game.uiLogic.tishiList = null;
		this.game.uiLogic.tishiList =  new int[5][6];	
        		
		this.game.uiLogic.tishiNum=0;
		  
		
		this.game.bSize=0;
		this.game.bHSize=0;
		this.game.count[9] =11;//关卡前自动恢复
		
		// gameGC nulls bullet, so the 40-entry pool is rebuilt on each mission load.
		if(this.game.bullet==null){
			this.game.bullet = new Sprit[40];
		
			for (int i = 0; i < this.game.bullet.length; i++) {
				this.game.bullet[i] = new Sprit();
			}
		}		
		this.game.flower =null;
		// Sets other than 0 get a 50-entry flower pool and ftime 50; set 0 leaves flower null.
		if(bMNum!=0)//是否飘雪花
		{
			this.game.flower = new bSprit[50];
			
			for (int i = 0; i < this.game.flower.length; i++) {
				this.game.flower[i] = new bSprit();
			}	
			this.game.ftime=50;
		}
		this.game.tftime=10;
		

		// A story talk starts only while its saveDh flag is still 0.
		if(this.game.mission+1== 25&&this.game.saveDh[2]==0)
		{
  			this.game.initJqTalk(12,8);
  		}
		else if(this.game.mission+1==31&&this.game.saveDh[4]==0)
		{
			this.game.initJqTalk(13,0);
		}
		else if(this.game.mission+1==13&&this.game.saveDh[7]==0)
		{ 
			this.game.initJqTalk(12,15);
		}
		
		// When yc.cz is 1, the hero is restored to yc.hx, yc.hy facing 1, overriding the placement
		// above, and cz is cleared so this applies once. The camera then puts the hero 164 pixels
		// from its left edge, clamped to the map.
		if(this.game.yc.cz==1)
		{
			this.game.hero.x=this.game.yc.hx;
			this.game.hero.y=this.game.yc.hy;
			this.game.hero.direction = 1;
			this.game.yc.cz=0;
			
			this.game.mapx = this.game.hero.x - 4 - 160;
			
			if(this.game.mapx<0)
			{
				this.game.mapx=0;
			}else if(this.game.mapx>this.game.right-640)
			{
				this.game.mapx=this.game.right-640;
			}
			
		}
		
		this.game.setStateAttack(0);
	}
	
	/**
	 * Loads begin.png up to (num-1).png from the folder into the matching array slots, so num is
	 * an end index, not a count. A file that fails to load is printed, and its slot is left
	 * unchanged.
	 */
	public void createImg(int begin, int num,Image[] img,String pass){
		for (int i = begin; i < num; i++) { 
			try {
				img[i] = Image.createImage(pass + "/" + i + ".png");
			}catch(Exception e) {    
				e.printStackTrace();  
			}
		}   
	}
	
	
	/**
	 * Fills the same slots as createImg, but file names restart at 0: begin 3 and num 6 load 0.png
	 * to 2.png into slots 3 to 5.
	 */
	public void createImg1(int begin, int num,Image[] img,String pass){
		for (int i = begin; i < num; i++) {
			try {
				img[i] = Image.createImage(pass + "/" + (i - begin) + ".png");
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}  
	
	/**
	 * Loads each shared table only while its field is null. The per-character arrays get 38 slots,
	 * but only slot 0 is filled here; initMissionImage fills enemy slots in step 3.
	 */
	public void initTxt(){
		if(this.game.rwP == null){
			this.game.rwP = new short[38][][][];
		}
		if(this.game.weapondata == null){
			this.game.weapondata = new ArrayReader(AndroidUtil.getResourceAsStream("/weapon.txt")).readArray2(0);
		}
		
		if(this.game.gxprop == null){
			this.game.gxprop = new ArrayReader(AndroidUtil.getResourceAsStream("/gxprop.txt")).readArray2(0);
		}
		
		if(this.game.pos == null)
		{
				this.game.pos = new short[38][][];
				
				this.game.pos[0] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick0.txt")).readArray2(0);
			
		}
		
		if(this.game.rwFwAttack == null)
		{
			this.game.rwFwAttack = new short[38][][];
			this.game.rwFwAttack[0] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack0.txt")).readArray2(0);
		}
		
					
		if(this.game.rwFwIsAttack == null)
		{
					this.game.rwFwIsAttack = new short[38][][];
					this.game.rwFwIsAttack[0] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack0.txt")).readArray2(0);
		}
	}
	
	/**
	 * Appends .png, and returns null after printing the name when loading fails.
	 */
	public Image createImage(String filename){
		Image img = null;
		try {
			img= Image.createImage(filename + ".png");
			
		} catch (Exception e) {
			 System.out.println(filename + "  装载错误！");
		}
		return img;
	}
	
	//对话框的初始化
	public void initDataTxt(){
		
		// Both tables are cleared before their null checks, so they are read again on every call.
		this.game.uiLogic.dName=null;
		if(this.game.uiLogic.dName==null){
			this.game.uiLogic.dName=ArrayReader.readTransplantInfo("/rwjx/dNamestr.txt");	
		}
		this.game.uiLogic.gxsmstr=null;
		if(this.game.uiLogic.gxsmstr==null){
			this.game.uiLogic.gxsmstr=ArrayReader.readTransplantInfo("/rwjx/gxsmstr.txt");	
		}	
	}
	
	/**
	 * Runs one loading step per call, chosen by count[0]. Step 2 loads text tables, 3 the pos and
	 * attack tables, 4 the map images, 5 image sizes, 6 enemy images, 7 weapon images, 8 to 11
	 * interface images and music, and 15 finishes. Other values do nothing. Step 5 must follow
	 * step 4, because it measures the images step 4 loads.
	 */
	public void initMissionImage() { 
			
		if(this.game.count[0] == 2)
		{//公用资源

			initDataTxt();
			
			if(this.game.rwP[0] == null){
				this.game.rwP[0] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw0.txt")).readArray1();
			}
			
			if(this.game.missionEnemy[this.game.mission].length > 0){
				for(int i=0;i<this.game.missionEnemy[this.game.mission].length;i++)
				{
					// Enemy ids are missionEnemy values plus 2. Ids 3, 5, 14, 26 and 29 read the
					// files of ids 2, 4, 13, 25 and 8.
					enemyId = this.game.missionEnemy[this.game.mission][i] + 2;
					
					//假如是盾牌，或者钉锤，或者雄鹰，或者旅人，或者巫师，共用加载 
					if(enemyId == 2){
						this.game.rwP[enemyId] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw"+ enemyId + ".txt")).readArray1();
					}else if(enemyId == 3)
					{
						this.game.rwP[3] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw2.txt")).readArray1();
					}else if(enemyId == 5)
					{
						this.game.rwP[5] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw4.txt")).readArray1();
					}else if(enemyId == 14)
					{
						this.game.rwP[14] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw13.txt")).readArray1();
					}else if(enemyId == 26)
					{
						this.game.rwP[26] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw25.txt")).readArray1();
					}
									
					else if(enemyId == 29)
					{
						this.game.rwP[29] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw8.txt")).readArray1();
					}else{
						
					this.game.rwP[enemyId] = new ArrayReader(AndroidUtil.getResourceAsStream("/rw"+ enemyId + ".txt")).readArray1();
					
					}	
				}
			}
				
			
			if(this.game.sui == null){
				this.game.sui = new ArrayReader(AndroidUtil.getResourceAsStream("/sui.txt")).readArray1();
			}
			
			if(this.game.tx1Bullet == null){
				this.game.tx1Bullet = new ArrayReader(AndroidUtil.getResourceAsStream("/tBullet.txt")).readArray1();
			}
			
			
			if(this.game.magicP == null){
				this.game.magicP = new short[9][][][];
			}
			if(this.game.magicpos == null){
				this.game.magicpos = new short[9][][];
			} 
			//第8项与第3项共用数据
			for(int i=0;i<this.game.magicP.length;i++)
			{
				// Slot 8 shares slot 3's data. This loop loads slot 3 first, so slot 8 normally
				// ends up referencing the same arrays.
				if(i==8)
				{
					if(this.game.magicP[3]==null)
					{
						this.game.magicP[8] = new ArrayReader(AndroidUtil.getResourceAsStream("/magic/magic"+ 3 + ".txt")).readArray1();
					}else
					{
						this.game.magicP[8]=this.game.magicP[3];
					}
					if(this.game.magicpos[3]==null)
					{
						this.game.magicpos[8] = new ArrayReader(AndroidUtil.getResourceAsStream("/magic/magic"+ 3 + "click.txt")).readArray2(0);
						
					}else
					{
						this.game.magicpos[8]=this.game.magicpos[3];
					}
				}else
				{
					
					if(this.game.magicP[i] == null){
						this.game.magicP[i] = new ArrayReader(AndroidUtil.getResourceAsStream("/magic/magic"+ i + ".txt")).readArray1();
					}
					if(this.game.magicpos[i] == null){
						this.game.magicpos[i] = new ArrayReader(AndroidUtil.getResourceAsStream("/magic/magic"+ i + "click.txt")).readArray2(0);
						
					}
					
				}
			}
			
			//技能用到动画
			if(this.game.txPos == null)
			{
			
				this.game.txPos = new ArrayReader(AndroidUtil.getResourceAsStream("/txclick.txt")).readArray2(0);
			
			}
			
			if(this.game.tx == null)
			{
				this.game.tx = new ArrayReader(AndroidUtil.getResourceAsStream("/tx.txt")).readArray1();
			}
			
			
			/**玩家身边的图像显示**/
			if(this.game.dztxPos==null)
			{
				this.game.dztxPos = new short[6][][];
				this.game.dztx = new short[6][][][];
				
			}
			if(this.game.dztxPos[0]==null)
			{
				this.game.dztxPos[0] = new ArrayReader(AndroidUtil.getResourceAsStream("/dztxclick.txt")).readArray2(0);
			}
			if(this.game.dztx[0]==null)
			{
				this.game.dztx[0] = new ArrayReader(AndroidUtil.getResourceAsStream("/dztx.txt")).readArray1();
			}
			if(this.game.dztxPos[1]==null)
			{
				this.game.dztxPos[1] = new ArrayReader(AndroidUtil.getResourceAsStream("/xiantxclick.txt")).readArray2(0);
			}
			if(this.game.dztx[1]==null)
			{
				this.game.dztx[1] = new ArrayReader(AndroidUtil.getResourceAsStream("/xiantx.txt")).readArray1();
			}
			if(this.game.dztxPos[2]==null)
			{
				this.game.dztxPos[2] = new ArrayReader(AndroidUtil.getResourceAsStream("/baotxclick.txt")).readArray2(0);
			}
			if(this.game.dztx[2]==null)
			{
				this.game.dztx[2] = new ArrayReader(AndroidUtil.getResourceAsStream("/baotx.txt")).readArray1();
			}
			if(this.game.dztxPos[3]==null)
			{
				this.game.dztxPos[3] = new ArrayReader(AndroidUtil.getResourceAsStream("/bossjdtxclick.txt")).readArray2(0);
			}
			if(this.game.dztx[3]==null)
			{
				this.game.dztx[3] = new ArrayReader(AndroidUtil.getResourceAsStream("/bossjdtx.txt")).readArray1();
			}
			if(this.game.dztxPos[4]==null)
			{
				this.game.dztxPos[4] = new ArrayReader(AndroidUtil.getResourceAsStream("/zhtxclick.txt")).readArray2(0);
			}
			if(this.game.dztx[4]==null)
			{
				this.game.dztx[4] = new ArrayReader(AndroidUtil.getResourceAsStream("/zhtx .txt")).readArray1();
			}
			if(this.game.dztxPos[5]==null)
			{
				this.game.dztxPos[5] = new ArrayReader(AndroidUtil.getResourceAsStream("/jumptxclick.txt")).readArray2(0);
			}
			if(this.game.dztx[5]==null)
			{
				this.game.dztx[5] = new ArrayReader(AndroidUtil.getResourceAsStream("/jumptx .txt")).readArray1();
			}
			
			
			if(this.game.xuliP==null)
			{
				this.game.xuliP = new ArrayReader(AndroidUtil.getResourceAsStream("/xulip.txt")).readArray1();
				
			}
			if(this.game.xulipos==null)
			{
				this.game.xulipos = new ArrayReader(AndroidUtil.getResourceAsStream("/xuliclick.txt")).readArray2(0);
				
			}
			
			
			if(this.game.bulletAttack==null)
			{
				this.game.bulletAttack = new short[8][][];
			}
			// Only slots 0 to 2 and 6 to 7 get attack data; slots 3 to 5 stay null.
			for(int i=0;i<this.game.bulletAttack.length;i++)
			{
				if(this.game.bulletAttack[i]==null)
				{
					if(i<3)
					{
						this.game.bulletAttack[i] = new ArrayReader(AndroidUtil.getResourceAsStream("/magic/magic"+ i + "attack.txt")).readArray2(0);
					}else if(i>=6)
					{
						this.game.bulletAttack[i] = new ArrayReader(AndroidUtil.getResourceAsStream("/magic/magic"+ i + "attack.txt")).readArray2(0);
					}
				   
				}
			}
			
		}
		else if(this.game.count[0] == 3){

			if(this.game.missionEnemy[this.game.mission].length > 0){
				for(int i=0;i<this.game.missionEnemy[this.game.mission].length;i++) 
				{
					enemyId = this.game.missionEnemy[this.game.mission][i] + 2;
					
					/**假如是盾牌，或者钉锤，或者雄鹰，或者旅人，或者巫师，共用加载 **/
					
					if(enemyId == 5)//旅人
					{
						// As in step 2, ids 5, 14, 26 and 29 reuse the tables of ids 4, 13, 25 and
						// 8: they share that array when it is loaded and read that id's file
						// otherwise.
						if(this.game.pos[4] == null){	
							this.game.pos[5] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick4.txt")).readArray2(0);
						}else
						{
							this.game.pos[5]=this.game.pos[4];
						}
					}else
					if(enemyId == 14)//巫师
					{
						if(this.game.pos[13] == null){	
							this.game.pos[14] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick13.txt")).readArray2(0);
						}else
						{
							this.game.pos[14]=this.game.pos[13];
						}
					}else 
					if(enemyId == 26)
					{
						if(this.game.pos[25] == null){	
							this.game.pos[26] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick25.txt")).readArray2(0);
						}else
						{                     
							this.game.pos[26]=this.game.pos[25];
						}
					}
					
					
					else if(enemyId == 29)//飞弹兵
					{
						if(this.game.pos[8] == null){	
							this.game.pos[29] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick8.txt")).readArray2(0);
						}else
						{
							this.game.pos[29]=this.game.pos[8];
						}
					}
					
					else if(enemyId == 3||enemyId == 5||enemyId == 14||enemyId == 26||enemyId == 29)
					{
						if(this.game.pos[2] == null){	
							this.game.pos[2] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick2.txt")).readArray2(0);
						}
						this.game.pos[3]=this.game.pos[2];
						
					
					}else
						this.game.pos[enemyId] = new ArrayReader(AndroidUtil.getResourceAsStream("/rwclick"+ enemyId + ".txt")).readArray2(0);
							
					
					
					// Ids of 30 and above get no attack tables.
					if(enemyId<30)
					{		
						//假如是盾牌，或者钉锤，或者雄鹰，或者旅人，或者巫师，共用加载 
						if(enemyId == 3||enemyId == 5||enemyId == 14||enemyId == 26||enemyId == 29)
						{
							// Id 3 reads the id-2 attack files; ids 5, 14, 26 and 29 read those of
							// 4, 13, 25 and 8.
							if(enemyId == 3)//钉锤兵
							{
								this.game.rwFwAttack[3] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack2.txt")).readArray2(0);
								this.game.rwFwIsAttack[3] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack2.txt")).readArray2(0);
							}else 
							if(enemyId == 14)//巫师
							{
								this.game.rwFwAttack[14] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack13.txt")).readArray2(0);
								this.game.rwFwIsAttack[14] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack13.txt")).readArray2(0);
							}else
							if(enemyId == 26)
							{
								this.game.rwFwAttack[26] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack25.txt")).readArray2(0);
								this.game.rwFwIsAttack[26] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack25.txt")).readArray2(0);
							}
							else if(enemyId == 29)//飞弹兵
							{
								this.game.rwFwAttack[29] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack8.txt")).readArray2(0);
								this.game.rwFwIsAttack[29] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack8.txt")).readArray2(0);
							}else
							{//旅人
								this.game.rwFwAttack[5] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack4.txt")).readArray2(0);
								this.game.rwFwIsAttack[5] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack4.txt")).readArray2(0);
							}
						
						}else {
							this.game.rwFwAttack[enemyId] = new ArrayReader(AndroidUtil.getResourceAsStream("/attack"+ enemyId + ".txt")).readArray2(0);
							this.game.rwFwIsAttack[enemyId] = new ArrayReader(AndroidUtil.getResourceAsStream("/isattack"+ enemyId + ".txt")).readArray2(0);
						}
					
					}
					
				}
			}
			
			// gameGC keeps rwImg[0] and hunImg, so these load only once.
			if(this.game.rwImg[0] == null){
				this.game.rwImg[0] = createImage("/hero");
			}
			
			if(this.game.hunImg == null){
				this.game.hunImg = createImage("/hun");
			}
			
		}
		else if(this.game.count[0] == 4)
		{
			if(this.game.mapImg == null)
			{
				this.game.mapImg = new Image[3][];
			}	
			
			// Runs when gameGC has cleared the front images. Both folders are named by bMNum and
			// sized by bjl and fjl at bMNum-1, so this step expects a set of 1 or more.
			if(this.game.mapImg[0] == null)
			{
				this.game.mapImg[1] = new Image[this.game.bjl[bMNum - 1]];
				createImg(0, this.game.bjl[bMNum - 1],this.game.mapImg[1],"/b" + bMNum);
							
				this.game.mapImg[0] = new Image[this.game.fjl[bMNum - 1]];
				
				createImg(0, this.game.fjl[bMNum - 1],this.game.mapImg[0],"/f" + bMNum);
			}  
				
		} 
		else if(this.game.count[0 ] == 5)
		{				

			// bjW, bjH and frontTileHeights cache image sizes for the draw methods' culling and
			// offsets, and are rebuilt for every mission.
			this.game.bjW = null;
			this.game.bjH = null;
			frontTileHeights = null;
			this.game.bjW = new short[this.game.mapImg[1].length]; 
			this.game.bjH = new short[this.game.mapImg[1].length];
			frontTileHeights = new short[this.game.mapImg[0].length];
			
			for (int i = 0; i < this.game.bjW.length; i++) {
				this.game.bjW[i] = (short)this.game.mapImg[1][i].getWidth();
				this.game.bjH[i] = (short)this.game.mapImg[1][i].getHeight();
			}
			
			for (int i = 0; i < frontTileHeights.length; i++) {
				frontTileHeights[i] = (short)this.game.mapImg[0][i].getHeight();
			}
			
			// For mission indexes 70, 76 and 24, one background image is dropped after measuring;
			// its cached size stays.
			if(this.game.mission==70||this.game.mission==76)
			{
				this.game.mapImg[1][5]=null;
			}else if(this.game.mission==24)
			{
				this.game.mapImg[1][2]=null;
			}
				
				
			
		}
		
		else if(this.game.count[0] == 6)//第6步骤
		{
			
			// mtxindex groups 6 and 7 are skipped.
			for(int i=0;i<this.game.mtxindex.length;i++)
			{
				
				if(i==6||i==7)
				{
					
				}else{
					if(this.game.mtxindex[i].length > 0){
						 for (int m = 0; m < this.game.mtxindex[i].length; m++) {
							 if(this.game.enemyTxImg[this.game.mtxindex[i][m]] == null)
								{								
					    		 
								 this.game.enemyTxImg[this.game.mtxindex[i][m]]  = createImage("/rwTxEnemy/"+this.game.mtxindex[i][m]);
								
								 if(this.game.mission+1!=40&&this.game.enemyTxImg[18]!=null)
								 {
									 this.game.enemyTxImg[this.game.mtxindex[i][m]] = null;
								 }
								}
					    }
					}
				}
				
				
			}
			
			
			if(this.game.missionEnemy[this.game.mission].length > 0){
				for(int i=0;i<this.game.missionEnemy[this.game.mission].length;i++) 
				{
					// Ids 14, 26 and 29 reuse images 13, 25 and 8 when those are loaded. Ids 3, 4
					// and 5 all share image 2, which is loaded if needed.
					enemyId = this.game.missionEnemy[this.game.mission][i] + 2;
					if(enemyId == 14)//巫师
					{
						if(this.game.rwImg[13] == null){
							this.game.rwImg[14] = createImage("/13");
						}else
						{
							this.game.rwImg[14]=this.game.rwImg[13];
						}
					}else 
					if(enemyId == 26)
					{
						if(this.game.rwImg[25] == null){
							this.game.rwImg[26] = createImage("/25");
						}else
						{
							this.game.rwImg[26]=this.game.rwImg[25];
						}
					}
					
					else if(enemyId == 29)//飞弹兵
					{
						if(this.game.rwImg[8] == null){
							this.game.rwImg[29] = createImage("/8");
						}else
						{
							this.game.rwImg[29]=this.game.rwImg[8];
						}
					}
					
					
					else if(enemyId == 3||enemyId == 4||enemyId == 5||enemyId==14||enemyId==26||enemyId==29||enemyId==36)
					{
						if(enemyId!=36)
						{
							if(this.game.rwImg[2] == null){
								this.game.rwImg[2] = createImage("/2");
								
							}   
							this.game.rwImg[3]=this.game.rwImg[2];
							this.game.rwImg[4]=this.game.rwImg[2];
							this.game.rwImg[5]=this.game.rwImg[2];
						}
					
					}else
					
						this.game.rwImg[enemyId] = createImage("/"+enemyId);
					
					// Effect ids that txEnemy lists for this enemy load from /rwTxEnemy, except
					// effect 18, which uses /wq/5; effects already loaded are kept.
					if(this.game.txEnemy[enemyId-2].length > 0){
						 for (int m = 0; m < this.game.txEnemy[enemyId-2].length; m++) {
							 if(this.game.enemyTxImg[this.game.txEnemy[enemyId-2][m]] == null)
								{
								 if(this.game.txEnemy[enemyId-2][m]==18){
									 this.game.enemyTxImg[this.game.txEnemy[enemyId-2][m]] = createImage("/wq/"+5);
								 }else{
									 this.game.enemyTxImg[this.game.txEnemy[enemyId-2][m]] = createImage("/rwTxEnemy/"+this.game.txEnemy[enemyId-2][m]);
								 }
								}
					    }
					}
				}
			}
			
		}
		else if(this.game.count[0] == 7)//第七步骤
		{
			// wqImg loads once. Mission 72 also loads weapon image 11, and a mission listed in
			// smswqdata loads the weapon image named through smswqdata[1].
			if(this.game.wqImg == null){
				this.game.wqImg = createImage("/wq/" + this.game.uiLogic.wqImgid[this.game.wqindex]);
			}
			if(this.game.mission+1==72){ 
				if(this.game.tempwqImg == null){
					this.game.tempwqImg = createImage("/wq/" + 11);
				}
			}
			if(this.game.smswqindex!=-1 && this.game.mission+1==this.game.sms.smswqdata[0][this.game.smswqindex]){
				if(this.game.smswqImg == null){
					this.game.smswqImg = createImage("/wq/" + this.game.uiLogic.wqImgid[this.game.sms.smswqdata[1][this.game.smswqindex]-1]);
				}
			}
			
			// Both arrays get 2 slots, but only the herowqType slot is loaded.
			if(this.game.guangImg == null){
				this.game.guangImg = new Image[2];
				this.game.guang1Img = new Image[2];	
				this.game.guangImg[this.game.herowqType] = game.map.createImage("/guang" + this.game.herowqType);
				this.game.guang1Img[this.game.herowqType] = game.map.createImage("/eguang" + this.game.herowqType);
			}
		}
		else if(this.game.count[0] == 8)//第八步骤
		{//公用资源
			
			// gameGC clears qtImg and numImg, so they reload for every mission.
			if(this.game.qtImg == null){	
				this.game.qtImg = new Image[22];
				
				createImg(0, 22,this.game.qtImg, "/qt");
			}
						
			if(this.game.numImg == null){		
				this.game.numImg = new Image[24];
				
				createImg(0, 24,this.game.numImg, "/num");
			}
					
		}
		else if(this.game.count[0] == 9)//第九步骤
		{	
			if(this.game.daojuImg == null){
				this.game.daojuImg = new Image[37];
				
				createImg(0, 37,this.game.daojuImg,"/daoju");
			}
			
			// npcNameImg loads only when isYc is 1.
			if (this.game.isYc==1){
				if(this.game.npcNameImg == null){
					this.game.npcNameImg = new Image[8];
					
					createImg(0, 8,this.game.npcNameImg,"/npc");
				}
			}
			
		}else if(this.game.count[0] == 10)
		{
			// Slot 7 loads whenever the array is rebuilt. isYc missions also load slot enemyId-30
			// for each mission enemy, so those ids must be 30 to 37.
			if(this.game.headImg==null){
				this.game.headImg = new Image[8];
				this.game.headImg[7] = createImage("/head/"+7);
				if(this.game.isYc==1){
					for(int i=0;i<this.game.missionEnemy[this.game.mission].length;i++){ 
						enemyId = this.game.missionEnemy[this.game.mission][i] + 2;
						this.game.headImg[enemyId-30] =  createImage("/head/"+(enemyId-30));
					}
				}else if((!this.game.isBossWar || this.game.mission+1>=41) && this.game.mission+1>=70)
				{
					// For one-based missions 70 and up, mhead[mission-69] lists the head slots to
					// load; mission index 69 loads head 5.
					for (int i = 0; i < mhead[this.game.mission-69].length; i++) {
						this.game.headImg[mhead[this.game.mission-69][i]] =createImage("/head/"+mhead[this.game.mission-69][i]);
					} 
				}
			} 
			if(this.game.addImg==null){
				this.game.addImg = new Image[4];
				
				this.game.addImg[0] = createImage("/num1");
				this.game.addImg[1] = createImage("/num2");
				this.game.addImg[2] = createImage("/num");
				this.game.addImg[3] = createImage("/jian");
			}
			
			this.game.uiLogic.initstatedUi();
			
		}
		
		else if(this.game.count[0] == 11)//第11步骤 
		{
			if(this.game.flowImg == null){
				this.game.flowImg = new Image[15];
				
				createImg(0, 15,this.game.flowImg,"/flower");
			}
			
			if(this.game.mnameimg == null){
				this.game.mnameimg =new Image[6];
				createImg(0, 6,this.game.mnameimg,"/magicname");
			}
			
			// The mission's background music starts at the last resource step.
			this.game.l.initMissionBjMusic();
						
			
		}
		
		else if(this.game.count[0]  == 15)
		{
			// isYc missions from 41, one-based missions 51 to 54 and 66, and isTiao runs go to
			// state 13. All others go to state 44 with the stginfo.uid interface.
			if(this.game.isYc==1 && this.game.mission+1>=41)//启动护花动画
			{
				this.game.gameState = 13;
			}else if(this.game.mission+1>=51&&this.game.mission+1<=54||this.game.mission+1==66)
			{
				this.game.gameState = 13;
			}else if(this.game.isTiao){
				this.game.gameState = 13;
			}else
			{
				this.game.gameState = 44;
				this.game.uiLogic.initUI("stginfo.uid");
			}
			
							
			
		// count[0] goes back to 0 and gameState is no longer 2, so initMission stops stepping.
		this.game.count[0] = 0;
			
			
		// Mission-specific scene setup follows; only the first matching branch runs.
		if (this.game.mission + 1 == 1) {
    		
        	this.game.dh.initDH(0);
        	
		}	
		else if(this.game.mission+1 == 2)
		{
			// Mission 2 starts the hero at cell column 147, row 9, facing 0, with the camera at
			// the right end.
			this.game.hero.y = this.game.rectWH * 9;
			this.game.hero.x = this.game.rectWH * 147;
			this.game.hero.direction = 0;
			this.game.mapx = this.game.columns * this.game.rectWH - 640;
			

		}else if(this.game.mission + 1 == 46&&this.game.dh.dhState>0)
		{
			
			// With dhState 1, mission 46 opens in state 3 with isDH set and the hero hidden. NPCs
			// with file id 3 stand 60 pixels left of the view and are recorded in dh.eNum; all
			// others except file id 2 are hidden. dhState is cleared afterwards either way.
			if(this.game.dh.dhState==1){
								
				this.game.gameState=3 ;
				this.game.isDH=true;
				this.game.count[51]=1;
				this.game.hero.show=0; 
				this.game.hero.action=0;
				this.game.hero.x=45;
				this.game.mapx=this.game.rectWH*(45-3) - 640;
				for(int i=0 ; i<this.game.npc.length ; i++){
					if(this.game.npc[i].data[0]==3){
						this.game.npc[i].x=this.game.mapx-60;
						this.game.npc[i].show=1;
						this.game.dh.eNum=i;   
					
					}else if(this.game.npc[i].data[0]!=2){
						this.game.npc[i].show=0;
					}
				}	
				
			}else{
				
		        this.game.dh.initDH(11);
				 
			 	}

			this.game.dh.dhState=0;
				
		} 
		else if(this.game.mission + 1 == 40&&this.game.saveDh[14]==0)
		{
			
		        this.game.dh.initDH(15);
		}
		else if(this.game.mission + 1 == 48&&this.game.saveDh[3]==0)
		{
			this.game.saveDh[3]=1;
			this.game.dh.initDH(12);
		
		}
				
		else if(this.game.mission+1>=70)//第70关
		{	
			// Missions 78 and 81 read two NPC slots: file id 3 goes to dh.eNum, and the other to
			// dh.eNum2.
			if(this.game.mission + 1 == 78)
			{
				
				this.game.dh.initDH(8);
				this.game.dh.dhCount[0] = 8;
				for(int i=0;i<2;i++){
					if(this.game.npc[i].data[0] == 3){ 
						this.game.npc[i].y = this.game.mapy-16;
						this.game.dh.eNum=i;
					}else{
						this.game.dh.eNum2=i;
					}
				}
				
				this.game.hero.x=this.game.rectWH*3;
				this.game.hero.y=this.game.rectWH*(16);
			}
			else if(this.game.mission + 1 == 80)
			{   
				
				this.game.dh.initDH(14);   
			}
			else if(this.game.mission+1 == 82){
				this.game.dh.initDH(16);
			}
			else if(this.game.mission+1 == 81){ 
				this.game.gameState=3;
				this.game.isDH = true;
				this.game.count[51] = 1;
				this.game.hero.x = this.game.rectWH * 6;
				this.game.hero.y = this.game.rectWH * 17;
				
				for(int i=0;i<2;i++){
					if(this.game.npc[i].data[0] == 3){ 
						this.game.npc[i].x =  this.game.mapx + 640 + 32;
						this.game.dh.eNum=i;
					}else{
						this.game.npc[i].x = -32;
						this.game.dh.eNum2=i;
					}
				}
			}else{
				// Other missions from one-based 70 start scene mission-68, so mission index 70
				// starts scene 2.
				this.game.dh.initDH(this.game.mission - 68);
			}
			
			
			// When saveDh[0] is 1, mission 74 moves enemy 0 to y 10000 and starts the hero at cell
			// 5, 16.
			if(this.game.mission + 1 == 74&&this.game.saveDh[0] == 1){
				this.game.enemy[0].y = 10000;
				this.game.npc[0].action = 0;
				this.game.dh.dhCount[0] = 4;
				this.game.hero.x = this.game.rectWH * 5;
				this.game.hero.y = this.game.rectWH * 16;
			}
			
		}
		else if(this.game.mission + 1 == 48&&this.game.saveDh[3]==1){
			// When saveDh[3] is 1, mission 48 moves NPCs of type 33 to y 1000.
			for(int i=0;i<this.game.npc.length;i++){
				if(this.game.npc[i].type==33){
					this.game.npc[i].y=1000;
				}
			}
		}
		else if(this.game.smswqindex!=-1 && this.game.mission + 1 == this.game.sms.smswqdata[0][this.game.smswqindex]&&this.game.saveDh[this.game.smswqindex+8]==0){
			
	        // Each weapon scene plays once; saveDh at smswqindex+8 records that it has played.
	        this.game.saveDh[this.game.smswqindex+8]=1;
	        this.game.dh.initDH(17);
		}
		
			// loadadd rises once per finished load.
			this.game.uiLogic.loadadd++;
		}
	}
	

	/**
	 * Called repeatedly while loading. count[0] picks the step and advances by 1 only while
	 * gameState is 2, so a step that changes gameState ends the sequence.
	 */
	public void initMission() {
		
		// Step 1 clears the old mission before building the new one; every later step goes to
		// initMissionImage.
		if(this.game.count[0] == 1)
		{
			gameGC();
			/**初始化本关中重复数据**/
			initMissionNum();
		}else
		{
			
			/**下载本关相关图片**/
			initMissionImage();
		
		}
		if (this.game.gameState == 2) this.game.count[0]++;
		
		this.game.sms.countSmsWQ=0;
	}


	
	/**
	 * Drops the previous mission's images, entities and layer arrays and clears per-mission flags,
	 * so the null checks in initMissionImage reload what the new mission needs.
	 */
	public void gameGC(){
		
		// Only the front and background image groups are cleared; mapImg itself and its third slot
		// are kept.
		if(this.game.mapImg!=null)
		{
			this.game.mapImg[0] = null;
			this.game.mapImg[1] = null;
		}		
  
		this.game.smswqImg = null;
		  
		this.game.flowImg = null;
		this.game.tflower =null;
		
		this.game.strTalk = null;
		
		this.game.qtImg=null;
		this.game.numImg = null;
		this.game.daojuImg = null;
					
		this.game.npcNameImg = null;
		
		this.game.addImg =null;

		
		this.game.baoImg = null;
		this.game.uiLogic.stateUi = null;
			this.game.eGuangImg = null;
			this.game.guangImg = null;
			this.game.guang1Img = null;  
		this.game.headImg = null;
			
			this.game.menuImg = null;
			this.game.fm = null;
			this.game.fmClick = null;
			  
			
		this.game.smallMapImg = null;
		this.game.uiLogic.numList = null;

		// initmap rebuilds enemy, npc, daoju and frontMap for the next mission.
		this.game.enemy = null;
		this.game.npc = null;
		this.game.daoju = null;
		this.game.frontMap = null;
		
		this.game.bullet = null;
		this.game.fm = null;

		this.game.wqImg=null;
		this.game.tempwqImg = null;
		
		bjMap=null;
	    bjMap1=null;
	    bjMap2=null;
		
		this.game.uiLogic.showjz=null;
		
		if(this.game.rwP!=null)
		{
		// Character tables from index 2 up are cleared, keeping slots 0 and 1. pos and rwImg must
		// be at least as long as rwP, while rwFwAttack is length-checked.
		for (int i = 2; i < this.game.rwP.length; i++) {
			this.game.rwP[i] = null;
			this.game.pos[i] =null;
			if(i<this.game.rwFwAttack.length)
			{
			this.game.rwFwAttack[i]=null;
			this.game.rwFwIsAttack[i]=null;
			}
			this.game.rwImg[i] = null;
		}		

		}
		if(this.game.enemyTxImg != null){  
			for (int i = 0; i < this.game.enemyTxImg.length; i++) {		
				this.game.enemyTxImg[i] = null;
			}
		}
		
		for (int i = 0; i < this.game.stopfu.length; i++) {		
			this.game.stopfu[i] = false;
		}
		this.game.uiLogic.isshowTi=false;
		this.game.istxxian = false;
		this.game.isstartF = false;
		this.game.isJian = false;    
		this.game.isbulletwudi = false;
		this.game.isOnOff = false;
		this.game.isshow5=false;
		
		
		this.game.bianMap = null;
		
		this.game.isJump = false;

		
		this.game.isTalk = false;
		this.game.isDH = false;
		this.game.isFail = false;
		this.game.isPassMission = false;
	    this.game.isWudi=false;     
	    this.game.isBDownTick=false;  
	    this.game.isQDownTick=false;
	    this.game.isMapDown=false;
	    this.game.isPause=false;      
	    // isBossWar is cleared here, and initMissionNum sets it again for boss missions.
	    this.game.isBossWar=false;    
	    this.game.isTwoJump=false;     
	    this.game.isKeyRelease=false; 
	    this.game.isNpc = false;      
	    this.game.isTishiSelect=false; 
	    
	    
	    
	    this.game.isScreen=false;     
	    
	    this.game.isReLife=false;      //角色复活状体
	   	this.game.isRuo=false;    
	    this.game.isZd = false;
	    this.game.isSlowDH=false;
	    this.game.isCsave=false; 
		this.game.isHui=false;
		
		this.game.isTishi=false;
		this.game.isAttackBack=false;
		this.game.isTTishi=false;
		this.game.isTWuDi=false;
 
		this.game.isTiaoTalk=false;
		this.game.isTiaoTishi=false;
		this.game.isTTishi1=false;
		this.game.isbulletDG=false;
		
		// Ends with a garbage-collection request and a thread yield.
		System.gc();
		Thread.yield();
	}
	
	
	
}
