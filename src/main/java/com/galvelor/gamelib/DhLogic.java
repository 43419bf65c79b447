/*
 * Runs scripted scenes on a shared GameLogic as step-by-step state machines. initDH(type) places
 * the hero, camera and actors, zeroes the counters and puts logic into scene mode (gameState 3,
 * isDH true, count[51] 1). dhLogic() is then called again and again and passes each call to one
 * teacherLogicN method chosen by dhType. Each of those methods reads dhCount[0] as its current
 * step, waits on talks, the slot-1 timer and actor positions, and writes positions, actions and
 * flags back into logic. A scene ends either through endDh, which marks the mission passed and
 * moves dhCount[0] to a final step, or by clearing isDH and count[51] directly and setting
 * gameState 13.
 */
package com.galvelor.gamelib;

/**
 * Holds only scene-local counters and indexes; everything it moves lives in the GameLogic given to
 * the constructor. teacherLogic3 also writes teachStand and teachStep through logic.dh instead of
 * through this.
 */
public class DhLogic {
    /**
     * The game state that every method reads and changes; set once by the constructor and never
     * replaced.
     */
    GameLogic logic;
    /**
     * Scene counters, all zeroed by initDH. Slot 0 is the step number each teacherLogic method
     * switches on. Slot 1 is the slot index passed to logic.countTime, and several steps also
     * raise and reset it by hand. Slot 2 is a spare counter used for the npc jump arcs and for the
     * pause in teacherLogic1 step 4.
     */
    public int[] dhCount = new int[4];
    /**
     * Index of the scene's main actor, found by initDH. Depending on the scene it indexes
     * logic.enemy or logic.npc, and teacherLogic8 and teacherLogic15 use the same value for both
     * arrays.
     */
    int eNum;
    /**
     * Selects the teacherLogic method that dhLogic runs. initDH assigns it, and teacherLogic8 sets
     * it to 0 at its last step.
     */
    int dhType;
    /**
     * Index of the scene's second actor, chosen and used under the same rules as eNum.
     */
    int eNum2;
    int dhState;
    int thCount = 0;
    /**
     * Set to 1 while a count[23] ramp or a txAction[9] frame walk runs. Some of those walks set it
     * back to 0 when they finish.
     */
    int ddh;
    /**
     * Set to 1 by teacherLogic3 step 36 when control returns to play, and back to 0 in
     * teacherLogic3 step 23 through logic.dh.
     */
    int teachStand=0;
    int  teachMagic=0;
    int teachStep=0;
    int tempWq;
    public DhLogic(GameLogic l){
        logic = l;
    }
    /**
     * Must run before dhLogic. It sets gameState 3, isDH and count[51], then clears stringX, ddh,
     * thCount, count[48], count[39] and every dhCount slot, and finally runs the placement branch
     * for the given type. Types with no branch, such as 9, get only the common reset. The branch
     * tests mix the parameter dhtype and the field dhType; both hold the same value because dhType
     * is assigned first.
     */
    public void initDH(int dhtype){
        logic.gameState=3;
        dhType=dhtype;
        logic.isDH=true;
        logic.count[51]=1;
        thCount=0;
        logic.stringX=0;
        ddh=0;
        logic.count[48]=0;
        logic.count[39]=0;
        // All slots are zeroed before the branch so every scene starts at step 0 with fresh
        // counters; the type 0 branch then overrides slot 0.
        for (int i=0;i<dhCount.length;i++)dhCount[i]=0;
        // Type 0 starts at step 100. teacherLogic0 has no case for 100, so that scene stays idle
        // until dhCount[0] is set to 0 or 1.
        if (dhtype==0){dhType=0;
            dhCount[0]=100;
        logic.hero.y=logic.rectWH*14;
        logic.hero.x=logic.rectWH*148;
        // columns*rectWH - 640 is the same value that teacherLogic8 step 1 uses as the upper clamp
        // for mapx, so the view starts at that end of the map.
        logic.mapx=logic.columns*logic.rectWH-640;
        logic.hero.direction=0;
            logic.l.initStringy(-28);

        }
        else if (dhtype==2){
            logic.hero.x=logic.mapx+640+logic.rectWH*7;
            logic.hero.y=logic.rectWH*17;
            logic.hero.direction=0;
            // Sorts the enemies for teacherLogic2. A type-19 enemy turns non-hostile and becomes
            // eNum. A type-25 enemy becomes eNum2, and every other enemy faces 1. Type-11 enemies
            // are then faced by index: 0, 1, 4, 8, 9 and 10 face 1, while 5, 6, 7, 11, 12 and 13
            // face 0. These are the groups teacherLogic2 fires in waves. Every enemy that is not
            // type 19 gets life 500, attack 1 and y mapy-12, and every enemy gets ai 1000.
            for (int i=0;i<logic.enemy.length;i++){
                if (logic.enemy[i].type==19){
                    logic.enemy[i].isenemy=false;
                    if (logic.enemy[i].type==19){
                        eNum=i;
                        logic.enemy[i].direction=1;
                    }
                }
                else{
                    if (logic.enemy[i].type==25){
                        eNum2=i;
                    }
                    else{
                        logic.enemy[i].direction=1;
                    }
                    if (logic.enemy[i].type==11){
                        if (i==0||i==1||i==4||i==8||i==9||i==10){
                          logic.enemy[i].direction=1;
                        }
                        else if (i==5||i==6||i==7||i==11||i==12||i==13){
                            logic.enemy[i].direction=0;
                        }
                    }
                    logic.enemy[i].life=500;
                    logic.enemy[i].attack=1;
                    logic.enemy[i].y=logic.mapy-12;
                }
                logic.enemy[i].ai=1000;
            }
        }
        else if (dhtype==1){
            logic.hero.x=logic.rectWH*40;
            logic.hero.y=logic.rectWH*17;
            logic.mapx=logic.columns*logic.rectWH-640;
            logic.hero.direction=0;
            // Every enemy that is not type 4 turns non-hostile with life 10000, and the last
            // type-19 one becomes eNum. Type-4 enemies stay hostile with life 1 and facing 1.
            // teacherLogic1 steps 3 and 5 later switch them to action 5 in two batches, split by x
            // at rectWH*6.
            for (int i=0;i<logic.enemy.length;i++){
                if (logic.enemy[i].type!=4){
                    logic.enemy[i].isenemy=false;
                    logic.enemy[i].life=10000;
                    if (logic.enemy[i].type==19) eNum=i;
                }
                else{
                    logic.enemy[i].life=1;
                    logic.enemy[i].direction=1;
                }
                logic.enemy[i].ai=1000;
            }
        }
        else if (dhtype==3){
            // Type 3 touches only enemy[0] and npc[0], moving both to y 10000. The hero starts at
            // x -64, and teacherLogic3 step 0 calls heroMove until his x exceeds rectWH*2.
            logic.enemy[0].ai=1000;
            logic.enemy[0].y=10000;
            logic.npc[0].y=10000;
            logic.hero.x=-64;
            logic.hero.y=logic.rectWH*17;
            logic.enemy[0].action=5;
        }
        else if (dhtype==4){
            // Type 4 needs at least two entries in logic.enemy. Both enemy[0] and enemy[1] get ai
            // 1000, life 10000 and attack 10, and teacherLogic4 step 1 later sets every enemy's ai
            // to 1.
            logic.enemy[0].direction=1;
            logic.enemy[0].ai=1000;
            logic.enemy[1].ai=1000;
            logic.enemy[0].life=10000;
            logic.enemy[1].life=10000;
            logic.enemy[0].attack=10;
            logic.enemy[1].attack=10;
            logic.hero.x=-64;
            logic.hero.y=logic.rectWH*16;
        }
        else if (dhtype==5){
            // npc[0] starts in action 6 and the hero at x -48. teacherLogic5 then keeps enemy[0]
            // at ai 1000 on every call.
            logic.enemy[0].direction=1;
            logic.enemy[0].ai=1000;
            logic.npc[0].action=6;
            logic.hero.x=-48;
            logic.hero.y=logic.rectWH*16;
        }
        else if (dhtype==6){
            logic.hero.x=-60;
            logic.hero.y=logic.rectWH*16;
        }
        else if (dhtype==7){
            // This is the only branch that starts the hero at a fixed x (672) with no rectWH
            // factor. teacherLogic7 step 0 moves him with heroMove until x drops below rectWH*30.
            logic.hero.x=640+32;
            logic.hero.direction=0;
            logic.hero.y=logic.rectWH*16;
        }
        else if (dhtype==8){
            logic.hero.x=-60;
            logic.hero.y=logic.rectWH*16;
            // The first two enemies are hidden with ai 11 and split into eNum (type 25) and eNum2
            // (the other) only when mission+1 is 77; for other missions eNum and eNum2 keep their
            // earlier values. teacherLogic8's ai reset skips ai 11, so these two stay at 11 until
            // steps 0 and 4 set them to 1000.
            if (logic.mission+1==77){
                for (int i=0;i<2;i++){
                    logic.enemy[i].ai=11;
                    logic.enemy[i].show=0;
                    if (logic.enemy[i].type==25) eNum=i;
                    else eNum2=i;
                }
            }
        }
        else if (dhtype==10){
            // Every enemy gets ai 1000. eNum and eNum2 are picked by data[0] values 101 and 102;
            // if either value is missing, that index keeps its previous value. With mapx 0, eNum
            // is placed at x -32 and eNum2 at x 656, outside both ends of the span from mapx to
            // mapx+640.
            for (int i=0;i<logic.enemy.length;i++){
                logic.enemy[i].ai=1000;
                if (logic.enemy[i].data[0]==101) eNum=i;
                else if (logic.enemy[i].data[0]==102) eNum2=i;

            }
            logic.mapx=logic.rectWH*0;
            logic.enemy[eNum].x=logic.mapx-32;
            logic.enemy[eNum2].x=logic.mapx+640+16;
            logic.hero.x=logic.rectWH*10;
            logic.hero.y=logic.rectWH*17;
        }
        else if (dhType==11){
            logic.hero.x=logic.rectWH*32;
            logic.hero.y=logic.rectWH*16;
            logic.hero.direction=1;
            logic.mapx=logic.hero.x-320-128;
            for (int i=0;i<logic.npc.length;i++){
               if (logic.npc[i].data[0]==5){
                   logic.npc[i].show=1;
                   eNum=i;
               }

            }
        }
        else if (dhType==12){
            logic.hero.x=-60;
            logic.hero.y=logic.rectWH*16;
            // Later matches overwrite earlier ones, so eNum ends as the highest-index npc of type
            // 33.
            for (int i=0;i<logic.npc.length;i++){
                if (logic.npc[i].type==33){
                    eNum=i;
                }
            }
        }
        else if (dhType==13){
            // Type 13 sets no counters beyond the common reset. teacherLogic13 step 0 counts
            // count[25] down from whatever value it holds and clears count[50] once it reaches 0
            // or below.
            logic.hero.x=logic.rectWH*4-8;
            logic.hero.y=logic.rectWH*17;
            logic.hero.direction=1;
            logic.hero.action=0;
            logic.mapx=logic.rectWH*1;
        }
        else if (dhType==14){
            logic.hero.x=logic.rectWH*5;
            logic.hero.y=logic.rectWH*16;
            logic.hero.direction=1;
        }
        else if (dhType==15){
            // Type-22 enemies are moved to y 10000 and hidden, and one of them becomes eNum. Every
            // other enemy overwrites eNum2 in turn, so eNum2 ends as the highest-index enemy that
            // is not type 22. All enemies get ai 1000.
            for (int i=0;i<logic.enemy.length;i++){
                if (logic.enemy[i].type==22){
                    eNum=i;
                    logic.enemy[i].ai=1000;
                    logic.enemy[i].y=10000;
                    logic.enemy[i].show=0;
                }
                else{
                    eNum2=i;
                    logic.enemy[i].ai=1000;
                }
            }
            logic.hero.x=logic.rectWH*3;
            logic.hero.y=logic.rectWH*17;
            logic.mapx=logic.rectWH*1;
        }
        else if (dhType==16){
            logic.hero.x=logic.rectWH*4;
            logic.hero.y=logic.rectWH*17;
            // Every enemy loses hostility and gets ai 1000. eNum becomes the highest-index npc
            // whose data[0] is not 5, the reverse of the type 11 test.
            for (int i=0;i<logic.enemy.length;i++) {
                logic.enemy[i].isenemy=false;
                logic.enemy[i].ai=1000;
            }
            for (int i=0;i<logic.npc.length;i++){
                if (logic.npc[i].data[0]!=5){
                    eNum=i;
                }
            }
        }
        else if (dhType==17){
            logic.hero.x=logic.rectWH*2;
            logic.hero.y=logic.rectWH*14;
            // Hides every type-34 npc and keeps the last one as eNum. teacherLogic17 shows it
            // again when its frame walk ends.
            for (int i=0;i<logic.npc.length;i++){
                if (logic.npc[i].type==34){
                    logic.npc[i].show=0;
                    eNum=i;
                }
            }
        }
    }
    public void drawDHTeacher(){
    }
    /**
     * Calls initIsAttackTx for enemy eid, then stores a point in data[8] and data[9]: half the
     * heroH entry above y and half the heroW entry right of x, both read at index type+2. For a
     * type-4 enemy at y 200 and x 100, with entries 40 high and 30 wide, data[8] is 180 and
     * data[9] is 115. txDirection is then set to 0.
     */
    public void initTx(int eid){
        logic.enemy[eid].initIsAttackTx(eid);
        logic.enemy[eid].data[8]=logic.enemy[eid].y-logic.heroH[logic.enemy[eid].type+2]/2;
        logic.enemy[eid].data[9]=logic.enemy[eid].x+logic.heroW[logic.enemy[eid].type+2]/2;
        logic.enemy[eid].txDirection=0;
    }

    /**
     * Has two steps. Once the slot-1 timer with limit 8 fires, talk (10,0) starts; when it closes,
     * scene mode is cleared and gameState becomes 13. initDH gives this type step 100, and
     * teacherLogic8 hands over here with dhCount[0] still at 14, and neither value matches these
     * cases.
     */
    public void teacherLogic0(){
        switch(dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,8)){
                    dhCount[0]=1;
                    logic.initJqTalk(10,0);
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.isDH=false;
                    logic.count[51]=0;
                    logic.gameState=13;
                }
                break;
        }
    }
    /**
     * Scene of type 1. Each call first forces ai 1000 on enemies whose ai is not 10 or 11, then
     * runs one step. The steps scroll the view left, play a talk, and run two kingAttack pushes,
     * each followed by a batch of type-4 enemies switching to action 5. Then the hero walks in,
     * talks with eNum, eNum slides out left, and the hero's walk-off calls endDh(9,50). The clamp
     * after the switch stops the scroll and the first push from taking mapx below 0.
     */
    public void teacherLogic1(){
        for (int i=0;i<logic.enemy.length;i++){
            if (logic.enemy[i].ai!=10&&logic.enemy[i].ai!=11) logic.enemy[i].ai=1000;
        }
        switch(dhCount[0]){
            case 0:
                // The view scrolls 6 per tick from the map's far end until mapx drops below
                // rectWH*8. The hero is held at mapx+712 during the scroll, and step 5 later moves
                // him to mapx+672.
                logic.mapx-=6;
                if (logic.mapx<logic.rectWH*8) dhCount[0]=1;
                logic.hero.x=logic.mapx+640+32+40;
                break;
            case 1:
                if (logic.countTime(dhCount,1,8)){
                    dhCount[0]=2;
                    logic.initJqTalk(10,1);
                }
                break;
            case 2:
                if (!logic.isTalk){
                    // kingAttack(3,10) moves eNum 10 left, and the view 10 left, on each tick
                    // where eNum's dnum is at least 4. It switches to step 3 when its timer fires.
                    kingAttack(3,10);
                }
                break;
            case 3:
                if (logic.countTime(dhCount,1,6)){
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==4&&logic.enemy[i].x>logic.rectWH*6){
                            logic.enemy[i].action=5;
                            initTx(i);
                        }
                    }
                    dhCount[0]=4;
                }
                break;
            case 4:
                // dhCount[2] adds a 10-tick pause before the second push. That push passes gs 0,
                // so only eNum moves and mapx stays where it is. Step 5 clears dhCount[2].
                dhCount[2]++;
                if (dhCount[2]>=10) kingAttack(5,0);
                break;
            case 5:
                dhCount[2]=0;
                if (logic.countTime(dhCount,1,6)){
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==4&&logic.enemy[i].x<=logic.rectWH*6){
                            logic.enemy[i].action=5;
                            initTx(i);
                        }
                    }
                    dhCount[0]=6;
                    logic.hero.x=logic.mapx+640+32;
                }
                break;
            case 6:
                // The hero waits until eNum is back in action 0, then walks until his x is below
                // mapx+560. At that point eNum turns to face 1 for talk (10,2).
                if (logic.enemy[eNum].action==0){
                    logic.hero.heroMove(6);
                    if (logic.hero.x<logic.mapx+640-80){
                        logic.hero.action=0;
                        logic.enemy[eNum].direction=1;
                        logic.initJqTalk(10,2);
                        dhCount[0]=7;
                    }
                }
                break;
            case 7:
                if (!logic.isTalk){
                    logic.enemy[eNum].direction=0;
                    logic.enemy[eNum].action=7;
                    // This test uses dnum > 4, one higher than kingAttack's >= 4, before eNum
                    // slides 10 per tick. The next talk starts once eNum's x is below mapx-80.
                    if (logic.enemy[eNum].dnum>4){
                        logic.enemy[eNum].x-=10;
                        if (logic.enemy[eNum].x<logic.mapx-80){
                            dhCount[0]=8;
                            logic.initJqTalk(10,3);
                        }
                    }
                }
                break;
            case 8:
                if (!logic.isTalk){
                    logic.hero.heroMove(6);
                    // The hero walks until his x is below mapx-48. endDh(9,50) then leaves the
                    // step at 9, which this switch does not handle.
                    if (logic.hero.x<logic.mapx-48){
                        endDh(9,50);
                    }
                }
        }
        if (logic.mapx<0) logic.mapx=0;
    }
    /**
     * Common scene ending. It marks the mission passed and raises isBossWar, stores time in
     * count[33], moves dhCount[0] to next and copies mappoint into jlmpoint. It leaves isDH and
     * gameState unchanged. Every caller except teacherLogic10 passes a next step that its switch
     * has no case for; teacherLogic10's step 5 keeps the enemies moving.
     */
    public void endDh(int next,int time){
        logic.isPassMission=true;
        logic.isBossWar=true;
        logic.count[33]=time;
        dhCount[0]=next;
        logic.uiLogic.jlmpoint=logic.uiLogic.mappoint;
    }
    /**
     * Sets eNum to action 7 on every call. Only when dnum is at least 4 does it move eNum 10 left,
     * move mapx gs left and call countTime with slot 1 and limit 8. When that call returns true,
     * it jumps to step num and sets action 15. countTime is reached only on ticks where dnum >= 4.
     */
    public void kingAttack(int num,int gs){
        logic.enemy[eNum].action=7;
        if (logic.enemy[eNum].dnum>=4){
            logic.enemy[eNum].x-=10;
            logic.mapx-=gs;
            if (logic.countTime(dhCount,1,8)){
                dhCount[0]=num;
                logic.enemy[eNum].action=15;
            }
        }

    }
    /**
     * Scene of type 2, a long wave sequence. count[23] first ramps to 8, and eNum2 comes in from
     * mapy. Four waves then run on the type-11 groups 0,1,4 / 5,6,7 / 8,9,10 / 11,12,13. The first
     * group is dropped into place and the later groups are set straight to y rectWH*17. Each group
     * fires one addBullet per member; eNum then turns and takes action 15, and the group switches
     * to action 5 once eNum's dnum reaches 5. Group 0,1,4 then fires a fifth volley before the
     * closing talks and gameState 13.
     */
    public void teacherLogic2(){
        for (int i=0;i<logic.enemy.length;i++){
            if (logic.enemy[i].ai!=10&&logic.enemy[i].ai!=11) logic.enemy[i].ai=1000;
        }
        switch (dhCount[0]){
            case 0:
                dhCount[0]=1;
                break;
            case 1:
                // dhCount[1] waits 8 ticks, then count[23] rises by one per tick, with ddh and
                // isZd raised, until it passes 7 and is clamped to 8. Starting from count[23] 0,
                // the step takes 16 ticks and then resets dhCount[1].
                dhCount[1]++;
                if (dhCount[1]>8){
                    ddh=1;
                    logic.count[23]++;
                    if (logic.count[23]>7){
                        logic.count[23]=8;
                        dhCount[0]=2;
                        dhCount[1]=0;
                    }
                    logic.isZd=true;
                }
                break;
            case 2:
                logic.initJqTalk(10,4);
                dhCount[0]=3;
                // eNum2 is placed at mapy as the talk opens. Step 3 then adds 6 to its y per tick
                // until y >= mapy+158, which takes 27 ticks, because 26 × 6 = 156 falls short.
                logic.enemy[eNum2].y=logic.mapy;
                break;
            case 3:
                if (!logic.isTalk){
                    logic.enemy[eNum2].y+=6;
                    if (logic.enemy[eNum2].y>=logic.mapy+158){
                        dhCount[0]=4;
                        logic.initJqTalk(10,5);
                    }
                }
                break;
            case 4:
                if (!logic.isTalk){
                    // count[23] climbs on from 8 and is clamped at 16 after 9 more ticks, after
                    // which eNum2 takes action 16.
                    logic.count[23]++;
                    if (logic.count[23]>16){
                        logic.count[23]=16;
                        dhCount[0]=5;
                        logic.enemy[eNum2].action=16;
                    }
                }
                break;
            case 5:
                dhCount[1]++;
                if (dhCount[1]>8){
                    // After an 8-tick wait, enemies 0, 1 and 4 gain 7 in y per tick. Once one
                    // passes rectWH*10, eNum faces 0; once one passes rectWH*17, it is clamped
                    // there with action 15 and the step moves to 6. All three start at the same y
                    // from initDH, so they land in the same tick.
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==11){
                            if (i==0||i==1||i==4){
                                logic.enemy[i].y+=7;
                                if (logic.enemy[i].y>logic.rectWH*10) logic.enemy[eNum].direction=0;
                                if (logic.enemy[i].y>logic.rectWH*17){
                                    logic.enemy[i].y=logic.rectWH*17;
                                    logic.enemy[i].action=15;
                                    dhCount[0]=6;
                                    dhCount[1]=0;
                                }
                            }
                        }

                    }
                    logic.hero.direction=0;
                }
                break;
            case 6:
                if (logic.countTime(dhCount,1,3)){ //发射子弹
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==11) {
                            // One addBullet per group member, after which the x of bullet slots 0,
                            // 1 and 2 is overwritten with rectWH*8, 6 and 7 and count[23] returns
                            // to 0. Steps 11, 16, 21 and 26 repeat this for the other groups.
                            if (i==0||i==1||i==4) logic.addBullet(1,logic.enemy[i],10,1,0);
                        }
                    }
                    logic.bullet[0].x=logic.rectWH*8;
                    logic.bullet[1].x=logic.rectWH*6;
                    logic.bullet[2].x=logic.rectWH*7;
                    dhCount[0]=7;
                    logic.count[23]=0;
                }
                break;
            case 7:
                if (logic.countTime(dhCount,1,12)){
                    // A 12-tick timer, after which eNum takes action 15. Step 8 watches that
                    // action's dnum.
                    logic.enemy[eNum].action=15;
                    dhCount[0]=8;

                }
                break;
            case 8:
                // While eNum's dnum is at least 5, the group is set to action 5 on every tick. The
                // step ends on its own dhCount[1] count, once that passes 8 and no talk is open,
                // and then resets the counter. Steps 13, 18 and 23 work the same way for the later
                // groups.
                if (logic.enemy[eNum].dnum>=5){
                    logic.enemy[0].action=5;
                    logic.enemy[1].action=5;
                    logic.enemy[4].action=5;
                }
                dhCount[1]++;
                if (dhCount[1]>8&&!logic.isTalk){
                    dhCount[0]=9;
                    dhCount[1]=0;
                }
                break;
            case 9:
                if (logic.countTime(dhCount,1,2)){
                    logic.enemy[eNum2].action=16;
                    dhCount[0]=10;
                }
                break;
            case 10:
                // dhCount[0] is set to 11 inside the loop, but the loop still visits every type-11
                // enemy, so 5, 6 and 7 are all placed in the same tick. Steps 15, 20 and 25 rely
                // on the same thing.
                for (int i=0;i<logic.enemy.length;i++){
                    if (logic.enemy[i].type==11){
                        if (i==5||i==6||i==7){
                            logic.enemy[i].y=logic.rectWH*17;
                            logic.enemy[i].action=15;
                            dhCount[0]=11;
                        }
                    }
                }
                break;
            case 11:
                if (logic.countTime(dhCount,1,2)){ //发射子弹
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==11) {
                            if (i==5||i==6||i==7) logic.addBullet(1,logic.enemy[i],10,1,0);
                        }
                    }
                    logic.bullet[0].x=logic.rectWH*8;
                    logic.bullet[1].x=logic.rectWH*6;
                    logic.bullet[2].x=logic.rectWH*7;
                    dhCount[0]=12;
                    logic.count[23]=0;
                }
                break;
            case 12:
                dhCount[1]++;
                // The test > 6 and < 8 is true only when dhCount[1] is 7, so eNum turns to face 1
                // on that single tick. At 12 it takes action 15 and the counter resets. Steps 17
                // and 22 use the same timing, with facing 0 and 1.
                if (dhCount[1]>6&&dhCount[1]<8){
                    logic.enemy[eNum].direction=1;
                }
                else if (dhCount[1]>=12){
                    logic.enemy[eNum].action=15;
                    dhCount[0]=13;
                    dhCount[1]=0;
                }
                break;
            case 13:
                if (logic.enemy[eNum].dnum>=5){
                    logic.enemy[5].action=5;
                    logic.enemy[6].action=5;
                    logic.enemy[7].action=5;
                }
                dhCount[1]++;
                if (dhCount[1]>8&&!logic.isTalk){
                    dhCount[0]=14;
                    dhCount[1]=0;
                }
                break;
            case 14:
                if (logic.countTime(dhCount,1,6)){
                    logic.enemy[eNum2].action=16;
                    dhCount[0]=15;
                }
                break;
            case 15:
                for (int i=0;i<logic.enemy.length;i++){
                    if (logic.enemy[i].type==11){
                        if (i==8||i==9||i==10){
                            logic.enemy[i].y=logic.rectWH*17;
                            logic.enemy[i].action=15;
                            dhCount[0]=16;
                        }
                    }
                }
                break;
            case 16:
                if (logic.countTime(dhCount,1,6)){ //发射子弹
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==11) {
                            if (i==8||i==9||i==10) logic.addBullet(1,logic.enemy[i],10,1,0);
                        }
                    }
                    logic.bullet[0].x=logic.rectWH*8;
                    logic.bullet[1].x=logic.rectWH*6;
                    logic.bullet[2].x=logic.rectWH*7;
                    dhCount[0]=17;
                    logic.count[23]=0;
                }
                break;
            case 17:
                dhCount[1]++;
                if (dhCount[1]>6&&dhCount[1]<8){
                    logic.enemy[eNum].direction=0;
                }
                else if (dhCount[1]>=12){
                    logic.enemy[eNum].action=15;
                    dhCount[0]=18;
                    dhCount[1]=0;
                }
                break;
            case 18:
                if (logic.enemy[eNum].dnum>=5){
                    logic.enemy[8].action=5;
                    logic.enemy[9].action=5;
                    logic.enemy[10].action=5;
                }
                dhCount[1]++;
                if (dhCount[1]>8&&!logic.isTalk){
                    dhCount[0]=19;
                    dhCount[1]=0;
                }
                break;
            case 19:
                if (logic.countTime(dhCount,1,2)){
                    logic.enemy[eNum2].action=16;
                    dhCount[0]=20;
                }
                break;
            case 20:
                for (int i=0;i<logic.enemy.length;i++){
                    if (logic.enemy[i].type==11){
                        if (i==11||i==12||i==13){
                            logic.enemy[i].y=logic.rectWH*17;
                            logic.enemy[i].action=15;
                            dhCount[0]=21;
                        }
                    }
                }
                break;
            case 21:
                if (logic.countTime(dhCount,1,2)){ //发射子弹
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==11) {
                            if (i==11||i==13||i==12) logic.addBullet(1,logic.enemy[i],10,1,0);
                        }
                    }
                    logic.bullet[0].x=logic.rectWH*8;
                    logic.bullet[1].x=logic.rectWH*6;
                    logic.bullet[2].x=logic.rectWH*7;
                    dhCount[0]=22;
                    logic.count[23]=0;
                }
                break;
            case 22:
                dhCount[1]++;
                if (dhCount[1]>6&&dhCount[1]<8){
                    logic.enemy[eNum].direction=1;
                }
                else if (dhCount[1]>=12){
                    logic.enemy[eNum].action=15;
                    dhCount[0]=23;
                    dhCount[1]=0;
                }
                break;
            case 23:
                if (logic.enemy[eNum].dnum>=5){
                    logic.enemy[11].action=5;
                    logic.enemy[12].action=5;
                    logic.enemy[13].action=5;
                }
                dhCount[1]++;
                if (dhCount[1]>8&&!logic.isTalk){
                    dhCount[0]=24;
                    dhCount[1]=0;
                }
                break;
            case 24:
                if (logic.countTime(dhCount,1,6)){
                    logic.enemy[eNum2].action=16;
                    dhCount[0]=25;
                }
                break;
            case 25:
                for (int i=0;i<logic.enemy.length;i++){
                    if (logic.enemy[i].type==11){
                        if (i==0||i==1||i==4){
                            // The fifth volley reuses enemies 0, 1 and 4 with ai 0. Because 0 is
                            // neither 10 nor 11, the reset at the top of the method sets them back
                            // to 1000 on the next call.
                            logic.enemy[i].ai=0;
                            logic.enemy[i].y=logic.rectWH*17;
                            logic.enemy[i].action=15;
                            dhCount[0]=26;
                        }
                    }
                }
                break;
            case 26:
                if (logic.countTime(dhCount,1,6)){ //发射子弹
                    for (int i=0;i<logic.enemy.length;i++){
                        if (logic.enemy[i].type==11) {
                            if (i==0||i==1||i==4) logic.addBullet(1,logic.enemy[i],10,1,0);
                        }
                    }
                    logic.bullet[0].x=logic.rectWH*8;
                    logic.bullet[1].x=logic.rectWH*6;
                    logic.bullet[2].x=logic.rectWH*7;
                    dhCount[0]=27;
                    logic.count[23]=0;
                }
                break;
            case 27:
                // Steps 27 and 28 take one tick each, and 28 jumps straight to 30; there is no
                // step 29.
                logic.enemy[eNum].direction=0;
                dhCount[0]=28;
                break;
            case 28:
                dhCount[0]=30;
                break;
            case 30:
                // After 7 ticks, eNum takes action 5 and isDingDH is raised. Step 31 waits for
                // that flag to drop and then pauses another 13 ticks before the hero walks.
                dhCount[1]++;
                if (dhCount[1]>6){
                    logic.enemy[eNum].action=5;
                    logic.isDingDH=true;
                    dhCount[1]=0;
                    dhCount[0]=31;
                }
                break;

            case 31:
                if (!logic.isDingDH){
                    dhCount[1]++;
                    if (dhCount[1]>12){
                        dhCount[0]=32;
                        dhCount[1]=0;
                    }
                }
                break;
            case 32:
                // heroMove(6) runs until the hero's x is below rectWH*13. He then holds action 6
                // through a 7-tick pause before talk (10,24).
                logic.hero.heroMove(6);
                if (logic.hero.x<logic.rectWH*13){
                    logic.hero.action=6;
                    dhCount[0]=33;
                }
                break;
            case 33:
                dhCount[1]++;
                if (dhCount[1]>6){
                    logic.initJqTalk(10,24);
                    dhCount[0]=34;
                    dhCount[1]=0;
                }
                break;
            case 34:
                if (!logic.isTalk){
                    // ai 11 and show -1 are written on every tick while the timer runs. ai 11 is
                    // exempt from the reset at the top, so eNum stays at 11 from here on.
                    logic.enemy[eNum].ai=11;
                    logic.enemy[eNum].show=-1;
                    if (logic.countTime(dhCount,1,6)){

                    logic.initJqTalk(10,6);
                    dhCount[0]=35;
                    dhCount[1]=0;
                    }
                }
                break;
            case 35:
                if (!logic.isTalk){
                    // eNum2's y drops by 8 per tick until it is below mapy. It then gets ai 11,
                    // attackNext becomes 0, the hero's action becomes bianAction[2][0] + 14,
                    // count[6], count[48] and count[39] are cleared, and istxxian is raised.
                    logic.enemy[eNum2].y-=8;
                    if (logic.enemy[eNum2].y<logic.mapy){
                        logic.enemy[eNum2].ai=11;
                        logic.attackNext=0;
                        logic.hero.action=logic.bianAction[2][logic.attackNext]+14;
                        logic.count[6] = 0;
                        logic.istxxian=true;
                        logic.count[48]=0;
                        logic.count[39]=0;
                        dhCount[0]=36;
                    }
                }
                break;
            case 36:
                if (logic.countTime(dhCount,1,15)){
                    logic.initJqTalk(10,7);
                    dhCount[0]=37;
                }
                break;
            case 37:
                if (!logic.isTalk){
                    if (logic.countTime(dhCount,1,6)){
                        // Leaves scene mode. Group 0, 1, 4 goes back to ai 1 and action 0, and the
                        // other type-11 enemies are moved to y 1000 with action 5. dhCount[0]
                        // stays at 37.
                        logic.gameState=13;
                        logic.isDH=false;
                        logic.count[51]=0;
                        for (int i=0;i<logic.enemy.length;i++) {
                            if (logic.enemy[i].type==11){
                                if (i==0||i==1||i==4){
                                    logic.enemy[i].ai=1;
                                    logic.enemy[i].action=0;
                                }
                                else{
                                    logic.enemy[i].y=1000;
                                    logic.enemy[i].action=5;
                                }
                            }
                        }
                    }
                }
                break;
            case 38:
                if (logic.countTime(dhCount,1,24)){
                    logic.initJqTalk(10,8);
                    dhCount[0]=39;
                }
                break;
            case 39:
                if (!logic.isTalk){
                    // The hero faces 1 and walks until his x passes mapx+680, then endDh(40,50) is
                    // called.
                    logic.hero.direction=1;
                    logic.hero.heroMove(7);
                    if (logic.hero.x>logic.mapx+640+40)
                        endDh(40,50);
                }
                break;
        }
    }
    /**
     * Scene of type 3, using only enemy[0] and npc[0]. Steps run 0 to 15, then 37 and 38, back to
     * 16 to 22, then 31 to 36. Step 36 leaves scene mode, sets enemy[0] up for a boss fight and
     * presets step 23. Steps 23 to 29 run once isSlowDH is false and end with endDh(30,30). Only
     * enemy[0]'s ai is forced to 1000, and only when it is not 10 or 11.
     */
    public void teacherLogic3(){
        if (logic.enemy[0].ai!=10&&logic.enemy[0].ai!=11) logic.enemy[0].ai=1000;
        switch (dhCount[0]){
            case 0:
                logic.hero.heroMove(6);
                if (logic.hero.x>logic.rectWH*2){
                   logic.hero.action=0;
                   dhCount[0]=1;
                   logic.enemy[0].data[10]=0;
                   logic.initJqTalk(10,9);
                }
                break;
            case 1:
                if (!logic.isTalk){
                    ddh=1;
                    logic.count[23]++;
                    if (logic.count[23]>7) logic.count[23]=8;
                    logic.isZd=true;
                    logic.enemy[0].y=logic.rectWH*16;
                    logic.enemy[0].data[10]++;
                    // data[10] walks the frames of txAction[9]: it rises by one per tick, and once
                    // it passes the last index it becomes -1 and the step ends. From 0 with a
                    // 6-entry table, that takes 6 ticks. Meanwhile count[23] climbs and is held at
                    // 8, and enemy[0]'s y is pinned to rectWH*16.
                    if (logic.enemy[0].data[10]>logic.txAction[9].length-1){
                        logic.enemy[0].data[10]=-1;
                        dhCount[0]=2;
                        logic.enemy[0].ai=1000;
                        logic.enemy[0].action=0;
                        ddh=0;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,6)){
                    logic.enemy[0].y=logic.rectWH*16;
                    dhCount[0]=3;
                }
                break;
            case 3:
                if (logic.countTime(dhCount,1,6)){
                    logic.initJqTalk(10,10);
                    dhCount[0]=4;
                }
                break;
            case 4:
                if (!logic.isTalk){
                    if (logic.countTime(dhCount,1,6))
                    {
                        // logic.bulletNum is set to 0, 1 and 2 before the three identical
                        // addBullet calls and back to 0 afterwards, so each call sees a different
                        // bulletNum.
                        logic.bulletNum=0;
                        logic.addBullet(1,logic.enemy[0],4,0,0);
                        logic.bulletNum=1;
                        logic.addBullet(1,logic.enemy[0],4,0,0);
                        logic.bulletNum=2;
                        logic.addBullet(1,logic.enemy[0],4,0,0);
                        logic.bulletNum=0;
                        dhCount[0]=5;
                    }

                }
                break;
            case 5:
                // Waits for enemy[0] to be in action 4 or 12, then puts it in action 5.
                if (logic.enemy[0].action==4||logic.enemy[0].action==12){
                    logic.enemy[0].action=5;
                    dhCount[0]=6;
                }
                break;
            case 6:
                if (logic.countTime(dhCount,1,6)){
                    logic.npc[0].direction=1;
                    logic.npc[0].y=logic.mapy;
                    dhCount[0]=7;
                }
                break;
            case 7:
                if (logic.countTime(dhCount,1,6)){
                    logic.npc[0].y=logic.mapy;
                     // npc[0] is set to y mapy again just before three identical addBullet(0,
                     // npc[0], 5, 0, 6) calls. Step 8 then adds 6 to its y per tick until it
                     // reaches rectWH*13.
                     logic.addBullet(0,logic.npc[0],5,0,6);
                     logic.addBullet(0,logic.npc[0],5,0,6);
                     logic.addBullet(0,logic.npc[0],5,0,6);
                    dhCount[0]=8;
                }
                break;
            case 8:
                logic.npc[0].y+=6;
                if (logic.npc[0].y>=logic.rectWH*13){
                    dhCount[0]=9;
                }
                break;
            case 9: //说话
                if (logic.countTime(dhCount,1,6)){
                    logic.initJqTalk(10,11);
                    logic.enemy[0].data[10]=0;
                    dhCount[0]=10;
                }
                break;
            case 10: //动画
                if (!logic.isTalk){
                    ddh=1;
                    logic.count[23]++;
                    if (logic.count[23]>7) logic.count[23]=8;
                    logic.isZd=true;
                    logic.enemy[0].data[10]++;
                    // A second frame walk over txAction[9], like step 1, but enemy[0]'s y is not
                    // pinned and its ai is left alone until step 11.
                    if (logic.enemy[0].data[10]>logic.txAction[9].length-1){
                        logic.enemy[0].data[10]=-1;
                        dhCount[0]=11;
                        ddh=0;
                    }
                }
                break;
            case 11:
                if (logic.countTime(dhCount,1,6)){
                    logic.enemy[0].life=10;
                    logic.enemy[0].ai=1000;
                    logic.enemy[0].action=0;
                    dhCount[0]=12;
                }
                break;
            case 12:
                if (logic.countTime(dhCount,1,6)){
                    logic.enemy[0].action=16;
                    // enemy[0] takes action 16 and fires one bullet. Bullet slot 0's data[1] and
                    // data[2] are given npc[0]'s x and y. Step 13 waits until bullet 0's x is at
                    // most npc[0].x + 20 and its y at most npc[0].y, then puts npc[0] in action 4.
                    logic.addBullet(0,logic.enemy[0],9,0,0);
                    logic.bullet[0].data[1]=logic.npc[0].x;
                    logic.bullet[0].data[2]=logic.npc[0].y;
                    dhCount[0]=13;
                }
                break;
            case 13:
                if (logic.bullet[0].x<=logic.npc[0].x+20&&logic.bullet[0].y<=logic.npc[0].y){
                    logic.npc[0].action=4;
                    dhCount[0]=14;
                }
                break;
            case 14:
                if (logic.countTime(dhCount,1,6)){
                    logic.initJqTalk(10,12);
                    dhCount[0]=15;
                }
                break;
            case 15:
                if (!logic.isTalk){
                    logic.npc[0].action=0;
                    // addSouldata(3), (4) and (5) are called on each tick of the 6-tick wait.
                    // Steps 37 and 38 repeat the same three calls through 12-tick waits.
                    logic.npc[0].addSouldata(3);
                    logic.npc[0].addSouldata(4);
                    logic.npc[0].addSouldata(5);
                    if (logic.countTime(dhCount,1,6)){
                        dhCount[0]=37;
                    }
                }
               break;
            case 16:
                // Step 38 sets count[21] to 1 before jumping here. This step advances only once
                // count[21] is back at 0 and the slot-1 timer with limit 12 fires.
                if (logic.count[21]==0&&logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(10,13); //对话
                    dhCount[0]=17;
                }
                break;
            case 17:
                if (!logic.isTalk){
                    logic.initmymagic(0, 7, 1, -1,1);
                    logic.initmymagic(1, 9, 1, -1,1);
                    // isjuan[29] is set to 2 between the two initmymagic calls and the next talk.
                    logic.isjuan[29]=2;
                    logic.initJqTalk(10,14); //对话
                    dhCount[0]=18;
                }
                break;
            case 18:
                if (!logic.isTalk){
                    // All bullets are hidden before the item drop at (rectWH*4, rectWH*17) with
                    // eRan 200 and djNum 0. Step 20 passes the same 200 to addMydaoju.
                    for (int i = 0; i < logic.bullet.length; i++) {
                        logic.bullet[i].show=0;
                    }
                    logic.eRan = 200;
                    logic.djNum = 0;
                    logic.initDownDaoju(0,logic.rectWH*4,logic.rectWH*17,0);
                    dhCount[0]=19;
                }
                break;
            case 19:
                if (logic.countTime(dhCount,1,6)){
                    logic.hero.action=6;
                    dhCount[0]=20;
                }
                break;
            case 20:
                if (logic.countTime(dhCount,1,6)){
                    // daoju[0] is cleared as item 200 is added to myWuqi, and tempwqImg is set to
                    // null.
                    logic.daoju[0]=null;
                    dhCount[0]=21;
                    logic.addMydaoju(200,1,logic.myWuqi);
                    logic.tempwqImg=null;
                }
                break;
            case 21:
                if (logic.countTime(dhCount,1,6)){
                    logic.hero.action=0;
                    logic.initJqTalk(10,15); //对话
                    dhCount[0]=22;
                }
                break;
            case 22:
                if (!logic.isTalk){
                    // Jumps to step 31. Steps 23 to 30 come only after the boss setup in step 36.
                    dhCount[0]=31;
                }
                break;
            case 23:
                // Runs only once isSlowDH is false. It resets teachStand and teachStep through
                // logic.dh, holds count[50] at 1 and raises count[25] until it passes 20 (21 ticks
                // from 0). At that point npc[0], the hero and mapx 0 are placed for the closing
                // talks.
                if (!logic.isSlowDH){
                    logic.dh.teachStand=0;
                    logic.dh.teachStep=0;
                    logic.count[50] = 1;
                    logic.count[25]++;
                    if (logic.count[25]>20) {
                        dhCount[0] = 24;
                        logic.npc[0].y = logic.rectWH * 11;
                        logic.hero.x=logic.rectWH*2;
                        logic.mapx = 0;
                        logic.hero.direction = 1;
                    }
                }
                break;
            case 24:
                // count[25] counts back down and the step ends only below 0, so from 21 that takes
                // 22 ticks; count[50] is cleared at the end.
                logic.count[25]--;
                if (logic.count[25] < 0) {
                    logic.count[50] = 0;
                    dhCount[0]=25;
                }
                break;
            case 25:
                if (logic.countTime(dhCount,1,7)){
                    logic.initJqTalk(10,17); //对话

                    dhCount[0]=26;
                }
                break;
            case 26:
                if (!logic.isTalk){
                    // The hero faces 0 for this talk, and step 27 turns him back to 1 for the next
                    // one. Each talk is gated by a 7-tick timer.
                    logic.hero.direction=0;
                    if (logic.countTime(dhCount,1,7)){
                        logic.initJqTalk(10,18); //对话
                        dhCount[0]=27;
                    }
                }
                break;
            case 27:
                if (!logic.isTalk){
                    logic.hero.direction=1;
                    if (logic.countTime(dhCount,1,7)) {
                        logic.initJqTalk(10, 19);//对话
                        dhCount[0] = 28;
                    }
                }
                break;
            case 28:
                if (!logic.isTalk){
                    // npc[0] holds action 6 while the timer runs and is moved to y 1000 when it
                    // fires.
                    logic.npc[0].action = 6;
                    if (logic.countTime(dhCount,1,7)){
                        logic.npc[0].y = 1000;
                        dhCount[0]=29;
                    }
                }
                break;
            case 29:
                // endDh(30,30) moves to step 30, which this switch does not handle.
                endDh(30,30);
                break;
            case 31:
                if (!logic.isTalk){
                    if (logic.countTime(dhCount,1,7)){
                        logic.initJqTalk(10,20);
                        dhCount[0]=32;
                    }
                }
                break;
            case 32:
                if (!logic.isTalk){
                    // A second drop at the same spot, this time with eRan 152. Step 34 adds item
                    // 152 to myGuax.
                    logic.eRan = 152;
                    logic.djNum = 0;
                    logic.initDownDaoju(0,logic.rectWH*4,logic.rectWH*17,0);
                    dhCount[0]=33;
                }
                break;
            case 33:
                if (logic.countTime(dhCount,1,6)){
                    logic.hero.action=6;
                    dhCount[0]=34;
                }
                break;
            case 34:
                if (logic.countTime(dhCount,1,6)){
                    logic.daoju[0]=null;
                    dhCount[0]=35;
                    logic.addMydaoju(152,1,logic.myGuax);
                }
                break;
            case 35:
                if (logic.countTime(dhCount,1,6)){
                    logic.hero.action=0;
                    logic.initJqTalk(10,21);
                    dhCount[0]=36;
                }
                break;
            case 36:
                if (!logic.isTalk){
                  // Hands control back to play and presets dhCount[0] to 23, so the next call into
                  // this method resumes there. enemy[0] gets life 100000, attack 30 and ai 1.
                  // Bosslife, Bosslife1 and Bosslife2 each get 100000/3 = 33333 by integer
                  // division, which sums to 99999. isTalk is forced false right after talk (10,22)
                  // is started.
                  dhCount[0] = 23;
              logic.gameState=13;
                    logic.uiLogic.ffUgameState=logic.gameState;
                    logic.uiLogic.inWq();
              logic.isDH=false;
              logic.count[51]=0;
                    logic.eLife=100000;
                    logic.enemy[0].life=logic.eLife;
                    logic.Bosslife=logic.eLife/3;
                    logic.Bosslife1=logic.eLife/3;
                    logic.Bosslife2=logic.eLife/3;
                    logic.enemy[0].attack=30;
                    logic.enemy[0].ai=1;
                    logic.enemy[0].action=0;
                    logic.npc[0].y=10000;
                    logic.bossCount1=0;
                    logic.initJqTalk(10,22); //对话
                    logic.isBossWar=true;
                    logic.isTalk=false;
                    teachStand=1;
                }
                break;
            case 37:

                if (!logic.isTalk){
                    logic.npc[0].action = 0;
                    logic.npc[0].addSouldata(3);
                    logic.npc[0].addSouldata(4);
                    logic.npc[0].addSouldata(5);
                    // Same npc[0] reset as step 15, followed by a 12-tick wait. Step 38 repeats
                    // it, then sets count[21] and scj to 1 before step 16.
                    if (logic.countTime(dhCount,1,12)){
                        dhCount[0]=38;
                    }
                }
                break;
            case 38:
                if (!logic.isTalk){
                    logic.npc[0].action = 0;
                    logic.npc[0].addSouldata(3);
                    logic.npc[0].addSouldata(4);
                    logic.npc[0].addSouldata(5);
                    if (logic.countTime(dhCount,1,12)){
                        dhCount[0]=16;
                        logic.count[21]=1;
                        logic.scj=1;
                    }

                }
                break;
        }
    }
    /**
     * Scene of type 4. The hero walks in and a talk runs. Step 1 then leaves scene mode (gameState
     * 13, isDH false, ai 1 for every enemy) but moves on to step 2, so later calls continue. The
     * reset at the top still runs on those calls and changes that ai 1 to 1000. Later steps ramp
     * count[25] up and down around moving npc[0] and the hero, swap the hero's weapon for
     * weapon[0], and send npc[0] away in two jump arcs before endDh(17,50).
     */
    public void teacherLogic4(){
        for (int i=0;i<logic.enemy.length;i++){
            if (logic.enemy[i].ai!=10&&logic.enemy[i].ai!=11) logic.enemy[i].ai=1000;
        }
        switch (dhCount[0]){
            case 0:
                logic.hero.heroMove(6);
                // The hero stops once his x reaches rectWH*4, and talk (11,3) starts.
                if (logic.hero.x>=logic.rectWH*4){
                   logic.hero.action=0;
                   logic.initJqTalk(11,3);
                   dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    if (logic.countTime(dhCount,1,6)){
                        logic.gameState=13;
                        logic.isDH=false;
                        logic.count[51]=0;
                        for (int i=0;i<logic.enemy.length;i++) logic.enemy[i].ai=1;
                        dhCount[0]=2;
                    }
                }
                break;
            case 2:
                for (int i=0;i<logic.bullet.length;i++) logic.bullet[i].show=0;
                // Bullets are hidden on every tick of this step. After 12 ticks of dhCount[1],
                // count[50] is set and count[25] rises by one per tick. count[25]*2 >= 40 first
                // holds at 20, when npc[0] and the hero are placed, the hero faces 1, dhCount[1]
                // resets and map.screenMove() is called.
                dhCount[1]++;
                if (dhCount[1]>=12){
                    logic.count[50] = 1;
                    logic.count[25]++;
                    if (logic.count[25]*2>=40) {
                        dhCount[0] = 3;
                        logic.npc[0].x = logic.rectWH * 13;
                        logic.hero.x=logic.rectWH*7;
                        logic.hero.direction = 1;
                        dhCount[1] = 0;
                        logic.map.screenMove();
                        }
                    }
            break;
            case 3:
                // count[25] counts back down to 0, then count[50] is cleared.
                logic.count[25]--;
                if (logic.count[25]<=0) {
                    logic.count[50] = 0;
                    dhCount[0]=4;
                }
                break;
            case 4:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(11,4);
                    dhCount[0]=5;
                }
                break;
            case 5:
                if (!logic.isTalk) {

                    logic.eRan = 200;
                    logic.djNum = 0;
                    logic.initDownDaoju(0, logic.rectWH * 12, logic.rectWH * 16, 0);
                    dhCount[0] = 6;
                    // If searchMydaoju1 finds the weapon described by myWuqi[1], that entry is
                    // deleted and weapon slot myWuqi[1][3] is cleared with open_isgrade 0.
                    // weapon[0] is then equipped. wqImg is reloaded from the wq path for its id
                    // and herowqType takes its type. guangImg and guang1Img slots 0 and 1 are all
                    // set to null, and only the slot for the new type is reloaded. After that the
                    // weapon data, properties, attack state and item lists are rebuilt.
                    if (logic.searchMydaoju1(logic.myWuqi[1][1], 1, logic.myWuqi[1][3],logic.myWuqi)) {
                        logic.deleteMydaoju(logic.myWuqi[1][3],logic.myWuqi);
                          logic.weapon[logic.myWuqi[1][3]].Clearinit();
                          logic.weapon[logic.myWuqi[1][3]].open_isgrade=0;
                    }
                    logic.weapon[0].gethands = true;
                    logic.wqImg = null;
                    logic.wqImg = logic.map.createImage("/wq/" + logic.uiLogic.wqImgid[logic.weapon[0].id]);
                    logic.herowqType = logic.weapon[0].type;
                    logic.guangImg[0] = null;
                    logic.guang1Img[0] = null;
                    logic.guangImg[1] = null;
                    logic.guang1Img[1] = null;
                    logic.guangImg[logic.herowqType]=logic.map.createImage("/guang"+logic.herowqType);
                    logic.guang1Img[logic.herowqType]=logic.map.createImage("/eguang"+logic.herowqType);
                    logic.uiLogic.tempSelect=0;
                    logic.initweapdata(0,0,-1);
                    logic.initGxProp();
                    logic.setStateAttack(0);
                    logic.uiLogic.initMydaoju(1);
                    logic.initmymagic(1,-1,0,-1,0);
                    logic.uiLogic.temp9=-1;
                    logic.uiLogic.initMydaoju(2);
                }
                break;
            case 6:
                if (logic.countTime(dhCount,1,5)){
                 logic.npc[0].action=6;
                 dhCount[0]=7;
                }
                break;
            case 7:
                if (logic.countTime(dhCount,1,5)){
                    logic.daoju[0]=null;
                    dhCount[0]=8;
                    // daoju[0] is removed when the timer fires. The tip is shown only if isTishi
                    // is not already set.
                    if (!logic.isTishi) logic.uiLogic.initTistr("武器和卦象被若叶拿走",1);
                }
                break;
            case 8:
                logic.npc[0].action=2;
                logic.npc[0].direction=1;
                // Jump arc. y decreases by 35 - 5*dhCount[2], starting from dhCount[2] 0: 35, 30,
                // ... 5 over the first 7 ticks (140 in total), then 0, then it grows by 5, 10 and
                // so on, while x gains 3 per tick. Landing is checked only after dhCount[2] passes
                // 7, and y is clamped to rectWH*8.
                logic.npc[0].y-=35-dhCount[2]*5;
                dhCount[2]++;
                logic.npc[0].x+=3;
                if (dhCount[2]>7&&logic.npc[0].y>logic.rectWH*8){
                    logic.npc[0].y=logic.rectWH*8;
                    logic.npc[0].action=3;
                    dhCount[0]=9;
                }
                break;
            case 9:
                if (logic.countTime(dhCount,1,6)){
                    logic.npc[0].direction=0;
                    logic.initJqTalk(11,5);
                    dhCount[0]=10;
                }
                break;
            case 10:
                if (!logic.isTalk){
                  // pressJump(1) starts a hero jump, and step 11 waits for isJump to drop before
                  // the next talk.
                  logic.pressJump(1);
                  dhCount[0]=11;
                }
                break;
            case 11:
                if (!logic.isJump){
                    logic.initJqTalk(11,6);
                    dhCount[0]=12;
                }
                break;
            case 12:
                if (!logic.isTalk){
                    logic.hero.action = 6;
                    dhCount[0]=13;
                }
                break;
            case 13:
                if (logic.countTime(dhCount,1,6)){
                    logic.initJqTalk(11,7);
                    dhCount[0]=14;
                    dhCount[2]=0;
                }
                break;
            case 14:
                if (!logic.isTalk){
                    logic.npc[0].direction=1;
                    logic.npc[0].action=2;
                    // Second arc, with dhCount[2] reset to 0 in step 13 and x gaining 7 per tick.
                    // Once y goes below 0, yc.getThing2(0) and endthing3(0) are called, and
                    // rwmainstr[0] is shown with nowRwId 0 unless isTishi is set.
                    logic.npc[0].y-=35-dhCount[2]*5;
                    dhCount[2]++;
                    logic.npc[0].x+=7;
                    if (logic.npc[0].y<0) {
                        logic.yc.getThing2(0);
                        logic.yc.endthing3(0);
                        if (!logic.isTishi) {
                            logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[0],1);
                            logic.uiLogic.nowRwId = 0;
                        }
                        dhCount[0]=15;
                    }
                }
                break;
            case 15:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(11,8);
                    dhCount[0]=16;
                }
                break;
            case 16:
                endDh(17,50);
                break;
        }
    }
    /**
     * Scene of type 5. A talk, the hero walking past rectWH*3 and a second talk lead to a
     * count[25] ramp that sets mission 6 and gameState 2. A 24-tick wait, a talk and npc[0]
     * walking past mapx+672 then lead to endDh(7,50). enemy[0] is set to ai 1000 on every call,
     * without the 10/11 exemption the other scenes use.
     */
    public void teacherLogic5(){
        logic.enemy[0].ai=1000;
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(11,0);
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.hero.heroMove(6);
                    if (logic.hero.x>logic.rectWH*3){
                        logic.hero.action=0;
                        dhCount[0]=2;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(11,1);
                    dhCount[0]=3;
                }
                break;
            case 3:
                if (!logic.isTalk){
                    logic.count[50] = 1;
                    logic.count[25]++;
                    // count[25]*2 >= 40 first holds at count[25] 20. count[50] stays at 1 here,
                    // unlike teacherLogic8 step 7, which clears it.
                    if (logic.count[25]*2>=40) {
                        logic.mission = 6;
                        logic.gameState = 2;
                        dhCount[0] = 4;
                    }
                }
                break;
            case 4:
                if (logic.countTime(dhCount,1,24)){
                    logic.initJqTalk(11,2);
                    dhCount[0]=5;
                }
                break;
            case 5:
                if (!logic.isTalk){
                    logic.npc[0].direction=1;
                    logic.npc[0].action=1;
                    logic.npc[0].x+=4;
                    if (logic.npc[0].x>logic.mapx+640+32){
                        dhCount[0]=6;
                    }
                }
                break;
            case 6:
                endDh(7,50);
        }
    }
    /**
     * Steps run 0, 4, 1, 2. The hero walks until his x exceeds rectWH*20; then yc.endthing3(4) and
     * getThing2(5) are called, openPoint[7] and mappoint are set to 7, and talk (11,9) starts.
     * Step 4 shows rwmainstr[1] if no tip is up. Step 1 walks the hero past mapx+672, and step 2
     * calls endDh(3,50).
     */
    public void teacherLogic6(){
        switch (dhCount[0]){
            case 0:
                logic.hero.heroMove(6);
                if (logic.hero.x>logic.rectWH*20){
                    logic.yc.endthing3(4);
                    logic.yc.getThing2(5);
                    logic.uiLogic.openPoint[7]=1;
                    logic.uiLogic.mappoint=7;
                    logic.hero.action=0;
                    logic.initJqTalk(11,9);
                    dhCount[0]=4;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.hero.heroMove(6);
                    if (logic.hero.x>logic.mapx+640+32) dhCount[0]=2;
                }
                break;
            case 2:
                endDh(3,50);
                break;
            case 4:
                if (!logic.isTalk) { //提示
                    if (!logic.isTishi) {
                        logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[1],1);
                        logic.uiLogic.nowRwId = 1;
                    }
                    dhCount[0]=1;
                }
                break;
        }
    }
    /**
     * Steps run 0, 1, 2, 6, 3, 4. The hero walks until his x is below rectWH*30 and talks. npc[0]
     * leaves in an arc, then yc.endthing3(5) and getThing2(6) are called, point 8 is opened and
     * selected, and a talk starts. Step 6 shows rwmainstr[2] if no tip is up, step 3 walks the
     * hero until his x is below -64, and step 4 calls endDh(5,50).
     */
    public void teacherLogic7(){
        switch (dhCount[0]){
            case 0:
                logic.hero.heroMove(6);
                if (logic.hero.x<logic.rectWH*30){
                    logic.hero.action=0;
                    logic.initJqTalk(11,10);
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.npc[0].direction=0;
                    logic.npc[0].action=2;
                    // npc[0]'s y decreases by 30 - dhCount[2], which is 30, 29, 28 and so on,
                    // starting from initDH's zero, while x decreases by 6. The step ends once y is
                    // below -30.
                    logic.npc[0].y-=30-dhCount[2]*1;
                    dhCount[2]++;
                    logic.npc[0].x-=6;
                    if (logic.npc[0].y<-30){
                       dhCount[0]=2;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,8)){
                    logic.yc.endthing3(5);
                    logic.yc.getThing2(6);
                    logic.uiLogic.openPoint[8]=1;
                    logic.uiLogic.mappoint=8;
                    logic.initJqTalk(11,11);
                    dhCount[0]=6;
                }
                break;
            case 3:
                if (!logic.isTalk){
                    logic.hero.heroMove(6);
                    if (logic.hero.x<-64) dhCount[0]=4;
                }
                break;
            case 4:
                endDh(5,50);
                break;
            case 6:
                if (!logic.isTalk) { //提示
                    if (!logic.isTishi) {
                        logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[2],1);
                        logic.uiLogic.nowRwId = 2;
                    }
                    dhCount[0] = 3;
                }
                break;

        }
    }
    /**
     * Scene of type 8, spanning two mission loads. It scrolls mapx to its maximum, plays a
     * txAction[9] frame walk on enemy eNum2 and raises enemy eNum until its y is below mapy-16. It
     * then ramps count[25] into mission 18 with gameState 2. Later steps use eNum and eNum2 as npc
     * indexes, show rwmainstr[3], ramp again into mission 45 and walk npc eNum to rectWH*32.
     * Finally it opens map point 11, calls returnLoadMap(1) and sets dhType 0, so dispatch moves
     * to teacherLogic0.
     */
    public void teacherLogic8(){
        if (logic.enemy!=null){
            for (int i=0;i<logic.enemy.length;i++){
                if (logic.enemy[i].ai!=10&&logic.enemy[i].ai!=11) logic.enemy[i].ai=1000;
            }
        }
        switch (dhCount[0]){
            case 0:
                logic.hero.heroMove(6);
                if (logic.hero.x>logic.rectWH*3){
                   logic.hero.action=0;
                    logic.initJqTalk(12,0);
                    dhCount[0]=1;
                    logic.enemy[eNum].ai=1000;
                }
                break;
            case 1://移动屏幕
                if (!logic.isTalk){
                    logic.mapx+=8;
                    // mapx gains 8 per tick and is clamped at columns*rectWH-640, the same
                    // starting value initDH gives types 0 and 1.
                    if (logic.mapx>=logic.columns*logic.rectWH-640){
                        logic.mapx=logic.columns*logic.rectWH-640;
                        dhCount[0]=2;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,8)){ //对话
                    logic.initJqTalk(12,1);
                    logic.enemy[eNum2].data[10]=0;
                    dhCount[0]=3;
                }
                break;
            case 3:
                if (!logic.isTalk){
                    logic.enemy[eNum2].data[10]++;
                    // Same txAction[9] frame walk as in teacherLogic3, on enemy eNum2. Step 4 then
                    // sets its ai to 1000 after a 12-tick wait.
                    if (logic.enemy[eNum2].data[10]>logic.txAction[9].length-1){
                        logic.enemy[eNum2].data[10]=-1;
                        dhCount[0]=4;
                    }
                }
                break;
            case 4:
                if (logic.countTime(dhCount,1,12)){
                    logic.enemy[eNum2].ai=1000;
                    dhCount[0]=5;
                }
                break;
            case 5:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(12,2);
                    dhCount[0]=6;
                }
                break;
            case 6:
                if (!logic.isTalk){
                    logic.enemy[eNum].y-=8;
                    if (logic.enemy[eNum].y<logic.mapy-16){
                        logic.initJqTalk(12,3);
                        dhCount[0]=7;
                    }
                }
                break;
            case 7:
                if (!logic.isTalk) {
                    logic.count[50] = 1;
                    logic.count[25]++;
                    // count[50] is cleared in the same tick that mission 18 and gameState 2 are
                    // set, when count[25] reaches 20.
                    if (logic.count[25] * 2 >= 40) {
                        logic.count[50] = 0;
                        logic.gameState = 2;
                        logic.mission = 18;
                        dhCount[0] = 8;
                    }
                }
                break;
            case 8:
                if (logic.countTime(dhCount,1,12)){ //说话
                    logic.initJqTalk(12,4);
                    dhCount[0]=9;
                }
                break;
            case 9:
                if (!logic.isTalk){
                    logic.npc[eNum2].direction=1;
                    logic.npc[eNum2].action=1;
                    logic.npc[eNum2].x+=6;
                    // npc eNum2 walks 6 per tick facing 1 until its x reaches mapx+656. npc eNum
                    // then moves down 6 per tick to rectWH*11, after which yc.endthing3(8) is
                    // called and talk (12,6) starts.
                    if (logic.npc[eNum2].x>=logic.mapx+640+16){
                        logic.initJqTalk(12,5);
                        dhCount[0]=10;
                    }
                }
                break;
            case 10:
                if (!logic.isTalk){
                    logic.npc[eNum].y+=6;
                    if (logic.npc[eNum].y>=logic.rectWH*11){
                        logic.yc.endthing3(8);
                        logic.initJqTalk(12,6);
                        dhCount[0]=11;
                    }
                }
                break;
            case 11:
                if (!logic.isTalk){
                    if (!logic.isTishi) {
                        logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[3],1);
                        logic.uiLogic.nowRwId = 3;
                    }
                    logic.npc[eNum].action=0;
                    dhCount[0]=12;
                }
                break;
            case 12:
                dhCount[1]++;
                // A 10-tick wait, then a count[25] ramp to 20 that loads mission 45. dhCount[1] is
                // reset so step 13 waits 10 ticks again from 0.
                if (dhCount[1]>=10){
                    logic.count[50] = 1;
                    logic.count[25]++;
                    if (logic.count[25] * 2 >= 40) {
                        dhCount[1]=0;
                        logic.gameState = 2;
                        logic.mission=45;
                        // dhState is 1 once mission 45 is loaded. teacherLogic10 sets it to 2.
                        dhState=1;
                        dhCount[0]=13;
                    }
                }
                break;
            case 13:
                dhCount[1]++;
                if (dhCount[1]>=10){
                    // After that wait, npc eNum moves 6 per tick until its x reaches rectWH*32 and
                    // talk (12,7) starts.
                    logic.npc[eNum].x+=6;
                    if (logic.npc[eNum].x>=logic.rectWH*32){
                        logic.initJqTalk(12,7);
                        dhCount[0]=14;
                    }
                }
                break;
            case 14:
                if (!logic.isTalk){
                    logic.count[50] = 1;
                    logic.count[25]++;
                    if (logic.count[25] * 2 >= 40) {
                        // The step stays at 14 while map point 11 is opened, pointNum becomes 10
                        // and returnLoadMap(1) is called. dhType 0 sends later dispatch to
                        // teacherLogic0, whose cases 0 and 1 do not match 14.
                        dhCount[0]=14;
                        logic.uiLogic.openPoint[11]=1;
                        logic.pointNum=10;
                        logic.uiLogic.mappoint=11;
                        logic.uiLogic.returnLoadMap(1);
                        dhType=0;
                    }

                }
                break;
        }
    }
    /**
     * Scene of type 10. A talk, then eNum and eNum2 walk with enemyMove(5) for an 8-tick timer; a
     * second talk, then every enemy walks. Step 4 calls endDh(5,50) and sets dhState 2. Unlike the
     * other scenes' end steps, step 5 keeps running: every enemy keeps moving, and the hero takes
     * action 5 once dhCount[1] passes 8.
     */
    public void teacherLogic10(){
        for (int i=0;i<logic.enemy.length;i++){
            if (logic.enemy[i].ai!=10&&logic.enemy[i].ai!=11) logic.enemy[i].ai=1000;
        }
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,12)){ //说话
                    logic.initJqTalk(12,9);
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    // enemyMove(5) and the timer run only while no talk is open. When the timer
                    // fires, both actors return to action 0.
                    logic.enemy[eNum].enemyMove(5) ;
                    logic.enemy[eNum2].enemyMove(5);
                    if (logic.countTime(dhCount,1,8)){
                        logic.enemy[eNum].action=0;
                        logic.enemy[eNum2].action=0;
                        dhCount[0]=2;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,8)){
                    logic.initJqTalk(12,10);
                    dhCount[0]=3;
                }
                break;
            case 3:
                if (!logic.isTalk) {
                    for (int i=0;i<logic.enemy.length;i++) logic.enemy[i].enemyMove(5);
                    if (logic.countTime(dhCount,1,8)){
                        dhCount[0]=4;
                    }
                }
                break;
            case 4:
                for (int i=0;i<logic.enemy.length;i++) logic.enemy[i].enemyMove(5) ;
                endDh(5,50);
                dhState=2;
                break;
            case 5:
                dhCount[1]++;
                if (dhCount[1]>8) logic.hero.action=5;
                for (int i=0;i<logic.enemy.length;i++) logic.enemy[i].enemyMove(5);
                break;
        }
    }
    /**
     * Scene of type 11. After a talk, item 183 drops at (rectWH*34, rectWH*16), the hero picks it
     * up into myWuqi, and a talk follows. npc eNum then walks right while the view scrolls left
     * behind it. A second talk closes yc.endthing3(4), and the npc walks out, which opens and
     * selects map point 15 and leaves scene mode.
     */
    public void teacherLogic11(){
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,12)){ //说话
                    logic.initJqTalk(12,11);
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.eRan = 183;
                    logic.djNum = 0;
                    logic.initDownDaoju(0,logic.rectWH*34,logic.rectWH*16,0);
                    dhCount[0]=2;
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,6)){
                    logic.hero.action=6;
                    dhCount[0]=3;
                }
                break;
            case 3:
                if (logic.countTime(dhCount,1,6)){
                    logic.daoju[0]=null;
                    logic.addMydaoju(183,1,logic.myWuqi);
                    dhCount[0]=4;
                }
                break;
            case 4:
                if (logic.countTime(dhCount,1,8)){ //对话
                    logic.initJqTalk(12,12);
                    logic.hero.action=0;
                    dhCount[0]=5;
                }
                break;
            case 5:
                if (!logic.isTalk){
                   logic.hero.direction=0;
                   logic.mapx-=8;
                   logic.npc[eNum].x+=4;
                   logic.npc[eNum].action = 1;
                    // mapx drops 8 per tick but is kept at least npc.x - 405 (213+128+64) and at
                    // least 0. For example, mapx 100 and npc.x 500 become 92 and 504, and the
                    // floor 504 - 405 = 99 raises mapx to 99. The step ends when the npc reaches
                    // rectWH*29.
                    if (logic.mapx<=logic.npc[eNum].x-213-128-64){
                        logic.mapx=logic.npc[eNum].x-213-128-64;
                    }
                    if (logic.mapx<0) logic.mapx=0;
                    if (logic.npc[eNum].x>=logic.rectWH*29) {
                        logic.npc[eNum].action = 0;
                        dhCount[0]=6;
                    }
                }
                break;
            case 6:
                if (logic.countTime(dhCount,1,8)){
                    logic.yc.endthing3(4);
                    logic.initJqTalk(12,13);
                    dhCount[0]=7;
                }
                break;
            case 7:
                if (!logic.isTalk){
                    logic.npc[eNum].x+=4;
                    logic.npc[eNum].action = 1;
                    if (logic.npc[eNum].x>=logic.mapx+640+16) {
                        dhCount[0]=8;
                        logic.uiLogic.openPoint[15]=1;
                        logic.uiLogic.mappoint=15;
                        logic.gameState=13;
                        logic.isDH=false;
                        logic.count[51]=0;
                        // npc eNum is moved to logic.right + 40 as scene mode ends, and the switch
                        // has no case 8.
                        logic.npc[eNum].x=logic.right+40;
                    }
                }
                break;
        }
    }
    /**
     * Scene of type 12. The hero walks with heroMove(7) while mapx follows at hero.x - 320,
     * clamped at 0, until his x reaches rectWH*15. After an 8-tick wait and talk (12,14), npc eNum
     * goes to y 1000, yc.endthing3(10) is called, point 17 is opened and selected, rwmainstr[5] is
     * shown if no tip is up, and scene mode ends. Step 2 keeps repeating on later calls, since it
     * sets no new step.
     */
    public void teacherLogic12(){
        switch (dhCount[0]) {
            case 0:
                logic.hero.heroMove(7);
                logic.mapx = logic.hero.x - 320;
                if (logic.mapx < 0) logic.mapx = 0;
                if (logic.hero.x >= logic.rectWH * 15) {
                    logic.hero.action = 0;
                    dhCount[0] = 1;
                }
                break;
            case 1:
                if (logic.countTime(dhCount, 1, 8)) {
                    logic.initJqTalk(12, 14);
                    dhCount[0] = 2;
                }
                break;
            case 2:
                if (!logic.isTalk) {
                    logic.npc[eNum].y = 1000;
                    logic.yc.endthing3(10);
                    logic.uiLogic.openPoint[17] = 1;
                    logic.uiLogic.mappoint = 17;
                    if (!logic.isTishi) {
                        logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[5], 1);
                        logic.uiLogic.nowRwId = 5;
                    }
                    logic.gameState = 13;
                    logic.isDH = false;
                    logic.count[51] = 0;
                }
                break;
        }
    }
    /**
     * Scene of type 13. count[25] counts down, then a talk, then a second talk during which part
     * of frontMap and every daoju entry are cleared. npc[0] then moves away with growing speed,
     * and count[25] ramps up again into mission 79 with gameState 2.
     */
    public void teacherLogic13(){
        switch (dhCount[0]){
            case 0:
                logic.count[25]--;
                if (logic.count[25]<=0){
                    logic.count[50]=0;
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (logic.countTime(dhCount,1,8)){
                    logic.initJqTalk(13,1);
                    dhCount[0]=2;
                }
                break;
            case 2:
                if (!logic.isTalk) {
                    logic.npc[0].action = 0;
                    if (logic.countTime(dhCount, 1, 8)) {
                        dhCount[0]=3;
                        // Sets frontMap rows 3 to 7, columns 17 to 19, to -1: 5 × 3 = 15 cells.
                        for (int i=3;i<=7;i++){
                            for (int j=17;j<20;j++) logic.frontMap[i][j]=-1;
                        }
                        logic.initJqTalk(13,2);
                        for (int i=0;i<logic.daoju.length;i++) logic.daoju[i]=null;
                    }
                }
                break;
            case 3:
                if (!logic.isTalk){
                    dhCount[1]++;
                    // If dhCount[1] enters at 0, npc[0]'s y grows by 5, 10, 15 and so on per tick
                    // for 21 ticks, 5 × 231 = 1155 in total, before step 4. While a talk is open,
                    // the hero is instead held at y rectWH*17 in action 0.
                    logic.npc[0].y+=dhCount[1]*5;
                    if (dhCount[1]>20) dhCount[0]=4;
                }
                else{
                    logic.hero.y=logic.rectWH*17;
                    logic.hero.action=0;
                }
                break;
            case 4:
                // This step never changes dhCount[0]. Once count[25] passes 20, every later call
                // sets gameState 2 and mission 79 again.
                logic.count[50] = 1;
                logic.count[25]++;
                if (logic.count[25]>20){
                    logic.gameState=2;
                    logic.mission=79;
                }
        }
    }
    /**
     * Scene of type 14. A talk, then the hero turns to face 0 and then 1, each after an 8-tick
     * timer. Next yc.endthing3(11) is called, point 18 is opened and selected, pointNum becomes
     * 18, rwmainstr[6] is shown if no tip is up and a talk starts. Once that talk closes,
     * endDh(5,50) is called.
     */
    public void teacherLogic14(){
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,8)){
                    logic.initJqTalk(13,3);
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    if (logic.countTime(dhCount,1,8)) {
                        logic.hero.direction=0;
                        dhCount[0] =2;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,8)) {
                    logic.hero.direction=1;
                    dhCount[0] =3;
                }
                break;
            case 3:
                if (logic.countTime(dhCount,1,8)) {
                   logic.yc.endthing3(11);
                   logic.uiLogic.openPoint[18]=1;
                   logic.pointNum=18;
                   logic.uiLogic.mappoint=18;
                   if (!logic.isTishi) {
                       logic.uiLogic.initTistr(logic.uiLogic.rwmainstr[6],1);
                       logic.uiLogic.nowRwId = 6;
                   }
                  logic.initJqTalk(13,4);
                  dhCount[0] =4;
                }
                break;
            case 4:
                if (!logic.isTalk){
                    endDh(5,50);
                }
                break;
        }
    }
    /**
     * Scene of type 15. A txAction[9] frame walk brings enemy eNum in, it then acts against eNum2
     * and an item drops. After a talk, step 7 leaves scene mode with eNum at ai 1, but later calls
     * continue with steps 8 to 14: npc eNum and eNum2 move into place, two talks run, and eNum2
     * walks off before endDh(15,50).
     */
    public void teacherLogic15(){
        // Only when mission is 40 is enemy[0] forced to ai 1000, since the loop covers index 0
        // alone. In other missions, enemy ai is left as it was.
        if (logic.mission==40){
            for (int i=0;i<1;i++){
                if (logic.enemy[i].ai!=11&&logic.enemy[i].ai!=10) logic.enemy[i].ai=1000;
            }
        }
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,8)){
                    logic.initJqTalk(13,5);
                    dhCount[0]=1;
                    logic.enemy[eNum].data[10]=0;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.enemy[eNum].y=logic.rectWH*17;
                    logic.enemy[eNum].data[10]++;
                    if (logic.enemy[eNum].data[10]>logic.txAction[9].length-1){
                        logic.enemy[eNum].data[10]=-1;
                        logic.enemy[eNum].ai=1000;
                        dhCount[0]=2;
                    }
                }
                break;
            case 2:
                if (logic.countTime(dhCount,1,12)){
                    logic.enemy[eNum].y=logic.rectWH*17;
                    dhCount[0]=3;
                }
                break;
            case 3:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(13,6);
                    dhCount[0]=4;
                }
                break;
            case 4:
                if (!logic.isTalk){
                    // eNum holds action 16 and calls addSouldata(0) on every tick of the timer.
                    // When the timer fires, eNum2 takes action 5.
                    logic.enemy[eNum].action=16;
                    logic.enemy[eNum].addSouldata(0);
                    if (logic.countTime(dhCount,1,5)){
                        logic.enemy[eNum2].action=5;
                        dhCount[0]=5;
                    }
                }
                break;
            case 5:
                if (logic.countTime(dhCount,1,8)) {
                    logic.enemy[eNum].ai=1;
                    logic.enemy[eNum].action=0;
                    logic.eRan = 200;
                    logic.djNum = 0;
                    logic.initDownDaoju(0, logic.rectWH * 7, logic.rectWH * 10, 0);
                    // daoju[0][1] is overwritten with rectWH*7 right after initDownDaoju, which
                    // was called with the same x.
                    logic.daoju[0][1]=logic.rectWH * 7;
                    dhCount[0] = 6;
                }
                break;
            case 6:
                if (logic.countTime(dhCount,1,12)){
                    logic.enemy[eNum].action=0;
                    logic.initJqTalk(13,7);
                    dhCount[0]=7;
                }
                break;
            case 7:
                if (!logic.isTalk){
                    if (logic.countTime(dhCount,1, 12)){
                        logic.gameState=13;
                        logic.enemy[eNum].ai=1;
                        logic.isDH=false;
                        logic.count[51]=0;
                        dhCount[0]=8;
                    }
                }
                break;
            case 8:
                if (logic.countTime(dhCount,1,8)){
                    logic.initJqTalk(13,8);
                    dhCount[0]=9;
                }
                break;
            case 9:
                if (!logic.isTalk){
                    // npc eNum moves 4 left per tick. Only on ticks where that takes it below
                    // rectWH*9 is it clamped back and npc eNum2 moved 6 right. Once the clamp
                    // engages, that happens on every tick, because each -4 takes eNum below
                    // rectWH*9 again. The step ends when eNum2 reaches rectWH*4.
                    logic.npc[eNum].x-=4;
                    if (logic.npc[eNum].x<logic.rectWH*9){
                        logic.npc[eNum].x=logic.rectWH*9;
                        logic.npc[eNum2].x+=6;
                        logic.npc[eNum2].action=1;
                        if (logic.npc[eNum2].x>=logic.rectWH*4){
                            logic.npc[eNum2].action=0;
                            dhCount[0]=10;
                        }
                    }
                }
                break;
            case 10:
                if (logic.countTime(dhCount,1,6)){
                    logic.initJqTalk(13,9);
                    dhCount[0]=11;
                }
                break;
            case 11:
                if (!logic.isTalk){
                   logic.npc[eNum].action=0;
                   dhCount[0]=12;
                }
                break;
            case 12:
                {
                    if (logic.countTime(dhCount, 1, 12)) {
                        logic.initJqTalk(13, 10);
                        dhCount[0] = 13;
                    }
                    break;
                }
            case 13:
                if (!logic.isTalk){
                   // The hero walks with heroMove(6) while npc eNum2 walks right, until eNum2
                   // reaches mapx+656; step 14 then calls endDh(15,50).
                   logic.hero.heroMove(6);
                    logic.npc[eNum2].x+=6;
                    logic.npc[eNum2].action=1;
                    if (logic.npc[eNum2].x>=logic.mapx+640+16) {
                        dhCount[0]=14;
                    }
                }
                break;
            case 14:
                endDh(15, 50);
                break;
        }
    }
    /**
     * After a 12-tick timer and talk (13,11), the hero and npc eNum walk together until the npc's
     * x reaches mapx+736, and endDh(3,50) follows.
     */
    public void  teacherLogic16(){
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,12)){
                    logic.initJqTalk(13,11);
                    dhCount[0]=1;
                }
                break;
            case 1:
                if (!logic.isTalk){
                    logic.hero.heroMove(6);
                    logic.npc[eNum].x+=6;
                    logic.npc[eNum].action=1;
                    if (logic.npc[eNum].x>=logic.mapx+640+16+64+16) {
                        dhCount[0]=2;
                    }
                }
                break;
            case 2:
                endDh(3, 50);
                break;
        }
    }
    /**
     * Scene of type 17. npc eNum, hidden by initDH, plays a txAction[9] frame walk with isJian and
     * istxxian raised, and is shown again in action 0 when the walk ends. The flags are then
     * cleared, a one-time talk may play, and scene mode ends.
     */
    public void teacherLogic17(){
        switch (dhCount[0]){
            case 0:
                if (logic.countTime(dhCount,1,12)){
                    logic.npc[eNum].data[10]=-1;
                    dhCount[0]=1;
                }
                break;
            case 1:
                logic.npc[eNum].data[10]=0;
                dhCount[0]=2;
                logic.isJian=true;
                logic.istxxian=true;
                break;
            case 2: //动画
                if (!logic.isTalk){
                    ddh=1;
                    logic.count[23]++;
                    if (logic.count[23]>7) logic.count[23]=8;
                    logic.isZd=true;
                    logic.npc[eNum].data[10]++;
                    if (logic.npc[eNum].data[10]>logic.txAction[9].length-1){
                        logic.npc[eNum].data[10]=-1;
                        dhCount[0]=3;
                        logic.npc[eNum].show=1;
                        logic.npc[eNum].action=0;
                        ddh=0;
                    }
                }
                break;
            case 3:
                if (logic.countTime(dhCount,1,12)){
                logic.isJian=false;
                logic.istxxian=false;
                // Talk (10,23) plays once. It needs saveDh[13] at 0 and mission + 1 equal to 51,
                // and it sets saveDh[13] to 1 so later runs skip it.
                if (logic.saveDh[13]==0){
                    if (logic.mission+1==51) {
                        logic.saveDh[13]=1;
                        logic.initJqTalk(10,23);
                    }
                }
                dhCount[0]=4;
                }
                break;
            case 4:
                if (!logic.isTalk) {
                    logic.gameState = 13;
                    logic.isDH = false;
                    logic.count[51] = 0;
                    // dhCount[0] goes back to 0, so if dhLogic runs again with dhType 17, the
                    // sequence restarts at the timer step without initDH.
                    dhCount[0] = 0;
                }
                break;
        }
    }
    /**
     * Runs one step of the current scene, chosen by dhType. Type 9 and any value above 17 match no
     * case and do nothing. initDH must run first so that dhType, dhCount, eNum and eNum2 hold this
     * scene's values.
     */
    public void dhLogic(){
        switch (dhType){
            case 0:
                teacherLogic0();
                break;
            case 1:
                teacherLogic1();
                break;
            case 2:
                teacherLogic2();
                break;
            case 3:
                teacherLogic3();
                break;
            case 4:
                teacherLogic4();
                break;
            case 5:
                teacherLogic5();
                break;
            case 6:
                teacherLogic6();
                break;
            case 7:
                teacherLogic7();
                break;
            case 8:
                teacherLogic8();
                break;
            case 10:
                teacherLogic10();
                break;
            case 11:
                teacherLogic11();
                break;
            case 12:
                teacherLogic12();
                break;
            case 13:
                teacherLogic13();
                break;
            case 14:
                teacherLogic14();
                break;
            case 15:
                teacherLogic15();
                break;
            case 16:
                teacherLogic16();
                break;
            case 17:
                teacherLogic17();
                break;
        }
    }

}
