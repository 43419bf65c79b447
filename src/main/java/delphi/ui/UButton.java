package delphi.ui;

/**
 * A tabbable control that sends strCommand to its listener when its form passes it the focus, or
 * when fired while it holds the keys, then hands the focus straight back.
 */
public class UButton extends UBaseUI {
	UCommandListener command;

	public UButton(String title, int x, int y, int width, int height) {
		this.strTitle = title;
		this.strContent = title;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.name = "Button";
		this.setIsUseTab(true);
	}

	public void setCommandListener(UCommandListener command) {
		this.command = command;
	}

	protected void getFocus(UFocus f) {
		this.focus = f;
		keyFire();
	}

	protected void keyFire() {
		if (command != null) {
			command.execute(strCommand);
		}
		super.keyFire();
	}
}
