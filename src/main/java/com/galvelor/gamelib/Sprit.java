/*
 * Holds a game object's position, bounds and AI state, and tests for box overlap against another
 * Sprit using the lx, rx, uy and dy edges.
 */
package com.galvelor.gamelib;

public class Sprit
{
    int x;
    int y;
    int id;
    int type;
    int ai;
    int width;
    int height;
    int action;
    int direction;
    int show;
    int attackNum;
    int[] data;
    int count;
    int dy;
    int uy;
    int rx;
    int lx;

    public void initDaTa(int n)
    {
        data = new int[n];
    }

    public void reInit()
    {
        if(data != null)
            data = null;
        ai = action = attackNum = 0;
    }

    public boolean spritTick(Sprit onespirt)
    {
        if(lx < onespirt.rx && rx > onespirt.lx && uy <= onespirt.dy && dy >= onespirt.uy)
            return true;
        else
            return false;
    }

    /**
     * Works like spritTick, except that the vertical edges must overlap strictly, so boxes that
     * only touch top to bottom do not count.
     */
    public boolean spritTick1(Sprit onespirt)
    {
        if(lx < onespirt.rx && rx > onespirt.lx && uy < onespirt.dy && dy > onespirt.uy)
            return true;
        else
            return false;
    }

}
