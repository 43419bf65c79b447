/*
 * Activity that hands itself to WebNetInterface on every resume and destroys that interface when
 * the activity is destroyed.
 */
package ralvorio.src;

import com.tencent.webnet.WebNetInterface;

import javax.microedition.lcdui.CwaActivity;

public class xysj extends CwaActivity {

    @Override
    protected void onResume() {
        WebNetInterface.SetCurActivity(this);

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Runs before the superclass destroy handler.
        WebNetInterface.Destroy();

        super.onDestroy();
    }
}
