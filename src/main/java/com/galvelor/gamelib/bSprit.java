/*
 * Moves falling or rising particles and thrown flowers. An init method sets the speeds and start
 * position, move sways and advances the sprite on each step, and setCount1 cycles the animation
 * frame kept in count.
 */
package com.galvelor.gamelib;

import java.util.Random;

public class bSprit {
	int x, y,type;
	int yStep, xTStep, xStep, direction;
	int ai;//控制横向摆动速度的增减
	int  count ;//设置动画值
	int show; 
	 static final  Random random = new Random();
	
	public void initbSprit(int x_, int type_)
    {
    	x = x_;
        if (type_ == 0)
        {
            yStep = 4;
            xStep = getRandom(4) + 2;//xspeed
            // Types 0 and 3 start just above the top (y from -7 to 0) and fall; their frames start
            // at 7 and 3.
            y = -getRandom(8);
            count = 7;
        }
        else if (type_ == 3)
        {
	        yStep = 4;
            xStep = getRandom(4) + 2;//xspeed
            y = -getRandom(8);
            count = 3;
	    }
        else
        {
        	yStep = -3;
        	// getRandom(1) is always 0, so these rising sprites all get xStep 2 and start at y
        	// 300.
        	xStep = getRandom(1)+2;//xspeed
            y = 300;
        }
        direction = getRandom(2);
        xTStep = xStep;
        ai = 0;
        show = 1;//设为出现
        type = type_;
    }
	
    public void initTFlower(int x_, int y_, int direction_)
    {
        x = x_;
        y = y_;
        count = getRandom(3);//获取哪种花,
        type = count;//forflower 
        if (type == 2)
        {
            yStep = getRandom(4) + 5;
            xStep = getRandom(6) + 4;
        }
        else
        {
            yStep = 5;
            xStep = getRandom(6) + 3;
        }

        direction = direction_;
        xTStep = xStep;
        // ai 2 matches neither sway branch in move, so flowers keep a constant sideways speed.
        ai = 2;
        show = 1;
    }
    
    public void move(int left)
    {
        if (direction == 0) x -= xTStep;
        else x += xTStep;
        // ai 0 lowers xTStep until it drops below -xStep, then ai 1 raises it until it passes
        // xStep. With xStep 3, the speed runs from 3 down to -4 and back up to 4.
        if (ai == 0)
        {
            xTStep--;
            if (xTStep < -xStep) ai = 1;
        }
        else if (ai == 1)
        {
            xTStep++;
            if (xTStep > xStep) ai = 0;
        }
        if (left == 0)
            y += yStep; 
        else
            y -= yStep; 
        
    }
    public void setCount() {}
    public void setCount1()
    {
    	 // Frames loop 7 to 9 for type 0, 3 to 5 for type 3, and 0 to 1 otherwise.
    	 if (type==0) //在下落中
         {
    	        count++;
	 	         if (count >= 10) count = 7;//重新开始
	     }
         else if (type==3) 
          {
    		  count++;
	 	         if (count >= 6) count = 3;//重新开始
	       }
          else
          {
        	  count++;
	 	         if (count > 1) count = 0;//重新开始
	        }
    }
    public int getRandom(int deader)
	{
	    	// Masking the sign bit keeps the result in 0 to deader - 1; deader must be positive.
	    	return (random.nextInt() & 0x7fffffff) % deader;
	}
}
