/*
 * Runs xysj through Robolectric's create, start and resume, then pause, stop and destroy. While
 * resumed, WebNetInterface.activity and CwaActivity.getInstance() must both be that same instance.
 * After destroy, the SDK's field must be cleared.
 */
package ralvorio.src;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.webnet.WebNetInterface;

import javax.microedition.lcdui.CwaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(CwaRunner.class)
public class XysjTest {

	@Test
	public void resumeHandsTheActivityToTheSdkAndDestroyTakesItBack() {
		ActivityController<xysj> c = Robolectric.buildActivity(xysj.class).create().start().resume();
		xysj a = c.get();
		assertSame(a, WebNetInterface.activity);
		assertSame(a, CwaActivity.getInstance());
		c.pause().stop().destroy();
		assertNull(WebNetInterface.activity);
	}
}
