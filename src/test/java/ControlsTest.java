import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import delphi.ui.UBaseUI;
import delphi.ui.UTextBox;

/**
 * The running game's text wrapping and delphi.ui controls: a line of narrow letters, a text box's lines
 * and where it draws them, and a layout holding a record that makes no control.
 */
public class ControlsTest {

	static Game g;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
	}

	@Test
	public void aLineOfNarrowLettersIsWrappedUpToItsEnd() throws Exception {
		String line = new String(new char[120]).replace('\0', 'i');
		String[][] out = new String[1][];
		g.send(() -> out[0] = g.canvas.initString(new String[] { line }));
		assertEquals(line, String.join("", out[0]));
	}

	/** An opaque text box without border, white with black text, two rows high, at the top left. */
	static UTextBox box(String content) {
		int row = UBaseUI.CONTENT_FONT.getHeight() + 4;
		UTextBox b = new UTextBox("tb", content, 0, 0, 200, 8 + 2 * row);
		b.setBorder(false);
		b.setBGColor(0xffffff);
		return b;
	}

	/** Rows of the drawn box that hold a dark pixel. */
	static boolean[] inked(UTextBox b) {
		Image img = Image.createImage(640, 360);
		b.render(img.getGraphics(), 0, 0);
		int[] rgb = new int[640 * 360];
		img.getRGB(rgb, 0, 640, 0, 0, 640, 360);
		boolean[] rows = new boolean[360];
		for (int i = 0; i < rgb.length; i++) {
			rows[i / 640] |= (rgb[i] & 0xff) < 0x80;
		}
		return rows;
	}

	@Test
	public void aTextBoxKeepsItsLastLineAndDrawsTheSelectedLineAtItsTop() throws Exception {
		g.send(() -> {
			UTextBox b = box("一一,二二,三三,四四");
			assertEquals("the last line without a comma is kept", 4, Intro.num(b, "uiIndex"));
			b.selectedTab = 2;
			boolean[] rows = inked(b);
			boolean top = false;
			for (int y = 0; y < b.height; y++) {
				top |= y < b.height / 2 && rows[y];
				assertTrue("nothing below the box", y + b.height >= 360 || !rows[y + b.height]);
			}
			assertTrue("the selected line at the top", top);

			b.setContent("一一");
			inked(b); // fewer lines with a later line selected
			assertEquals(0, b.selectedTab);
		});
	}

	/** One element record of a layout file, as UManager reads it. */
	static void element(DataOutputStream out, String name, String title) throws Exception {
		out.writeUTF(name);
		for (int i = 0; i < 4; i++) {
			out.writeShort(i < 2 ? 0 : 100);
		}
		out.writeUTF(title);
		out.writeUTF("");
		out.writeUTF("");
		out.writeInt(0);
		out.writeBoolean(true);
		out.writeBoolean(false);
		for (int i = 0; i < 4; i++) {
			out.writeInt(0);
		}
		out.writeShort(0);
		out.writeUTF("");
		out.writeUTF("");
		out.writeShort(0);
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
	}

	@Test
	public void aTextFieldRecordMakesNoElement() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF("");
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(640);
		out.writeShort(360);
		element(out, "Form", "form0");
		element(out, "TextField", "field0");
		element(out, "Label", "label0");
		out.writeUTF("");
		UBaseUI[] form = new UBaseUI[1];
		g.send(() -> form[0] = g.logic.uiLogic.um.loadUI(bytes.toByteArray()));
		assertEquals("the form holds the label alone", 1, Intro.num(form[0], "uiIndex"));
		assertNotNull(form[0].getUIFromTitle("label0"));
	}
}
