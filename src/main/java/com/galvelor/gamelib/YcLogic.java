/*
 * Drives two table-based quest systems that the constructor loads from resources. In the encounter
 * table thingList, column 1 holds a status code: 0 waits for the previous row to reach 4, 1 can be
 * started by getThing when logic.id equals column 2, 2 is under way, 3 can be finished at the NPC
 * in column 4, and 4 is done. thingLogic advances rows and sets NPC ai on each call, getThing and
 * endthing run the talks, and endJl hands out rewards. The side-task table thingFList is searched
 * by isThing, entered through inFRw and checked on each call by endTiao, which pays out through
 * rwJl.
 */
package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

public class YcLogic {
	int disThing = 0;
	int nextThing = 0;
	int numThing = 0;
	GameLogic logic;
	short[][] thingList;//奇遇条件表
	short[][] end;
	String[][] rwStr; //任务文字
	short[] rwMission;
	/**判断蜀山与其他的打开条件*/
	int iswc8;
	public YcLogic(GameLogic logic)
	{
		this.logic=logic;
		thingList = new  ArrayReader(AndroidUtil.getResourceAsStream("/thing.txt")).readArray2(0); //奇遇流程
		end = new ArrayReader(AndroidUtil.getResourceAsStream("/thingjl.txt")).readArray2(0); //奇遇奖励
		rwStr = ArrayReader.readTransplantInfo1("/t/rwStr.txt");
		
		thingFList = new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/thingFList.txt")).readArray2(0);
	}
	//得到奇遇显示
	public void getThing()
	{
		// Only the row at nextThing can start, so encounters run in table order; once started, its
		// status becomes 2 and every NPC ai is reset to 0.
		if (nextThing >= thingList.length || (logic.id != thingList[nextThing][2]) || (thingList[nextThing][1] != 1)) return;

        numThing = nextThing;
        thingList[nextThing][1] = 2;
        for (int i = 0; i < logic.npc.length; i++)
            logic.npc[i].ai = 0;

        disThing = nextThing;
            if (thingList[nextThing][3] != -1)
            {                    
                logic.endNote = thingList[nextThing][3];
                logic.initThingTalk(2);
            }
            return;
    }
	//神秘仙人
	public void getThing2(int id)
	{
		// Variant for rows whose start NPC column holds 100: the row is chosen by id, and no start
		// talk is shown.
		if (id >= thingList.length || (thingList[id][2] != 100) || (thingList[id][1] != 1)) return;
        numThing = id;
        thingList[id][1] = 2;
        disThing = id;
	}
	//完成奇遇
	public void endthing()
	{
		// Finishing needs status 3, the finish NPC in column 4 and the mission in column 7, which
		// is stored as mission + 1.
		if (disThing < 0 || disThing >= thingList.length || (logic.id != thingList[disThing][4]) || (thingList[disThing][1] != 3) ||
                (thingList[disThing][7] != logic.mission + 1)) return;
        //开区域
        thingList[disThing][1] = 4;
        // Column 8 is the map point this encounter opens; it also becomes mappoint and jlmpoint.
        logic.uiLogic.openPoint[thingList[disThing][8]] = 1;
        logic.uiLogic.mappoint = thingList[disThing][8];
        logic.uiLogic.jlmpoint=logic.uiLogic.mappoint;
        nextThing = disThing + 1;              
        for (int i = 0; i < logic.npc.length; i++)
        	logic.npc[i].ai = 0;
        // endJl must run before disThing moves on, because it reads the encounter id from
        // thingList[disThing].
        endJl();
            if (thingList[disThing][5] != -1)
            {
            	logic.endNote = thingList[disThing][5];
            	logic.initThingTalk(1);
            }
        disThing = nextThing;
	}
	//奇遇结束给与奖励
	public void endJl()
	{
		//给与流程奖励
        for (int i = 0; i < end.length; i++)
        {
            // Each reward row starts with the encounter id. From column 1 on, odd columns hold
            // item ids and the next even column holds the count, so a row {5, 12, 3, -1, 0} gives
            // three of item 12 and skips the -1 pair.
            if (end[i][0] != thingList[disThing][0]) continue;
            for (int j = 0; j < end[i].length; j++)
            {
                //表中数组奇数位代表道具，偶数代表道具数目
                if (j % 2 != 1 || end[i][j] == -1) continue;
                logic.addMydaoju1(end[i][j], 99, logic.myDaoju, end[i][j + 1]);
                logic.daojuStr[logic.tishiNum] = "获得" + logic.uiLogic.dName[end[i][j]] + end[i][j + 1];
                // While in state 35 the tip slot is not advanced, so several rewards overwrite the
                // same slot; otherwise the slots cycle 0, 1, 2.
                if (logic.gameState != 35)
                {
                    logic.tishiNum++;
                    if (logic.tishiNum >= 3) logic.tishiNum = 0;
                }
            }
        }
	}
	
	public void endthing3(int id)
	{
		if (id < 0 || id >= thingList.length || (thingList[id][4] != 100) || (thingList[id][1] != 3)) return;
        nextThing = id + 1;
        // The following row is started directly only when it is still waiting (0); otherwise only
        // this row is marked done.
        if (thingList[nextThing][1] == 0)
        {
            thingList[id][1] = 4;
            thingList[nextThing][1] = 2;
        }
        else
        {
            thingList[id][1] = 4;
        }
        endJl();                       
        disThing = nextThing;
	}
	

    public void thingLogic()
    {
        for (int i = 0; i < thingList.length; i++)
        {
            // A waiting row starts as soon as the row before it is done.
            if (thingList[i][1] == 0)
            {
                if (thingList[i - 1][1] == 4)
                {
                    // Row 9 also shows main task hint 4 unless a talk or tip is already up. In
                    // that case the row still starts, and since it never returns to status 0, the
                    // hint is not shown later.
                    if (i == 9 && !logic.isTalk&& !logic.isTishi)
                    {
                    	logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[4], 1);
                    	logic.uiLogic.nowRwId=4;
                    }
                    thingList[i][1] = 2;
                }
            }
            else if ((thingList[i][1] == 2))
            {
                // Rows with -1 in column 6 need no extra step and become ready to finish at once.
                if (thingList[i][6] == -1)
                {
                    thingList[i][1] = 3;
                }
            }    
            // When isYc is 1, NPCs for rows of the current mission are matched by data[0]: they
            // get ai 1 at status 1 and ai 2 at status 3.
            if (logic.isYc == 1) //可以奇遇啦
            {
                if (thingList[i][1] == 1 && thingList[i][7] == (logic.mission + 1))
                {
                    //让人物初动
                    for (int j = 0; j < logic.npc.length; j++)
                    {
                        if (logic.npc[j].data[0] == thingList[i][2] && thingList[i][1] == 1)
                            logic.npc[j].ai = 1;
                    }
                }
                else if (thingList[i][1] == 3 && thingList[i][7] == (logic.mission + 1))
                {
                    for (int j = 0; j < logic.npc.length; j++)
                    {
                    	if (logic.npc[j].data[0] == thingList[i][4] && thingList[i][1] == 3)
                            logic.npc[j].ai = 2;
                    }
                }
            }
        }  
    }
    
  //任务相关
    short[][] thingFList;  //任务信息表
    int npcId;
    int fThingId;
    int cz;
    int hx, hy;
    public void openThing()
    { 
        // Rows 6, 10 and 11 unlock from 0 to 1 based on saveCJ flags; row 10 also needs iswc8,
        // which rwJl sets when row 7 is done.
        if (thingFList[6][0] == 0 && logic.saveCJ[1] == 1) thingFList[6][0] = 1;
        if (thingFList[10][0] == 0 && iswc8==1 && logic.saveCJ[3] == 1) thingFList[10][0] = 1;
        if (thingFList[11][0] == 0 && logic.saveCJ[3] == 1) thingFList[11][0] = 1;
        
    }

    public boolean isThingType()
    {
    	boolean isThing=false;
        for (int i = 0; i < thingFList.length; i++)
        {
            // The weapon test reads the reward of row fThingId, not row i; ids of 153 and up are
            // the range that rwJl puts into myWuqi.
            if ((logic.mission + 1) == thingFList[i][1] && thingFList[i][0] == 1 && (thingFList[fThingId][6] >= 153))
            {
            	isThing = true;
                break;
            }
        }
        return isThing;
    }
    //查找当前关卡可接的支线任务及其npc
    public void isThing()
    {
        npcId = -1;

        for (int i = 0; i < thingFList.length; i++)
        {
            // Columns used here: 0 is the status, 1 is mission + 1, and 2 is the NPC id.
            if ((logic.mission + 1) == thingFList[i][1] && thingFList[i][0] == 1)
            {
                for (int j = 0; j < logic.npc.length; j++)
                {
                    if (logic.npc[j].data[0] == thingFList[i][2])
                    {
                            if (logic.npc[j].ai == 0) logic.npc[j].ai = 1;
                            fThingId = i;
                            npcId = logic.npc[j].data[0];
                            // Setting both counters to 1000 exits both loops, so only the first
                            // match is kept; npcId stays -1 when nothing matches.
                            i = 1000;
                            j = 1000;
                    }
                }
            }
        }
    }

    public void isFgetThing()
    {
        if (!logic.isTalk && logic.id==npcId)
        {
            logic.endNote = thingFList[fThingId][3];
            logic.initThingTalk(2);
            logic.isTiaoTalk = true;
            // hx and hy keep the hero position from the moment the side-task talk starts.
            hx = logic.hero.x;
            hy = logic.hero.y;
        }
    }
  //初始化任务出现的信息;
    public void inFRw()
    {
        logic.gameState = 2;
        // Column 4 stores the side-task stage as mission + 1.
        logic.mission = thingFList[fThingId][4] - 1;
        logic.isTiao = true;
        isGetDaoju = 0;
        tiaoTime = 0;
    }
    public void rwJl()
    {
        //判断给什么东西
        logic.uiLogic.initTistr2("任务完成", "奖励：" + logic.uiLogic.dName[thingFList[fThingId][6]], "");
        logic.isTTishi = true;
        logic.isTTishi1 = true;
        if (fThingId == 7) iswc8 = 1;
        // Reward ids are routed by range: up to 88 go into myDaoju, 89 to 152 into myGuax, and 153
        // and up into myWuqi.
        if (thingFList[fThingId][6] <= 88)
            logic.addMydaoju(thingFList[fThingId][6], 1, logic.myDaoju);
        else if (thingFList[fThingId][6] >= 89 && thingFList[fThingId][6] <= 152)
            logic.addMydaoju(thingFList[fThingId][6], 1, logic.myGuax);
        else logic.addMydaoju(thingFList[fThingId][6], 1, logic.myWuqi);
        // Status 4 keeps the row out of isThing, which looks only for status 1.
        thingFList[fThingId][0] = 4;
    }

    int countEnemy;
    public boolean isEDead()
    {
        boolean isHaveEnemy = false;
        for (int i = 0; i < logic.enemy.length; i++)
        {
            // Returns false at once while any enemy lives, without resetting countEnemy.
            if (logic.enemy[i].life > 0)
            {
                return isHaveEnemy = false;
            }
        }
        // The result is true on the 11th call since the last reset that finds every enemy dead,
        // and the counter then restarts at 0.
        countEnemy++;
        if (countEnemy> 10)
        {
            isHaveEnemy = true;
            countEnemy = 0;
        }
        return isHaveEnemy;
    }
    int tiaoTime;
    /**1为有道具*/
    int isGetDaoju;
    public void endTiao()
    {
        if (logic.isTiao == true)
        {
            //限时问题,等没有敌人时才算结束。
            if (thingFList[fThingId][5] == 1)
            {
                if (isEDead()&& !logic.isPassMission)
                {
                    logic.isPassMission = true;
                    logic.isBossWar = true;
                    logic.count[33] = 40;
                    rwJl();
                }
            }
            else if (thingFList[fThingId][5] == 0)
            {
                tiaoTime++;
                // isGetDaoju 1 is checked before the time limit, so getting the item on the last
                // allowed call still counts as a pass.
                if (isGetDaoju == 1)
                {
                    if (!logic.isPassMission)
                    {
                        logic.isPassMission = true;
                        logic.isBossWar = true;
                        logic.count[33] = 40;
                        rwJl();
                    }
                }
                else if (tiaoTime >= thingFList[fThingId][7] && thingFList[fThingId][7] != -1)
                {
                    tiaoTime = thingFList[fThingId][7];
                    logic.isFail = true;
                }
            }
        }
       
    } 

}
