/*
 * Persists game progress and SMS purchase rates to the MIDP record store, and rebuilds a new-game
 * state. saveData serialises fields of the shared GameLogic and its uiLogic, yc, sms and weapon
 * objects into record 1 of store "jianS3". readData reads them back in the same order, while
 * isSave only peeks at the leading int to set loadType. saveSms and readSms do the same for the
 * sms rates in "jian3Sms". deleteSave resets the shared state to new-game values and, with type 1,
 * writes that state out. Each method opens its store, uses only record 1 and closes the store in
 * finally; exceptions are printed, and saveData returns false on failure.
 */
package com.galvelor.gamelib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Works directly on the fields of the GameLogic passed in; it holds no game data of its own.
 */
public class Save {
	/**
	 * Reassigned by every method and closed in that method's finally block; any exception from the
	 * close is discarded.
	 */
	RecordStore rs;
	GameLogic gameLogic;
	public Save(GameLogic gameLogic){
		this.gameLogic=gameLogic;
	}
	
	/**
	 * Sets loadType to 1 only when record 1 exists and starts with the int 1. An empty store or
	 * any other leading value gives 0, and a failure while opening or reading leaves loadType
	 * unchanged.
	 */
	public void isSave(){
		try{
		// Passing true creates the store if it is missing, so a first run sees zero records
		// instead of an exception.
		rs=RecordStore.openRecordStore("jianS3", true);
		if(rs.getNumRecords()!=0){
			ByteArrayInputStream iout=new ByteArrayInputStream(rs.getRecord(1));
			DataInputStream idata=new DataInputStream(iout);
			if(idata.readInt()==1){
				gameLogic.loadType=1;
			}else{
				gameLogic.loadType=0;
			}
			
		}else{
			gameLogic.loadType=0;
		}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				rs.closeRecordStore();
			}catch(Exception e){
			}
		}
	}
	/**
	 * Resets all progress to new-game values in memory. Type 1 also persists the reset through
	 * saveData(0), which stores loadType 0, so isSave then reports no save to load; any other type
	 * only resets memory.
	 */
	public void deleteSave(int type){
		gameLogic.isYc=0;//重玩commlist掉数据
		gameLogic.loadType=0;
		gameLogic.isSmallMap=0;
		gameLogic.uiLogic.temp7=0;
		gameLogic.uiLogic.temp9=1;
		
		// Each slot is replaced by a new Weapon, and Clearinit is then called on it; shopweap
		// below is handled the same way.
		for(int i=0;i<gameLogic.weapon.length;i++){
			
			gameLogic.weapon[i]=null;
			gameLogic.weapon[i]=new Weapon();
			gameLogic.weapon[i].Clearinit();
		}
		
		for(int i=0;i<gameLogic.shopweap.length;i++){
			
			gameLogic.shopweap[i]=null;
			gameLogic.shopweap[i]=new Weapon();
			gameLogic.shopweap[i].Clearinit();
		}
		
		// Each myMagic row restarts with column 1 set to its own row index (row 3 gets 3) and
		// column 2 set to -1. Columns 3 and 4, which saveData also writes, are not touched by this
		// loop.
		for(int i=0;i<gameLogic.myMagic.length;i++){
			gameLogic.myMagic[i][0]=0;
			gameLogic.myMagic[i][1]=i;
			gameLogic.myMagic[i][2]=-1;
		}
		
		// myDaoju, myWuqi and myGuax rows all clear columns 0 to 2 and set column 3 to -1.
		for(int i=0;i<gameLogic.myDaoju.length;i++){
			gameLogic.myDaoju[i][0]=0;
			gameLogic.myDaoju[i][1]=0;
			gameLogic.myDaoju[i][2]=0;
			gameLogic.myDaoju[i][3]=-1;
			
		}
		for(int i=0;i<gameLogic.myWuqi.length;i++){
			gameLogic.myWuqi[i][0]=0;
			gameLogic.myWuqi[i][1]=0;
			gameLogic.myWuqi[i][2]=0;
			gameLogic.myWuqi[i][3]=-1;
		}
		for(int i=0;i<gameLogic.myGuax.length;i++){
			gameLogic.myGuax[i][0]=0;
			gameLogic.myGuax[i][1]=0;
			gameLogic.myGuax[i][2]=0;
			gameLogic.myGuax[i][3]=-1;
		}
		for(int i=0;i<gameLogic.isjuan.length;i++){
			gameLogic.isjuan[i]=0;
		}
		gameLogic.money=0;
		gameLogic.uiLogic.jlmpoint=0;
		gameLogic.uiLogic.nowRwId=-1;
		gameLogic.initmymagic(0, -1,0, -1,0);
		gameLogic.initmymagic(1, -1,0, -1,0);
		gameLogic.initmymagic(2, -1,0, -1,0);
		// Only slots 3 and 7 get 1 and 0 as the third and fourth arguments; the other six get 0
		// and -1.
		gameLogic.initmymagic(3, -1,1, 0,0);
		gameLogic.initmymagic(4, -1,0, -1,0);
		gameLogic.initmymagic(5, -1,0, -1,0);
		gameLogic.initmymagic(6, -1,0, -1,0);
		gameLogic.initmymagic(7, -1,1, 0,0);
		// heroProp becomes a new ten-element array, and sumHprop copies its first sumHprop.length
		// entries, so sumHprop must not be longer than ten.
		gameLogic.heroProp=new int[]{1,100,50,20,20,100,100,150,5,0};//当前最大生命值，最大蓝，攻击力，防御力，闪避率，暴击率，移动速度
		for(int i=0;i<gameLogic.sumHprop.length;i++)
		gameLogic.sumHprop[i]=gameLogic.heroProp[i];
		for(int i=0;i<gameLogic.jianjigrade.length;i++)
			gameLogic.jianjigrade[i]=1;
		for(int i=0;i<gameLogic.uiLogic.openPoint.length;i++)
			gameLogic.uiLogic.openPoint[i]=0;
		for(int i=0;i<gameLogic.saveCJ.length;i++)
			gameLogic.saveCJ[i]=0;

		gameLogic.disJy=0;
		
		gameLogic.wqindex=0;
		// Grants item 153 into myWuqi and marks weapon 0 as held. wqindex and tempSelect are
		// zeroed before these calls.
		gameLogic.addMydaoju(153,1,gameLogic.myWuqi);//初始武器
		gameLogic.weapon[0].gethands=true;
		gameLogic.uiLogic.tempSelect=0;
		gameLogic.initweapdata(0, 0, 0);//设置武器属性
		gameLogic.heroProp[0]=1;
		gameLogic.setStateAttack(0);
		// life takes sumHprop[1], which is 100, and mp takes sumHprop[2], which is 50. These are
		// indices 1 and 2 of the literal above, not the first two names in its trailing comment.
		gameLogic.hero.life=gameLogic.sumHprop[1];
		gameLogic.hero.mp=gameLogic.sumHprop[2];//设置初始数据
		
		gameLogic.yc.disThing=0;
		gameLogic.yc.nextThing=0;
		// Only thingList row 0 starts at 2 in column 1. thingFList column 0 is 1 for every row
		// except 6, 10 and 11.
		for(int i=0;i<gameLogic.yc.thingList.length;i++){
			if(i==0)
			gameLogic.yc.thingList[i][1]=2;
			else
			gameLogic.yc.thingList[i][1]=0;	
		}
		for(int i=0;i<gameLogic.yc.thingFList.length;i++){
			if(i!=6&&i!=10&&i!=11)
			gameLogic.yc.thingFList[i][0]=1;	
			else
			gameLogic.yc.thingFList[i][0]=0;	
		}
		
		for(int i=0;i<gameLogic.saveDh.length;i++){
			gameLogic.saveDh[i]=0;
		}
		// Only sms.rate entries 6 to 10 are cleared. The other entries, which saveSms persists
		// separately, keep their values across a reset.
		for(int i=0;i<gameLogic.sms.rate.length;i++){
			if(i>=6&&i<=10)
			gameLogic.sms.rate[i]=0;	
		}
		gameLogic.yc.numThing=0;
		gameLogic.success=0;
		// cunMission restarts at 40, not 0.
		gameLogic.cunMission=40;
		gameLogic.uiLogic.passMission=0;
		gameLogic.saveMission=0;
		gameLogic.missionDirection=0;
		gameLogic.jifenScore[0]=0;
		gameLogic.jifenScore[1]=0;

		if(type==1)
	    saveData(0);
		
	}
	/**
	 * Writes every sms.rate entry as one byte, then moneySms as an int. writeByte keeps only the
	 * low 8 bits and readByte is signed, so a rate of 200 reads back as -56.
	 */
	public void saveSms(){
		try{
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bout);
			for(int i=0;i < gameLogic.sms.rate.length;i++){
				data.writeByte(gameLogic.sms.rate[i]);
			}
			data.writeInt(gameLogic.sms.moneySms);
				
			rs = RecordStore.openRecordStore("jian3Sms", true);
			// Record IDs start at 1, so the first addRecord on an empty store creates record 1,
			// which later saves overwrite.
			if (rs.getNumRecords() != 0) {
				rs.setRecord(1, bout.toByteArray(), 0, bout.toByteArray().length);
			} else {
				rs.addRecord(bout.toByteArray(), 0, bout.toByteArray().length);
			}
			data.close();
			bout.close();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{
				rs.closeRecordStore();
			}catch(Exception e){
			}
		}
	}
	/**
	 * Reads in saveSms's order. The loop count is the current rate array length, so it must match
	 * the length used when the record was written. With no record, the fields keep their values.
	 */
	public void readSms(){
		try{
			rs=RecordStore.openRecordStore("jian3Sms", true);

			if(rs.getNumRecords()!=0){
				ByteArrayInputStream iout=new ByteArrayInputStream(rs.getRecord(1));
				DataInputStream idata=new DataInputStream(iout);
				
				for(int i=0;i < gameLogic.sms.rate.length;i++){
					gameLogic.sms.rate[i]=idata.readByte();
				}
				gameLogic.sms.moneySms=idata.readInt();
				
				idata.close();
				iout.close();
			}
			}catch(Exception e){
			e.printStackTrace();
			
			}finally{
			try{
				rs.closeRecordStore();
			}catch(Exception e){
			}
		}
	}
	/**
	 * The field order here is the record format. readData must read the same fields with the same
	 * types in the same order. The first int is the flag that isSave inspects. Returns whether the
	 * record was written.
	 */
	public boolean saveData(int type){
		try {
			// loadType is assigned before anything is written, so it changes even if the save then
			// fails.
			gameLogic.loadType=type;
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bout);
			data.writeInt(gameLogic.loadType);

			// Each 2-D table writes four ints per row. Row counts are not stored, so readData
			// relies on every array having the same length at read time.
			for (int i = 0; i < gameLogic.myDaoju.length; i++) {
				data.writeInt(gameLogic.myDaoju[i][0]);
				data.writeInt(gameLogic.myDaoju[i][1]);
				data.writeInt(gameLogic.myDaoju[i][2]);
				data.writeInt(gameLogic.myDaoju[i][3]);
			} 
			for (int i = 0; i < gameLogic.myWuqi.length; i++) {
				data.writeInt(gameLogic.myWuqi[i][0]);
				data.writeInt(gameLogic.myWuqi[i][1]);
				data.writeInt(gameLogic.myWuqi[i][2]);
				data.writeInt(gameLogic.myWuqi[i][3]);
			}
			for (int i = 0; i < gameLogic.myGuax.length; i++) {
				data.writeInt(gameLogic.myGuax[i][0]);
				data.writeInt(gameLogic.myGuax[i][1]);
				data.writeInt(gameLogic.myGuax[i][2]);
				data.writeInt(gameLogic.myGuax[i][3]);
			}
			data.writeInt(gameLogic.money);
			data.writeInt(gameLogic.isSmallMap);
			for (int i = 0; i < gameLogic.heroProp.length; i++) {
				data.writeInt(gameLogic.heroProp[i]);
			}
			data.writeInt(gameLogic.disJy);
			for (int i = 0; i < gameLogic.jianjigrade.length; i++) {
				data.writeInt(gameLogic.jianjigrade[i]);
			}
			
			data.writeInt(gameLogic.yc.disThing);
			data.writeInt(gameLogic.yc.nextThing);
			// These columns are written as shorts, so values outside -32768 to 32767 do not
			// survive the round trip.
			for(int i=0;i<gameLogic.yc.thingList.length;i++){
				data.writeShort(gameLogic.yc.thingList[i][1]);
			}
			for(int i=0;i<gameLogic.yc.thingFList.length;i++){
				data.writeShort(gameLogic.yc.thingFList[i][0]);
			}
			
			for(int i=0;i<gameLogic.saveDh.length;i++){
				data.writeInt(gameLogic.saveDh[i]);
			}
			
			data.writeInt(gameLogic.yc.numThing);
				
			// success, openPoint, isjuan, EDeadNum and nowRwId are stored as single bytes.
			// nowRwId's reset value of -1 comes back as -1 because readByte is signed.
			data.writeByte(gameLogic.success);
			data.writeInt(gameLogic.cunMission);
			data.writeInt(gameLogic.uiLogic.passMission);
			data.writeInt(gameLogic.saveMission);
			data.writeInt(gameLogic.missionDirection);
			for(int i=0;i<gameLogic.uiLogic.openPoint.length;i++){
				data.writeByte(gameLogic.uiLogic.openPoint[i]);
			}
			data.writeInt(gameLogic.pointNum);

			// Column 1 of myMagic is not saved. deleteSave sets it to the row index, and readData
			// leaves whatever value is already there.
			for(int i=0;i<gameLogic.myMagic.length;i++){
				data.writeInt(gameLogic.myMagic[i][0]);
				data.writeInt(gameLogic.myMagic[i][2]);
				data.writeInt(gameLogic.myMagic[i][3]);		
				data.writeInt(gameLogic.myMagic[i][4]);
			}
			data.writeInt(gameLogic.uiLogic.temp7);
			data.writeInt(gameLogic.uiLogic.temp9);
			for(int i = 0;i < gameLogic.isjuan.length;i++){
				data.writeByte(gameLogic.isjuan[i]);
			}
			for(int i = 0;i < gameLogic.addShu.length;i++){
				data.writeInt(gameLogic.addShu[i]);
			}
			for(int i = 0;i < gameLogic.addTech.length;i++){
				data.writeInt(gameLogic.addTech[i]);
			} 
			for(int i = 0;i < gameLogic.addJi.length;i++){
				data.writeInt(gameLogic.addJi[i]);
			}
			data.writeInt(gameLogic.addMultiple);
			data.writeByte(gameLogic.EDeadNum);
			data.writeInt(gameLogic.uiLogic.mappoint);
			for(int i = 0;i < gameLogic.saveCJ.length;i++){
				data.writeInt(gameLogic.saveCJ[i]);
			}
			data.writeByte(gameLogic.uiLogic.nowRwId);
			data.writeInt(gameLogic.uiLogic.jlmpoint);
			
			// For each weapon, ishave[i] and weapon.ishave are always written. Only when
			// weapon.ishave is 1 do gethands, open_isgrade, weapKnum pairs and weapKnum setkong
			// triples follow. weapKnum itself is not stored. Example: with weapKnum 2, a held
			// weapon adds one boolean and 1+4+6 = 11 ints, which is 45 bytes.
			for (int i = 0; i < gameLogic.weapon.length; i++) {
				
				data.writeInt(gameLogic.ishave[i]);
				data.writeInt(gameLogic.weapon[i].ishave);
				if(gameLogic.weapon[i].ishave==1){
					data.writeBoolean(gameLogic.weapon[i].gethands);
					data.writeInt(gameLogic.weapon[i].open_isgrade);
				for(int j=0;j<gameLogic.weapon[i].weapKnum;j++){
					data.writeInt(gameLogic.weapon[i].weapprop[j]);
					// The row of proponoff is chosen by the stored property value weapprop[j], and
					// the column by j.
					data.writeInt(gameLogic.weapon[i].proponoff[gameLogic.weapon[i].weapprop[j]][j]);
				}
				for(int j=0;j<gameLogic.weapon[i].weapKnum;j++){
				data.writeInt(gameLogic.weapon[i].setkong[j][0]);
				data.writeInt(gameLogic.weapon[i].setkong[j][1]);
				data.writeInt(gameLogic.weapon[i].setkong[j][2]);
			
					}				                 
				}
			}
			data.writeInt(gameLogic.jifenScore[0]);
			data.writeInt(gameLogic.jifenScore[1]);
			
			// The store is opened only after the whole buffer is built, so a failure while
			// serialising leaves the previous record as it was.
			rs = RecordStore.openRecordStore("jianS3", true);
			if (rs.getNumRecords() != 0) {
				rs.setRecord(1, bout.toByteArray(), 0, bout.toByteArray().length);
			} else {
				rs.addRecord(bout.toByteArray(), 0, bout.toByteArray().length);
			}
			data.close();
			bout.close();
			// The finally block still closes the store after this return.
			return true;
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			try{
				rs.closeRecordStore();
			}catch(Exception e){
			}
		}
	}

	/**
	 * Restores every field saveData wrote, in the same order and widths, over the current
	 * GameLogic state; with no record, nothing changes. Fields are assigned as they are read, so a
	 * record that ends early makes readInt throw EOFException. The catch then prints it, and
	 * fields read before that point stay updated.
	 */
	public void readData(){
		try{
			rs=RecordStore.openRecordStore("jianS3", true);
			if(rs.getNumRecords()!=0){
				ByteArrayInputStream iout=new ByteArrayInputStream(rs.getRecord(1));
				DataInputStream idata=new DataInputStream(iout);
				
				// Skips the leading flag; isSave is what turns it into loadType.
				idata.readInt();
				for(int i=0;i<gameLogic.myDaoju.length;i++){
					gameLogic.myDaoju[i][0]=idata.readInt();
					gameLogic.myDaoju[i][1]=idata.readInt();
					gameLogic.myDaoju[i][2]=idata.readInt();
					gameLogic.myDaoju[i][3]=idata.readInt();
				}
				for(int i=0;i<gameLogic.myWuqi.length;i++){		
					gameLogic.myWuqi[i][0]=idata.readInt();
					gameLogic.myWuqi[i][1]=idata.readInt();
					gameLogic.myWuqi[i][2]=idata.readInt();
					gameLogic.myWuqi[i][3]=idata.readInt();
				}
				for(int i=0;i<gameLogic.myGuax.length;i++){		
					gameLogic.myGuax[i][0]=idata.readInt();
					gameLogic.myGuax[i][1]=idata.readInt();
					gameLogic.myGuax[i][2]=idata.readInt();
					gameLogic.myGuax[i][3]=idata.readInt();
				}
				
				gameLogic.money=idata.readInt();
				gameLogic.isSmallMap=idata.readInt();
				for(int i=0;i<gameLogic.heroProp.length;i++){
					gameLogic.heroProp[i]=idata.readInt();
				}
				gameLogic.disJy=idata.readInt();
				for(int i=0;i<gameLogic.jianjigrade.length;i++){
					gameLogic.jianjigrade[i]=idata.readInt();
				}	
				
				gameLogic.yc.disThing=idata.readInt();
				gameLogic.yc.nextThing=idata.readInt();
				for(int i=0;i<gameLogic.yc.thingList.length;i++){
					gameLogic.yc.thingList[i][1]=idata.readShort();
					
				}   
				for(int i=0;i<gameLogic.yc.thingFList.length;i++){
					gameLogic.yc.thingFList[i][0]=idata.readShort();
				}
				for(int i=0;i<gameLogic.saveDh.length;i++){
					gameLogic.saveDh[i]=idata.readInt();
				}
				
				gameLogic.yc.numThing=idata.readInt();
				
				gameLogic.success=idata.readByte();
				gameLogic.cunMission=idata.readInt();
				gameLogic.uiLogic.passMission=idata.readInt();
				gameLogic.saveMission=idata.readInt();
				gameLogic.missionDirection=idata.readInt();
				for(int i=0;i<gameLogic.uiLogic.openPoint.length;i++){
					gameLogic.uiLogic.openPoint[i]=idata.readByte();
				}	
				gameLogic.pointNum=idata.readInt();
				
				for(int i=0;i<gameLogic.myMagic.length;i++){
					gameLogic.myMagic[i][0]=idata.readInt();
					gameLogic.myMagic[i][2]=idata.readInt();
					gameLogic.myMagic[i][3]=idata.readInt();
					gameLogic.myMagic[i][4]=idata.readInt();
				}
				gameLogic.uiLogic.temp7=idata.readInt();
				gameLogic.uiLogic.temp9=idata.readInt();
				
				for(int i = 0;i<gameLogic.isjuan.length;i++){
					gameLogic.isjuan[i]=idata.readByte();
				}
				for(int i = 0;i<gameLogic.addShu.length;i++){
					gameLogic.addShu[i]=idata.readInt();
				}
				for(int i = 0;i<gameLogic.addTech.length;i++){
					gameLogic.addTech[i]=idata.readInt();
				}
				for(int i = 0;i<gameLogic.addJi.length;i++){
					gameLogic.addJi[i]=idata.readInt();
				}
				gameLogic.addMultiple=idata.readInt();
				gameLogic.EDeadNum=idata.readByte();
				gameLogic.uiLogic.mappoint=idata.readInt();
				for(int i = 0;i < gameLogic.saveCJ.length;i++){
					gameLogic.saveCJ[i]=idata.readInt();
				}
				gameLogic.uiLogic.nowRwId=idata.readByte();
				gameLogic.uiLogic.jlmpoint=idata.readInt();
				
				for (int i = 0; i < gameLogic.weapon.length; i++) {
					
					gameLogic.ishave[i]=idata.readInt();
					gameLogic.weapon[i].ishave=idata.readInt();
					
					if(gameLogic.weapon[i].ishave==1){
						gameLogic.weapon[i].gethands=idata.readBoolean();
						// readweapon runs for each held weapon, after gethands is read and before
						// open_isgrade. The weapKnum that bounds the loops below is read from the
						// weapon after this call.
						gameLogic.readweapon();
						gameLogic.weapon[i].open_isgrade=idata.readInt();
					for(int j=0;j<gameLogic.weapon[i].weapKnum;j++){
						gameLogic.weapon[i].weapprop[j]=idata.readInt();
						// The row index comes from the weapprop value read on the line before, so
						// that value must already be a valid row of proponoff.
						gameLogic.weapon[i].proponoff[gameLogic.weapon[i].weapprop[j]][j]=idata.readInt();
					}			
					for(int j=0;j<gameLogic.weapon[i].weapKnum;j++){
					     gameLogic.weapon[i].setkong[j][0]=idata.readInt();
					     gameLogic.weapon[i].setkong[j][1]=idata.readInt();
					     gameLogic.weapon[i].setkong[j][2]=idata.readInt();
					}
					}
				}
				gameLogic.jifenScore[0]=idata.readInt();
				gameLogic.jifenScore[1]=idata.readInt();
				idata.close();
				iout.close();
				}
		}catch(Exception e){
			e.printStackTrace();
			
		}finally{
			try{
				rs.closeRecordStore();
			}catch(Exception e){
			}
		}
	}
}
