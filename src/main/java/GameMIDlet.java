/*
 * MIDlet entry point that creates the MainCanvas, makes it the current display and forwards start
 * and pause to the canvas's showNotify and hideNotify. Shutdown runs through destroyApp, which
 * stops music and the game before notifying the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

    MainCanvas canvas;

    public GameMIDlet(){
        canvas=new MainCanvas(this);
        Display.getDisplay(this).setCurrent(canvas);
    }

    public final void destroy(){
        // Any exception raised during shutdown is swallowed.
        try {
        	destroyApp(true);
            notifyDestroyed();
        } catch (Exception e) {
        }
    }

    @Override
    public void startApp() {
        canvas.showNotify();
    }

    @Override
    public void pauseApp() {
    	canvas.hideNotify();
    }

    @Override
    public void destroyApp(boolean unconditional) {
    	canvas.closeMusic();
    	canvas.gameStop();
    	notifyDestroyed();
    }
}
