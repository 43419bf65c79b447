/*
 * Runs the per-frame behaviour of one map object whose kind is chosen by type. bianLogic
 * dispatches to a state machine held in ai, with bCount counting frames inside a state, then
 * refreshes the collision box through initXY and sets show from the visible area. Types 0 and 2
 * travel back and forth, 4 and 8 cycle frames and hurt the hero, 6 fires bullets, 7 breaks when
 * attacked, and 13 makes type 11 objects grow or shrink in segments. Objects are linked by equal
 * positive midNum values in logic.bianMap, and logic.isOnOff gates the toggling.
 */
package com.galvelor.gamelib;

public class BianMap extends Sprit{
	GameLogic logic;
    /**
     * Type 11 only: -1 retracted and idle, 0 extending, 1 retracting, 2 extended and idle.
     */
    int onoff;
	/**
	 * bCount counts frames in the current state and indexes logic.sui while a type 7 breaks; step
	 * is the extra speed of accelerating moves, 0 to 12; midNum is a travel distance in
	 * logic.rectWH units or a link key; initxy is a platform's start coordinate.
	 */
	int bCount,step,midNum,initxy;
	int bianTick;
	public BianMap(GameLogic l1){
	  logic=l1;
	}
    /**
     * Order of travel: 0 up first, 1 down first, 2 left first, 3 right first.
     */
    int tempType;
    //bianMap
	public void drawBianMap1(){
	  if(count!=-1&&ai>-1&&show==1){
		if(type!=11){
			if(ai!=999){
				if(direction==0){
					logic.l.drawImageG(logic.mapImg[2][count],x,y,0,-logic.mapx,-logic.mapy);
				}else{
					logic.l.drawImageDg(logic.mapImg[2][count],x,y,0,logic.flip[direction],-logic.mapx,-logic.mapy);
				}
			}else{
				// ai 999 draws the pieces of frame logic.sui[bCount], each at its own offset plus 48
				// px down.
				for(int m=0;m<logic.sui[bCount].length;m++){
					logic.l.drawImageG(logic.mapImg[2][logic.sui[bCount][m][0]],x+logic.sui[bCount][m][1],y+48+logic.sui[bCount][m][2],
							0,-logic.mapx,-logic.mapy);
				}
			}
			
		}else{
			if(ai==999&&action<=0){
				
			}else{
				// Type 11 draws action segments 16 px apart, rightward for direction 0, leftward
				// for 3, down for 4, up for 5.
				for(int m=0;m<action;m++){
					if(direction==0){
						logic.l.drawImageG(logic.mapImg[2][count],x+m*16,y,0,-logic.mapx,-logic.mapy); 
					}else if(direction==3){
						logic.l.drawImageG(logic.mapImg[2][count],x-m*16,y,0,-logic.mapx,-logic.mapy); 
					}else if(direction==4){
						logic.l.drawImageG(logic.mapImg[2][count],x,y+m*16,0,-logic.mapx,-logic.mapy); 
					}else if(direction==5){
						logic.l.drawImageG(logic.mapImg[2][count],x,y-m*16,0,-logic.mapx,-logic.mapy); 
					}
				}
			}
		}
	  }
		  
	}
	public void bianMove(int xNum,int yNum){//移动平台，并带动站在上面的主角
		// Carries the hero only when its bottom y equals uy and the spans overlap; bianLogic calls
		// initXY after moving, so this uses the previous frame's box.
		if(logic.hero.y==uy&&logic.hero.lx<=rx&&logic.hero.rx>=lx){
				logic.hero.x+=xNum;
				logic.hero.y+=yNum;
		}
		x+=xNum;
		y+=yNum;
	 }
    public void addStep(){
    	step+=3;
    	if(step>=12){
    		step=12;
    	}
    }
    /**
     * Does not carry the hero. With dType 1 each call moves step+3 px and then grows step, so
     * moves go 3, 6, 9, 12, then 15 px once step reaches 12.
     */
    public void bianMove1(int d,int dType){//dType 0 恒定速度  dType 1 变速度
		if(d==0){//向左
		   if(dType==0){
		    	x-=3;
		    }else{
		    	x-=step+3;
                addStep();
		    }
		}else if(d==1){//向右
			if(dType==0){
				x+=3;
		    }else{
		    	x+=step+3;
		        addStep();
		    }
		}else if(d==2){//向上
			if(dType==0){
				y-=3;
			}else{
				y-=step+3;
	            addStep();
			}
		 }else{//向下
			 if(dType==0){
				y+=3;
			}else{
				y+=step+3;
	            addStep();
			}
		}
	
	}
    /**
     * Sets width, height and the box lx, rx, uy, dy from the image size of count, in most branches
     * inset xp px on left and right; nothing changes while count is -1.
     */
    public void initXY(int xp){
	 if(count!=-1){
	  if(type==11){
		  if(action!=1){
			  if(direction==0||direction==3){
				 width=logic.bianMapW[count]*action;
				 height=logic.bianMapH[count];
			  }else{
				 width=logic.bianMapW[count];
				 height=logic.bianMapH[count]*action;
			  }
		  }else{
			  width=logic.bianMapW[count] ;
		      height=logic.bianMapH[count] ;
		  }   
	  }else{
	      width=logic.bianMapW[count] ;
	      height=logic.bianMapH[count] ;
	  } 
	  if(type==11){
		  if(action==1){
			  // A retracted type 11 gets an empty box at the origin.
			  lx=0;
			  rx=0;
			  uy=0;
			  dy=0;
		  }else{
			  if(direction==0){
				  lx=(x+xp);
				  rx=(x+width-xp) ;
				  uy=y  ;
				  dy=(y+height) ; 
			  }else if(direction==3){
				  // Growing leftward keeps the first segment's right edge: with a 16 px segment
				  // and action 4, width is 64, lx is x-48+xp and rx is x+16-xp; direction 5 does
				  // the same upward.
				  lx=(x+logic.bianMapW[count]-width+xp);  
				  rx=(x+logic.bianMapW[count]-xp);
				  uy=y ;
				  dy=(y+height) ;
			  }else if(direction==4){
				  lx=(x+xp);
				  rx=(x+width-xp) ;
				  uy=y ;
				  dy=(y+height) ;
			  }else if(direction==5){
				  lx=(x+xp);
				  rx=(x+width-xp) ;
				  uy=(y+logic.bianMapH[count]-height) ;
				  dy=(y+logic.bianMapH[count]) ;
			  }
			 
		  }
	  }else if(type==9){
		  lx=x+10 ;
		  rx=(x+width-10) ;
		  uy=(y+5) ;
		  dy=(y+height) ;
       }else if(type==8){
    	   // Directions 3 and 5 take horizontal extent from the height table and vertical extent
    	   // from the width table.
    	   if(direction==3){
    		   lx=(x) ;
    		   rx=(x+logic.bianMapH[count]-xp) ;
    		   uy=(y) ;
    		   dy=(y+logic.bianMapW[count]) ;
    	   }else if(direction==5){
    		   lx=(x) ;
    		   rx=(x+logic.bianMapH[count]) ;
    		   uy=(y) ;
    		   dy=(y+logic.bianMapW[count]) ;
    	   }else{
    	      lx=(x+xp) ;
    	      rx=(x+width-xp) ;
    	      uy=(y) ;
    	      dy=(y+height) ;
    	   }
	   }else{
	      lx=(x+xp) ;
	      rx=(x+width-xp) ;
	      uy=(y) ;
	      dy=(y+height) ;
	   }  
	 }
	}
	/**
	 * Cycle: ai 1 moves midNum*logic.rectWH away from initxy, then pauses; ai 2 returns to initxy,
	 * then pauses. tempType 0 goes up first, 1 goes down first.
	 */
	public void bianMoveUd(){//用于上下平台
		switch(ai){
		     case 1:
		    	 if(tempType==0){//向上
		    		 // Types below 4 move a constant 4 px carrying the hero and stop on the first
		    		 // frame at or past the target; other types accelerate and are snapped to the
		    		 // target.
		    		 if(type<4){
		    			 bianMove(0,-4); 
			    		 if(initxy-y>=midNum*logic.rectWH){
			   	    	    ai=3;//停
		    		     }
		    		 }else{
		    			 bianMove1(2,1);
		    			 if((initxy-y)>= midNum*logic.rectWH){
		    				 y=initxy-midNum*logic.rectWH;
		   	    	    	 ai=3;//停
		    		     }
		    		 }
		    	 }else{//向下
		    		 if(type<4){
		    		    bianMove(0,4); 
			    		if(y-initxy>=midNum*logic.rectWH){
			   	    	  ai=3;//停
			    		 }
		    		 }else{
		    			 bianMove1(3,1);
		    			 if((y-initxy)>= midNum*logic.rectWH){
		    				 y=midNum*logic.rectWH+initxy;
		   	    	    	 ai=3;//停
		    		     }
		    		 }
		    		 
		    	 }
		    	 break;
		    	 
		    case 2:
		    	if(type<4){
		    	   if(tempType==1){
		    		  bianMove(0,-4);
		    	   }else{
		    		  bianMove(0,4);
		    	   }
		    	   // Ends only on exact equality, so this return relies on the travel being a
		    	   // multiple of 4 px.
		    	   if(y==initxy){
		    	      ai=4;//停
		    	   }
		         }else{
		            if(tempType==1){//向上
		    			 bianMove1(2,0);
		    			 if(y<=initxy){
		    				 y=initxy;
		   	    	    	 ai=4;//停
		    		     }
		    		 }else{
		    			 bianMove1(3,0);
		    			 if(y>=initxy){
		    				 y=initxy;
		   	    	    	 ai=4;//停
		    		     }
		    		 }
		         }
		    	 break;
		   default:
			    // Pause of 12 frames; resetting step makes the next leg start slow again.
			    bCount++;
			    if(bCount>=12){
			    	bCount=0;
			    	step=0;
			        if(ai==3){
				    	ai=2;
				    }else{
				    	ai=1;
				    }
			   }
		 }
	 }
	/**
	 * Horizontal form of bianMoveUd with the same ai cycle; tempType 2 goes left and comes back
	 * right, while 3 goes right and comes back left.
	 */
	public void bianMoveLr(){//用于左右平台
		 switch(ai){
		 case 1:
			 if(tempType==2){//向左-
	    		 if(type<4){
	    			 bianMove(-4,0); 
		    		 if(initxy-x>=midNum*logic.rectWH){
		   	    	    ai=3;//停
	    		     }
	    		 }else{
	    			 bianMove1(0,1);
	    			 if((initxy-x)>= midNum*logic.rectWH){
	    				 x=initxy-midNum*logic.rectWH;
	   	    	    	 ai=3;//停
	    		     }
	    		 }
	    	 }else{//向右+
	    		 if(type<4){
	    		    bianMove(4,0); 
		    		if(x-initxy>=midNum*logic.rectWH){
		   	    	  ai=3;//停
		    		 }
	    		 }else{
	    			 bianMove1(1,1);
	    			 if(x>= midNum*logic.rectWH+initxy){
	    				 x=midNum*logic.rectWH+initxy;
	   	    	    	 ai=3;//停
	    		     }
	    		 }
	    		 
	    	 }
	    	 break;
	    case 2:
	    	if(type<4){
		    	   if(tempType==3){
		    		  bianMove(-4,0);
		    	   }else{
		    		  bianMove(4,0);
		    	   }
		    	   if(x==initxy){
		    	      ai=4;//停
		    	   }
		     }else{
		        if(tempType==3){//向左
		    		 bianMove1(0,0);
		    		 if(x<=initxy){
		    			 x=initxy;
		   	    	     ai=4;//停
		    		 }
		    	 }else{
		    		 bianMove1(1,0);
		    		 if(x>=initxy){
		    			 x=initxy;
		   	    	     ai=4;//停
		    		 }
		    	 }
		     }
	    	break;
		   default:
			    bCount++;
			    if(bCount>=12){
			        step=0;
				    bCount=0;
			        if(ai==3){
				       ai=2;
				    }else{
				       ai=1;
				    }
			   }
		 }
	 }
	/**
	 * Shows count 1 and count 3 for 12 frames each, with count 2 for one frame between them in
	 * both directions. For direction 0, y moves by old height minus new height so the bottom edge
	 * stays put; e.g. from a 16 px to a 32 px frame, y becomes y-16.
	 */
	public void bianci(){//刺刺
		 switch(ai){
	    	case 1:
	    		count = 1;
	            bCount++;
	            if(bCount>=12){
	            	bCount=0;
	            	ai=2;
		            count = 2;
		            if(direction==0){
		               y=(short)(y+logic.bianMapH[1]-logic.bianMapH[count]);
		            }
	            }
	            break;
	    	case 2:
	    		 ai=3;
	    		 count=3;
	    		 if(direction==0){
			        y=(short)(y+logic.bianMapH[2]-logic.bianMapH[count]);
			     }
	    		 break;
	    	case 3:
	    		bCount++;
	    		count = 3;
	            if(bCount>=12){
	            	bCount=0;
	            	ai=4;
	            	count = 2;
	            	if(direction==0){
					   y=(short)(y+logic.bianMapH[3]-logic.bianMapH[count]);
					}
				}
	            break;
	    	default:
	    		 ai=1;
	    		 count = 1;
	    		 if(direction==0){
			        y=(short)(y+logic.bianMapH[2]-logic.bianMapH[count]);
			     }
	    	}
	  }
	/**
	 * Waits in ai 1, counting only while show is 1 (20 frames if midNum is 0, else 6), shows count
	 * 5 for 4 frames, then count 4, firing on the next frame. show comes from the end of the
	 * previous bianLogic call.
	 */
	public void arrowkong(){
	  switch(ai){
       case 1:
    	   if(show==1){
    	    bCount++;
        	if(midNum==0){
        		if(bCount>=20){
	            	bCount=0;
	            	ai=2;
		            count = 5;
	             }
        	}else{
        		if(bCount>=6){
	            	bCount=0;
	            	ai=2;
		            count = 5;
	             }
        	}
        	
    	   }
    	   break;
    	case 2:
    		bCount++;
    		if(bCount>=4){
    			bCount=0;
    			count = 4;
    			ai=3;//射箭
    		}
    		break;
    	case  3:
    		ai=1;
		    if(direction==0){
			   // Either shot deals a third of logic.sumHprop[1].
			   logic.addBullet(3,this,2,logic.sumHprop[1]/3,0);
			}else{
		       logic.addBullet(2,this,1,logic.sumHprop[1]/3,0);
			}
    		break;
    	default:
    		break;
	    }
	}
	/**
	 * Cycles count 7, 8, 18, 19, two frames each; both midNum branches match. An ai outside 1 to
	 * 4, such as -1, freezes it.
	 */
	public void bianfire(){
     switch(ai){
       case 1:
    	   bCount++;
    	   if(midNum==0){
    		   if(bCount>=2){
	            	bCount=0;
	            	ai=2;
		            count = 7;
	           }
    		 
    	   }else{
    		   if(bCount>=2){
	            	bCount=0;
	            	ai=2;
		            count = 7;
	           }
    	   }
    	   break;
    	case 2:
    		bCount++;
	        if(bCount>=2){
	            	bCount=0;
	            	count  = 8;
		            ai = 3;
	        }
	        break;
    	case 3:
    		bCount++;
	        if(bCount>=2){
	            	bCount=0;
	            	count  = 18;
		            ai = 4;
	        }
	        break;
    	case 4:
    		bCount++;
	        if(bCount>=2){
	            	bCount=0;
	            	count  = 19;
		            ai = 1;
	        }
	        break;	
	   }
	}
	public void bianMapHurt(){
	  // Edges that only touch count as a hit. The hero box spans hero.x to hero.x+logic.initWidth and
	  // hero.uy to hero.y.
	  if(!logic.isWudi&&ai>-1&&!((logic.hero.x+logic.initWidth)<lx||
			logic.hero.x>(rx)||logic.hero.y<uy||
			logic.hero.uy>dy)){
		 logic.heroHurt(logic.sumHprop[1]/12 );
	  }	 
	}
	/**
	 * True when sp's box touches or overlaps this one, never once ai is -1.
	 */
	public boolean  bianmapbullet(Sprit sp){
		if(ai>-1&&!((sp.rx)<lx||
				(sp.lx)>rx||(sp.dy)<uy||
				(sp.uy)>dy)){
		   return true;
		}
		return false;
   }
	/**
	 * Only type 13 returns true, and only while the hero box touches this one.
	 */
	public boolean onofftick(){
      if ((logic.hero.x+logic.initWidth)<lx||logic.hero.x>rx||
       	logic.hero.y<uy||logic.hero.uy>dy){
    	    return false;
   	  }
      if(type==13){
    	 return true;
      }
      return false;
	}
    public void  Fboxtick(){
      if(show==1&&ai==1){
    	  logic.initAbs();
    	  // A type 13 copies hero contact into logic.isshow5. On contact with logic.isOnOff set,
    	  // it starts the type 11 sharing its positive midNum: from onoff -1 it extends, showing
    	  // count 17, from 2 it retracts, showing count 16; a type 11 already moving is left
    	  // alone.
    	  if(type==13){
        	  if(!onofftick()){
                  logic.isshow5=false;
               }else{
            	  logic.isshow5=true;
               }
        	  
        	  if(onofftick()){
        		if(logic.isOnOff){
        		  for(int i=0;i<logic.bianMap.length;i++){
        	         if(logic.bianMap[i].type==11&&midNum>0&&
        	          midNum==logic.bianMap[i].midNum){
        	           if(logic.bianMap[i].onoff==-1){
        	              logic.bianMap[i].onoff = 0; 
        	              logic.bianMap[i].ai=1;
        	              count = 17;
        	           }else if(logic.bianMap[i].onoff==2){
        	              logic.bianMap[i].onoff = 1;
        	              logic.bianMap[i].ai=1;
        	              count = 16;	
        	           }//end else
        	          
        	         i=1000;
                  }//end if
        	    }//end for
            }  
           }//end if
    	   }else{    
            // Other types enter ai 999 when logic.isQAttackFw reports this box and the hero's
            // action is 15 or more; bianLogic then plays the pieces in logic.sui.
            if(logic.isQAttackFw(lx,rx,uy,dy)&&logic.hero.action>=15){
               ai=999;
            }
    	  }
        }
      
     }
    /**
     * onoff 0 waits 2 frames, then adds a segment per frame from 1 to 4; onoff 1 waits 2 frames,
     * sets 4, then removes one per frame down to 1. ai 3 then sets onoff 2 after extending, or
     * hands over to ai 4, which sets onoff -1; both clear logic.isOnOff.
     */
    public void flexbox(){
       switch(ai){ 
	     case 1:
		   if(onoff==0){
			  bCount++;
		      if(bCount>=2){
 	            bCount=0;
 	            ai=2;
		        action=1;
		        count =14;
             }
		  }else if(onoff==1){
			 bCount++;
		     if(bCount>=2){
	           bCount=0;
	           ai=2;
		       action=4;
		       count =14;
            }
		   }
		   break;
	    case 2:
		   if(onoff==0){
		      bCount++;
		      if(bCount>=1){
	    	      bCount=0;
	    	      action += 1;
	              count =14;
	    	      ai=2;
	    	    if(action>=4){
	    	    	ai=3;//开启
	    	    	action=4;
	    	    }
	          }
		    }else if(onoff==1){
		      bCount++;
		      if(bCount>=1){
	    	      bCount=0;
	    	      action -= 1;
	              count =14;
	    	      ai=2;
	    	    if(action<=1){
	    	    	ai=3;
	    	    	action=1;
	    	     }
	          }// end tick
		    }// end onoff
		    break;
	    case 3: //伸缩完成后
	      if(onoff==0){
	    	 ai=3;
	         action=4;
	         onoff=2;
	         // Once logic.isOnOff is cleared, the switch does nothing until it is set again.
	         logic.isOnOff=false;
	       }else if(onoff==1){
	    	 ai=4;
	       }
	      break;
	   case  4://关闭
		 count =14;
		 action=1;
	     ai=4;
	     onoff=-1;
	     logic.isOnOff=false;
	     break; 
	   }
    }
	public void bianLogic(){
	    
	  switch(type){
	   case 9:
		   initXY(0);
		   break;
	   case 11:
		   if(onoff==0||onoff==1){
		      flexbox();
		   }
		   initXY(0);
		   break;
	  case 0 ://上下平台
		 if(!logic.isbulletDG){
		   bianMoveUd();
		 }
		 initXY(0);
		 break;
	case 2 ://左右平台
		 if(!logic.isbulletDG){
		   bianMoveLr();
		 }
		 initXY(0);
		 break;
	case  4://刺刺
		 bianci();
		 initXY(3);
		 // Hurts in every state except ai 1, which is when count 1 is shown.
		 if(ai!=1&&!logic.isWudi){
			bianMapHurt();  
		 }
		 break;
	
	case 6:
		arrowkong();
		initXY(0);
		break;
	case 7:
		initXY(0);
		Fboxtick();
		if(ai==999){
			bCount++;
	    	 // bCount indexes logic.sui while breaking and resets before reaching its length; ai -1
	    	 // then stops drawing and collisions.
	    	 if(bCount>=logic.sui.length){
	    		bCount = 0;
	    		ai = -1;
	    	 }
		}
		// Breaking also sets ai -1 on every type 8 with the same positive midNum, which stops its
		// drawing and damage.
		for(int i=0;i<logic.bianMap.length;i++){
     	    if(logic.bianMap[i].type==8 &&midNum>0&&
     	       midNum==logic.bianMap[i].midNum&&ai==999){
     	      logic.bianMap[i].ai = -1;
     	    }
     	  }
	  break;
	 case 13:
	    initXY(0);
	    Fboxtick();
      break;
	 case 8:
		 bianfire();
		 // Hurts only while ai is 2 to 4, i.e. frames 7, 8 and 18, with the box inset 8 px.
		 if(count!=-1){
		   initXY(8);
		   if(ai>1){
		      bianMapHurt();
		   }
		 }
		 break;
      default:
	         break;
	  }
	  if(type==11&&action==4){
		  // A fully extended type 11 stays shown within 1280 px either side of logic.mapx, judged by
		  // its bounds.
		  if(rx>=(logic.mapx-1280)&&lx<=(logic.mapx+1280)
				  &&dy>=logic.mapy&&uy<=(logic.mapy+360)){
			  show = 1;
		  }else{
			  show = 0;
		  }
	  }else{
		  // Other objects are shown while their box meets the 640 by 360 area at logic.mapx, logic.mapy.
		  if(((x+width)<logic.mapx)||(x>(logic.mapx+640))||((y+height)<logic.mapy)||(y>(logic.mapy+360))){
		     show = 0;
		  }else{
		      show = 1;
		  }
	  }
    }
}
