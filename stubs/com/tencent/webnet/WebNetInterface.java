/*
 * Stand-in for the Tencent open-platform SDK (billing by SMS, leaderboard, achievements and the
 * game-centre pages), which is not served by any registry. It keeps what the game hands it and
 * prints what the game sent. Billing answers unpaid: no price, no message sent, no callback. Only
 * a test's own call to payNextBilling() makes the next billing go through.
 */
package com.tencent.webnet;

import android.app.Activity;

import java.util.Hashtable;
import java.util.Vector;

public class WebNetInterface {

	public static Activity activity;

	public static WebNetEvent event;

	/** The last game-centre page opened, 0 before any. */
	public static int page;

	/** Leaderboard totals by board. */
	public static final Hashtable<Integer, Integer> scores = new Hashtable<Integer, Integer>();

	/** Achievement ids in the order they were sent. */
	public static final Vector<Integer> achievements = new Vector<Integer>();

	private static boolean paid;

	public static void Init(Activity act, WebNetEvent ev) {
		activity = act;
		event = ev;
	}

	public static void SetCurActivity(Activity act) {
		activity = act;
	}

	public static void Destroy() {
		activity = null;
	}

	public static void StartWeb(Activity act, int id) {
		page = id;
		System.out.println("WebNet page " + id);
	}

	public static void UpdateScore(int board, int score) {
		scores.put(board, score);
		System.out.println("WebNet score " + board + ": " + score);
	}

	public static void UpdateAchievement(int id) {
		achievements.addElement(id);
		System.out.println("WebNet achievement " + id);
	}

	/** No price is known here, so the answer is unsuccessful. */
	public static PreSMSReturn PreSMSBillingPoint(int point) {
		return new PreSMSReturn();
	}

	/** Sends nothing, unless a test paid for this billing beforehand. */
	public static void SMSBillingPoint(int point, String name) {
		System.out.println("WebNet billing " + point + " " + name + (paid ? ": paid" : ": unpaid"));
		if (paid && event != null) {
			paid = false;
			event.SendSMSCB(point, name);
		}
	}

	/** For tests only: the next billing goes through as if its message was sent. */
	public static void payNextBilling() {
		paid = true;
	}
}
