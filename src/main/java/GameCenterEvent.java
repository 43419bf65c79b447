/*
 * Receives web-net service callbacks for a MainCanvas. Only the SMS-sent callback does anything:
 * it marks the canvas's SMS as sent and reports success. Every other callback returns false and
 * does nothing.
 */
import com.tencent.webnet.WebNetEvent;

public class GameCenterEvent implements WebNetEvent
{
	MainCanvas mainCanvas;

	public GameCenterEvent(MainCanvas c)
	{
		this.mainCanvas = c;
	}

	public boolean BillingPointCB(int requestid, int result, String msg)
	{
		return false;
	}

	public boolean GetAchievementCB(int requestid, int result, int achievementid, String msg)
	{
		return false;
	}
		
	public boolean GetPrivateDataCB(int requestid, String key, String value)
	{
		return false;
	}
	
	public boolean GetScoreCB(int requestid, int result, int score, String msg)
	{
		return false;
	}
	
	public boolean SavePrivateDataCB(int requestid, String key)
	{
		return false;
	}
	
	@Override
	public boolean SendSMSCB(int id, String data)
	{
		System.out.println(" 短信回调接口    arg0=" + id + "   SendSMS_Event_OK=1040");
		// Sets sendsSms to 1, then reports a successful result with empty strings; id and data are
		// only logged.
		mainCanvas.logic.sms.sendsSms = 1;
		mainCanvas.logic.sms.NotifyWMAResult("", "", "", true);
		return true;
	}
	
	@Override
	public boolean SyncMicBlogCB(int requestId, String msg)
	{
		return false;
	}
}
