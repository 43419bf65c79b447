package com.galvelor.gamelib;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

public class UiLogic implements UCommandListener,UData {

	Vector myPackage;

	public int size;

	public int start;

	public int tSize;

	Vector zyPackage;

	String[] sell;

	String[][] title;

	String[][] select;

	public UBaseUI ui;

	GameLogic l;

	/**
	 * Type 2 rebuilds only zyPackage; every other type rebuilds myPackage. Entries are added by
	 * reference to rows of l's arrays, and only rows whose count column [0] is above zero.
	 */
	public void initMydaoju(int type) {
		if (type == 2)
			{
			zyPackage = null;
			 zyPackage = new Vector();
			}
		else
			{
			myPackage = null;
			myPackage = new Vector();
			}

		if (type == 0) {
			for (int i = 0; i < l.myDaoju.length; i++)
				if (l.myDaoju[i][1] < 9 && l.myDaoju[i][1] != 8
						&& l.myDaoju[i][0] > 0) {
					myPackage.addElement(l.myDaoju[i]);
				}
		} else if (type == 2) {
			for (int i = 0; i < l.myGuax.length; i++)
				if (l.myGuax[i][1] >= 89 && l.myGuax[i][1] <= 152 && l.myGuax[i][0] > 0) {
					zyPackage.addElement(l.myGuax[i]);
				}
		} else if (type == 1) {
			for (int j = 0; j < l.myWuqi.length; j++) {
				if (l.myWuqi[j][1] >= 153 && l.myWuqi[j][1] <= 200 && l.myWuqi[j][0] > 0) {
					myPackage.addElement(l.myWuqi[j]);
				}
			}
		}
		// With no UI yet, only the lists are rebuilt. State 30 clears sell texts; state 34 clears
		// the select, title and label90..label129 images.
		if (ui != null) {
			if (l.gameState == 30 || l.gameState == 34) {
				if (l.gameState == 30) {
					for (int i = 0; i < sell.length; i++) {
						ui.getUIFromTitle(sell[i]).setContent("");
					}
				} else {
					for (int i = 0; i < select[0].length; i++) {
						ui.getUIFromTitle(select[0][i]).setBGImage(null);
					}
					for (int i = 0; i < title[0].length; i++) {
						ui.getUIFromTitle(title[0][i]).setBGImage(null);
					}
					for (int i = 90; i <= 129; i++) {
						ui.getUIFromTitle("label" + i).setBGImage(null);
					}
				}
			}
		}
	}

	/**
	 * Here tSize is an item count, so the cursor wraps within 0..tSize-1.
	 */
	public void keyPackage3(int isZouYi) {
		switch (l.key) {
		// 上
		case 50:
		case -1:
			endTishi();
			l.count[1]--;
			if (l.count[1] < 0)
				l.count[1] = tSize - 1;
			break;
		// 下
		case 56:
		case -2:
			endTishi();
			l.count[1]++;
			if (l.count[1] >= tSize)
				l.count[1] = 0;
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	/**
	 * Here tSize is the last valid index, so the cursor wraps within 0..tSize. Other types keep
	 * the previous tSize.
	 */
	public void keyPackage(int pageZZ, int type) {
		if (type == 2)
			tSize = 22;
		else if (type == 3)
			tSize = 9;
		switch (l.key) {
		// 上
		case 50:
		case -1:
			endTishi();
			l.count[1]--;
			if (l.count[1] < 0) {
				l.count[1] = tSize;
				// start keeps the cursor within pageZZ rows below the top; e.g. pageZZ=3 and
				// cursor 5 gives start 2.
				start = l.count[1] - pageZZ;
				if (start < 0)
					start = 0;
			} else if (l.count[1] < start)
				start = l.count[1];
			break;
		// 下
		case 56:
		case -2:
			endTishi();
			l.count[1]++;
			if (l.count[1] >= tSize + 1) {
				l.count[1] = 0;
				start = 0;
			} else if (l.count[1] - start > pageZZ) {
				start = l.count[1] - pageZZ;
			}
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	public void keyPackage2(int pageZZ, int type) {
		// An empty zyPackage makes tSize -1.
		tSize = zyPackage.size() - 1;
		switch (l.key) {
		// 上
		case 50:
		case -1:
			endTishi();
			l.count[1]--;
			if (l.count[1] < 0) {
				l.count[1] = tSize;
				start = l.count[1] - pageZZ;
				if (start < 0)
					start = 0;
			} else if (l.count[1] < start) {
				start = l.count[1];
			}
			break;
		// 左
		case 52:
		case -3: // 往左翻页
			endTishi();
			start -= 4;
			l.count[1] -= 4;
			// The page number is kept within 0..tSize/4.
			l.pageZhouYi--;
			if (l.pageZhouYi < 0)
				l.pageZhouYi = 0;
			if (start < 0 && l.count[1] < 0) {
				start = 0;
				l.count[1] += 4;
			}

			if (start < 0) {
				start = 0;
			}
			break;
		// 右
		case 54:
		case -4:
			endTishi();
			start += 4;
			if (size % 4 == 0) {
				l.count[1] += 4;
				l.pageZhouYi++;
				if (l.pageZhouYi > tSize / 4) {
					l.pageZhouYi = tSize / 4;
				}
				if (start > tSize - 1 && (tSize + 1) % 4 == 0) {
					start = tSize - tSize % 4;
					// Moves the arrow to the last item's row; e.g. tSize=9 gives 9%4*43+56 = 99.
					l.arrowY = tSize % 4 * 43 + 56;
				}

				if (l.count[1] > tSize) {
					l.count[1] = tSize;
				}
			} else {
				l.count[1] += 4;
				if (start > tSize - 1) {
					l.arrowY = tSize % 4 * 43 + 56;
					start = tSize - tSize % 4;
				}
				if (l.count[1] > tSize) {
					l.count[1] = tSize;
				}
			}
			break;
		// 下
		case 56:
		case -2:
			endTishi();
			l.count[1]++;
			if (l.count[1] >= tSize + 1) {
				l.count[1] = 0;
				start = 0;
			} else if (l.count[1] - start > pageZZ) {
				start = l.count[1] - pageZZ;
			}
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	public void keyPackage1(int pageZZ, int type, int step) {
		// 教学时只响应指定的按键
		if (l.dh.teachStand == 1 || l.dh.teachMagic == 1) {
			if (l.dh.teachStand == 1) {
				if (l.dh.teachStep == 0) {
					switch (l.key) {
					case 54:
					case -4:
						// 光标
						endTishi();
						start = 1;
						l.dh.teachStep = 1;
						break;
					}
				}
			} else {
				switch (l.key) {
				case 56:
				case -2:
					endTishi();
					start = 4;
					l.dh.teachStep = 103;
					break;
				}
			}
			if (l.isTishi) {
				l.count[45] = 0;
				l.count[46] = 0;
				l.isTishi = false;
			}
			return;
		}

		switch (l.key) {
		// 上
		case 50:
		case -1: {
			endTishi();
			// Up and down move by a full row and are undone if they leave the list; left and right
			// wrap around size.
			start -= step;
			if (start < 0) {
				start += step;
			}
		}
			break;
		// 左
		case 52:
		case -3:
			endTishi();
			start -= 1;
			if (start < 0) {
				start = size - 1;
			}
			break;
		// 右
		case 54:
		case -4:
			// 光标
			endTishi();
			start += 1;
			if (start > size - 1) {
				start = 0;
			}
			break;
		// 下
		case 56:
		case -2: {
			endTishi();
			start += step;
				if (start > size - 1) {
				start -= step;
			}
		}
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	}
