/*
 * Runs one character sprite: enemies, bosses and NPCs, plus key-driven frame stepping (rwAction
 * with p 0) and weapon and glow draws for the hero rows. It covers drawing, frame stepping,
 * movement, AI, hit detection and death. One eLogic call updates an enemy in a fixed order, and a
 * "tick" below means one such call: visibility and re-hit flags, loading this type's size into
 * logic.enemyWidth and enemyHeight, moving the orbs in soullist, running enemyPAi, enemybossAi or
 * a jump routine, stepping the frame with rwAction, then testing bullets, orbs and the hero's
 * attack box against the hurt box that initEIXY builds. Methods pass state mostly through small
 * integer codes in action, ai, jump and data[] slots and through shared fields on logic, so the
 * order of calls within a tick decides what each one reads. Drawing works the same way: logic's
 * init calls load scrX, scrY, width, height, imgid and transform, and the draw call right after
 * uses them.
 */
package com.galvelor.gamelib;

/**
 * Rw adds combat, animation and AI state to Sprit; x, y, type, action, count, direction, show, ai,
 * data and the lx/rx/uy/dy box that it reads are not declared in this class, so they come from
 * Sprit.
 */
public class Rw extends Sprit implements LogicListener
{
    /**
     * Holds the tables, images, the hero, the map offsets mapx and mapy, and many scratch fields
     * that methods here write and then read back, so a result can depend on which sprite last
     * wrote one of them.
     */
    GameLogic logic;
    int attack;// 精灵的攻击力
    /**
     * Action from the previous rwAction call; when action differs from it, rwAction restarts the
     * frame list at cnum 0, so changing action alone is enough to restart an animation.
     */
    int faction;
    /**
     * Index of the next frame in logic.action[type + p][action]; rwAction reads the frame at cnum,
     * then increments it, and wraps or clamps it when the list ends.
     */
    int cnum = 0;
    /**
     * Index of the frame shown last (cnum before its increment). Movement and bullet spawns key
     * off it: enemyMove moves type 10 only while dnum is 2 to 6, and the attack cases fire when
     * dnum equals eTou[type][1].
     */
    int dnum;
    /**
     * When above 0, drawEnemy1 draws logic.qtImg[21] above the head and eLogic grants the full
     * experience value on death instead of half.
     */
    int strong;
    /**
     * Hit points, lowered by setlife. At 0 or below, eLogic starts the death sequence while
     * soulshow is 0. In the last boss stage setlife also clamps Bosslife2 to this value.
     */
    int life;
    int mp;
    /**
     * Movement mode. With 1, patrol uses enemyXL1 and eBackTick skips the ground-gap checks. With
     * 2, and logic.addJi[14] at 0, isAttackAction uses its direction-sensitive rules and eLogic
     * works out the hit side from the hero's position.
     */
    int fly;
    /**
     * Set on each tick by eLogic: 1 suspends the AI for this tick (a knock-back during patrol, or
     * a hit action while ai is 1 to 7), and 0 lets it run. The hit branch leaves a value of 2
     * unchanged.
     */
    int isAi;
    int fang;
    int mfang;
    int dtype;
    /**
     * Step index into logic.e16Back while isABack is set; enemy16Back runs it from 0 to 4 and then
     * ends the push.
     */
    int tCount;
    /**
     * It is also the time term of every arc here: the vertical step is a start value minus eCount
     * times 3, 4 or 5, so the sprite rises, reaches step 0 and then falls faster until a cap stops
     * eCount from growing.
     */
    int eCount;// 跳跃计数
    /**
     * Read only by initIsAttackTx: when 1, a data[7] of -1 is kept instead of being reset to 0 on
     * a hit.
     */
    int isbao;
    //soullist: 1x,2y,3大小,4速度,5加速度,6y移动距离,7x移动距离,8状态 0蓄力 1飞出 2追踪 3消失,
    //9闪动次数,10消失动画帧,12动画帧,13蓄力动画帧
    short[][] soullist;
    /**
     * While true, eLogic skips the AI, jump, death and map-correction steps, and rwAction holds
     * hit actions 4 and 12 on their last frame. Any hit that passes through isAttackEnemy clears
     * it.
     */
    boolean isslowdh;
    /**
     * Orb switch: 1 enables moveSoul, deletesoul and both orb draw passes. addSouldata sets it,
     * and deletesoul drops it to 0 when an orb's vanish animation ends. eLogic starts a death only
     * while it is 0.
     */
    int soulshow;
    /**
     * Secondary direction. For shuttling (enemyMove2, xunLuo1, eb1), 0 moves toward larger x. For
     * types 14, 15 and 16 it is also the vertical sense, with 0 meaning y increases.
     */
    int moveDirection;
    /**
     * Target box (left, right, bottom, top) for the type 27 arrival tests in enemyXLboss24; it is
     * rebuilt on each tick that uses it.
     */
    int htemplx, htemprx, htempdy, htempuy;
    /**
     * Own box (left, right, top, bottom), built next to the htemp box for the same overlap test.
     */
    int templx, temprx, tempuy, tempdy;
    /**
     * eName is the row index into the rwP, pos, heroW and heroH tables and is set by each draw:
     * type + 2 for characters, 5 for orb effects. initX and initY hold the ground y for hops and
     * launches, and the target point of initXYboss24.
     */
    int eName, initX, initY;
    /**
     * Facing used for the hit effect: the enemy's own direction for a knock-back hit (effect kind
     * 4), and the hero's direction otherwise.
     */
    int txDirection;
    /**
     * jump is 0 on the ground, 1 for a hop driven by drongJump, drongJump1 or drongJump2, and 2
     * for a launch driven by enemyJump or enemyJump1. initX1 and initY1 are the home point that
     * type 27 flies back to.
     */
    int jump, initX1, initY1;
    /**
     * Set when a hit starts the five-step push of enemy16Back; cleared when that push ends.
     */
    boolean isABack;
    /**
     * Gate for damage exchange in eLogic: bullets, orbs and the hero's attack hit this sprite, and
     * its contact hurts the hero, only while it is true.
     */
    boolean isenemy;
    /**
     * frontX receives x near the end of each eLogic tick in which the sprite is shown.
     */
    int bom, frontX;
    boolean isend;

    /**
     * Builds a sprite bound to logic with the given type. data gets 19 slots, of which this class
     * uses indexes up to 16. soullist stays null until addSouldata, and jump starts at 0, so the
     * sprite begins on the ground.
     */
    public Rw(GameLogic logic, int type)
    {
        eCount = 0;
        isABack = false;
        this.logic = logic;
        this.type = type;
        // The data slots are per-sprite registers shared by the AI methods: 0 holds a target or
        // anchor x (or an NPC id), 2 a cooldown or attack code, 3 and 4 timers or flight steps, 5,
        // 12 and 14 re-hit flags and timers, 13 a landing counter, 15 a route leg.
        data = new int[19];
    }

    /**
     * Draws the current frame count piece by piece from logic.rwP[type + 2][count]; each piece row
     * holds an image index, x offset, y offset and flip code. Facing 1 draws each piece at x plus
     * its offset, and the other facing mirrors it inside the body width heroW[eName]. A piece
     * comes from rwImg when logic.imgid is 0, otherwise from enemyTxImg through
     * txEnemy[type][imgid - 1]. The map offset is shifted by logic.px and py, whatever the last
     * draw left in them.
     */
    public void drawEnemy1() //敌人动画绘制
    {
        if (direction == 1)
        {
            // Enemy rows start two after type, so type t reads row t + 2 in rwP, pos, heroW and
            // heroH; initEIXY, addSouldata and eLogic use the same shift.
            eName = type + 2;
            for (int i = 0; i < logic.rwP[eName][count].length; i++)
            {
                logic.initTransform(direction, logic.rwP[eName][count][i][3], 1);
                logic.heroImageName = logic.rwP[2 + type][count][i][0];
                logic.posLength = logic.pos[eName].length;
                // A piece whose image index is not below pos[eName].length has no position data
                // and is skipped.
                if (logic.heroImageName < logic.posLength)
                {
                    // Image substitution by mission. At mission index 69, row 6 swaps image 25 for
                    // 26 and rows up to 5 swap 45 for 47. Mission indexes 13 to 15 keep the listed
                    // image. Elsewhere row 6 swaps 25 for 26 and rows up to 5 swap 45 for 46. For
                    // example, eName 4 at mission index 69 draws piece 47 where the frame lists
                    // 45.
                    if (logic.mission + 1 == 70)
                    {
                        if (eName == 6)
                        {
                            if (logic.heroImageName == 27 - 2)
                            {
                                logic.heroImageName = 28 - 2;
                            }
                        } else if (eName <= 5 && logic.heroImageName == 47 - 2)
                        {
                            logic.heroImageName = 49 - 2;
                        }
                    } else if (logic.mission + 1 >= 14 && logic.mission + 1 <= 16)
                    {

                    } else if (eName == 6)
                    {
                        if (logic.heroImageName == 27 - 2)
                        {
                            logic.heroImageName = 28 - 2;
                        }
                    } else if (eName <= 5 && logic.heroImageName == 47 - 2)
                    {
                        logic.heroImageName = 48 - 2;
                    }
                    // The draw calls below read logic.scrX, scrY, width, height and imgid, and
                    // this call comes first for each piece, so it has to stay ahead of them.
                    logic.initXY1(eName, logic.heroImageName);
                    // imgid 0 selects the character sheet; any other value is a 1-based pick from
                    // this type's row of txEnemy, which names an enemyTxImg slot.
                    if (logic.imgid == 0)
                    {
                        logic.l.drawImageRWG(logic.rwImg[eName], logic.scrX,
                                logic.scrY, logic.width, logic.height, x + logic.rwP[eName][count][i][1],
                                y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                -logic.mapx + logic.px, -logic.mapy + logic.py);
                    } else
                    {
                        // For row 21 (type 19), a txEnemy entry of 10 is not drawn, in either
                        // facing.
                        if (eName == 21)
                        {
                            if (logic.txEnemy[type][logic.imgid - 1] != 10)
                            {
                                logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                        logic.scrX, logic.scrY, logic.width, logic.height,
                                        x + logic.rwP[eName][count][i][1],
                                        y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                        -logic.mapx + logic.px, -logic.mapy + logic.py);
                            }
                        } else
                        {
                            logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                    logic.scrX, logic.scrY, logic.width, logic.height,
                                    x + logic.rwP[eName][count][i][1],
                                    y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                    -logic.mapx + logic.px, -logic.mapy + logic.py);
                        }
                    }
                }
            }
        } else
        {
            // Mirrored facing: a piece of width w at offset dx lands at x + heroW - (w + dx), so
            // its right edge sits dx in from the body's right edge. With heroW 60, w 20 and dx 5,
            // the piece starts at x + 35.
            eName = type + 2;
            for (int i = 0; i < logic.rwP[eName][count].length; i++)
            {
                logic.initTransform(direction, logic.rwP[eName][count][i][3], 1);
                logic.heroImageName = logic.rwP[2 + type][count][i][0];
                logic.posLength = logic.pos[eName].length;
                if (logic.heroImageName < logic.posLength)
                {

                    if (logic.mission + 1 == 70)
                    {
                        if (eName == 6)
                        {
                            if (logic.heroImageName == 27 - 2)
                            {
                                logic.heroImageName = 28 - 2;
                            }
                        } else if (eName <= 5 && logic.heroImageName == 47 - 2)
                        {
                            logic.heroImageName = 49 - 2;
                        }
                    } else if (logic.mission + 1 >= 14 && logic.mission + 1 <= 16)
                    {

                    } else if (eName == 6)
                    {
                        if (logic.heroImageName == 27 - 2)
                        {
                            logic.heroImageName = 28 - 2;
                        }
                    } else if (eName <= 5 && logic.heroImageName == 47 - 2)
                    {
                        logic.heroImageName = 48 - 2;
                    }
                    logic.initXY1(eName, logic.heroImageName);
                    if (logic.imgid == 0)
                    {
                        // With flip90 set, the piece is drawn turned, so its on-screen width is
                        // logic.height, and that value replaces width in the mirror formula.
                        if (logic.flip90 == 0)
                        {
                            logic.l.drawImageRWG(logic.rwImg[eName], logic.scrX,
                                    logic.scrY, logic.width, logic.height, x + logic.heroW[eName]
                                    - (logic.width + logic.rwP[eName][count][i][1]),
                                    y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                    -logic.mapx + logic.px, -logic.mapy + logic.py);
                        } else
                        {
                            logic.l.drawImageRWG(logic.rwImg[eName], logic.scrX,
                                    logic.scrY, logic.width, logic.height, x + logic.heroW[eName]
                                    - (logic.height + logic.rwP[eName][count][i][1]),
                                    y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                    -logic.mapx + logic.px, -logic.mapy + logic.py);
                        }
                    } else
                    {
                        // An exception while drawing a mirrored effect piece prints the txEnemy
                        // slot, eName and image index, and the loop goes on with the next piece.
                        try
                        {
                            if (eName == 21)
                            {
                                if (logic.txEnemy[type][logic.imgid - 1] != 10)
                                {
                                    if (logic.flip90 == 0)
                                    {
                                        logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                                logic.scrX, logic.scrY, logic.width, logic.height,
                                                x + logic.heroW[eName]
                                                - (logic.width + logic.rwP[eName][count][i][1]),
                                                y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                                -logic.mapx + logic.px, -logic.mapy + logic.py);
                                    } else
                                    {
                                        logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                                logic.scrX, logic.scrY, logic.width, logic.height,
                                                x + logic.heroW[eName]
                                                - (logic.height + logic.rwP[eName][count][i][1]),
                                                y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                                -logic.mapx + logic.px, -logic.mapy + logic.py);
                                    }
                                }
                            } else
                            {
                                if (logic.flip90 == 0)
                                {
                                    logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                            logic.scrX, logic.scrY, logic.width, logic.height,
                                            x + logic.heroW[eName]
                                            - (logic.width + logic.rwP[eName][count][i][1]),
                                            y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                            -logic.mapx + logic.px, -logic.mapy + logic.py);
                                } else
                                {
                                    logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                            logic.scrX, logic.scrY, logic.width, logic.height,
                                            x + logic.heroW[eName]
                                            - (logic.height + logic.rwP[eName][count][i][1]),
                                            y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                            -logic.mapx + logic.px, -logic.mapy + logic.py);
                                }
                            }
                        } catch (Exception ex)
                        {
                            System.out.println("敌人特效绘制报错l.txEnemy[" + type + "][" + (logic.imgid - 1) + "]:"
                                    + logic.txEnemy[type][logic.imgid - 1] + "eName:" + eName + "heroImageName:"
                                    + logic.heroImageName);
                        }
                    }
                }
            }
        }
        // The marker is centred on half the body width; type 7 measures its height from row type +
        // 4 instead of its own row.
        if (strong > 0)
        {
            if (type != 7)
            {
                logic.l.drawImageG(logic.qtImg[21], x + logic.heroW[eName] / 2,
                        y - logic.heroH[eName] - 5, 33, -logic.mapx + logic.px,
                        -logic.mapy + logic.py);
            } else
            {
                logic.l.drawImageG(logic.qtImg[21], x + logic.heroW[eName] / 2,
                        y - logic.heroH[eName + 2] - 5, 33, -logic.mapx + logic.px,
                        -logic.mapy + logic.py);
            }
        }
    }

    /**
     * Draws the vanish animation of orb j (state 3) around sp. The frame comes from mgaction[5][0]
     * at the orb's step soullist[j][10], and each piece of magicP[5][frame] is offset from sp's
     * body centre. Pieces without position data in magicpos[5] are skipped.
     */
    public void drawsouleffect(int j, Sprit sp)
    {
        // Row 5 of the magic tables, not an enemy row; drawEnemy1 and drawNpc1 set eName again
        // before they use it.
        eName = 5;
        for (int i = 0; i < logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])].length; i++)
        {

            logic.initTransform(1, logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])][i][3], 1);
            logic.heroImageName = (logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])][i][0]);
            logic.posLength = logic.magicpos[eName].length;
            if (logic.heroImageName < logic.posLength)
            {
                logic.initAll3Xy(logic.magicpos, eName, logic.heroImageName);
                // For sp.type 22 the centre uses heroW and heroH of row type + 2, where type is
                // this sprite's own type, not sp's; any other sp is centred with row 0.
                if (sp.type == 22)
                {
                    logic.l.drawImageRWG(logic.enemyTxImg[logic.mtxindex[eName][0]], logic.scrX,
                            logic.scrY, logic.width, logic.height,
                            sp.x + logic.heroW[type + 2] / 2 + logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])][i][1],
                            sp.y - logic.heroH[type + 2] / 2 + logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])][i][2],
                            0, logic.transform,
                            -logic.mapx + logic.px, -logic.mapy + logic.py);
                } else
                {
                    logic.l.drawImageRWG(logic.enemyTxImg[logic.mtxindex[eName][0]], logic.scrX,
                            logic.scrY, logic.width, logic.height,
                            sp.x + logic.heroW[0] / 2 + logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])][i][1],
                            sp.y - logic.heroH[0] / 2 + logic.magicP[eName][(logic.mgaction[eName][0][soullist[j][10]])][i][2],
                            0, logic.transform,
                            -logic.mapx + logic.px, -logic.mapy + logic.py);
                }
            }

        }
    }

    /**
     * Draws the charge-up animation of orb j (state 0) at this sprite's x and y, stepping by
     * soullist[j][13] through xuliaction into xuliP, with images from rwTxid[7] indexed by
     * logic.imgid.
     */
    public void drawxulieffect(int j)
    {
        // Both facings set the same offsets. logic.px and py stay set after return and shift any
        // later draw that adds them, such as drawEnemy1.
        if (direction == 1)
        {
            logic.px = -10;
            logic.py = 0;
        } else
        {
            logic.px = -10;
            logic.py = 0;
        }
        for (int i = 0; i < logic.xuliP[(logic.xuliaction[soullist[j][13]])].length; i++)
        {
            logic.initTransform(1, logic.xuliP[(logic.xuliaction[soullist[j][13]])][i][3], 1);
            logic.heroImageName = (logic.xuliP[(logic.xuliaction[soullist[j][13]])][i][0]);
            logic.posLength = logic.xulipos.length;
            if (logic.heroImageName < logic.posLength)
            {
                logic.initAll2Xy(logic.xulipos, logic.heroImageName);
                // logic.imgid here is the value left by initAll2Xy for this piece, and it indexes
                // rwTxid[7] directly, whereas drawRwTx subtracts 6.
                logic.l.drawImageRWG(logic.enemyTxImg[logic.rwTxid[7][logic.imgid]], logic.scrX,
                        logic.scrY, logic.width, logic.height,
                        x + logic.xuliP[(logic.xuliaction[soullist[j][13]])][i][1],
                        y + logic.xuliP[(logic.xuliaction[soullist[j][13]])][i][2],
                        0, logic.transform,
                        -logic.mapx + logic.px, -logic.mapy + logic.py);
            }

        }
    }

    /**
     * Draws the glow of orb j for states 0 and 1 (called from drawsoul1): the frame comes from
     * mgaction[5][1] at step soullist[j][12] and is drawn 20 px left of this sprite's x. logic.px
     * is 5 when facing 1 and 0 otherwise, and stays set after return.
     */
    public void drawsouleffect1(int j)
    {
        if (direction == 1)
        {
            logic.px = 5;
            logic.py = 0;
        } else
        {
            logic.px = 0;
            logic.py = 0;
        }

        eName = 5;
        for (int i = 0; i < logic.magicP[eName][(logic.mgaction[eName][1][soullist[j][12]])].length; i++)
        {

            // Facing 0 and a last argument of 0 are passed here, where the other orb draws pass 1
            // and 1.
            logic.initTransform(0, logic.magicP[eName][(logic.mgaction[eName][1][soullist[j][12]])][i][3], 0);
            logic.heroImageName = (logic.magicP[eName][(logic.mgaction[eName][1][soullist[j][12]])][i][0]);
            logic.posLength = logic.magicpos[eName].length;
            if (logic.heroImageName < logic.posLength)
            {
                logic.initAll3Xy(logic.magicpos, eName, logic.heroImageName);
                logic.l.drawImageRWG(logic.enemyTxImg[logic.rwTxid[7][logic.imgid]], logic.scrX,
                        logic.scrY, logic.width, logic.height,
                        x - 20 + logic.magicP[eName][(logic.mgaction[eName][1][soullist[j][12]])][i][1],
                        y + logic.magicP[eName][(logic.mgaction[eName][1][soullist[j][12]])][i][2],
                        0, logic.transform,
                        -logic.mapx + logic.px, -logic.mapy + logic.py);
            }

        }

    }

    /**
     * Draws an NPC: its current frame, a two-image marker when ai is at least 1, and its name and
     * number while the hero stands on it. Nothing is drawn unless show is above 0 and x lies
     * within 48 px of the band from mapx to mapx + 640. Unlike drawEnemy1, the offsets ignore
     * logic.px and py.
     */
    public void drawNpc1()
    {
        if (show > 0)
        {
            eName = type + 2;
            // Example: with mapx 100 the NPC is drawn when x is at most 788 and its right edge x +
            // heroW is at least 52.
            if (x <= logic.mapx + 640 + 48
                    && x + logic.heroW[eName] >= logic.mapx - 48)
            {
                // count -1 means no frame: the body is skipped, but the marker and name still
                // draw.
                if (count != -1)
                {
                    if (direction == 1)
                    {
                        for (int i = 0; i < logic.rwP[eName][count].length; i++)
                        {
                            logic.initTransform(direction, logic.rwP[eName][count][i][3], 1);
                            if (logic.rwP[eName][count][i][0] < logic.pos[eName].length)
                            {
                                if (eName == 33)
                                {
                                    logic.initXY1(eName, logic.rwP[eName][count][i][0]);
                                    if (logic.imgid == 0)
                                    {
                                        logic.l.drawImageRWG(logic.rwImg[eName], logic.scrX,
                                                logic.scrY, logic.width, logic.height,
                                                x + logic.rwP[eName][count][i][1],
                                                y + logic.rwP[eName][count][i][2], 0,
                                                logic.transform, -logic.mapx, -logic.mapy);
                                    } else
                                    {
                                        logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                                logic.scrX, logic.scrY, logic.width, logic.height,
                                                x + logic.rwP[eName][count][i][1],
                                                y + logic.rwP[eName][count][i][2], 0,
                                                logic.transform, -logic.mapx, -logic.mapy);
                                    }
                                } else if (eName == 36)
                                {
                                    logic.initXY1(eName, logic.rwP[eName][count][i][0]);
                                    // In facing 1, row 36 uses enemyTxImg through smswqtx for
                                    // imgid 0 or 2 and smswqImg for other values; in the mirrored
                                    // facing, row 36 draws nothing.
                                    if (logic.imgid == 0 || logic.imgid == 2)
                                    {
                                        logic.l.drawImageRWG(logic.enemyTxImg[logic.smswqtx[logic.imgid]],
                                                logic.scrX, logic.scrY, logic.width, logic.height,
                                                x + logic.rwP[eName][count][i][1],
                                                y + logic.rwP[eName][count][i][2], 0,
                                                logic.transform, -logic.mapx, -logic.mapy);
                                    } else
                                    {
                                        logic.l.drawImageRWG(logic.smswqImg,
                                                logic.scrX, logic.scrY, logic.width, logic.height,
                                                x + logic.rwP[eName][count][i][1],
                                                y + logic.rwP[eName][count][i][2], 0,
                                                logic.transform, -logic.mapx, -logic.mapy);
                                    }
                                } else
                                {
                                    // Other rows use initXY instead of initXY1 and pass a fixed
                                    // transform, 0 here and 2 when mirrored, in place of
                                    // logic.transform.
                                    logic.initXY(eName, logic.rwP[eName][count][i][0]);
                                    logic.l.drawImageRWG(logic.rwImg[eName],
                                            logic.scrX, logic.scrY, logic.width, logic.height,
                                            x + logic.rwP[eName][count][i][1],
                                            y + logic.rwP[eName][count][i][2], 0,
                                            0, -logic.mapx, -logic.mapy);
                                }
                            }
                        }
                    } else
                    {
                        for (int i = 0; i < logic.rwP[eName][count].length; i++)
                        {
                            logic.initTransform(direction, logic.rwP[eName][count][i][3], 1);
                            if (logic.rwP[eName][count][i][0] < logic.pos[eName].length)
                            {
                                if (eName == 33)
                                {
                                    logic.initXY1(eName, logic.rwP[eName][count][i][0]);
                                    if (logic.imgid == 0)
                                    {
                                        logic.l.drawImageRWG(logic.rwImg[eName], logic.scrX,
                                                logic.scrY, logic.width, logic.height,
                                                x + logic.heroW[eName]
                                                - (logic.width + logic.rwP[eName][count][i][1]),
                                                y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                                -logic.mapx, -logic.mapy);
                                    } else
                                    {
                                        logic.l.drawImageRWG(logic.enemyTxImg[logic.txEnemy[type][logic.imgid - 1]],
                                                logic.scrX, logic.scrY, logic.width, logic.height,
                                                x + logic.heroW[eName]
                                                - (logic.width + logic.rwP[eName][count][i][1]),
                                                y + logic.rwP[eName][count][i][2], 0, logic.transform,
                                                -logic.mapx, -logic.mapy);
                                    }
                                } else if (eName == 36)
                                {

                                } else
                                {
                                    logic.initXY(eName, logic.rwP[eName][count][i][0]);
                                    logic.l.drawImageRWG(logic.rwImg[eName],
                                            logic.scrX, logic.scrY, logic.width,
                                            logic.height, x + logic.heroW[eName]
                                            - (logic.width + logic.rwP[eName][count][i][1]),
                                            y + logic.rwP[eName][count][i][2], 0,
                                            2, -logic.mapx, -logic.mapy);
                                }
                            }
                        }
                    }
                }
                // The marker shows only outside gameState 3 and while no talk is running.
                if (ai >= 1 && logic.gameState != 3 && logic.isTalk == false)
                {
                    logic.l.drawImageG(logic.qtImg[logic.count[17] + 8],
                            x, y - logic.heroH[eName] - 25, 0, -logic.mapx,
                            -logic.mapy);
                    // count[17] flips between 0 and 1 on each call, so qtImg[8] and qtImg[9]
                    // alternate. The counter is shared, so NPCs drawn in the same frame alternate
                    // with each other.
                    logic.count[17] += 1;
                    if (logic.count[17] > 1)
                    {
                        logic.count[17] = 0;
                    }
                }
                // data[0] is this NPC's id, which npcAi copies into logic.id when the hero walks
                // onto it, so only that NPC draws its name and number. Id 6 draws no name and
                // places the number 28 px further right.
                if (logic.isNpc && data[0] == logic.id)
                {
                    if (data[0] != 6)
                    {
                        logic.l.drawImageG(logic.npcNameImg[logic.id], x + logic.heroW[eName] / 2
                                - 35,
                                y - logic.heroH[eName] - 25, 36, -logic.mapx,
                                -logic.mapy);
                    }
                    if (data[0] != 6)
                    {
                        // The number image is picked as count[14] * 9 + 4, so each step of
                        // count[14] moves 9 entries along numImg.
                        logic.l.drawImageG(logic.numImg[logic.count[14] * 9 + 4],
                                x + logic.heroW[eName] / 2 - 20 - 13,
                                y - logic.heroH[eName] - 6, 36,
                                -logic.mapx, -logic.mapy);
                    } else
                    {
                        logic.l.drawImageG(logic.numImg[logic.count[14] * 9 + 4],
                                x + logic.heroW[eName] / 2 - 5,
                                y - logic.heroH[eName] - 6, 36,
                                -logic.mapx, -logic.mapy);
                    }
                }
            }
        }
    }

    /**
     * Draws weapon glow piece i for the hero rows (rwP[type], without the + 2 shift). It relies on
     * logic.heroImageName and logic.transform, which the caller sets for this piece; p is
     * subtracted from heroImageName before initGuangXy. Here direction 0 is the unmirrored facing,
     * the opposite of drawEnemy1, and the mirror width is logic.initWidth.
     */
    public void drawGuang(int i, int p) /* i贞 p角色 */
    {
        if (direction == 0)
        {
            logic.initGuangXy(logic.heroImageName - p, logic.herowqType);
            logic.l.drawImageRWG(logic.guangImg[logic.herowqType], logic.scrX,
                    logic.scrY, logic.width, logic.height, x + logic.rwP[type][count][i][1],
                    y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                    + logic.px, -logic.mapy + logic.py);
        } else
        {
            logic.initGuangXy(logic.heroImageName - p, logic.herowqType);
            if (logic.flip90 == 0)
            {
                logic.l.drawImageRWG(logic.guangImg[logic.herowqType], logic.scrX,
                        logic.scrY, logic.width, logic.height, x + logic.initWidth
                        - (logic.width + logic.rwP[type][count][i][1]),
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            } else
            {
                logic.l.drawImageRWG(logic.guangImg[logic.herowqType], logic.scrX,
                        logic.scrY, logic.width, logic.height, x + logic.initWidth - logic.height
                        - logic.rwP[type][count][i][1],
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            }
        }
    }

    /**
     * Draws effect piece i from enemyTxImg at rwTxid[7][imgid - 6], where imgid comes from
     * initRwTx for heroImageName - p. Facing 0 draws with logic.transform and skips a null slot;
     * the other facing mirrors the piece the way drawGuang does.
     */
    public void drawRwTx(int i, int p) /* i贞 p角色 */
    {
        if (direction == 0)
        {
            logic.initRwTx(logic.heroImageName - p);
            // rwTxid[7] is read at imgid - 6, so imgid must be 6 or more here. Slot 36 is
            // refreshed from mnameimg. magicType 3 and up reads one index lower, so types 2 and 3
            // share mnameimg[2].
            if (logic.rwTxid[7][logic.imgid - 6] == 36)
            {
                logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] = null;
                // In gameState 3 the slot stays null, so the null check below skips the draw.
                if (logic.gameState != 3)
                {
                    if (logic.magicType <= 2)
                    {
                        logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] = logic.mnameimg[logic.magicType];
                    } else
                    {
                        logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] = logic.mnameimg[logic.magicType - 1];
                    }
                }
            }
            if (logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] != null)
            {
                logic.l.drawImageRWG(logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]],
                        logic.scrX, logic.scrY, logic.width, logic.height, x + logic.rwP[type][count][i][1],
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            }
        } else
        {
            logic.initRwTx(logic.heroImageName - p);
            // In the mirrored facing, slot 36 is refreshed only for imgid 10, and without the
            // gameState check of the facing-0 branch.
            if (logic.imgid != 10)
            {
                if (logic.flip90 == 0)
                {
                    logic.l.drawImageRWG(logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]],
                            logic.scrX, logic.scrY, logic.width, logic.height, x + logic.initWidth
                            - (logic.width + logic.rwP[type][count][i][1]),
                            y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                            + logic.px, -logic.mapy + logic.py);
                } else
                {
                    logic.l.drawImageRWG(logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]],
                            logic.scrX, logic.scrY, logic.width, logic.height, x + logic.initWidth - logic.height
                            - logic.rwP[type][count][i][1],
                            y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                            + logic.px, -logic.mapy + logic.py);
                }
            } else
            {
                // Mirrored effect 10 is drawn unmirrored with transform 0.
                if (logic.rwTxid[7][logic.imgid - 6] == 36)
                {
                    logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] = null;
                    if (logic.magicType <= 2)
                    {
                        logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] = logic.mnameimg[logic.magicType];
                    } else
                    {
                        logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]] = logic.mnameimg[logic.magicType - 1];
                    }
                }
                logic.l.drawImageRWG(logic.enemyTxImg[logic.rwTxid[7][logic.imgid - 6]],
                        logic.scrX, logic.scrY, logic.width, logic.height, x + logic.rwP[type][count][i][1],
                        y + logic.rwP[type][count][i][2], 0, 0, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            }

        }
    }

    /**
     * Same placement as drawGuang, using the guang1Img sheet and initGuang1Xy.
     */
    public void drawGuang1(int i, int p) /* i贞 p角色 */
    {
        if (direction == 0)
        {
            logic.initGuang1Xy(logic.heroImageName - p, logic.herowqType);
            logic.l.drawImageRWG(logic.guang1Img[logic.herowqType], logic.scrX,
                    logic.scrY, logic.width, logic.height, x + logic.rwP[type][count][i][1],
                    y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                    + logic.px, -logic.mapy + logic.py);
        } else
        {
            logic.initGuang1Xy(logic.heroImageName - p, logic.herowqType);
            if (logic.flip90 == 0)
            {
                logic.l.drawImageRWG(logic.guang1Img[logic.herowqType], logic.scrX,
                        logic.scrY, logic.width, logic.height, x + logic.initWidth
                        - (logic.width + logic.rwP[type][count][i][1]),
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            } else
            {
                logic.l.drawImageRWG(logic.guang1Img[logic.herowqType], logic.scrX,
                        logic.scrY, logic.width, logic.height, x + logic.initWidth - logic.height
                        - logic.rwP[type][count][i][1],
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            }
        }
    }

    /**
     * Same placement as drawGuang for the single sheet wqImg; initWqXy takes only the image index,
     * so herowqType plays no part here.
     */
    public void drawWq(int i, int p) /* i贞 p角色 */
    {
        if (direction == 0)
        {
            logic.initWqXy(logic.heroImageName - p);
            logic.l.drawImageRWG(logic.wqImg, logic.scrX,
                    logic.scrY, logic.width, logic.height, x + logic.rwP[type][count][i][1],
                    y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                    + logic.px, -logic.mapy + logic.py);
        } else
        {
            logic.initWqXy(logic.heroImageName - p);
            if (logic.flip90 == 0)
            {
                logic.l.drawImageRWG(logic.wqImg, logic.scrX,
                        logic.scrY, logic.width, logic.height, x + logic.initWidth
                        - (logic.width + logic.rwP[type][count][i][1]),
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            } else
            {
                logic.l.drawImageRWG(logic.wqImg, logic.scrX,
                        logic.scrY, logic.width, logic.height, x + logic.initWidth - logic.height
                        - logic.rwP[type][count][i][1],
                        y + logic.rwP[type][count][i][2], 0, logic.transform, -logic.mapx
                        + logic.px, -logic.mapy + logic.py);
            }
        }
    }

    /**
     * Draws each live orb by state: 0 shows the charge-up at this sprite, 3 shows the vanish
     * effect around sp, and 1 and 2 show hunImg at the orb's own x and y. Nothing draws unless
     * soulshow is 1.
     */
    public void drawsoul(Sprit sp)
    {
        if (soullist != null && soulshow == 1)
        {
            for (int i = 0; i < soullist.length; i++)
            {
                if (soullist[i] != null)
                {
                    if (soullist[i][8] == 0)
                    {
                        drawxulieffect(i);
                    } else if (soullist[i][8] == 3)
                    {
                        drawsouleffect(i, sp);
                    } else if (soullist[i][8] == 1 || soullist[i][8] == 2)
                    {
                        logic.l.drawImageG(logic.hunImg, soullist[i][1], soullist[i][2], 0, -logic.mapx, -logic.mapy);
                    }
                }
            }
        }
    }

    /**
     * Second orb pass, which adds the glow for states 0 and 1 through drawsouleffect1; states 2
     * and 3 get no glow.
     */
    public void drawsoul1()
    {
        if (soullist != null && soulshow == 1)
        {
            for (int i = 0; i < soullist.length; i++)
            {
                if (soullist[i] != null)
                {
                    if (soullist[i][8] >= 0 && soullist[i][8] < 2)
                    {
                        drawsouleffect1(i);
                    }
                }
            }
        }
    }

    /**
     * Moves x by num in the facing direction (1 toward larger x) and sets walking action 1, except
     * while logic.isJump is set, so a jump animation is not replaced.
     */
    public void heroMove(int num)
    {
        if (direction == 1)
        {
            x += num;
        } else
        {
            x -= num;
        }
        if (!logic.isJump)
        {
            action = 1;
        }
    }

    /**
     * Vertical counterpart: mType 1 adds num to y and any other value subtracts it; action becomes
     * 1 in both cases.
     */
    public void heroMove1(int num, int mType)
    {
        if (mType == 1)
        {
            y += num;
        } else
        {
            y -= num;
        }
        action = 1;
    }

    /**
     * Steps the animation one frame. The frame list is logic.action[type + p][action]; count gets
     * the frame id at cnum, dnum keeps that index and cnum moves on. p 0 reads key state and the
     * combo tables (logic.bianAction, attackNext); eLogic passes 2. At the end of a list,
     * actionEnd[type + p][action] decides what happens: a nonzero entry 0 restarts that many
     * frames before the end, otherwise at frame 0; entry 1 (endAction) of 0 returns to idle action
     * 0, and -1 keeps the action.
     */
    public void rwAction(int p)
    {
        if (p == 0)
        {
            // Walking stops unless a direction key repeats. With only the second repeat flag set,
            // fKey must be a left/right key (or, with isYc 1, also an up/down key) to keep action
            // 1.
            if (action == 1 && !logic.isDH)
            {
                if (logic.isKeyRepeat || logic.isKey2Repeat)
                {
                    if (!logic.isKeyRepeat && logic.fKey != '4' && (logic.fKey != '6')
                            && logic.fKey != GameLogicListener.KEY_LEFT_ARROW && logic.fKey != GameLogicListener.KEY_RIGHT_ARROW)
                    {
                        if (logic.isYc == 1)
                        {
                            if (!logic.isKeyRepeat && (logic.fKey != '2') && (logic.fKey != '8')
                                    && logic.fKey != GameLogicListener.KEY_UP_ARROW && logic.fKey != GameLogicListener.KEY_DOWN_ARROW)
                            {
                                action = 0;
                            }
                        } else
                        {
                            action = 0;
                        }
                    }
                } else
                {
                    action = 0;
                }
            }
            // In gameState 25, walking also needs one of the two repeat flags, whatever the key.
            if (logic.gameState == 25 && action == 1)
            {
                if (!logic.isKeyRepeat && !logic.isKey2Repeat)
                {
                    action = 0;
                }
            }
        }
        // A changed action restarts its frames; this is why callers only set action, or set cnum
        // to 0.
        if (faction != action)
        {
            cnum = 0;
        }
        // Hit actions 4 and 12 under isslowdh, and hit action 4 during a hop (jump 1), stop on
        // their last frame instead of looping or ending, so the pose holds until the state
        // changes.
        if (isslowdh && p != 0 && (action == 4 || action == 12))
        {
            if (cnum >= logic.action[type + p][action].length)
            {
                cnum = logic.action[type + p][action].length - 1;
            }
        } else if (jump == 1 && action == 4)
        {
            if (cnum >= logic.action[type + p][action].length)
            {
                cnum = logic.action[type + p][action].length - 1;
            }
        } else if (cnum >= logic.action[type + p][action].length) /* 播完一周期，cnum值 */
        {
            // Hero end of cycle: clears isAttackBack, closes a finished combo branch (a
            // weapon-dependent range of actions below 22), and for actions 22 to 24 moves
            // attackNext along bianAction[2], falling back to its entry 2 past the end. count[6]
            // resets after actions 15 to 22.
            if (p == 0)
            {
                logic.isAttackBack = false;
                if (((action >= 17 && logic.herowqType == 0)
                        || (logic.herowqType == 1 && action >= 21)) && action < 22)
                {
                    if (action == 14 + logic.bianAction[logic.herowqType][logic.attackNext])
                    {
                        logic.attackNext = 0;
                    }
                    logic.isNext = 0;
                }
                if (action >= 22 && action <= 24)
                {
                    logic.attackNext++;
                    if (logic.attackNext >= logic.bianAction[2].length)
                    {
                        action = 14 + logic.bianAction[2][2];
                    } else
                    {
                        action = 14 + logic.bianAction[2][logic.attackNext];
                    }
                }
                if (action >= 15 && action <= 22)
                {
                    logic.count[6] = 0;
                }
            }
            try
            {
                // Example: a 10-frame list with entry 0 set to 4 puts cnum at 6, so frames 6 to 9
                // repeat; an entry of 0 restarts at frame 0.
                if (logic.actionEnd[type + p][action][0] != 0)
                {
                    cnum = logic.action[type + p][action].length - logic.actionEnd[type + p][action][0];
                } else
                {
                    cnum = 0;
                }
            } catch (Exception ex)
            {
                System.out.println("动作报错type+p:" + (type + p) + "action:" + action);
            }
            // Enemy end of cycle. Attacks (action 15 and up) move to a post-attack wait, ai 14 for
            // types 5, 9 and 26 and ai 12 otherwise, with the data[4] timer cleared. Death (action
            // 5) hides the sprite with show -1 and sets ai 11, so the next eLogic runs only its
            // cleanup branch.
            if (p > 0)
            {
                if (action >= 15)
                {
                    if (type == 5 || type == 9 || type == 26)
                    {
                        // Type 26 on logic.endMissionBoss drives the type 27 entry at
                        // tempEnemyId[tempbossnum]. If that entry is not at ai 11, it restarts at
                        // ai 1. Otherwise a type 16 spawns at its tempHandXY point into the first
                        // slot of type -1 among the last six enemy slots while handcount is below
                        // 6. From 6 on, the enemies from slot 0 up to length - 8 are re-created as
                        // type 27 at their tempHandXY points and the counters reset.
                        if (type == 26 && action == 15 && logic.mission == logic.endMissionBoss && logic.enemy[logic.tempEnemyId[logic.tempbossnum]].type == 27)
                        {
                            if (logic.enemy[logic.tempEnemyId[logic.tempbossnum]].ai != 11)
                            {
                                logic.enemy[logic.tempEnemyId[logic.tempbossnum]].ai = 1;
                                logic.enemy[logic.tempEnemyId[logic.tempbossnum]].data[2] = 0;
                                logic.enemy[logic.tempEnemyId[logic.tempbossnum]].data[4] = 0;
                            } else
                            {
                                if (logic.handcount < 6)
                                {
                                    for (int i = logic.enemy.length - 6; i < logic.enemy.length; i++)
                                    {
                                        if (logic.enemy[i].type == -1)
                                        {
                                            logic.map.reinitEnemy(logic.tempHandXY[logic.tempEnemyId[logic.tempbossnum]][0], logic.tempHandXY[logic.tempEnemyId[logic.tempbossnum]][1], i, 16);
                                            // Setting i to 10000 ends the search after the first
                                            // free slot, so at most one spawn happens per call.
                                            i = 10000;
                                        }
                                    }
                                } else
                                {
                                    for (int i = 0; i < logic.enemy.length - 7; i++)
                                    {
                                        logic.map.reinitEnemy(logic.tempHandXY[logic.tempEnemyId[i]][0], logic.tempHandXY[logic.tempEnemyId[i]][1], i, 27);
                                        logic.handcount = 0;
                                        logic.tempbossnum = 0;
                                    }
                                }
                            }
                            logic.bossCount++;
                            logic.tempbossnum++;
                            // Example: tempbossnum 5 becomes 6, and 6 % 6 == 0 puts it back to 0.
                            if (logic.tempbossnum % 6 == 0)
                            {
                                logic.tempbossnum = 0;
                            }
                        }
                        ai = 14;
                    } else
                    {
                        ai = 12;
                    }
                    data[4] = 0;
                } else if (action == 5)
                {
                    // Each finished type 27 death counts toward the six-spawn limit above.
                    if (type == 27)
                    {
                        logic.handcount++;
                    }
                    // At mission index 70 a type 19 death animation only clears isDingDH and
                    // leaves the sprite shown and active.
                    if (logic.mission + 1 == 71)
                    {
                        if (type == 19)
                        {
                            logic.isDingDH = false;
                        } else
                        {
                            ai = 11;
                            show = -1;
                            logic.isDingDH = false;
                        }
                    } else
                    {
                        ai = 11;
                        show = -1;
                        logic.isDingDH = false;
                    }
                } else if (ai == 8 && action == 4)
                {
                    action = 14;
                } else if (type == 14 && (action == 4 || action == 12))
                {
                    action = 8;
                }
            }
            // Read after the enemy changes above, so a hit action replaced by 14 or 8 takes its
            // end rule from the new action's row.
            logic.endAction = logic.actionEnd[type + p][action][1];
            // A hero attack that ends in the air returns to action 3 instead of idle.
            if (p == 0 && logic.isJump && action >= 15)
            {
                action = 3;
            } else if (logic.endAction == 0)
            {
                action = 0;
            } else if (p == 0 && logic.endAction != -1)
            {
                // With the key still held, the combo advances: attackNext + 1 selects action 14 +
                // bianAction[weapon][attackNext]. Example: bianAction[w] = {1, 2, 3} with
                // attackNext 0 gives action 16. Past the last entry the combo resets and the
                // current action is kept.
                if (logic.endAction != 0 && logic.isKeyRepeat)
                {
                    logic.attackNext++;
                    logic.count[6] = 0;
                    if (logic.attackNext >= logic.bianAction[logic.herowqType].length)
                    {
                        logic.attackNext = 0;
                        logic.isNext = 0;
                    } else
                    {
                        action = 14 + logic.bianAction[logic.herowqType][logic.attackNext];
                    }
                } else
                {
                    action = 0;
                }
            }
        }
        // While logic.isDingDH is set, frames freeze for every sprite except type 19, which
        // advances one frame on every third call, counted in count[31].
        if (!logic.isDingDH)
        {
            // count is read before cnum moves, so dnum equals the index of the frame now shown.
            count = logic.action[type + p][action][cnum];
            dnum = cnum++;
            faction = action;
        } else if (type == 19)
        {
            logic.count[31]++;
            if (logic.count[31] >= 3)
            {
                count = logic.action[type + p][action][cnum];
                dnum = cnum++;
                faction = action;
                logic.count[31] = 0;
            }
        }
    }

    /**
     * Builds the shared attack box (eAttack*) and hurt box (eIsAttack*) for the current frame from
     * rwFwAttack and rwFwIsAttack at row type + 2, each read as left, top, right and bottom
     * offsets. eAlength and eIsAlength become 4 when the frame has a box and 1 when it has none;
     * eLogic treats anything above 1 as a present box. count -1 sets both lengths to 0.
     */
    public void initEIXY()
    {
        if (count == -1)
        {
            logic.eAlength = 0;
            logic.eIsAlength = 0;
        } else
        {
            // With rwFwAttack null nothing is written, so the boxes and lengths keep the values
            // left by the previous call.
            if (logic.rwFwAttack != null)
            {
                if (direction == 1)
                {
                    if (logic.rwFwAttack[type + 2][count].length >= 4)
                    {
                        logic.eAttackLX = x + logic.rwFwAttack[type + 2][count][0];
                        logic.eAttackRX = x + logic.rwFwAttack[type + 2][count][2];
                        logic.eAttackDY = y + logic.rwFwAttack[type + 2][count][3];
                        logic.eAttackUY = y + logic.rwFwAttack[type + 2][count][1];
                        logic.eAlength = 4;
                    } else
                    {
                        logic.eAlength = 1;
                    }
                    if (logic.rwFwIsAttack[type + 2][count].length >= 4)
                    {
                        logic.eIsAttackLX = x + logic.rwFwIsAttack[type + 2][count][0];
                        logic.eIsAttackRX = x + logic.rwFwIsAttack[type + 2][count][2];
                        logic.eIsAttackDY = y + logic.rwFwIsAttack[type + 2][count][3];
                        logic.eIsAttackUY = y + logic.rwFwIsAttack[type + 2][count][1];
                        logic.eIsAlength = 4;
                    } else
                    {
                        logic.eIsAlength = 1;
                    }
                } else
                {
                    // The mirrored facing flips offsets across enemyWidth: with width 50 and
                    // left/right offsets 5 and 20, the box spans x + 30 to x + 45. enemyWidth must
                    // already hold this sprite's width, which eLogic loads first.
                    if (logic.rwFwAttack[type + 2][count].length >= 4)
                    {
                        logic.eAttackLX = x + logic.enemyWidth
                                - logic.rwFwAttack[type + 2][count][2];
                        logic.eAttackRX = x + logic.enemyWidth
                                - logic.rwFwAttack[type + 2][count][0];
                        logic.eAttackDY = y + logic.rwFwAttack[type + 2][count][3];
                        logic.eAttackUY = y + logic.rwFwAttack[type + 2][count][1];
                        logic.eAlength = 4;
                    } else
                    {
                        logic.eAlength = 1;
                    }
                    if (logic.rwFwIsAttack[type + 2][count].length >= 4)
                    {
                        logic.eIsAttackLX = x + logic.enemyWidth - logic.rwFwIsAttack[type + 2][count][2];
                        logic.eIsAttackRX = x + logic.enemyWidth - logic.rwFwIsAttack[type + 2][count][0];
                        logic.eIsAttackDY = y + logic.rwFwIsAttack[type + 2][count][3];
                        logic.eIsAttackUY = y + logic.rwFwIsAttack[type + 2][count][1];
                        logic.eIsAlength = 4;
                    } else
                    {
                        logic.eIsAlength = 1;
                    }
                }
            }
        }
    }

    /**
     * Creates orbs in the three-slot soullist. Stype 0 and 1 look at slot 0 only and add nothing
     * if it is taken; other values fill every empty slot. The start point is near a body centre:
     * Stype 0 uses this sprite's row type + 2 and the others use row 0, with Stype 3, 4 and 5
     * shifted -20, 0 and +20 px and the rest spread 5 px per slot. Each orb starts in charge state
     * 0 with size 20, speed 2, acceleration 1, y velocity -10 and x velocity 5 per slot index.
     */
    public void addSouldata(int Stype)
    {
        int i;
        if (soullist == null)
        {
            soullist = new short[3][];
        }
        if (soullist != null)
        {
            for (i = 0; i < soullist.length; i++)
            {
                if (soullist[i] == null)
                {
                    soullist[i] = new short[14];
                    if (Stype == 0)
                    {
                        // Coordinates are stored as short, so values outside -32768 to 32767 wrap.
                        soullist[i][1] = (short) ((short) x + logic.heroW[type + 2] / 2 + i * 5);
                        soullist[i][2] = (short) ((short) y - logic.heroH[type + 2] / 2);
                    } else if (Stype == 3)
                    {
                        soullist[i][1] = (short) ((short) x + logic.heroW[0] / 2 - 20);
                        soullist[i][2] = (short) ((short) y - logic.heroH[0] / 2);
                    } else if (Stype == 4)
                    {
                        soullist[i][1] = (short) ((short) x + logic.heroW[0] / 2);
                        soullist[i][2] = (short) ((short) y - logic.heroH[0] / 2);
                    } else if (Stype == 5)
                    {
                        soullist[i][1] = (short) ((short) x + logic.heroW[0] / 2 + 20);
                        soullist[i][2] = (short) ((short) y - logic.heroH[0] / 2);
                    } else
                    {
                        soullist[i][1] = (short) ((short) x + logic.heroW[0] / 2 + i * 5);
                        soullist[i][2] = (short) ((short) y - logic.heroH[0] / 2);
                    }
                    soullist[i][3] = 20;
                    soullist[i][4] = 2;
                    soullist[i][5] = 1;
                    soullist[i][6] = -10;
                    soullist[i][7] = (short) (0 + i * 5);
                    soullist[i][8] = 0;
                    soullist[i][9] = 0;
                    soullist[i][10] = 0;
                    soullist[i][11] = 1;
                    soullist[i][12] = 0;
                    soullist[i][13] = 0;
                    soulshow = 1;
                }
                // This runs whether or not slot i was filled, so for Stype 0 and 1 the loop stops
                // after slot 0.
                if (Stype == 0 || Stype == 1)
                {
                    i = 10000;
                }
            }
        }
    }

    /**
     * Advances each live orb one tick. State 0 runs the charge animation; at its end the orb
     * enters state 1, logic.setZD(2) is called outside gameState 3, and a type 22 owner calls
     * logic.heroHurt with logic.heroHurtNum. State 1 drifts on its start velocity for four ticks,
     * then state 2 clears the velocity and homes on sp's body centre. The glow step advances in
     * every state.
     */
    public void moveSoul(Sprit sp)
    {
        if (soullist != null && soulshow == 1)
        {
            int tx, txy, xie;
            for (int i = 0; i < soullist.length; i++)
            {
                if (soullist[i] != null)
                {
                    if (soullist[i][8] == 0)
                    {
                        soullist[i][13]++;
                        // The charge lasts xuliaction.length ticks, one charge frame per tick.
                        if (soullist[i][13] >= logic.xuliaction.length)
                        {
                            soullist[i][8] = 1;
                            soullist[i][13] = 0;
                            if (logic.gameState != 3)
                            {
                                logic.setZD(2);
                            }
                            if (type == 22)
                            {
                                logic.heroHurt(logic.heroHurtNum);
                            }
                        }
                    } else if (soullist[i][8] == 1)
                    {
                        // Four ticks of drift; soullist[i][9] counts them and is reset so it can
                        // be reused.
                        moveSoul1(i);
                        soullist[i][9]++;
                        if (soullist[i][9] >= 4)
                        {
                            soullist[i][9] = 0;
                            soullist[i][8] = 2;
                            soullist[i][6] = 0;
                            soullist[i][7] = 0;
                        }
                    } else
                    {
                        // 加速飞向目标
                        tx = sp.x + logic.heroW[0] / 2 - soullist[i][1];
                        txy = sp.y - logic.heroH[0] / 2 - soullist[i][2];
                        xie = tx * tx + txy * txy;
                        // Any state other than 0 and 1, vanish state 3 included, homes here. Speed
                        // grows by the acceleration each tick and is split along the line to the
                        // target. Example: speed 2 becomes 3, offset (30, 40) at distance 50 gives
                        // y velocity 3*40/50 = 2 and x velocity 3*30/50 = 1 after truncation. At
                        // distance 0 the velocity is left as it was.
                        if (xie > 0)
                        {
                            soullist[i][4] = (short) (soullist[i][4] + soullist[i][5]);
                            soullist[i][6] = (short) (soullist[i][4] * txy / logic.sqrt(xie));
                            soullist[i][7] = (short) (soullist[i][4] * tx / logic.sqrt(xie));
                        }
                        moveSoul1(i);
                    }
                    if (soullist[i][8] >= 0)
                    {
                        soullist[i][12]++;
                        // Past the end, the glow step returns to length - 4, so its last four
                        // frames loop.
                        if (soullist[i][12] >= logic.mgaction[5][1].length)
                        {
                            soullist[i][12] = (short) (logic.mgaction[5][1].length - 4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves orb j by its velocity: slot 7 is added to x and slot 6 to y.
     */
    public void moveSoul1(int j)
    {
        soullist[j][1] = (short) (soullist[j][1] + soullist[j][7]);
        soullist[j][2] = (short) (soullist[j][2] + soullist[j][6]);
    }

    /**
     * Resolves orbs against sp. An orb in homing state 2 is caught when its 20 by 20 box from (x,
     * y) overlaps sp's lx..rx, uy..dy box, or, with Stype 1, also the box built from sp.x,
     * enemyWidth and enemyHeight. Only the lx..dy test heals logic.hero, by sumHprop[1] /
     * (myMagic[0][4] + 23) capped at sumHprop[1]; for example, a maximum of 1000 with myMagic 2
     * heals 40. A caught orb enters state 3, and its slot is freed when the mgaction[5][0]
     * animation ends.
     */
    public void deletesoul(Sprit sp, int Stype)
    {
        logic.initAbs();
        if (soullist != null && soulshow == 1)
        {
            for (int i = 0; i < soullist.length; i++)
            {
                if (soullist[i] != null)
                {
                    if (soullist[i][8] == 2)
                    {
                        if (Stype == 1)
                        {
                            if ((sp.x <= soullist[i][1] + 20
                                    && sp.x + logic.enemyWidth > soullist[i][1]
                                    && sp.y - logic.enemyHeight <= soullist[i][2] + 20
                                    && sp.y >= soullist[i][2]))
                            {
                                soullist[i][8] = 3;
                                soullist[i][10] = 0;
                                soullist[i][11] = 0;
                            }
                        }
                        if ((sp.lx <= soullist[i][1] + 20
                                && sp.rx > soullist[i][1]
                                && sp.uy <= soullist[i][2] + 20
                                && sp.dy >= soullist[i][2]))
                        {
                            soullist[i][8] = 3;
                            soullist[i][10] = 0;
                            soullist[i][11] = 0;
                            logic.hero.life += logic.sumHprop[1] / (logic.myMagic[0][4] + 23);
                            if (logic.hero.life >= logic.sumHprop[1])
                            {
                                logic.hero.life = logic.sumHprop[1];
                            }
                        }
                    } else if (soullist[i][8] == 3)
                    {
                        soullist[i][10]++;
                        if (soullist[i][10] >= logic.mgaction[5][0].length)
                        {
                            // Ending any one orb's vanish sets soulshow to 0, which stops update
                            // and drawing for all slots until addSouldata sets it again.
                            soulshow = 0;
                            soullist[i][10] = 0;
                            soullist[i] = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks whether the sprite is in view, using a fixed 64 px box. A sprite not at show 1
     * becomes 1 once it is within 48 px horizontally of mapx to mapx + 640 and y lies in mapy to
     * mapy + 360. A shown sprite turns to 2 only past mapx + 704 on the right, 16 px beyond the
     * entry edge, which keeps it from toggling at that edge. Example: with mapx 0 it shows at x
     * 688 and hides at x 705.
     */
    public void showEnemy() {
        if (show != 1) {
            if (x + 64 >= logic.mapx - 48 && x <= logic.mapx + 640 + 48 && y >= logic.mapy && y - 64 <= logic.mapy + 360) {
                show = 1;
            }
        } else {
            if (x + 64 < logic.mapx - 48 || x > logic.mapx + 640 + 64 || y - 64 > logic.mapy + 360 || y < logic.mapy) {
                show = 2;
            }
        }
    }

    /**
     * True when enemyXl[type] is nonzero and hero.x is at least that far larger than x (facing 0)
     * or than the anchor data[0] (facing 1).
     */
    public boolean xunLuo2() {//坏人的追击范围
        return logic.enemyXl[type] != 0 && ((direction == 0 && logic.hero.x - x >= logic.enemyXl[type]) || (direction == 1 && logic.hero.x - data[0] >= logic.enemyXl[type]));
    }

    /**
     * Patrol limit from the anchor data[0]: facing 0 turns once x is enemyXl[type] left of it,
     * facing 1 once x is that far right. Example: anchor 200 and limit 64 turn at x 136 or x 264.
     * A limit of 0 disables the test.
     */
    public boolean xunLuo() {//坏人的巡逻范围
        return logic.enemyXl[type] != 0 && ((direction == 0 && data[0] - x >= logic.enemyXl[type]) || (direction == 1 && x - data[0] >= logic.enemyXl[type]));
    }

    /**
     * Shuttle limit for negative steps: moveDirection 0 ends 5 tiles right of data[0], and
     * moveDirection 1 ends back at or left of data[0].
     */
    public boolean xunLuo1() {
        return (moveDirection == 0 && x - data[0] >= logic.rectWH * 5) || (moveDirection == 1 && x - data[0] <= 0);
    }

    /**
     * Any direction other than 0 becomes 0, so only 0 and 1 toggle back and forth.
     */
    public void bianDirection() {//改变方向
        if (direction == 0) {
            direction = 1;
        } else {
            direction = 0;
        }
    }

    /**
     * Pause, then turn. data[1] at 1 stops the patrol from moving and action goes idle; once
     * logic.countTime reports true for slot 3 with limit 12, data[1] clears and the facing flips.
     * enemyXL keeps calling it while data[1] is 1.
     */
    public void eb() {//停留后改变方向
        data[1] = 1;
        action = 0;
        if (logic.countTime(data, 3, 12)) {
            data[1] = 0;
            bianDirection();
        }
    }

    /**
     * Keeps a walking patrol on its route. Checks run in order and only the first match acts. Past
     * the patrol limit it pauses and turns; at logic.left or right - 3 it turns at once and is
     * clamped. A -1 cell at either foot corner pauses it, turns it and pulls it off that cell; a
     * cell above tMap2 in the row just above the feet turns it without a pause.
     */
    public void enemyX() //左右移动的AI行为
    {
        if (xunLuo()) {
            eb();
        } else if (direction == 0 && x <= logic.left) {//左右不能出屏幕
            direction = 1;
            x = logic.left;
        } else if (direction == 1 && x + logic.enemyWidth >= logic.right - 3) {
            direction = 0;
            x = logic.right - 3 - logic.enemyWidth;
        } else if (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][y / logic.rectWH] == -1) {
            eb();
            // Snaps the right edge one pixel before the cell's column. Example: rectWH 24, width
            // 40, x 100: the right edge 140 is in column 5, so x becomes 120 - 40 - 1 = 79.
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
        } else if (logic.frontMap[x / logic.rectWH][y / logic.rectWH] == -1) {
            eb();
            // Left-corner case: x moves to the start of the next column, so 100 becomes 120 with
            // rectWH 24.
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
        } else if (logic.frontMap[x / logic.rectWH][(y - 1) / logic.rectWH] > logic.tMap2) {
            bianDirection();
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
        } else if (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][(y - 1) / logic.rectWH] > logic.tMap2) {
            bianDirection();
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
        }
    }

    /**
     * Walks step px in the facing direction. Type 4 does not move, and type 10 moves only on
     * frames 2 to 6 of its animation. Walking action 1 is set unless the sprite is in hit action 4
     * or 12, so a hit pose survives.
     */
    public void enemyMove(int step) {
        if (type == 4) {
        } else if (type == 10) {
            if (direction == 1) {
                if (dnum >= 2 && dnum <= 6) {
                    x = x + step;
                }
            } else {
                if (dnum >= 2 && dnum <= 6) {
                    x = x - step;
                }
            }
        } else if (direction == 1) {
            x = x + step;
        } else {
            x = x - step;
        }
        if (action != 4 && action != 12) {
            action = 1;
        }
    }

    /**
     * Moves against the facing; ai 6 uses it for its backward move.
     */
    public void enemyMove1(int step) {//击退的X
        if (direction == 1) {
            x = x - step;
        } else {
            x = x + step;
        }
    }

    /**
     * Shuttle move along moveDirection, with 0 toward larger x.
     */
    public void enemyMove2(int step) {//左右移动X
        if (moveDirection == 0) {
            x = x + step;
        } else {
            x = x - step;
        }
    }

    /**
     * Like eb but for moveDirection: action 15 is not replaced by idle, and ai returns to 0 when
     * the pause ends.
     */
    public void eb1() {
        data[1] = 1;
        if (action != 15) {
            action = 0;
        }
        if (logic.countTime(data, 3, 12)) {
            data[1] = 0;
            if (moveDirection == 0) {
                moveDirection = 1;
            } else {
                moveDirection = 0;
            }
            ai = 0;
        }

    }

    /**
     * One patrol tick. A positive step walks with enemyMove while not paused, checks the route
     * with enemyX and keeps any pause running. A negative step shuttles with enemyMove2 using its
     * magnitude and pauses with eb1 at the xunLuo1 limits. A step of 0 does nothing.
     */
    public void enemyXL(int step) //左右移动追击中
    {
        if (step > 0) {
            if (data[1] != 1) {
                enemyMove(step);
            }
            enemyX();
            if (data[1] == 1) {
                eb();
            }
        } else if (step < 0) {
            if (data[1] != 1) {
                enemyMove2(-step);
                if (xunLuo1()) {
                    eb1();
                }
            }
            if (data[1] == 1) {
                eb1();
            }
        }
    }

    /**
     * Patrol for fly 1 sprites: moves like enemyMove without setting action, and checks only the
     * patrol limit and the left/right edges, not map cells. A step of 0 or below does nothing.
     */
    public void enemyXL1(int step) //左右移动追击中
    {
        if (step > 0) {
            if (data[1] != 1) {
                if (direction == 0) {
                    x -= step;
                } else {
                    x += step;
                }
            }
            if (xunLuo()) {
                eb();
            } else if (direction == 0 && x <= logic.left) {//左右不能出屏幕
                direction = 1;
                x = logic.left;
            } else if (direction == 1 && x + logic.enemyWidth >= logic.right - 3) {
                direction = 0;
                x = logic.right - 3 - logic.enemyWidth;
            }
            if (data[1] == 1) {
                eb();
            }
        }
    }

    /**
     * Turns toward the hero: a sprite facing 1 whose x is right of the hero's left edge flips, and
     * so does one facing 0 whose right edge is left of the hero's right edge.
     */
    public void initdir() {
        if ((direction == 1 && x > logic.hero.lx) || (direction == 0 && x + logic.enemyWidth < logic.hero.rx)) {
            bianDirection();
        }
    }

    /**
     * Aims a straight flight at (Tposx, Tposy). The target goes into initX and initY, and the
     * per-tick steps from logic.sin and logic.cos go into data[3] and data[4], computed from the
     * offset and its squared length. For type 27 on the outbound leg (data[15] 0), the current
     * point and facing are saved as home first.
     */
    public void initXYboss24(int Tposx, int Tposy) {
        int tempx, tempy, tempr;
        if ((type == 27) && data[15] == 0) {
            initX1 = x;
            initY1 = y;
            moveDirection = direction;
        }
        initX = Tposx;
        initY = Tposy;
        tempx = Tposx - x;
        tempy = Tposy - y;
        tempr = tempx * tempx + tempy * tempy;
        // If either call throws, the exception is dropped and data[3] and data[4] keep their
        // previous values.
        try {
            data[3] = logic.sin(tempx, tempr, 4);
            data[4] = logic.cos(tempy, tempr, 4);
        } catch (Exception ex) {
        }
    }

    /**
     * Moves a flight one tick toward initX/initY while step is positive and data[1] is not 1.
     * Types other than 27 follow four legs in data[15]. Leg 0, facing 0, flies diagonally until x
     * and y are both at or below the target, then turns. Leg 1 moves along y until y reaches
     * initY. Leg 2 flies diagonally until x passes the target, then turns. Leg 3 moves along y
     * again and returns to leg 0. Each arrival sets ai 0 and data[2] 0.
     */
    public void enemyXLboss24(int step) //左右移动追击中
    {
        if (step > 0) {
            if (data[1] != 1) {
                if (type != 27) {
                    if (direction == 0) {
                        if (data[15] == 0) {
                            x += data[3];
                            y += data[4];
                            if ((initX - x) >= 0 && (initY - y) >= 0) {
                                ai = 0;
                                data[2] = 0;
                                data[15] = 1;
                                bianDirection();
                            }
                        } else {
                            y += data[4];
                            if ((y - initY) >= 0) {
                                ai = 0;
                                data[2] = 0;
                                data[15] = 0;
                            }
                        }
                    } else {
                        if (data[15] == 1) {
                            y += data[4];
                            if ((y - initY) >= 0) {
                                ai = 0;
                                data[2] = 0;
                                data[15] = 2;
                            }
                        } else {
                            x += data[3];
                            y += data[4];
                            if ((x - initX) >= 0 && (initY - y) >= 0) {
                                ai = 0;
                                data[2] = 0;
                                data[15] = 3;
                                bianDirection();
                            }
                        }
                    }
                } else {
                    // Type 27: the outbound leg (data[15] 0) ends when its box overlaps a
                    // same-size box at the target; it snaps there, switches to ai 4 and clears
                    // data[4]. The return leg tests against the home box shrunk by 10 px per side,
                    // then snaps home and goes to ai 0.
                    x += data[3];
                    y += data[4];
                    if (data[15] == 0) {
                        templx = x;
                        temprx = x + logic.heroW[type + 2];
                        tempdy = y;
                        tempuy = y - logic.heroH[type + 2];
                        htemplx = initX;
                        htemprx = initX + logic.heroW[type + 2];
                        htempdy = initY;
                        htempuy = initY - logic.heroH[type + 2];
                        // The boxes overlap unless one lies fully to a side; equal edges count as
                        // apart horizontally (>= and <=) but as touching vertically (> and <).
                        if (!(templx >= htemprx
                                || temprx <= htemplx
                                || tempuy > htempdy
                                || tempdy < htempuy)) {
                            x = initX;
                            y = initY;
                            ai = 4;
                            data[4] = 0;
                        }
                    } else {
                        templx = x;
                        temprx = x + logic.heroW[type + 2];
                        tempdy = y;
                        tempuy = y - logic.heroH[type + 2];
                        htemplx = initX1 + 10;
                        htemprx = initX1 + logic.heroW[type + 2] - 10;
                        htempdy = initY1 - 10;
                        htempuy = initY1 - logic.heroH[type + 2] + 10;
                        if (!(templx >= htemprx
                                || temprx <= htemplx
                                || tempuy > htempdy
                                || tempdy < htempuy)) {
                            x = initX1;
                            y = initY1;
                            ai = 0;
                            data[4] = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reach test for distance jl: the hero's span must meet the enemy's span extended by jl in
     * front (to the left for facing 0, to the right for facing 1), and hero.y must lie in (y -
     * enemyHeight - 1, y + heroHeight].
     */
    public boolean gjJianCe1(int jl) {
        if (((direction == 0 && (logic.hero.rx >= x - jl && logic.hero.lx <= x + logic.enemyWidth))
                || (direction == 1 && (logic.hero.rx >= x && logic.hero.lx <= x + logic.enemyWidth + jl)))
                && (logic.hero.y <= y + logic.heroHeight && logic.hero.y > y - logic.enemyHeight - 1)) {
            return true;
        }
        return false;
    }

    /**
     * True when the sprite is shown, the hero's centre x lies within the enemy's width, and the
     * hero's top uy is at or below y.
     */
    public boolean gjJianCe2()
    {
        if ((show == 1) && (logic.hero.x + logic.initWidth / 2 >= x && logic.hero.x + logic.initWidth / 2 <= x + logic.enemyWidth && logic.hero.uy >= y)) {
            return true;
        }
        return false;
    }

    /**
     * Attack range test. An fw[type] of -1 means the enemy is in range whenever its box lies
     * inside mapx..mapx + 640 by mapy..mapy + 360. Otherwise the hero must be within fw[type] in
     * front and, unless eY[type] is 0, hero.y must lie in (y - enemyHeight - 2, y + heroHeight -
     * eY[type]].
     */
    public boolean gjJianCe() {
        if (logic.fw[type] == -1) {
            if (x + logic.enemyWidth >= logic.mapx && x <= logic.mapx + 640 && y >= logic.mapy && y - logic.enemyHeight <= logic.mapy + 360) {
                return true;
            }
        } else {
            if ((direction == 0 && (logic.hero.rx >= x - logic.fw[type] && logic.hero.lx <= x + logic.enemyWidth)) || (direction == 1 && (logic.hero.rx >= x && logic.hero.lx <= x + logic.enemyWidth + logic.fw[type]))) {
                if (logic.eY[type] == 0 || (logic.hero.y <= y + logic.heroHeight - logic.eY[type] && logic.hero.y > y - logic.enemyHeight - 2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lowers life by value and, in boss fights, a three-stage bar: bossCount1 0 drains Bosslife, 1
     * drains Bosslife1, and 2 drains Bosslife2 after capping it at life, so it equals life after
     * the hit. Damage past a stage's end is dropped: Bosslife 30 hit for 50 goes to 0 and stage 1,
     * with Bosslife1 untouched. At mission index 12 only type 26 moves the bar.
     */
    public void setlife(int value) {
        if (logic.isBossWar) {
            if (logic.mission + 1 == 13)
            {
                if (type == 26)
                {
                    if (logic.bossCount1 == 0) {
                        logic.Bosslife -= value;

                        if (logic.Bosslife < 0) {
                            logic.Bosslife = 0;
                            logic.bossCount1 = 1;
                        }
                    } else if (logic.bossCount1 == 1) {
                        logic.Bosslife = 0;
                        logic.Bosslife1 -= value;

                        if (logic.Bosslife1 < 0) {
                            logic.Bosslife1 = 0;
                            logic.bossCount1 = 2;
                        }
                    } else {
                        logic.Bosslife1 = 0;
                        if (logic.Bosslife2 > life) {
                            logic.Bosslife2 = life;
                        }
                        logic.Bosslife2 -= value;

                        if (logic.Bosslife2 < 0) {
                            logic.Bosslife2 = 0;
                        }
                    }
                }
            } else {
                if (logic.bossCount1 == 0) {
                    logic.Bosslife -= value;
                    if (logic.Bosslife < 0) {
                        logic.Bosslife = 0;
                        logic.bossCount1 = 1;
                    }
                } else if (logic.bossCount1 == 1) {
                    logic.Bosslife = 0;
                    logic.Bosslife1 -= value;

                    if (logic.Bosslife1 < 0) {
                        logic.Bosslife1 = 0;
                        logic.bossCount1 = 2;
                    }
                } else {
                    logic.Bosslife1 = 0;
                    if (logic.Bosslife2 > life) {
                        logic.Bosslife2 = life;
                    }
                    logic.Bosslife2 -= value;
                    if (logic.Bosslife2 < 0) {
                        logic.Bosslife2 = 0;
                    }
                }
            }
            // life drops in every branch, even when the bar did not move.
            life -= value;

        } else {
            life -= value;
        }
    }

    /**
     * Reacts to a hero with the same facing whose box is behind the enemy's leading edge, while ai
     * is not 0 or 8 and the sprite is not paused in ai 1. Types below 20 drop to idle ai 0 with
     * data[4] reset; types 20 to 25 other than 24 turn around; other types ignore it.
     */
    public void isAttack() {
        if (logic.hero.direction == this.direction && ai != 8
                && (((direction == 1 && logic.hero.rx < x + logic.enemyWidth)
                || (direction == 0 && logic.hero.lx > x)))
                && ai != 0 && (data[1] == 0 || ai != 1)) {
            if (type < 20) {
                ai = 0;
                data[4] = 0;
            } else if (type < 26 && type != 24) {
                bianDirection();
            }
        }
    }

    /**
     * Lets a shown enemy turn toward a hero behind it after a delay counted in data[4]. When
     * hero.y is inside the body height, type 1 waits 40 ticks and every other type 20. Otherwise
     * type 14 allows 20 px more height, types 15 and 16 turn after 2 ticks and return to patrol,
     * and types 20 and 21 wait 20 ticks regardless. Turning clears data[1] and data[3].
     */
    public void bianDirectionAi() {
        if (show == 1) {
            if (((direction == 1 && x > logic.hero.lx)
                    || (direction == 0 && x + logic.enemyWidth < logic.hero.rx))) {
                if (logic.hero.y <= y && logic.hero.y >= y - logic.enemyHeight) {
                    data[4]++;
                    if (type == 1) {
                        if (data[4] >= 40) {
                            data[4] = 0;
                            bianDirection();
                            data[1] = 0;
                            data[3] = 0;
                        }
                    } else {
                        if (data[4] >= 20) {
                            data[4] = 0;
                            data[1] = 0;
                            data[3] = 0;
                            bianDirection();
                        }
                    }
                } else if (type == 14 && ((logic.hero.y - 20 <= y) && logic.hero.y >= y - logic.enemyHeight)) {
                    data[4]++;
                    if (data[4] >= 20) {
                        data[4] = 0;
                        data[1] = 0;
                        data[3] = 0;
                        bianDirection();
                    }
                } else if (type == 15 || type == 16) {//敌人的转身
                    data[4]++;
                    if (data[4] >= 2) {
                        if (type == 15) {
                            this.action = 0 + logic.getRandom(4 - 1);
                        } else {
                            this.action = 0;
                        }
                        ai = 1;
                        data[2] = 0;
                        data[4] = 0;
                        data[1] = 0;
                        data[3] = 0;
                        bianDirection();
                    }
                } else if (type == 21 || type == 20) {
                    data[4]++;
                    if (data[4] >= 20) {
                        data[4] = 0;
                        data[1] = 0;
                        data[3] = 0;
                        bianDirection();
                    }
                }
            }

            // Types 15 and 16 also reverse their vertical sense once they pass the hero's top or
            // bottom, and set data[2] to 1, which holds off case 1's attack choice until that
            // cooldown runs out.
            if ((type == 15 || type == 16)
                    && ((moveDirection == 1 && y < logic.hero.uy)
                    || (moveDirection == 0 && y - logic.enemyHeight > logic.hero.dy))) {//敌人的上下转向
                if (moveDirection == 0) {
                    if (type == 16 || type == 15) {
                        data[2] = 1;
                    }
                    moveDirection = 1;
                } else {
                    if (type == 16 || type == 15) {
                        data[2] = 1;
                    }
                    moveDirection = 0;
                }
            }
        }
    }

    /**
     * Immediate turn for types whose ebianDirection1 entry is 1, while shown, in ai 1 or 12 and
     * with the hero behind; type 6 plays action 7 as it turns.
     */
    public void bianDirection1() {
        if (logic.ebianDirection1[type] == 1 && show == 1 && (((direction == 1 && x > logic.hero.lx) || (direction == 0 && x + logic.enemyWidth < logic.hero.rx)))
                && (ai == 1 || ai == 12)) {
            bianDirection();
            if (type == 6) {
                action = 7;
            }
        }
    }

    /**
     * Applies the hero's damage: logic.initHeroAttack(r, aType, 0) runs first, then aType 2, 3, 6
     * and 7 subtract sumHprop[4] and other types subtract sumHprop[3].
     */
    public void enemyJx(Rw r, int aType) {
        logic.initHeroAttack(r, aType, 0);
        if (aType == 3 || aType == 6 || aType == 7 || aType == 2) {
            setlife(logic.sumHprop[4]);
        } else {
            setlife(logic.sumHprop[3]);
        }
    }

    /**
     * Keeps a pushed enemy on the map without changing its state. x is clamped to 0 and right - 4.
     * When fly is not 1, a -1 cell at either foot corner pulls it back to the column edge, and a
     * cell above tMap2 just above the feet does the same. During a hop the feet row comes from
     * initY, the ground level.
     */
    public void eBackTick() {
        if (jump != 1) {
            logic.eTicky = y;
        } else {
            logic.eTicky = initY;
        }
        if (x < 0) {
            x = 0;
        } else if (x + logic.enemyWidth > logic.right - 4) {//边界
            x = logic.right - 4 - logic.enemyWidth;
        } else if (fly != 1 && (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][logic.eTicky / logic.rectWH] == -1)) {
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
        } else if (fly != 1 && (logic.frontMap[(x) / logic.rectWH][logic.eTicky / logic.rectWH] == -1)) {
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
        } else if (logic.frontMap[x / logic.rectWH][(y - 1) / logic.rectWH] > logic.tMap2) {
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
        } else if (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][(y - 1) / logic.rectWH] > logic.tMap2) {
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
        }
    }

    /**
     * Same checks as eBackTick but for moves the AI drives: any correction also sets ai 15, and
     * action 7 unless type is 15, 16, 17, 20 or 26. Here the -1 checks apply whatever fly is.
     */
    public void eTick() {
        if (jump != 1) {
            logic.eTicky = y;
        } else {
            logic.eTicky = initY;
        }
        if (x < 0) {
            x = 0;
            ai = 15;
            if (type != 17 && type != 15 && type != 16 && type != 20 && type != 26) {
                action = 7;
            }
        } else if (x + logic.enemyWidth > logic.right - 4) {//边界
            x = logic.right - 4 - logic.enemyWidth;
            ai = 15;
            if (type != 17 && type != 15 && type != 16 && type != 20 && type != 26) {
                action = 7;
            }
        } else if (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][logic.eTicky / logic.rectWH] == -1) {
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
            ai = 15;
            if (type != 17 && type != 15 && type != 16 && type != 20 && type != 26) {
                action = 7;
            }

        } else if (logic.frontMap[(x) / logic.rectWH][logic.eTicky / logic.rectWH] == -1) {
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
            ai = 15;
            if (type != 17 && type != 15 && type != 16 && type != 20 && type != 26) {
                action = 7;
            }
        } else if (logic.frontMap[x / logic.rectWH][(y - 1) / logic.rectWH] > logic.tMap2) {
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
            ai = 15;
            if (type != 17 && type != 15 && type != 16 && type != 20 && type != 26) {
                action = 7;
            }
        } else if (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][(y - 1) / logic.rectWH] > logic.tMap2) {
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
            ai = 15;
            if (type != 17 && type != 15 && type != 16 && type != 20 && type != 26) {
                action = 7;
            }
        }
    }

    /**
     * Map check during a launch: only the edges and cells above tMap2 one row above ground level
     * initY; -1 cells are not checked.
     */
    public void tick1() {
        logic.eTicky = initY;
        if (x < 0) {
            x = 0;
        } else if (x + logic.enemyWidth > logic.right - 4) {//边界
            x = logic.right - 4 - logic.enemyWidth;
        } else if (logic.frontMap[(x) / logic.rectWH][(logic.eTicky - 1) / logic.rectWH] > logic.tMap2) {
            x = (x) / logic.rectWH * logic.rectWH + logic.rectWH;
        } else if (logic.frontMap[(x + logic.enemyWidth) / logic.rectWH][(logic.eTicky - 1) / logic.rectWH] > logic.tMap2) {
            x = (x + logic.enemyWidth) / logic.rectWH * logic.rectWH - logic.enemyWidth - 1;
        }
    }

    /**
     * Small push on a hit. Outside boss fights it applies to hit action 4 with aType 0 or 4, and
     * in boss fights only to aType 4; enemyBack[type] must be 1 unless aType is 4. It moves x 4 px
     * along the hero's facing, or, when the hero is in action 22 or 23, starts the five-step push
     * of enemy16Back instead. Type 15 skips the map correction.
     */
    public void isAttackBack(int aType) {
        if (((action == 4 && (aType == 0 || aType == 4)) && !logic.isBossWar
                || (logic.isBossWar && aType == 4))
                && (logic.enemyBack[type] == 1 || aType == 4)) {
            if (logic.hero.direction == 1) {
                if (logic.hero.action >= 22 && logic.hero.action <= 23) {
                    isABack = true;
                    tCount = 0;
                } else {
                    x = x + 4;
                }
            } else {
                if (logic.hero.action >= 22 && logic.hero.action <= 23) {
                    isABack = true;
                    tCount = 0;
                } else {
                    x = x - 4;
                }
            }
            if (type != 15)
            {
                eBackTick();
            }
        }
    }

    /**
     * During action 6, the first four frames slide the enemy back by fStep[dnum] px against its
     * facing, then eBackTick corrects the position.
     */
    public void eFback() {
        if (action == 6) {
            if (dnum < 4) {
                if (direction == 1) {
                    x -= logic.fStep[dnum];
                } else {
                    x += logic.fStep[dnum];
                }
                eBackTick();
            }
        }
    }

    /**
     * Runs one step of the push started by isAttackBack: e16Back[tCount] px along the hero's
     * facing for tCount 0 to 4, ending after the fifth step. Nothing moves once life is 0 or less.
     */
    public void enemy16Back() {
        if (isABack && life > 0) {
            if (logic.hero.direction == 1) {
                x += logic.e16Back[tCount];
            } else {
                x -= logic.e16Back[tCount];
            }
            eBackTick();
            tCount++;
            if (tCount > 4) {
                tCount = 0;
                isABack = false;
            }
        }
    }

    /**
     * Short hop (jump 1). The step 6 - 3 * eCount gives 6 and 3, then 0 held for six ticks through
     * data[13], then -3, -6 and so on; eCount stops growing at step -12, because the check needs a
     * step of at least -10. Actions 5 and 12 fall with a factor of 5 instead of 3. The top is
     * capped 28 px above initY.
     */
    public void drongJump()//跳跃
    {
        if (action != 5 && action != 12) {
            y = (y) - (6 - eCount * 3);
        } else {
            y = y - (6 - eCount * 5);
        }
        if (initY - y > 28) {
            y = initY - 28;
        }
        if ((6 - eCount * 3) >= -10) {
            if ((6 - eCount * 3) == 0) {
                data[13]++;
                if (data[13] >= 6) {
                    data[13] = 0;
                    eCount++;
                }
            } else {
                eCount++;
            }
        }
        // Landing: y is held at initY and data[13] counts ground ticks; after the fourth, the hop
        // ends, idle replaces any action except 4 and 5, and ai 8 returns to 1. data[13] is shared
        // with the hold counter above, which resets it to 0 before the fall.
        if (y > initY) {
            y = initY;
            data[13]++;
            if (data[13] > 3)
            {
                data[13] = 0;
                jump = 0;
                eCount = 0;
                if (action != 5 && action != 4) {
                    action = 0;
                }
                if (ai == 8) {
                    ai = 1;
                }
            }
        }
    }

    /**
     * Higher hop used while the hero is in action 20: step 16 - 4 * eCount (16 - 5 * eCount in
     * actions 4 and 12), capped 100 px above initY. eCount grows while 16 - 4 * eCount is at least
     * -30, so the fall speed stops rising at eCount 12.
     */
    public void drongJump1()//跳跃
    {
        if (action != 12 && action != 4)
        {
            y = y - (16 - eCount * 4);
        } else {
            y = y - (16 - eCount * 5);
        }
        if (initY - y > 100) {
            y = initY - 100;
        }
        // Both branches step eCount the same way, so this hop has no pause at the top.
        if ((16 - eCount * 4) >= -30) {
            if ((16 - eCount * 4) == 0) {
                eCount++;
            } else {
                eCount++;
            }
        }
        if (y > initY) {
            y = initY;//贴地
            data[13]++;
            if (data[13] > 3) {
                data[13] = 0;
                jump = 0;
                eCount = 0;
                if (action != 5 && action != 4) {
                    action = 0;
                }
            }
        }
    }

    /**
     * Hop for type 21 with start speed max: step max - 5 * eCount, with a three-tick hold at step
     * 0, and landing found on the map by jumpDowntick instead of at initY. Example: max 25 rises
     * 25, 20, 15, 10, 5, holds at 0, then falls at up to 35 px per tick.
     */
    public void drongJump2(int max)
    {

        y = y - (max - eCount * 5);
        if ((max - eCount * 5) >= -30) {
            if ((max - eCount * 5) == 0) {
                data[13]++;
                if (data[13] >= 3) {
                    data[13] = 0;
                    eCount++;
                }
            } else {
                eCount++;
            }
        }
        // jumpDowntick also returns true when x had to be clamped at an edge, which ends the hop
        // as well.
        if (jumpDowntick()) {
            y = initY;//贴地
            jump = 0;
            eCount = 0;
            if (action != 5 && action != 4) {
                action = 0;
            }
        }
    }

    /**
     * Slow launch arc (jump 2): a 3 px push against the facing and step 16 - 4 * eCount, with y
     * kept at 15 or more. initY is set to y before the move, so enemyJumpTick scans the cells
     * between the old and the new y. eCount stops growing after step -28, capping the fall at 32
     * px per tick.
     */
    public void enemyJump()
    {
        if (jump == 2) {
            if (direction == 1) {
                x -= 3;
            } else {
                x += 3;
            }
            initY = y;
            y = y - (16 - eCount * 4);
            if (y < 15) {
                y = 15;
            }
            if ((16 - eCount * 4) > -30) {
                eCount++;
            }
        }
    }

    /**
     * Flat launch (jump 2): a 14 px push against the facing and step 6 - 3 * eCount, with y kept
     * at 5 or more; eCount stops at step -15, capping the fall at 15 px. Types 4, 5 and 17, unless
     * in action 4 or 5, show action 2 while rising and action 3 after.
     */
    public void enemyJump1()//跳跃
    {
        if (jump == 2) {
            if (direction == 1) {
                x -= 14;
            } else {
                x += 14;
            }
            initY = y;
            y = y - (6 - eCount * 3);
            if (y < 5) {
                y = 5;
            }
            if ((6 - eCount * 3) > -15) {
                if (action != 5 && action != 4) {
                    if (type == 4 || type == 5 || type == 17) {
                        if ((6 - eCount * 3) > 0) {
                            action = 2;
                        } else {
                            action = 3;
                            logic.enemyWidth = 40;
                        }
                    }
                }
                eCount++;
            }
        }
    }

    /**
     * Boss jump step. The horizontal move by num depends on data[2]: -10 moves against the facing,
     * anything else moves with it. action becomes 2 unless it is 5. initY records y before the
     * move for enemyJumpTick2, and the vertical step max - 5 * eCount starts only once dnum
     * reaches dum. eCount grows while that step is at least -30.
     */
    public void enemyJump(int num, int max, int dum)
    {
        if (data[2] == -10)
        {
            if (direction == 1) {
                x -= num;
            } else {
                x += num;
            }
        } else if (data[2] == -11)
        {
            if (direction == 0) {
                x -= num;
                if (data[0] - x >= 0) {
                    x += 0;
                }
            } else {
                x += num;
                if (x - data[0] >= 0) {
                    x += 0;
                }
            }
        } else {
            if (direction == 1) {
                x += num;
            } else {
                x -= num;
            }
        }
        if (action != 5) {
            action = 2;
        }
        initY = y;
        if (dnum >= dum) {
            y = y - (max - eCount * 5);
        }
        if ((max - eCount * 5) >= 0 || (max - eCount * 5) >= -30) {
            eCount++;
        }
    }

    /**
     * Landing check for a boss jump. x is clamped to left..right - width - 1. Once falling, rows
     * from initY down to y are scanned at the body's centre column for a solid cell (>= 0 when the
     * type argument is 0, above tMap2 when 1) with an open cell (< 0) above it. On landing, y sits
     * on that row's top, action becomes 3, the jump ends and logic.setZD(2) is called; ai becomes
     * 4 after a -10 or -12 jump and 0 otherwise. The parameter type hides the field type.
     */
    public void enemyJumpTick2(int max, int num, int type) {
        int m;
        if (x < logic.left) {
            x = logic.left;
        } else if (x + logic.enemyWidth + 1 > logic.right) {
            x = logic.right - logic.enemyWidth - 1;
        }
        if ((max - eCount * 5) <= 0) {
            for (m = initY / logic.rectWH; m <= y / logic.rectWH; m++) {
                if (((type == 0 && logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m] >= 0)
                        || (type == 1 && logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m] > logic.tMap2))
                        && (logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m - 1] < 0)) {
                    if (data[2] != -12 && data[2] != -10)
                    {
                        ai = 0;
                        data[4] = 0;
                        data[2] = 0;
                    } else
                    {
                        ai = 4;
                        data[4] = 0;
                        data[2] = 0;
                    }
                    // Example: rectWH 24, initY 96 and y 130 scan rows 4 and 5; a hit on row 5
                    // puts y at 120.
                    y = logic.rectWH * m;
                    action = 3;
                    eCount = 0;
                    jump = 0;
                    logic.setZD(2);
                    m = 1000;
                }
            }
        }
    }

    /**
     * Finds ground under a falling sprite between initY and y at its centre column: a cell above
     * tMap2 with an open cell (< 0) above it. It returns true on landing, after moving y to the
     * cell top and setting action 3 and jump 0, and also when x had to be clamped at an edge,
     * without changing y.
     */
    public boolean jumpDowntick() {
        if (x < logic.left) {
            x = logic.left;
        } else if (x + logic.enemyWidth + 1 > logic.right) {//边界
            x = logic.right - logic.enemyWidth - 1;
        } else {
            for (int m = initY / logic.rectWH; m <= y / logic.rectWH; m++) {
                if ((logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m] > logic.tMap2)
                        && (logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m - 1] < 0)) {
                    y = logic.rectWH * m;
                    action = 3;
                    jump = 0;
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Runs one tick of a boss jump while no hop is active: enemyJump with dum 1, then the landing
     * check with step as the cell rule.
     */
    public void bossJump(int movex, int jumpy, int num, int step)
    {
        if (jump != 1) {

            enemyJump(movex, jumpy, 1);
            enemyJumpTick2(jumpy, num, step);
        }
    }

    /**
     * Landing check for launches (jump 2). ftype 0 pairs with the slow arc and checks only while
     * its step is below 0; ftype 1 pairs with the flat push and checks whenever its step is not 0,
     * rising included. A landing needs a cell >= 0 with an open cell above; it ends the launch and
     * gives types 4 and 5 action 8 unless they are in action 4 or 5.
     */
    public void enemyJumpTick(int ftype)
    {
        if (jump == 2) {
            if (ftype == 0) {
                if (16 - eCount * 4 < 0) {
                    int m;
                    for (m = initY / logic.rectWH; m <= y / logic.rectWH; m++) {
                        if (logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m] >= 0
                                && logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m - 1] < 0) {
                            y = logic.rectWH * m;
                            eCount = 0;
                            jump = 0;
                            if ((type == 4 || type == 5) && action != 5 && action != 4) {
                                action = 8;
                            }
                            m = 1000;
                        }
                    }
                }
            } else {
                if (6 - eCount * 3 != 0) {
                    int m;
                    for (m = initY / logic.rectWH; m <= y / logic.rectWH; m++) {
                        if (logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m] >= 0
                                && logic.frontMap[(x + logic.enemyWidth / 2) / logic.rectWH][m - 1] < 0) {
                            y = logic.rectWH * m;
                            eCount = 0;
                            jump = 0;
                            if ((type == 4 || type == 5) && action != 5 && action != 4) {
                                action = 8;
                            }
                            m = 1000;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the hit reaction of a living enemy and shows its first frame at once through
     * rwAction(2). With fly 2 and addJi[14] at 0: during an attack the hit counts only if its side
     * (logic.tempDirection) equals the facing or dnum is inside enemyAC[type]; outside attacks, a
     * grounded enemy hit from the other side gets action 6, otherwise action 4. Without that mode,
     * actions below 15 become 4; 15 and 16 do so only inside the enemyAC window or for aType 2 and
     * 7; higher actions only for aType 2 and 7.
     */
    public void isAttackAction(int aType) {
        if (life > 0) {
            if (fly == 2 && logic.addJi[14] == 0)//上楼状态
            {
                if (action >= 15)
                {
                    if (direction == logic.tempDirection || (dnum >= (logic.enemyAC[type][0]) && dnum <= (logic.enemyAC[type][1])))
                    {
                        action = 4;
                        cnum = 0;
                        rwAction(2);
                    }
                } else {
                    if (direction != logic.tempDirection && jump == 0) {
                        action = 6;
                        cnum = 0;
                        rwAction(2);
                    } else {
                        action = 4;
                        cnum = 0;
                        rwAction(2);
                    }
                }
            } else {
                if (action < 15) {
                    action = 4;
                    cnum = 0;
                    rwAction(2);
                } else if (action <= 16)
                {
                    if (logic.enemyAC[type].length > 1) {
                        if (dnum >= (logic.enemyAC[type][0]) && dnum <= (logic.enemyAC[type][1])) {
                            action = 4;
                            cnum = 0;
                            // isAttackAi[type] at 1 also sends the AI back to patrol with no
                            // cooldown.
                            if (logic.isAttackAi[type] == 1) {
                                ai = 1;
                                data[2] = 0;
                            }
                            rwAction(2);
                        }
                    }
                    if (aType == 2 || aType == 7) {
                        action = 4;
                        cnum = 0;
                        if (logic.isAttackAi[type] == 1) {
                            ai = 1;
                            data[2] = 0;
                        }
                        rwAction(2);
                    }
                } else
                {
                    if (aType == 2 || aType == 7) {
                        action = 4;
                        cnum = 0;
                        rwAction(2);
                    }
                }
            }
        }
    }

    /**
     * Records where the hit effect is drawn. data[11] is the effect kind: 4 for a knock-back in
     * action 6, 2 for aType 0, 3 otherwise. data[8] and data[9] hold its y and x, and the x is the
     * hurt box centre. A data[7] of -1 becomes 0 unless isbao is 1.
     */
    public void initIsAttackTx(int aType) {
        if (data[7] == -1 && isbao != 1) {
            data[7] = 0;
        }
        if (aType != 2 || aType != 7)
        {
            if (action == 6) {
                data[11] = 4;
            } else if (aType == 0) {
                data[11] = 2;
            } else {
                data[11] = 3;
            }
            if (data[11] == 4) {
                data[8] = y;
                txDirection = direction;
            } else {
                data[8] = ((logic.eIsAttackUY + logic.eIsAttackDY) / 2);
                txDirection = logic.hero.direction;
            }
            data[9] = ((logic.eIsAttackLX + logic.eIsAttackRX) / 2);
        }
    }

    /**
     * Handles one attacker box against the hurt box that initEIXY left in eIsAttack*. On overlap
     * with a living enemy it sets the re-hit flag: data[5] 1 for melee aType 0, data[14] 1 for
     * aType 2 to 7, and data[5] 2 with data[12] 0 for other values. It then picks a reaction,
     * pushes, records the effect, applies damage, and applies launches and bullet flags for bullet
     * j. data[2] is cleared on every hit.
     */
    public void isAttackEnemy(int hLX, int hRX, int hUY, int hDY, int aType, int j)
    {
        if (life > 0 && hLX <= logic.eIsAttackRX && hRX > logic.eIsAttackLX && hUY <= logic.eIsAttackDY && hDY >= logic.eIsAttackUY) {
            if (aType == 0) {
                data[5] = 1;
            } else if (aType >= 2 && aType <= 7) {
                data[14] = 1;
            } else {
                data[5] = 2;
                data[12] = 0;
            }
            // Launched enemies (jump 2) and ai 3 react only to aType 2 and 7, and dying ones (ai
            // 10, 11) not at all. In boss fights a reaction also needs stage 0 and a mission index
            // other than 24.
            if ((jump == 2 || ai == 3) && aType != 2 && aType != 7)
            { //跳跃时无效
            } else {
                if (ai != 10 && ai != 11) {
                    if (logic.isBossWar) {
                        if (logic.mission + 1 != 25) {
                            if (logic.bossCount1 == 0) {
                                isAttackAction(aType);
                            }
                        }
                    } else {
                        isAttackAction(aType);
                    }
                }
            }
            isAttackBack(aType);
            initIsAttackTx(aType);
            // Damage is applied before the launch checks below, so their life > 0 tests see the
            // new value.
            enemyJx(this, aType);
            if (life > 0) {
                // Types with enemyFu 1, in hit action 4 while the hero is in action 20, start a
                // hop. initY takes y only when jump is 0, so a hop restarted in the air keeps its
                // old ground level.
                if ((jump != 2 && logic.enemyFu[type] == 1) && action == 4 && logic.hero.action == 20) {
                    if (jump != 0) {
                        jump = 1;
                        eCount = 0;
                        data[13] = 0;
                    } else {
                        initY = y;
                        jump = 1;
                        eCount = 0;
                        data[13] = 0;
                    }
                }
            }
            // enemyIsAttack 1, logic.fei above 0 and hero action 24 start the five-step push and
            // the action 12 pose, facing the hero.
            if (logic.enemyIsAttack[type] == 1 && logic.fei > 0 && logic.hero.action == 24) {
                isABack = true;
                action = 12;
                tCount = 0;
                if (logic.hero.direction == 1) {
                    direction = 0;
                } else {
                    direction = 1;
                }
            }
            if (action != 6) {
                // With enemyIsAttack2 at 1 and hero action 17, logic.fei above 0 launches the
                // enemy (jump 2) facing the hero. aType 5 launches it the same way, and for a type
                // 5 bullet j it also sets isattackm5 and clears isbulletwudi. Action 6 blocks
                // both.
                if (logic.enemyIsAttack2[type] == 1) {
                    if (logic.hero.action == 17) {
                        if (logic.fei > 0) {
                            action = 12;
                            jump = 2;
                            eCount = 0;
                            if (logic.hero.direction == 1) {
                                direction = 0;
                            } else {
                                direction = 1;
                            }
                        }
                        if (aType == 5)
                        {
                            action = 12;
                            jump = 2;
                            if (logic.hero.direction == 1) {
                                direction = 0;
                            } else {
                                direction = 1;
                            }
                            if (logic.bullet[j].type == 5) {
                                logic.isattackm5 = true;
                                logic.isbulletwudi = false;
                            }
                        }

                    }
                }
            }
            if (life > 0) {
                isAttack();
            }
            data[2] = 0;
            if (isslowdh) {
                isslowdh = false;
            }
            // The type 5 bullet flags are also set for any enemy whose enemyIsAttack2 entry is not
            // -1, with bossCount1 at 0 or more in boss fights.
            if ((logic.isBossWar && logic.bossCount1 >= 0 && logic.enemyIsAttack2[type] != -1) || (!logic.isBossWar && logic.enemyIsAttack2[type] != -1)) {
                if (aType == 5 && logic.bullet[j].type == 5) {
                    logic.isattackm5 = true;
                    logic.isbulletwudi = false;
                }
            }
        }
    }

    /**
     * Map correction for sprites moving fast sideways: knock-back action 12, frames 2 and 3 of
     * types 4, 5 and 17, and actions from 22 up. After the edge clamp, the columns across the body
     * in the row above the feet are scanned. Facing 0 scans left to right and puts the right edge
     * before the first blocking column; facing 1 scans right to left and puts the left edge just
     * after it.
     */
    public void enemyTick() {
        int m;
        if (action == 12 || ((type == 4 || type == 5 || type == 17) && (action == 2 || action == 3))
                || action >= 22)
        {
            if (x < logic.left) {
                x = logic.left;
            } else if (x + logic.enemyWidth + 1 > logic.right) {//边界
                x = logic.right - logic.enemyWidth - 1;
            }
            if (direction == 0) {
                for (m = x / logic.rectWH; m <= (x + logic.enemyWidth) / logic.rectWH; m++) {
                    if (logic.frontMap[m][(y - 1) / logic.rectWH] > logic.tMap2) {
                        // Example: rectWH 24, width 40, x 50 facing 0 scans columns 2 and 3; if
                        // column 2 blocks, x becomes 48 - 40 - 1 = 7.
                        x = logic.rectWH * m - logic.enemyWidth - 1;
                        m = 1000;
                    }
                }
            } else {
                for (m = (x + logic.enemyWidth) / logic.rectWH; m >= x / logic.rectWH; m--) {
                    if (logic.frontMap[m][(y - 1) / logic.rectWH] > logic.tMap2) {
                        x = logic.rectWH * m + logic.rectWH + 1;
                        m = -1;
                    }
                }
            }
        }
    }

    /**
     * Returns false and has no other effect.
     */
    public boolean duan()
    {
        return false;
    }

    /**
     * Clears the re-hit flags set by isAttackEnemy. The melee flag (data[5] 1) clears when the
     * hero leaves attacks (action below 15) or reaches a set frame of its swing: action 15 at
     * frame 5, 16 at 4, 17 at 4 or 6, 18 to 20 at 2, and 21 at 3, so each part of a combo can hit
     * once. For hero actions 22 and up it holds until the action drops below 15. Flag 2 clears
     * when countTime reports true for slot 12 with limit 4, and data[14] for slot 14 with limit 5.
     */
    public void setEnemyProject() {
        if (data[5] >= 1) {
            if (data[5] == 1) {
                if (logic.hero.action < 15) {
                    data[5] = 0;
                } else if (logic.hero.action >= 15 && logic.hero.action <= 17)
                {
                    if (logic.hero.action == 15) {
                        if (logic.hero.dnum == 5) {
                            data[5] = 0;
                        }
                    } else if (logic.hero.action == 16) {
                        if (logic.hero.dnum == 4) {
                            data[5] = 0;
                        }
                    } else {
                        if (logic.hero.dnum == 4 || logic.hero.dnum == 6) {
                            data[5] = 0;
                        }
                    }
                } else if (logic.hero.action >= 18 && logic.hero.action <= 19)
                {
                    if (logic.hero.action == 18) {
                        if (logic.hero.dnum == 2) {
                            data[5] = 0;
                        }
                    } else {
                        if (logic.hero.dnum == 2) {
                            data[5] = 0;
                        }
                    }
                } else if (logic.hero.action >= 20 && logic.hero.action <= 21)
                {
                    if (logic.hero.action == 20) {
                        if (logic.hero.dnum == 2) {
                            data[5] = 0;
                        }
                    } else {
                        if (logic.hero.dnum == 3) {
                            data[5] = 0;
                        }
                    }
                }
            } else if (logic.countTime(data, 12, 4)) {
                data[5] = 0;
            }
        }
        if (data[14] >= 1) {
            if (logic.countTime(data, 14, 5)) {
                data[14] = 0;
            }
        }
    }

    /**
     * NPC tick. While shown, in gameState 13, not talking, and not at mission index 72 or 30, the
     * first NPC the hero overlaps puts its data[0] into logic.id and sets isNpc. Leaving clears
     * isNpc only for the NPC whose id is held. The frame advances on every shown tick.
     */
    public void npcAi() {
        if (show > 0) {
            if (logic.isTalk == false && logic.mission != 72 && logic.gameState == 13 && logic.mission != 30) {
                if ((logic.hero.lx < x + logic.heroW[type + 2]) && (logic.hero.rx > x) && (logic.hero.y >= y - logic.heroH[type + 2]) && (logic.hero.uy <= y)) {
                    if (logic.isNpc == false) {
                        logic.id = data[0];
                        logic.isNpc = true;
                    }
                } else if (logic.id == data[0]) {
                    if (logic.isNpc == true) {
                        logic.isNpc = false;
                    }
                }
            }
            this.rwAction(2);
        }
    }

    /**
     * Idle: data[4] counts ticks up to 8. A hero behind the enemy with the same facing then makes
     * it turn, and the next state is chosen with data[1] to data[4] cleared: type 10 dashes (ai 2)
     * to 3 tiles from the hero, type 27 waits in ai 3, others patrol in ai 1. Example: type 10
     * facing 0 with hero.x 300 and rectWH 24 sets data[0] to 228.
     */
    public void ai0() {
        data[4]++;
        if (data[4] >= 8)
        {
            if (logic.hero.direction == direction && ((logic.hero.direction == 1 && logic.hero.rx < x + logic.enemyWidth)
                    || (logic.hero.direction == 0 && logic.hero.lx > x))) {
                this.bianDirection();
            }

            if (type == 10) {
                data[4] = 0;
                ai = 2;
                data[3] = 0;
                data[1] = 0;
                data[2] = 0;
                if (direction == 0) {
                    data[0] = logic.hero.x - logic.rectWH * 3;
                } else {
                    data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 3;
                }
            } else if (type == 27) {
                data[4] = 0;
                data[3] = 0;
                data[1] = 0;
                data[2] = 0;
                ai = 3;
            } else {
                data[4] = 0;
                ai = 1;
                data[3] = 0;
                data[1] = 0;
                data[2] = 0;
            }

        }
        // The idle pose is 0 (8 for type 14), but a running hit action 4 or 12 is kept.
        if (action != 4 && action != 12) {
            if (type == 14) {
                action = 8;
            } else {
                action = 0;
            }

        }
    }

    /**
     * Regular enemy AI for one tick, switched on ai: 0 idle, 1 patrol and choose, 2 dash, 3
     * charge, 4 and 5 attack actions 15 and 16, 6 backward move, 7 type-specific approach, 12 and
     * 14 post-attack waits, 13 type 27 flight, 15 recovery. rwAction moves an attack into 12 or 14
     * when its animation ends.
     */
    public void enemyPAi() {
        this.bianDirection1();
        switch (ai) {
            case 0 /*  状态 停留  */ :
                ai0();
                break;
            case 1 :
                if (logic.ebianDirection[type] == 1) {//敌人的转身
                    bianDirectionAi();
                }
                if (data[2] == 0)
                {
                    if (gjJianCe()) {
                        // eAi[type] rows read as {threshold, next ai, optional data index, value};
                        // the first row whose threshold exceeds logic.eRan wins, and i = 100 ends
                        // the search. Example: rows {3, 4} and {10, 1} with eRan 5 give ai 1.
                        logic.eRan = logic.getRandom(10);
                        for (int i = 0; i < logic.eAi[type].length; i++) {
                            if (logic.eRan < logic.eAi[type][i][0]) {
                                ai = logic.eAi[type][i][1];
                                if (logic.eAi[type][i].length == 4) {
                                    data[logic.eAi[type][i][2]] = logic.eAi[type][i][3];
                                }
                                i = 100;
                            }
                        }
                        // After the choice, dash targets go into data[0]: types 1 and 3 stop 1
                        // tile left of hero.x or 6 px past the hero's right edge, and type 17
                        // stops 2 tiles out. Type 14 flips its vertical sense if it has passed the
                        // hero. Type 27 aims 20 px beside hero.x and 10 px below the hero's top,
                        // then turns to face the hero.
                        if (type == 1 || type == 3) {
                            if (direction == 0) {
                                data[0] = logic.hero.x - logic.rectWH * 1;
                            } else {
                                data[0] = logic.hero.x + logic.initWidth + 6;
                            }
                        } else if (type == 17) {
                            if (direction == 0) {
                                data[0] = logic.hero.x - logic.rectWH * 2;
                            } else {
                                data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 2;
                            }
                        } else if (type == 14)
                        {
                            if ((moveDirection == 1 && y < logic.hero.uy)
                                    || (moveDirection == 0
                                    && y - logic.enemyHeight > logic.hero.dy)) {
                                if (moveDirection == 0) {
                                    moveDirection = 1;
                                } else {
                                    moveDirection = 0;
                                }
                            }
                        } else if (type == 27)
                        {
                            data[15] = 0;
                            data[16] = 0;
                            if (x > logic.hero.lx)
                            {
                                initXYboss24(logic.hero.x + 20, logic.hero.uy + 10);
                            } else
                            {
                                initXYboss24(logic.hero.x - 20, logic.hero.uy + 10);
                            }
                            initdir();
                        }
                    } else {
                        // Out of range, no new roll is made, so these tests reuse whatever
                        // logic.eRan holds. Types 1 and 3 charge (ai 3) at a hero within 8 tiles
                        // when eRan is below 7. Type 17 within 10 tiles dashes when eRan is below
                        // 4 and otherwise starts a cooldown; farther away it heads for a point 3
                        // tiles from the hero on the far side, with data[4] 1.
                        if (type == 1 || type == 3) {
                            if (gjJianCe1(logic.rectWH * 8))
                            {
                                if (logic.eRan < 7)
                                {
                                    ai = 3;
                                    data[4] = 0;
                                    if (direction == 0) {
                                        data[0] = logic.hero.x - logic.rectWH * 1;
                                    } else {
                                        data[0] = logic.hero.x + logic.initWidth + 6;
                                    }
                                }
                            }
                        } else if (type == 17) {
                            if (gjJianCe1(logic.rectWH * 10))
                            {
                                if (logic.eRan < 4)
                                {
                                    ai = 2;
                                    data[4] = 0;
                                    if (direction == 0) {
                                        data[0] = logic.hero.x - logic.rectWH * 2;
                                    } else {
                                        data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 2;
                                    }
                                } else {
                                    ai = 1;
                                    data[2] = 1;
                                }
                            } else {
                                if (logic.eRan < 4)
                                {
                                    ai = 2;
                                    if (direction == 0) {
                                        data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 3;
                                    } else {
                                        data[0] = logic.hero.x - logic.rectWH * 3;
                                    }
                                    data[4] = 1;
                                } else {
                                    ai = 1;
                                    data[2] = 1;
                                }
                            }
                        }
                    }
                }
                // Cooldown: data[2] above 0 counts up and returns to 0 after 5 ticks (12 for types
                // 12 and 13); case 1 picks a move only while it is 0.
                if (data[2] > 0) //攻击间隔计数
                {
                    data[2]++;
                    if (type == 13 || type == 12)
                    {
                        if (data[2] > 12)
                        {
                            data[2] = 0;
                        }
                    } else {
                        if (data[2] > 5)
                        {
                            data[2] = 0;
                        }
                    }
                }
                // Still patrolling after the choice: fly 1 uses the map-free enemyXL1.
                if (ai == 1)
                {
                    if (fly == 1) {
                        enemyXL1(logic.eMoveStep[type]);
                    } else {
                        enemyXL(logic.eMoveStep[type]);
                    }
                }
                break;
            case 2 :
                action = 1;
                // Dashes. Type 14 moves 6 px a tick to data[0], then ai 15 with action 8. Type 17
                // moves 6 px, turns on arrival unless data[4] is 1, then attacks with ai 5. Other
                // types move 5 px only on frames 2 to 6, call logic.setZD(3) on frame 7, and stop
                // at data[0] with ai 15. eTick can end any of these early at a blocking cell.
                if (type == 14)
                {
                    if (direction == 0) {
                        x -= 6;
                        if ((data[0] - x) >= 0) {
                            ai = 15;
                            data[4] = 0;
                            action = 8;
                        }
                    } else {
                        x += 6;
                        if ((x - data[0]) >= 0) {
                            ai = 15;
                            data[4] = 0;
                            action = 8;
                        }
                    }
                } else if (type == 17)
                {
                    if (direction == 0) {
                        x -= 6;
                        if ((data[0] - x) >= 0) {
                            if (data[4] != 1) {
                                bianDirection();
                            }
                            ai = 5;
                            data[4] = 0;
                        }
                    } else {
                        x += 6;
                        if ((x - data[0]) >= 0) {
                            if (data[4] != 1) {
                                bianDirection();
                            }
                            ai = 5;
                            data[4] = 0;
                        }
                    }
                    eTick();
                } else {
                    if (dnum >= 2)
                    {
                        if (direction == 0) {
                            if (dnum <= 6) {
                                x -= 5;
                            } else if (dnum == 7) {
                                logic.setZD(3);
                            }
                            if ((data[0] - x) >= 0) {
                                ai = 15;
                            }
                        } else {
                            if (dnum <= 6) {
                                x += 5;
                            } else if (dnum == 7) {
                                logic.setZD(3);
                            }
                            if ((x - data[0]) >= 0) {
                                ai = 15;
                            }
                        }
                    }
                    eTick();
                }
                break;
            case 3 :
                // Type 27 waits here until countTime reports true for slot 4 with limit 20, then
                // goes idle.
                if (type == 27) {
                    if (logic.countTime(data, 4, 20)) {
                        data[4] = 0;
                        data[3] = 0;
                        data[1] = 0;
                        data[2] = 0;
                        ai = 0;
                    }
                    if (action != 4 && action != 12) {
                        action = 0;
                    }
                    break;
                }
                // Charge: action 7, moving 6 px a tick from frame 4 until data[0] is reached, then
                // action 8 and recovery ai 15. Hit action 4 stops the movement.
                if (action != 4) {
                    action = 7;
                    if (dnum >= 4) {
                        if (direction == 0) {
                            x -= 6;
                            if ((data[0] - x) >= 0) {
                                action = 8;
                                ai = 15;
                            }
                        } else {
                            x += 6;
                            if ((x - data[0]) >= 0) {
                                action = 8;
                                ai = 15;
                            }
                        }
                    }
                }
                eTick();
                break;
            case 4 :
                // Attack states: the first tick switches the action; later ticks spawn a bullet of
                // kind eTou[type][2] on frame eTou[type][1] when eTou[type][0] is 1. The state
                // ends when rwAction finishes the attack animation.
                if (action == 15) {
                    if (logic.eTou[type][0] == 1) {
                        if (dnum == logic.eTou[type][1])
                        {
                            logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                        }
                    }
                } else {
                    action = 15;
                }
                break;
            case 5 :
                if (action == 16) {
                    if (logic.eTou[type][0] == 1) {
                        if (dnum == logic.eTou[type][1])
                        {
                            logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                        }
                    }
                } else {
                    action = 16;
                }
                break;
            case 6 :
                // Moves back 8 px a tick against the facing in walk action 1 until countTime
                // reports true for slot 4 with limit 4, then goes idle.
                enemyMove1(8);
                eBackTick();
                if (action != 1) {
                    action = 1;
                }
                if (logic.countTime(data, 4, 4)) {
                    ai = 0;
                    data[4] = 0;
                }
                break;
            case 7 :
                // Type 14 slides vertically 6 px a tick toward hero.y - 15 (down while
                // moveDirection is 0 and the hero is in action 0 or 1, up otherwise), then dashes
                // to 5 tiles from the hero.
                if (type == 14)
                {
                    action = 8;
                    if (moveDirection == 0 && logic.hero.action <= 1) {
                        y += 6;
                        if (logic.hero.y - 15 - y <= 0) {
                            y = logic.hero.y - 15;
                            ai = 2;
                            action = 1;
                            if (direction == 0) {
                                data[0] = logic.hero.x - logic.rectWH * 5;
                            } else {
                                data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 5;
                            }
                        }
                    } else {
                        y -= 6;
                        if (y - (logic.hero.y - 15) <= 0) {
                            y = logic.hero.y - 15;
                            ai = 2;
                            action = 1;
                            if (direction == 0) {
                                data[0] = logic.hero.x - logic.rectWH * 5;
                            } else {
                                data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 5;
                            }
                        }
                    }
                } else if (type == 15 || type == 16)
                {
                    // Types 15 and 16 fly 6 px on both axes toward the hero while in range and off
                    // cooldown, turning through bianDirectionAi; their cooldown runs to 12 here.
                    if (gjJianCe() && data[2] == 0) {
                        if (direction == 0) {
                            x -= 6;
                            if ((logic.hero.x + logic.initWidth / 2 - x) >= 0) {
                                x += 0;
                            }
                        } else {
                            x += 6;
                            if ((x - (logic.hero.x + logic.initWidth / 2)) >= 0) {
                                x += 0;
                            }
                        }
                        if (moveDirection == 0) {
                            y += 6;
                            if ((logic.hero.y - logic.heroH[0] / 2 - y) <= 0) {
                                y += 0;
                            }
                        } else {
                            y -= 6;
                            if ((y - (logic.hero.y - logic.heroH[0] / 2)) <= 0) {
                                y += 0;
                            }
                        }
                        bianDirectionAi();
                    }
                    if (data[2] > 0)
                    {
                        data[2]++;
                        if (data[2] >= 12)
                        {
                            data[2] = 0;
                        }
                    }
                }
                break;
            case 12 :
                // Post-attack wait of eAttackJ[type] ticks. Types 12 and 13 resume patrol with
                // cooldown 1, type 27 flies home through initXYboss24 and ai 13, and others resume
                // patrol at once.
                if (logic.countTime(data, 4, logic.eAttackJ[type])) {
                    if (type == 13 || type == 12)
                    {
                        ai = 1;
                        data[2] = 1;
                    } else if (type == 27) {
                        data[4] = 0;
                        data[15] = 1;
                        initXYboss24(initX1, initY1);
                        ai = 13;
                    } else {
                        ai = 1;
                        data[2] = 0;
                    }
                }
                break;
            case 13 :
                enemyXLboss24(1);
                break;
            case 14 :
                // Wait used by types 5, 9 and 26: afterwards an eRan below 3 moves back with ai 6;
                // otherwise patrol resumes with cooldown 1.
                if (logic.countTime(data, 4, logic.eAttackJ[type])) {
                    logic.eRan = logic.getRandom(10);
                    if (logic.eRan < 3)
                    {
                        ai = 6;
                        data[4] = 0;
                    } else {
                        ai = 1;
                        data[2] = 1;
                    }
                }
                break;
            case 15 :
                // Recovery. Types 1 and 3 in action 8 slide 4 px and hold data[4] at 0, so the
                // wait starts only after the slide. Type 10 waits 6 ticks with the hero behind or
                // 18 otherwise, then turns and patrols with data[4] preset to 8. Type 14 waits 6
                // ticks and turns. Others wait 4 ticks.
                if (action == 8 && (type == 1 || type == 3)) {
                    if (direction == 0) {
                        x -= 4;
                    } else {
                        x += 4;
                    }
                    eBackTick();
                    data[4] = 0;
                } else if (type == 10)
                {
                    if ((logic.hero.direction == 1 && logic.hero.rx < x + logic.enemyWidth)
                            || (logic.hero.direction == 0 && logic.hero.lx > x)) {
                        if (logic.countTime(data, 4, 6)) {
                            ai = 1;
                            data[2] = 0;
                            data[4] = 8;
                            bianDirection();
                        }
                    } else {
                        if (logic.countTime(data, 4, 18)) {
                            ai = 1;
                            data[2] = 0;
                            data[4] = 8;
                            bianDirection();
                        }
                    }
                    if (action != 4 && action != 12) {
                        action = 0;
                    }
                } else if (type == 14)
                {
                    {
                        if (logic.countTime(data, 4, 6)) {
                            ai = 1;
                            data[2] = 0;
                            data[4] = 0;
                            bianDirection();
                        }
                    }
                    if (action != 4 && action != 12) {
                        action = 8;
                    }
                } else if (type == 1 || type == 3) {
                    if (logic.countTime(data, 4, 4)) {
                        ai = 1;
                        data[2] = 0;
                    }
                } else {
                    if (logic.countTime(data, 4, 4)) {
                        ai = 1;
                        data[2] = 0;
                    }
                }
                break;
        }

    }

    /**
     * Boss range test: type 24 checks fw[type] on both sides whatever its facing; other bosses
     * check only in front.
     */
    public boolean bossgjJianCe() {
        if (type == 24) {
            if ((direction == 0 && (logic.hero.rx >= x - logic.fw[type] && logic.hero.lx <= x + logic.enemyWidth + logic.fw[type]))
                    || (direction == 1 && (logic.hero.rx >= x - logic.fw[type] && logic.hero.lx <= x + logic.enemyWidth + logic.fw[type]))) {
                return true;
            }
        } else {
            if ((direction == 0 && (logic.hero.rx >= x - logic.fw[type] && logic.hero.lx <= x + logic.enemyWidth))
                    || (direction == 1 && (logic.hero.rx >= x && logic.hero.lx <= x + logic.enemyWidth + logic.fw[type]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Front reach test with distance jl and no height check, unlike gjJianCe1.
     */
    public boolean bossgjJianCe1(int jl) {
        if ((direction == 0 && (logic.hero.rx >= x - jl && logic.hero.lx <= x + logic.enemyWidth))
                || (direction == 1 && (logic.hero.rx >= x && logic.hero.lx <= x + logic.enemyWidth + jl))) {
            return true;
        }
        return false;
    }

    /**
     * Sets the dash or route target after a boss picks a move; types below 19 leave data[0] alone.
     * Type 21 aims at the hero's centre. Type 22 aims 2 tiles past the hero's right edge when
     * facing 0, or 7 tiles left of hero.x when facing 1. Type 24 in stage 2 flies to route point
     * boss24XY[data[15]]. Others aim 1 tile before the hero for data[2] -10, otherwise 2 tiles
     * past its right edge or 5 tiles left of it.
     */
    public void initboss19XY() {
        if (type >= 19) {
            if (type == 21) {
                if (direction == 0) {
                    data[0] = logic.hero.x + logic.initWidth / 2;
                } else {
                    data[0] = logic.hero.x + logic.initWidth / 2;
                }
            } else if (type == 22) {
                if (direction == 0) {
                    data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 2;
                } else {
                    data[0] = logic.hero.x - logic.rectWH * 7;
                }
            } else if (type == 24)
            {
                if (logic.bossCount1 == 2) {
                    initXYboss24(logic.boss24XY[data[15]][0], logic.boss24XY[data[15]][1]);
                }
            } else if (data[2] == -10)
            {
                if (direction == 0) {
                    data[0] = logic.hero.x - logic.rectWH * 1;
                } else {
                    data[0] = logic.hero.x + logic.initWidth + 6;
                }
            } else {
                if (direction == 0) {
                    data[0] = logic.hero.x + logic.initWidth + logic.rectWH * 2;
                } else {
                    data[0] = logic.hero.x - logic.rectWH * 5;
                }
            }
        }
    }

    /**
     * Boss idle lasts eAttackAi[type][0][bossCount1] ticks, so row 0 of that table also holds one
     * idle length per stage. Except for type 24, a hero behind with the same facing makes the boss
     * turn. Type 21 leaves idle only once jumpDowntick reports ground. Type 24 in stage 2 fires
     * (ai 5, data[2] -12), type 25 fires with cooldown 1, and others patrol.
     */
    public void bossai0() {
        data[4]++;
        if (data[4] >= logic.eAttackAi[type][0][logic.bossCount1]) {
            if (type != 24)
            {
                if (logic.hero.direction == direction && ((logic.hero.direction == 1 && logic.hero.rx < x + logic.enemyWidth)
                        || (logic.hero.direction == 0 && logic.hero.lx > x))) {
                    this.bianDirection();
                }
            }
            if (type == 21)
            {
                if (this.jumpDowntick()) {
                    data[4] = 0;
                    ai = 1;
                    data[3] = 0;
                    data[1] = 0;
                    data[2] = 0;
                }
            } else if (type == 24)
            {
                if (logic.bossCount1 == 2) {
                    ai = 5;
                    data[2] = -12;
                    data[4] = 0;
                    data[3] = 0;
                    data[1] = 0;
                } else {
                    data[4] = 0;
                    ai = 1;
                    data[3] = 0;
                    data[1] = 0;
                    data[2] = 0;
                }

            } else if (type == 25)
            {
                data[4] = 0;
                ai = 5;
                data[3] = 0;
                data[1] = 0;
                data[2] = 1;
            } else if (type == 26)
            {

                data[4] = 0;
                ai = 1;
                data[3] = 0;
                data[1] = 0;
                data[2] = 0;
            } else {
                data[4] = 0;
                ai = 1;
                data[3] = 0;
                data[1] = 0;
                data[2] = 0;
            }

        }
        if (action != 4 && action != 12) {
            action = 0;
        }
    }

    /**
     * Boss AI for one tick, switched on ai with the codes of enemyPAi plus 7 for a rush and 8 for
     * a long wait. data[2] carries a negative attack code (-10 to -16) that later cases read to
     * chain moves, and bossCount1 holds the stage 0, 1 or 2.
     */
    public void enemybossAi() {
        this.bianDirection1();
        switch (ai) {
            case 0 /*  状态 停留  */ :
                bossai0();
                break;
            case 1 :
                if (logic.ebianDirection[type] == 1)//敌人的转身
                {
                    bianDirectionAi();
                }
                if (data[2] == 0)
                {
                    if (bossgjJianCe())
                    {
                        logic.eRan = logic.getRandom(10);
                        // Stage by life against logic.eLife: above two thirds reads eAi[type];
                        // above one third reads eAi1[type - 19] and moves stage 0 to 1; anything
                        // lower sets stage 2 and reads eAttackAi[type] from row 1. Example: eLife
                        // 900 with life 400 reads eAi1. Each choice then sets its target through
                        // initboss19XY.
                        if (life > logic.eLife * 2 / 3)
                        {
                            for (int i = 0; i < logic.eAi[type].length; i++) {
                                if (logic.eRan < logic.eAi[type][i][0]) {
                                    ai = logic.eAi[type][i][1];
                                    if (logic.eAi[type][i].length == 4) {
                                        data[logic.eAi[type][i][2]] = logic.eAi[type][i][3];
                                    }
                                    i = 100;
                                }
                            }
                            initboss19XY();
                        } else if (life > logic.eLife * 1 / 3) {
                            if (logic.bossCount1 == 0) {
                                logic.bossCount1 = 1;
                            }
                            for (int i = 0; i < logic.eAi1[type - 19].length; i++) {
                                if (logic.eRan < logic.eAi1[type - 19][i][0]) {
                                    ai = logic.eAi1[type - 19][i][1];
                                    if (logic.eAi1[type - 19][i].length == 4) {
                                        data[logic.eAi1[type - 19][i][2]] = logic.eAi1[type - 19][i][3];
                                    }
                                    i = 100;
                                }
                            }
                            initboss19XY();
                        } else {
                            logic.bossCount1 = 2;
                            for (int i = 1; i < logic.eAttackAi[type].length; i++) {
                                if (logic.eRan < logic.eAttackAi[type][i][0]) {
                                    ai = logic.eAttackAi[type][i][1];
                                    if (logic.eAttackAi[type][i].length == 4) {
                                        data[logic.eAttackAi[type][i][2]] = logic.eAttackAi[type][i][3];
                                    }
                                    i = 100;
                                }
                            }
                            initboss19XY();
                        }
                    } else {
                        // Out of range, when eAttackAi[type][0][0] is 1: above half life, flag [1]
                        // and distance [3] choose between rows 1 and 2 by eRan; at half or below,
                        // flag [2] and distance [4], with the height check of gjJianCe1, choose
                        // between rows 3 and 4. Indexes 2 and 3 of these rows are read without a
                        // length check, so each needs four entries.
                        if (data[2] == 0 && logic.eAttackAi[type][0][0] == 1) {
                            if (life > logic.eLife / 2)
                            {
                                if (logic.eAttackAi[type][0][1] == 1) {
                                    if (bossgjJianCe1(logic.eAttackAi[type][0][3])) {
                                        logic.eRan = logic.getRandom(10);
                                        if (logic.eRan < logic.eAttackAi[type][1][0]) {
                                            ai = logic.eAttackAi[type][1][1];
                                            data[logic.eAttackAi[type][1][2]] = logic.eAttackAi[type][1][3];
                                        } else {
                                            ai = logic.eAttackAi[type][2][1];
                                            data[logic.eAttackAi[type][2][2]] = logic.eAttackAi[type][2][3];
                                        }
                                    }
                                }
                            } else {
                                if (logic.eAttackAi[type][0][2] == 1) {
                                    if (gjJianCe1(logic.eAttackAi[type][0][4])) {
                                        logic.eRan = logic.getRandom(10);
                                        if (logic.eRan < logic.eAttackAi[type][3][0]) {
                                            ai = logic.eAttackAi[type][3][1];
                                            data[logic.eAttackAi[type][3][2]] = logic.eAttackAi[type][3][3];
                                        } else {
                                            ai = logic.eAttackAi[type][4][1];
                                            data[logic.eAttackAi[type][4][2]] = logic.eAttackAi[type][4][3];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Cooldown after a boss move: over 15 ticks for types 23 and 25, over 5 for the
                // rest.
                if (data[2] > 0) //攻击间隔计数
                {
                    data[2]++;
                    if (type == 23)
                    {
                        if (data[2] > 15) {
                            data[2] = 0;
                        }
                    } else if (type == 25) {
                        if (data[2] > 15)
                        {
                            data[2] = 0;
                        }
                    } else {
                        if (data[2] > 5)
                        {
                            data[2] = 0;
                        }
                    }
                }
                // Walking in ai 1: type 23 stays still in stage 0, and type 24 does not walk.
                if (ai == 1) {
                    if (type == 23)
                    {
                        if (logic.bossCount1 != 0) {
                            if (fly == 1) {
                                enemyXL1(logic.eMoveStep[type]);
                            } else {
                                enemyXL(logic.eMoveStep[type]);
                            }
                        }
                    } else if (type == 24)
                    {

                    } else {
                        if (fly == 1) {
                            enemyXL1(logic.eMoveStep[type]);
                        } else {
                            enemyXL(logic.eMoveStep[type]);
                        }
                    }

                }
                break;
            case 2:
                // Type 26 shuttles 4 px a tick through four legs in data[15]: to logic.left + 4,
                // back to initX, to the right edge, and back to initX; each arrival goes idle.
                // Other bosses jump.
                if (type == 26)
                {
                    action = 1;
                    if (data[15] == 0) {
                        if (logic.left + 4 - x >= 0) {
                            data[2] = 0;
                            data[4] = 0;
                            ai = 0;
                            data[15] = 1;
                        } else {
                            x -= 4;
                        }
                    } else if (data[15] == 1) {
                        if (x - initX >= 0) {
                            data[2] = 0;
                            data[4] = 0;
                            ai = 0;
                            data[15] = 2;
                        } else {
                            x += 4;
                        }
                    } else if (data[15] == 2) {//右
                        if (x - (logic.right - logic.enemyWidth) >= 0) {
                            data[2] = 0;
                            data[4] = 0;
                            ai = 0;
                            data[15] = 3;
                        } else {
                            x += 4;
                        }

                    } else if (data[15] == 3) {
                        if (initX - x >= 0) {
                            data[2] = 0;
                            data[4] = 0;
                            ai = 0;
                            data[15] = 0;
                        } else {
                            x -= 4;
                        }
                    }
                } else {
                    // The jump kind is fixed once per jump: -10 within eAttackAi[type][0][3], -11
                    // within [4], -12 farther. The push and start speed are (5, 20), (10, 35) and
                    // (8, 24). Example: start speed 20 rises 20, 15, 10 and 5 px, 50 in all,
                    // before the step reaches 0.
                    if (data[2] == 0) {
                        if (bossgjJianCe1(logic.eAttackAi[type][0][3])) {
                            data[2] = -10;
                        } else if (bossgjJianCe1(logic.eAttackAi[type][0][4])) {
                            data[2] = -11;
                        } else {
                            data[2] = -12;
                        }
                    }
                    if (data[2] == -10)
                    {
                        bossJump(5, 20, 0, 1);
                    } else if (data[2] == -11)
                    {
                        bossJump(10, 35, 0, 1);
                    } else {
                        bossJump(8, 24, 0, 1);
                    }
                }
                break;
            case 3 :
                // Charge to data[0]: type 19 in action 7 moves 8 px from frame 4 and recovers in
                // action 8; type 22 walks through enemyXL(3); others move 6 px in action 1. All
                // end in ai 15, and eTick can stop them at blocking cells.
                if (type == 19)
                {
                    action = 7;
                    if (dnum >= 4)
                    {
                        if (direction == 0) {

                            if ((data[0] - x) >= 0) {
                                action = 8;
                                ai = 15;
                            } else {
                                x -= 8;
                            }
                        } else {
                            if ((x - data[0]) >= 0) {
                                action = 8;
                                ai = 15;
                            } else {
                                x += 8;
                            }
                        }
                    }
                } else if (type == 22)
                {
                    if (direction == 0) {
                        if ((data[0] - x) >= 0) {
                            action = 0;
                            ai = 15;
                        } else {
                            enemyXL(3);
                        }
                    } else {
                        if ((x - data[0]) >= 0) {
                            action = 0;
                            ai = 15;
                        } else {
                            enemyXL(3);
                        }
                    }
                } else {
                    action = 1;
                    if (direction == 0) {
                        if ((data[0] - x) >= 0) {
                            action = 0;
                            ai = 15;
                        } else {
                            x -= 6;
                        }
                    } else {
                        if ((x - data[0]) >= 0) {
                            action = 0;
                            ai = 15;
                        } else {
                            x += 6;
                        }
                    }
                }
                eTick();
                break;
            case 4 :
                // The melee action starts once, and data[4] is cleared so the following wait
                // counts from here.
                if (action != 15) {
                    data[4] = 0;
                    action = 15;
                }
                break;
            case 5 :
                // Ranged attack on frame eTou[type][1]. For multi-shots, logic.bulletNum is set
                // before each addBullet call and put back to 0 afterwards.
                if (action == 16) {
                    if (logic.eTou[type][0] == 1) {
                        if (dnum == logic.eTou[type][1])
                        {
                            if (type == 19)
                            {
                                logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                            } else if (type == 21)
                            {
                                logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                            } else if (type == 22)
                            {
                                // At mission index 39 in gameState 3, data[2] becomes -999, which
                                // matches no case, so type 22 fires nothing there.
                                if (logic.gameState == 3 && logic.mission + 1 == 40)
                                {
                                    data[2] = -999;
                                }
                                // Code -14 gives the hero an orb through addSouldata(1), which
                                // eLogic then moves toward this boss through
                                // logic.hero.moveSoul(this); codes -12 and -11 fire a single
                                // bullet.
                                switch (data[2])
                                {
                                    case -14:
                                        logic.hero.addSouldata(1);
                                        break;
                                    case -12:
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        break;
                                    case -11:
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        break;
                                }
                            } else if (type == 23)
                            {
                                // Type 23: -14 fires three bullets with bulletNum -1, 0 and 1; -13
                                // fires one of kind 9.
                                switch (data[2])
                                {
                                    case -14:
                                        logic.bulletNum = -1;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 0;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 1;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 0;
                                        break;
                                    case -13:
                                        logic.addBullet(direction, this, 9, attack, 9);
                                        break;
                                }
                            } else if (type == 24)
                            {
                                // Type 24: -12 fires three bullets with the last argument raised
                                // by 0, 1 and 2; -11 fires one of kind 9.
                                switch (data[2])
                                {
                                    case -12:
                                        logic.bulletNum = -1;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 0;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2] + 1);
                                        logic.bulletNum = 1;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2] + 2);
                                        logic.bulletNum = 0;
                                        break;
                                    case -11:
                                        logic.addBullet(direction, this, 9, attack, 9);
                                        break;
                                }
                            } else if (type == 25)
                            {
                                logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                            } else if (type == 26)
                            {
                                logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                            } else if (logic.bossCount1 == 0) {
                                // Other bosses by stage. Stage 0 fires a pair, the second shot
                                // with bulletNum 1 or -1 by a random roll. Stage 1 fires that pair
                                // for code -11 and three kind-6 bullets otherwise. Stage 2 fires
                                // four shots for -11 and the three kind-6 bullets otherwise.
                                logic.eRan = logic.getRandom(10);
                                if (logic.eRan < 5) {
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                    logic.bulletNum = 1;
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                    logic.bulletNum = 0;
                                } else {
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                    logic.bulletNum = -1;
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                    logic.bulletNum = 0;
                                }
                            } else if (logic.bossCount1 == 1) {
                                if (data[2] == -11) {
                                    logic.eRan = logic.getRandom(10);
                                    if (logic.eRan < 5) {
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 1;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 0;
                                    } else {
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = -1;
                                        logic.addBullet(direction, this, logic.eTou[type][2], attack, logic.eTou[type][2]);
                                        logic.bulletNum = 0;
                                    }
                                } else {
                                    logic.bulletNum = 0;
                                    logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                    logic.bulletNum = 1;
                                    logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                    logic.bulletNum = 2;
                                    logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                    logic.bulletNum = 0;
                                }
                            } else if (logic.bossCount1 == 2) {
                                if (data[2] == -11) {
                                    logic.bulletNum = 0;
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, 0);
                                    logic.bulletNum = 1;
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, 0);
                                    logic.bulletNum = 0;
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, 2);
                                    logic.bulletNum = -1;
                                    logic.addBullet(direction, this, logic.eTou[type][2], attack, 2);
                                    logic.bulletNum = 0;
                                } else {
                                    logic.bulletNum = 0;
                                    logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                    logic.bulletNum = 1;
                                    logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                    logic.bulletNum = 2;
                                    logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                    logic.bulletNum = 0;
                                }
                            }
                        }
                        data[4] = 0;
                    }
                } else {
                    action = 16;
                }
                break;
            case 6 :
                // Type 22 fires three kind-6 bullets on the trigger frame of action 17.
                if (action == 17) {
                    if (logic.eTou[type][0] == 1) {
                        if (dnum == logic.eTou[type][1])
                        {
                            if (type == 22)
                            {
                                logic.bulletNum = 0;
                                logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                logic.bulletNum = 1;
                                logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                logic.bulletNum = 2;
                                logic.addBullet(direction, this, 6, attack, logic.bulletNum + 0);
                                logic.bulletNum = 0;
                            }
                        }
                    }
                } else {
                    action = 17;
                }
                break;
            case 7 :
                // Rush in action 18: type 23 moves 17 px on frames 4 to 11; types 24 and up move
                // 10 px from frame 7 while the frame id count is at most 74; other bosses move 11
                // px on frames 5 to 12. x then stays between 0 and right - 4 - width.
                if (action == 18) {
                    if (type == 23)
                    {
                        if (dnum >= 4 && dnum < 12)
                        {
                            if (direction == 1) {
                                x += 17;
                            } else {
                                x -= 17;
                            }
                        }
                    } else if (type >= 24)
                    {
                        if (dnum >= 7 && count <= 74)
                        {
                            if (direction == 0) {
                                x -= 10;
                            } else {
                                x += 10;
                            }
                        }
                        if (type == 25)
                        {
                            // Type 25 fires kind-6 bullets against its facing when frame ids 66,
                            // 70 and 74 show.
                            if (count == 66 || count == 70 || count == 74)
                            {
                                if (direction == 1) {
                                    logic.addBullet(0, this, 6, attack, 0);
                                } else {
                                    logic.addBullet(1, this, 6, attack, 0);
                                }
                            }
                        }
                    } else if (dnum >= 5 && dnum < 13)
                    {
                        if (direction == 1) {
                            x += 11;
                        } else {
                            x -= 11;
                        }
                    }

                    if (x < 0) {
                        x = 0;
                    } else if (x + logic.enemyWidth > logic.right - 4) {//边界
                        x = logic.right - 4 - logic.enemyWidth;
                    }
                } else {
                    action = 18;
                }
                break;
            case 8 :
                // Long wait until countTime reports true for slot 4 with limit 40, then patrol,
                // with type 13 resuming in action 7. logic.eTimeCount is zeroed on each tick in
                // this state.
                if (logic.countTime(data, 4, 40)) {
                    ai = 1;
                    if (type == 13)
                    {
                        action = 7;
                    }
                }
                logic.eTimeCount = 0;
                break;
            case 12 :
                // Post-attack wait of eAttackJ[type] ticks; then data[2] chains the next move.
                // Type 19 charges at the hero after -10, type 21 jumps after -15, and type 22 in
                // stage 2 goes from -11 to orb shot -14 and from -12 to charge -16. Type 23 in
                // stages 1 and 2 goes from -11 to -13 and from -12 to -14. Type 24 in stage 2
                // cycles from -12 to -11 to melee -13; before stage 2, -11 and -12 lead to melee,
                // and other codes to a flight to the next route point.
                if (logic.countTime(data, 4, logic.eAttackJ[type])) {
                    if (type == 19)
                    {
                        if (data[2] == -10)
                        {
                            if (direction == 0) {
                                data[0] = logic.hero.x - logic.rectWH * 1;
                            } else {
                                data[0] = logic.hero.x + logic.initWidth + 6;
                            }
                            ai = 3;
                        } else {
                            ai = 0;
                            data[2] = 0;
                            data[4] = 0;
                        }
                    } else if (type == 21)
                    {
                        if (data[2] == -15)
                        {
                            ai = 2;
                            data[2] = 0;
                            data[4] = 0;
                        } else {
                            ai = 0;
                            data[2] = 0;
                            data[4] = 0;
                        }
                    } else if (type == 22)
                    {
                        if (logic.bossCount1 == 2) {
                            if (data[2] == -11) {
                                ai = 5;
                                data[2] = -14;
                                data[4] = 0;
                            } else if (data[2] == -12) {

                                ai = 3;
                                data[2] = -16;
                                data[4] = 0;
                            } else {
                                ai = 0;
                                data[2] = 0;
                                data[4] = 0;
                            }
                        } else {
                            ai = 0;
                            data[2] = 0;
                            data[4] = 0;
                        }
                    } else if (type == 23)
                    {
                        if (logic.bossCount1 == 1 || logic.bossCount1 == 2) {
                            if (data[2] == -11) {
                                ai = 5;
                                data[2] = -13;
                                data[4] = 0;
                            } else if (data[2] == -12) {
                                ai = 5;
                                data[2] = -14;
                                data[4] = 0;
                            } else {
                                ai = 1;
                                data[2] = 1;
                                data[4] = 0;
                            }
                        } else {
                            ai = 0;
                            data[2] = 0;
                            data[4] = 0;
                        }
                    } else if (type == 24)
                    {
                        if (logic.bossCount1 == 2) {
                            if (data[2] == -12) {
                                ai = 5;
                                data[2] = -11;
                                data[4] = 0;
                            } else if (data[2] == -11) {
                                ai = 4;
                                data[2] = -13;
                                data[4] = 0;
                            } else {
                                ai = 1;
                                data[2] = 0;
                                data[4] = 0;
                            }
                        } else {
                            if (data[2] == -11) {
                                ai = 4;
                                data[2] = -13;
                                data[4] = 0;
                            } else if (data[2] == -12) {
                                ai = 4;
                                data[2] = -14;
                                data[4] = 0;
                            } else {
                                ai = 13;
                                data[2] = 0;
                                data[4] = 0;
                                initXYboss24(logic.boss24XY[data[15]][0], logic.boss24XY[data[15]][1]);
                            }
                        }
                    } else if (type == 25)
                    {
                        // Type 25 resumes patrol with cooldown 1.
                        ai = 1;
                        data[2] = 1;
                        data[4] = 0;
                    } else {
                        ai = 0;
                        data[2] = 0;
                        data[4] = 0;
                    }
                }
                break;
            case 13 :
                enemyXLboss24(1);
                break;
            case 14 :
                // Wait for types 5, 9 and 26, set by rwAction. Once logic.bossCount reaches 2, 4
                // or 6 in stages 0, 1 and 2, the boss shuttles (ai 2) and the count restarts at 0;
                // below that it attacks (ai 4). In stages 1 and 2, code -10 goes straight to the
                // attack. initX is stored only at leg 0, as the point the shuttle returns to.
                if (logic.countTime(data, 4, logic.eAttackJ[type])) {
                    if (logic.bossCount1 == 0) {
                        if (logic.bossCount >= 2) {
                            ai = 2;
                            logic.bossCount = 0;
                            data[2] = 0;
                            data[4] = 0;
                            if (data[15] == 0) {
                                initX = x;
                            }
                        } else {
                            ai = 4;
                            data[2] = 0;
                            data[4] = 0;
                        }
                    } else if (logic.bossCount1 == 1) {
                        if (data[2] == -10) {
                            ai = 4;
                            data[2] = 0;
                            data[4] = 0;
                            data[2] = 0;
                        } else {
                            if (logic.bossCount >= 4) {
                                ai = 2;
                                logic.bossCount = 0;
                                data[2] = 0;
                                data[4] = 0;
                                if (data[15] == 0) {
                                    initX = x;
                                }
                            } else {
                                ai = 4;
                                data[2] = 0;
                                data[4] = 0;
                            }
                        }
                    } else {
                        if (data[2] == -10) {
                            ai = 4;
                            data[2] = 0;
                            data[4] = 0;
                            data[2] = 0;
                        } else {
                            if (logic.bossCount >= 6) {
                                ai = 2;
                                logic.bossCount = 0;
                                data[2] = 0;
                                data[4] = 0;
                                if (data[15] == 0) {
                                    initX = x;
                                }
                            } else {
                                ai = 4;
                                data[2] = 0;
                                data[4] = 0;
                            }
                        }
                    }

                }
                break;
            case 15 :
                // Recovery per type. Type 19 slides 4 px in action 8, then waits 4 ticks and idles
                // after -10 or attacks otherwise. Type 22 attacks after -10 or fires action 17 (ai
                // 6). Types 23 and 24 patrol with cooldown 1. Others idle after -10 or attack in
                // stage 0, and in later stages attack after -11 or fire (ai 5).
                if (action == 8 && type == 19) {
                    if (direction == 0) {
                        x -= 4;
                    } else {
                        x += 4;
                    }
                    eBackTick();
                } else if (type == 19) {
                    if (logic.countTime(data, 4, 4)) {
                        if (data[2] == -10)
                        {
                            ai = 0;
                            data[4] = 0;
                        } else {
                            ai = 4;
                            data[4] = 0;
                        }
                    }
                } else if (type == 22) {
                    if (logic.countTime(data, 4, 4)) {
                        if (data[2] == -10)
                        {
                            ai = 4;
                            data[4] = 0;
                        } else {
                            ai = 6;
                            data[4] = 0;
                        }
                    }
                } else if (type == 23 || type == 24)
                {
                    if (logic.countTime(data, 4, 4)) {
                        ai = 1;
                        data[2] = 1;
                        data[4] = 0;
                    }
                } else {
                    if (logic.bossCount1 == 0) {
                        if (logic.countTime(data, 4, 4)) {
                            if (data[2] == -10)
                            {
                                ai = 0;
                                data[4] = 0;
                            } else {
                                ai = 4;
                                data[4] = 0;
                            }
                        }
                    } else if (logic.bossCount1 >= 1) {
                        if (logic.countTime(data, 4, 4)) {
                            if (data[2] == -11) {
                                ai = 4;
                                data[4] = 0;
                            } else {
                                ai = 5;
                                data[4] = 0;
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * One update of a sprite. Removed sprites (ai 11) run only the cleanup branch. Otherwise the
     * order is: visibility, re-hit flag expiry, size load, orbs, AI or jump step, animation frame,
     * hit tests against bullets, orbs and the hero's attack, contact damage to the hero, death
     * start and rewards, and map correction. Later steps read fields that earlier ones write, such
     * as the boxes from initEIXY and enemyWidth.
     */
    public void eLogic() {
        if (ai != 11)
        {
            this.showEnemy();
            // Runs before the hit tests, so flags that expire this tick allow a new hit in the
            // same tick.
            setEnemyProject();
            if (show > 0) {
                if (count != -1) {
                    // enemyWidth and enemyHeight are shared fields. They must be loaded from this
                    // enemy before the orb, AI, tick and hit-box code below reads them. enemyJump1
                    // can overwrite enemyWidth with 40 for the rest of the tick.
                    logic.enemyWidth = logic.heroW[type + 2];
                    logic.enemyHeight = logic.heroH[type + 2];
                }
                // Orbs home on the hero, except at mission index 39 in gameState 3, where they
                // home on this sprite and are caught with the Stype 1 box.
                if (logic.mission + 1 != 40) {
                    this.moveSoul(logic.hero);
                    this.deletesoul(logic.hero, 0);
                } else {
                    if (logic.gameState != 3) {
                        this.moveSoul(logic.hero);
                        this.deletesoul(logic.hero, 0);
                    } else {
                        this.moveSoul(this);
                        this.deletesoul(this, 1);
                    }
                }
                // Type 22 also moves the hero's orbs toward itself; these are the orbs its -14
                // attack creates through addSouldata.
                if (type == 22)
                {
                    if (logic.gameState != 3) {
                        logic.hero.moveSoul(this);
                        logic.hero.deletesoul(this, 1);
                    }
                }
                // AI gating: a knock-back (action 6) during patrol sets isAi 1 and clears the
                // cooldown; hit actions 4 and 12 step their frame here and pause the AI while ai
                // is 1 to 7; other actions let the AI run.
                if (!isslowdh) {
                    if (action == 6) {
                        if (ai == 1) {
                            isAi = 1;
                            data[2] = 0;
                        }
                    } else if (action == 4 || action == 12) {
                        rwAction(2);
                        if (isAi != 2) {
                            if ((ai != 0) && (ai < 8)) {
                                isAi = 1;
                            } else {
                                isAi = 0;
                            }
                        }
                    } else {
                        isAi = 0;
                    }
                    // enemy16Back runs on each tick outside isslowdh and moves the sprite only
                    // while its push is active.
                    enemy16Back();
                    if (logic.isTalk == false) {
                        // jump decides what moves the sprite. 0 lets the AI run, and in boss
                        // fights every type except 27 and 16 uses enemybossAi. 1 runs a hop: the
                        // high one while the hero is in action 20, the map-landing one for type
                        // 21. Other values run a launch.
                        if (jump == 0)
                        {
                            if (isAi == 0) {
                                if (ai != 10) {
                                    if (logic.isBossWar) {
                                        if (type == 27 || type == 16) {
                                            enemyPAi();
                                        } else {
                                            enemybossAi();
                                        }
                                    } else {
                                        enemyPAi();
                                    }
                                }
                            }
                        } else if (jump == 1) {
                            if (logic.hero.action == 20) {
                                if (type == 21)
                                {
                                    drongJump2(25);
                                } else {
                                    drongJump1();
                                }
                            } else {
                                drongJump();
                            }
                        } else
                        {
                            // A launch during hero actions above 22 with magicType below 6 uses
                            // the high, slow arc. Other launches use the flat 14 px push.
                            if (logic.hero.action > 22 && logic.magicType < 6) {
                                enemyJump();
                                tick1();
                                enemyJumpTick(0);
                            } else {
                                enemyJump1();
                                tick1();
                                enemyJumpTick(1);
                            }
                        }
                    }
                    // Actions other than 4 and 12 step here, because those two already stepped
                    // above, so outside isslowdh the frame advances once per tick.
                    if (action != 4 && action != 12) {
                        rwAction(2);
                    }
                }
                // Under isslowdh only hit actions step, and rwAction holds them on their last
                // frame.
                if (isslowdh && (action == 4 || action == 12)) {
                    rwAction(2);
                }
                // Hit tests need show 1 and a living hero; initEIXY first loads this frame's
                // boxes, which the tests below read.
                if (show == 1 && logic.hero.life > 0) {
                    initEIXY();

                    // Bullets hit only when no bullet hit is pending (data[14] 0), a hurt box
                    // exists, isenemy is set and logic.bSize and bHSize allow it. Bullet to aType:
                    // ai 99 gives 3, type 5 gives 5 (not at mission index 71), type 3 gives 7,
                    // type 4 gives 2, type 7 gives 4, and type 6 with data[7] 0 gives 6. Bullets
                    // of types 3 to 7 with ai 100 or more are skipped. jianNum and tempDirection
                    // tell the reaction which bullet hit and from which side.
                    if (data[14] == 0 && logic.eIsAlength > 1 && isenemy && logic.bSize > 0 && logic.bHSize == 1) {
                        for (int j = 0; j < logic.bullet.length; j++) {
                            if (logic.bullet[j].show == 1) {
                                if (logic.bullet[j].ai == 99)
                                {
                                    logic.jianNum = j;
                                    logic.tempDirection = logic.bullet[j].direction;
                                    isAttackEnemy(logic.bullet[j].lx, logic.bullet[j].rx, logic.bullet[j].uy, logic.bullet[j].dy, 3, 0);
                                } else if (logic.bullet[j].type == 3 || logic.bullet[j].type == 4 || logic.bullet[j].type == 5) {
                                    if (logic.bullet[j].ai < 100) {
                                        logic.jianNum = j;
                                        logic.tempDirection = logic.bullet[j].direction;
                                        if (logic.bullet[j].type == 5) {
                                            if (logic.mission + 1 != 72) {
                                                isAttackEnemy(logic.bullet[j].lx, logic.bullet[j].rx, logic.bullet[j].uy, logic.bullet[j].dy, 5, j);
                                            }
                                        } else if (logic.bullet[j].type == 3) {
                                            isAttackEnemy(logic.bullet[j].lx, logic.bullet[j].rx, logic.bullet[j].uy, logic.bullet[j].dy, 7, j);
                                        } else {
                                            isAttackEnemy(logic.bullet[j].lx, logic.bullet[j].rx, logic.bullet[j].uy, logic.bullet[j].dy, 2, 0);
                                        }
                                    }
                                } else if (logic.bullet[j].type == 6 || logic.bullet[j].type == 7) {
                                    if (logic.bullet[j].ai < 100) {
                                        logic.jianNum = j;
                                        logic.tempDirection = logic.bullet[j].direction;
                                        if (logic.bullet[j].type == 7) {
                                            isAttackEnemy(logic.bullet[j].lx, logic.bullet[j].rx, logic.bullet[j].uy, logic.bullet[j].dy, 4, 0);
                                        } else {
                                            if (logic.bullet[j].data[7] == 0) {
                                                isAttackEnemy(logic.bullet[j].lx, logic.bullet[j].rx, logic.bullet[j].uy, logic.bullet[j].dy, 6, 0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Melee and orb hits need the melee flag clear (data[5] 0). This sprite's own
                    // orbs in drift state 1 test as a square box of side soullist[i][3], except at
                    // mission index 71.
                    if (data[5] == 0 && logic.eIsAlength > 1 && isenemy) {
                        if (soulshow == 1) {
                            for (int i = 0; i < soullist.length; i++) {
                                if (soullist[i] != null) {
                                    if (soullist[i][8] == 1) {
                                        if (logic.mission + 1 != 72)
                                        {
                                            isAttackEnemy(soullist[i][1], soullist[i][1]
                                                    + soullist[i][3], soullist[i][2],
                                                    soullist[i][2] + soullist[i][3], 3, 0);
                                        }
                                    }
                                }
                            }
                        }
                        // The hero's attack box counts when hAlength is 4. With fly 2, the hit
                        // side follows the hero's position: a hero right of x hitting a sprite
                        // that faces 1 counts as side 0.
                        if (logic.hAlength == 4) {
                            if (fly == 2)//上楼状态
                            {
                                logic.tempDirection = logic.hero.direction;
                                if (direction == 1)
                                {
                                    if (logic.hero.x > x) {
                                        logic.tempDirection = 0;
                                    }
                                } else {
                                    if (logic.hero.rx < x + logic.enemyWidth) {
                                        logic.tempDirection = 1;
                                    }
                                }
                            }
                            isAttackEnemy(logic.heroAttackLX, logic.heroAttackRX, logic.heroAttackUY, logic.heroAttackDY, 0, 0);
                        }
                    }
                    // Runs after the hit tests, so a knock-back started this tick begins sliding
                    // at once.
                    eFback();
                    if (life > 0) {
                        // Sets logic.isAttackBack when the attacking hero is within 1.5 tiles in
                        // front of its own facing and overlaps vertically; rwAction clears it when
                        // the hero's animation cycle ends.
                        if (logic.hero.action >= 15) {
                            if (logic.isAttackBack == false) {
                                if (logic.hero.direction == 1) {
                                    if ((logic.hero.rx >= x - logic.rectWH * 3 / 2 && logic.hero.lx <= x + logic.enemyWidth)
                                            && (logic.hero.uy <= y && logic.hero.dy >= y - logic.enemyHeight)) {
                                        logic.isAttackBack = true;
                                    }
                                } else {
                                    if ((logic.hero.lx <= x + logic.enemyWidth + logic.rectWH * 3 / 2 && logic.hero.rx >= x)
                                            && (logic.hero.uy <= y && logic.hero.dy >= y - logic.enemyHeight)) {
                                        logic.isAttackBack = true;
                                    }
                                }
                            }
                        }
                        // Contact damage while logic.isWudi is false, the enemy's attack box
                        // exists and isAttackFw reports a hit. The base is attack * k / (defence +
                        // k), with k = 6 + heroProp[0] - 1 and defence sumHprop[5] or [6] chosen
                        // by enemyT1[type]; addJi[4] or [5] subtract addMultiple * 9. Example:
                        // attack 100, heroProp[0] 5 (k 10) and defence 30 give 1000 / 40 = 25.
                        if (logic.isWudi == false && logic.eAlength > 1 && isenemy) {
                            if (logic.isAttackFw() == true)
                            {
                                logic.heroHurtXi = 6 + (logic.heroProp[0] - 1) * 1;
                                logic.setHeroFang();
                                switch (logic.enemyT1[type]) {
                                    case 0:
                                        logic.heroHurtNum = ((attack * (logic.heroHurtXi)) / (logic.sumHprop[5] + logic.heroHurtXi));
                                        if (logic.addJi[4] == 1) {
                                            logic.heroHurtNum -= (logic.addMultiple * 9);
                                        }

                                        break;
                                    case 1:
                                        logic.heroHurtNum = ((attack * (logic.heroHurtXi)) / (logic.sumHprop[6] + logic.heroHurtXi));
                                        if (logic.addJi[5] == 1) {
                                            logic.heroHurtNum -= (logic.addMultiple * 9);
                                        }
                                        break;
                                }
                                logic.setpercent2(this);
                                // The floor of 1 is applied after setpercent2 and before the boss
                                // bonus, so the stage-2 bonus can still raise it.
                                if (logic.heroHurtNum <= 0) {//伤害至少为1
                                    logic.heroHurtNum = 1;
                                }
                                if (type >= 19 && type <= 27) {

                                    if (logic.bossCount1 == 2) {
                                        // Stage-2 bosses (types 19 to 27) deal 2.3 times as much
                                        // with integer division: 25 becomes 25 + 32 = 57.
                                        logic.heroHurtNum = logic.heroHurtNum + logic.heroHurtNum * 13 / 10;
                                    }
                                } else if (type == 16) {
                                    // Type 16 ignores the formula and deals a share of the hero's
                                    // maximum life (a tenth at mission index 12, a sixth
                                    // elsewhere), then sets its own life to 0.
                                    if (logic.mission + 1 == 13)
                                    {
                                        logic.heroHurtNum = logic.sumHprop[1] / 10;
                                    } else {
                                        logic.heroHurtNum = logic.sumHprop[1] / 6;
                                    }
                                }
                                logic.heroHurt(logic.heroHurtNum);
                                if (type == 16) {
                                    life = 0;
                                }
                            }
                        }
                    }
                }
                frontX = x;
                if (!isslowdh) {
                    // Death starts once life is 0 or less, unless already dying, and only while
                    // soulshow is 0. The sprite faces the hero and gets ai 10 and action 5, which
                    // rwAction later turns into ai 11 and show -1.
                    if (life <= 0 && ai != 10 && ai != 11) {
                        if (soulshow == 0) {
                            if (logic.hero.x + logic.initWidth < x + logic.enemyWidth) {
                                direction = 0;
                            } else {
                                direction = 1;
                            }
                            ai = 10;
                            action = 5;
                            // Experience is granted only while heroProp[0] is below 99, outside
                            // gameState 3 and below mission index 70. The base is
                            // enemyExp[mission] plus addShu[8] * addMultiple percent; half is
                            // granted, or the full amount when strong is set. Example: 80 with
                            // addShu 10 and multiple 2 gives 96, so 48 for a normal enemy. At
                            // mission index 12 only type 26 grants any.
                            if (logic.heroProp[0] < 99) {
                                if (logic.gameState != 3) {
                                    if (logic.mission < 70) {
                                        if (logic.mission + 1 == 13) {
                                            if (type == 26) {
                                                logic.tempenemyExp = logic.enemyExp[logic.mission];
                                                if (logic.addShu[8] != 0) {
                                                    logic.tempenemyExp += (logic.tempenemyExp * logic.addShu[8] * logic.addMultiple) / 100;
                                                }
                                                logic.addWz(0, logic.tempenemyExp / 2);
                                                logic.disJy += logic.tempenemyExp / 2;
                                            }
                                        } else {
                                            if (strong > 0) {
                                                logic.tempenemyExp = logic.enemyExp[logic.mission];
                                                if (logic.addShu[8] != 0) {
                                                    logic.tempenemyExp += (logic.tempenemyExp * logic.addShu[8] * logic.addMultiple) / 100;
                                                }
                                                logic.addWz(0, (logic.tempenemyExp * 2) / 2);
                                                logic.disJy += (logic.tempenemyExp * 2) / 2;
                                            } else {
                                                logic.tempenemyExp = logic.enemyExp[logic.mission];
                                                if (logic.addShu[8] != 0) {
                                                    logic.tempenemyExp += (logic.tempenemyExp * logic.addShu[8] * logic.addMultiple) / 100;
                                                }
                                                logic.addWz(0, logic.tempenemyExp / 2);
                                                logic.disJy += logic.tempenemyExp / 2;
                                            }
                                        }
                                    }
                                }
                            }
                            if (logic.addJi[10] == 1)
                            {
                                logic.EDeadNum++;
                            }
                            if (logic.addJi[11] == 1)
                            {
                                logic.EDeadNum1++;
                            }
                            logic.ETotalCj(type);
                            // Drops (adddaoju) below mission index 70, except for type 25 and
                            // while isTiao is set: mission index 12 drops for all types but 16 and
                            // 27, other missions for all but 14, 15 and 16. The else branch acts
                            // only at mission indexes 70 to 72, where deaths counted in
                            // dh.dhCount[3] (three type 11 deaths, any single death, or two
                            // deaths) set gameState 3, isDH and count[51].
                            if (logic.mission < 70 && type != 25 && !logic.isTiao) {
                                if (logic.mission == 12)
                                {
                                    if (type != 16 && type != 27) {
                                        logic.adddaoju(this, x, y);
                                    }
                                } else {
                                    if (type == 16 || type == 15 || type == 14)
                                    {
                                    } else {
                                        logic.adddaoju(this, x, y);
                                    }
                                }
                            } else {
                                if (logic.mission == 70) {
                                    if (type == 11) {
                                        logic.dh.dhCount[3]++;
                                        if (logic.dh.dhCount[3] >= 3) {
                                            logic.gameState = 3;
                                            logic.dh.dhCount[0] = 38;
                                            logic.isDH = true;
                                            logic.count[51] = 1;
                                        }
                                    }
                                } else if (logic.mission == 71) {
                                    logic.gameState = 3;

                                    logic.isDH = true;
                                    logic.count[51] = 1;
                                } else if (logic.mission == 72) {
                                    logic.dh.dhCount[3]++;
                                    if (logic.dh.dhCount[3] >= 2) {
                                        logic.gameState = 3;
                                        logic.isDH = true;
                                        logic.count[51] = 1;
                                    }
                                }
                            }
                            // A boss death (a type other than 27, 16 or 25, in a boss fight) ends
                            // the fight: the stopfu flags clear, logic.isBossCJ gets the type,
                            // isSlowDH and isDH are set, the mission passes except at index 71,
                            // and shown bullets of a type above 4 get show 0. With isTiao set,
                            // logic.yc.rwJl() runs and Bosslife2 is zeroed.
                            if (logic.isBossWar && type != 27 && type != 16 && type != 25)
                            {
                                for (int i = 0; i < logic.stopfu.length; i++) {
                                    logic.stopfu[i] = false;
                                }
                                logic.isBossCJ(type);
                                logic.jdindex = -1;
                                logic.jdindex1 = -1;
                                if (logic.isTiao) {
                                    logic.yc.rwJl();
                                    logic.Bosslife2 = 0;
                                }
                                logic.isSlowDH = true;
                                logic.isDH = true;
                                if (logic.mission != 71) {
                                    logic.isPassMission = true;
                                }
                                if (logic.bSize > 0) {
                                    for (int i = 0; i < logic.bullet.length; i++) {
                                        if (logic.bullet[i].show == 1 && logic.bullet[i].type > 4) {
                                            logic.bullet[i].show = 0;
                                        }
                                    }
                                }
                            }
                            // Steps the death animation in the same tick, so action 5 shows from
                            // its first frame.
                            rwAction(2);
                        }
                    }
                    enemyTick();
                }
            }
        } else {
            if (type == 16) {
                type = -1;
            }
            if (logic.mission == logic.endMissionBoss && type == 26)
            {
                logic.handcount = 0;
                logic.tempbossnum = 0;
                for (int i = 0; i < logic.enemy.length; i++) {
                    logic.enemy[i].ai = 11;
                    logic.enemy[i].show = 0;
                }
            }
        }
    }
}
