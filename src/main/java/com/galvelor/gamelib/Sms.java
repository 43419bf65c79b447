/*
 * Runs the paid SMS purchase flow. setSms saves the current game state, switches to state 35 and
 * loads the SMS screen for the chosen item. NotifyWMAResult then applies the reward for smsType,
 * but only when a send is marked in progress (sendsSms 1). The rate array holds one purchase flag
 * per item, and setSms reads it to refuse items already owned. The init*Sms methods only rewrite
 * text on the screen that setSms loaded, so that screen must be loaded first.
 */
package com.galvelor.gamelib;

import com.sina.utils.wma.WMANotify;

public class Sms implements WMANotify{
	int smsSelect=0;
	int passSms;
	int moneySms;
	int iswdcount;
	int selectsmsM;
	/**进入短信界面前的游戏状态*/
	int smsGameState;
	/**短信类型,1充值20000,2神力模式*/
	public int smsType=0;
	/**各短信项目的购买标记*/
	public byte[] rate=new byte[14];
	/**
	 * Index into rate used by the continue prompt; it is reset to 0 on each successful result.
	 */
	int rateType=0;
	/**发送状态,1为发送中,2为失败,3为成功,4为需继续发送*/
	public int sendsSms=0;
	/**每个短信的数量*/
	byte[] smsNum={2,1,1,2,1};
	/**
	 * Item ids for smsType 4; each gets 88 added before it goes into myGuax.
	 */
	int[]jlgxdata={43,62,63,3,4};
	/**
	 * Only row 1 is read here, indexed by smswqtype: minus 1 gives the shop slot and plus 152
	 * gives the owned weapon id.
	 */
	int[][]smswqdata={ {51,52,53,54,66},{8,16,24,32,40}};
	/**
	 * Price taken from money when weapon smswqtype is bought; it uses the same index as smswqdata.
	 */
	int[]wqMoney={4600,10600,15600,19600,29600};
	/**
	 * Set to 1 after a weapon SMS succeeds, which blocks any further type 6 entry in setSms.
	 */
	int countSmsWQ;
	GameLogic logic;
	public Sms(GameLogic logic){
		this.logic=logic;
	}
	/**所购武器的序号*/
	int smswqtype;
	/**获得短信状态*/
	public void setSms(int type){
		// Types 1, 2 and 7 always pass; 0, 3 to 5, 12 and 13 pass only while their rate flag is
		// still 0. Type 6 has its own branch below.
		if(type>=1&&type<=2||(type==0&&rate[0]==0)
				||(type>=3&&((type<=5)&rate[type]==0))||type==7||
				(type==12||type==13)&&rate[type]==0){
			smsGameState=logic.gameState;
			logic.gameState=35;
			sendsSms=0;
			smsType=type;
			logic.uiLogic.initSmsUi("smsstate.uid");
			
		}else if(type==6&&countSmsWQ!=1){//购买武器
			smsGameState=logic.gameState;
			logic.gameState=35;
			sendsSms=0;
			smsType=type;
			// The last shop slot is cleared and refilled with the chosen weapon before the weapon
			// screen loads.
			logic.shopweap[logic.shopweap.length-1].Clearinit();
			logic.initweaponshop(logic.shopweap.length-1, smswqdata[1][logic.sms.smswqtype]-1);
			logic.uiLogic.initSmsUi("smswuqi.uid");
		}
	}
	public void setPassSms(){
		if(rate[0]==0)
			passSms=1;
	}
	/**选择确定时判断是否欠费,当前总是允许*/
	public boolean isMoney(){
		return true;
	}
	/**
	 *显示短信状态发送成功
	 */
	public void initSuccessSms(){
		// Types 0 and 3 share the one-time message, gift packs and weapons get their own, and
		// every other type gets the generic one.
		if(smsType==0||smsType==3){
			logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("短信发送成功，游戏已保存，请注意保存游戏进度，重新开始游戏此功能不再需要付费，请继续享受精彩游戏！");
			logic.uiLogic.smsUi.getUIFromTitle("label20").setBGImage(logic.charImg[0]);
			logic.uiLogic.smsUi.getUIFromTitle("label21").setBGImage(logic.charImg[1]);
		}else if(smsType==5||smsType==12||smsType==13){
			logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("礼包领取成功，请注意保存游戏进度，重新开始游戏礼包将不能再被领取，请继续享受精彩游戏！");
		}else if(smsType==6){
			logic.uiLogic.smsUi.getUIFromTitle("label23").setBGImage(logic.charImg[18]);
			logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("武器购买成功，请及时更换武器！");
		}else{
			logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("短信发送成功，游戏已保存，请注意保存游戏进度，请继续享受精彩游戏！");
			logic.uiLogic.smsUi.getUIFromTitle("label20").setBGImage(logic.charImg[0]);
			logic.uiLogic.smsUi.getUIFromTitle("label21").setBGImage(logic.charImg[1]);
		}
	}
	/**显示后续短信*/
	public void initContinueSms(){
		// smsNum has five entries, so this prompt needs smsType 0 to 4.
		logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("短信发送成功，共"+smsNum[smsType]+"条，已发送"+rate[rateType]+"条。是否继续发送？");
	}
	/**
	 *显示短信状态发送失败
	 */
	public void initFailSms(){
		logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("短信发送失败，未收取您的费用，请重新发送。");
	}
	/**
	 *显示短信状态发送中
	 */
	public void Sending()
	{
		logic.uiLogic.smsUi.getUIFromTitle("textbox0").setContent("短信发送中......");
	}

	 @Override
	 public void NotifyWMAResult(String commandID, String commandInfo, String returnMessage, boolean isSuccess)
     {
   // Results are ignored unless a send is in progress, so a callback arriving after success (3) or
   // failure (2) changes nothing.
   if (sendsSms == 1)
   {
   if (isSuccess == true)
   {
    rateType=0;
   if (smsType == 0)
   {
   rate[0] = 1;
   }
   else if (smsType == 1)
   {
   logic.money += 20000;
   logic.moneyMax();
   rate[1] = 1;
   }
   else if (smsType == 2)
   {
   logic.isWudi = true;
   logic.hero.action = 0;
   //神力
   if (logic.heroProp[0] < 99)
   {
	   // A score point is given when the +6 crosses a multiple of ten without passing 99. For
	   // example, 37 becomes 43, the tens digit goes from 3 to 4, and one point is given; 40 to 46
	   // gives none; 94 to 100 gives none and is then capped at 99.
	   if (((logic.heroProp[0] + 6) % 10 == 0 ||((logic.heroProp[0] + 6) / 10 > logic.heroProp[0] / 10))&& (logic.heroProp[0] + 6) <= 99)
		   logic.addJifen(1);
	   logic.heroProp[0] += 6;
   }
   if (logic.heroProp[0] > 99)
   logic.heroProp[0] = 99;
   logic.setStateAttack(0);
   logic.hero.life = logic.sumHprop[1];
   logic.hero.mp = logic.sumHprop[2];
   rate[2] = 1;
   }
   else if (smsType == 3)
   {
	   logic.initmymagic(1, -1,1, -1, 1);
	   //开放魔法
	  logic.isjuan[39]=2;
   rate[3] = 1;
   }
   else if (smsType == 4)
   {
   for (int i = 0; i < jlgxdata.length; i++)
   {
    logic.addMydaoju(jlgxdata[i]+88, 1,logic.myGuax);
   }
   rate[4] = 1;
   }
   else if (smsType == 5)
   {
   logic.money += 3000;
   logic.addMydaoju1(0,logic.xllimit,logic.myDaoju,20);
   logic.addMydaoju1(3,logic.xllimit,logic.myDaoju,20);
   logic.addMydaoju1(6,99,logic.myDaoju,30);
   logic.addMydaoju1(7,99,logic.myDaoju,30);
   }
   else if (smsType == 6) //武器
   {
   // Rate slots 6 to 10 mark the five weapons, so weapon 2 sets rate[8]; slot 11 belongs to type
   // 7.
   logic.money -= wqMoney[smswqtype];
   logic.addMydaoju(smswqdata[1][smswqtype]+152, 1, logic.myWuqi);
   countSmsWQ = 1;
   rate[smswqtype + 6] = 1;
   }
   else if (smsType == 7)
   {
	   logic.hero.life = logic.sumHprop[1];
	   logic.hero.mp = logic.sumHprop[2];
	   logic.isWudi = true;
	   logic.isTWuDi = true;
	   logic.hero.action = 0;
	   logic.isReLife = false;
       rate[11] = 1;
   }
   else if (smsType == 12)
   {
   logic.money += 5000;
   logic.addMydaoju1(1,logic.xllimit,logic.myDaoju,50);
   logic.addMydaoju1(4,logic.xllimit,logic.myDaoju,50);
   logic.addMydaoju1(6,99,logic.myDaoju,50);
   logic.addMydaoju1(7,99,logic.myDaoju,50);
   }
   else if (smsType == 13)
   {
   logic.money += 10000;
   logic.addMydaoju1(2,logic.xllimit,logic.myDaoju,50);
   logic.addMydaoju1(5,logic.xllimit,logic.myDaoju,50);
   logic.addMydaoju1(6,99,logic.myDaoju,99);
   logic.addMydaoju1(7,99,logic.myDaoju,99);
   }

   // setSms only sets types 0 to 13, so the else branch (sendsSms 4 and the continue prompt) is
   // reached only when smsType is -1.
   if (smsType != -1)
   {
	   sendsSms = 3;
   // Gift packs and weapons do not count toward moneySms; every other success adds 2.
   if (smsType != 5 && smsType != 12 && smsType != 13&&smsType!=6) moneySms += 2;

   // Items 1, 2 and 7 have their flag cleared again, so they stay repeatable.
   if (smsType == 7)
   {
	   rate[11] = 0;
                }
    else if (smsType == 1 || smsType == 2)
    {
	     rate[smsType] = 0;
     }
   else if (smsType == 5)
   {
	   // Gift packs are locked only after enough other purchases. Type 5 needs moneySms of at
	   // least 5, which takes three counted sends (6); type 12 needs 9, which takes five; type 13
	   // needs 15, which takes eight.
	   if (moneySms >= 5)
               rate[5] = 1;
    }
      else if (smsType == 12)
      {
	   if (moneySms >= 9)
               rate[12] = 1;
       }
        else if (smsType == 13)
            {
	           if (moneySms >= 15)
                   rate[13] = 1;
            }

            initSuccessSms();
                    }
                    else
                    {
            sendsSms = 4;
            initContinueSms();
                    }
                try{
        	// Progress and purchase flags are saved after each successful result. An exception
        	// while saving is only printed, and the success text stays on screen.
        	if (smsType != -1)
        	{
        		logic.save.saveData(1);
                logic.save.saveSms();
        	}
        	}catch (Exception e) {e.printStackTrace();}
            }
            else
            {
            // On failure nothing is granted and no purchase flag changes.
            sendsSms = 2;//短信未能发送
            initFailSms();
           }

        }
   }

}
