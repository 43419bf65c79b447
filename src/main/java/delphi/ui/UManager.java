/*
 * Builds a widget tree from a binary layout stream read from a resource or a byte array. readUI
 * first caches the listed images, then reads the design screen size and creates a tab frame or, at
 * the first Form record, a single form as the root. Each element record is scaled to the display
 * size, built by name, styled and added to the current form. Listener, image reader, screen size,
 * root and cache index are static and shared by every call.
 */
package delphi.ui;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class UManager {

	private static UBaseUI parent;// 定义父容器

	private static UCommandListener commandListener;// 命令监听器

	static UImageReader imageReader;// 图片加载器

	private static int type = 0;// UI 类型
	private static UManager _instance;// UI 管理器单例
	static int disScreenWidth;// UI显示区域宽度
	static int disScreenHeight;// UI显示区域高度

	/**
	 * Cache slots fill in order; each path is kept exactly as listed, so getImage matches the
	 * record's text before any slash conversion.
	 */
	String[] path = new String[128];// 本地加载UI时，图片路径集合字符串数组
	Image[] img = new Image[128];// 本地加载UI时，图片集合数组
	/**
	 * Static while the arrays are per instance, and it only grows, so each layout's images are
	 * appended after earlier ones.
	 */
	static int index = 0;// 本地加载UI时，图片索引

	MIDlet midlet;

	/**
	 * 构造函数，初始化命令监听器
	 * 
	 * @param com
	 */
	public UManager(UCommandListener com) {
		commandListener = com;
	}

	/**
	 * Lazy singleton: the listener is taken only on the first call, and later calls ignore com.
	 */
	public static synchronized UManager getInstance(UCommandListener com) {
		if (_instance == null) {
			commandListener = com;
			_instance = new UManager(com);
		}
		return _instance;
	}

	/**
	 * 设置图片加载器
	 * 
	 * @param imgReader
	 */
	public void setImageReader(UImageReader imgReader) {
		imageReader = imgReader;
	}

	/**
	 * 获取 Image
	 * 
	 * @param file
	 * @return
	 */
	private Image getImage(String file) {
		Image image = null;
		// An empty path yields null. Without a reader the cache is searched linearly, and an
		// uncached path yields null. With a reader, backslashes become forward slashes first.
		if (file.length() >= 1) {
			if (imageReader == null) {// 未设置图片加载器时从本地缓存获取
				// 本地计算 Image
				int imgIndex = -1;
				for (int i = 0; i < index; i++) {
					if (file.equals(path[i])) {
						imgIndex = i;
						break;
					}
				}
				if (imgIndex != -1) {
					image = img[imgIndex];
				}
				return image;
			} else {
				image = imageReader.getImage(file.replace('\\', '/'));// 通过图片加载器加载图片
			}
		}
		return image;
	}

	/**
	 * 本地加载图片
	 * 
	 * @param file
	 */
	private void addImage(String file) {
		if (file.length() >= 1) {
			// Entries past the 128 slots, and every entry while a reader is set, are dropped
			// without notice.
			if (index < path.length && imageReader == null) {
				path[index] = file;
				img[index] = loadImage(file.replace('\\', '/'));
				index++;
			}
		}
	}

	/**
	 * 读取IMG图片
	 * 
	 * @param path
	 * @return
	 */
	private Image loadImage(String path) {
		Image image = null;
		try {
			// Paths of four characters or fewer yield null, and a load failure is printed and also
			// yields null.
			if (path.length() > 4) {
				image = Image.createImage(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 设置UI尺寸
	 * 
	 * @param w
	 * @param h
	 */
	public void setScreen(int w, int h) {
		disScreenWidth = w;
		disScreenHeight = h;
	}

	/**
	 * 设置 MIDLET
	 * 
	 * @param mid
	 */
	public void setMIDlet(MIDlet mid) {
		midlet = mid;
	}

	/**
	 * 加载UI
	 * 
	 * @param file
	 * @return
	 */
	public UBaseUI loadUI(String file) {
		UBaseUI result;
		try {
			// Any exception here returns null with no trace printed.
			DataInputStream dis = new DataInputStream(AndroidUtil.getResourceAsStream(file));
			result = readUI(dis);
			dis.close();
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * 加载UI
	 * 
	 * @param input
	 * @return
	 */
	public UBaseUI loadUI(byte[] input) {
		UBaseUI result;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(input);
			DataInputStream dis = new DataInputStream(bais);

			result = readUI(dis);
			dis.close();
			bais.close();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 读取UI
	 * 
	 * @param dis
	 * @return
	 */
	public UBaseUI readUI(DataInputStream dis) {
		try {
			// 1.读取图片路径集合字符串，以逗号分隔，逐个加载图片
			String paths = dis.readUTF();
			int start = 0;
			// Only segments followed by a comma are cached: "a.png,b.png" caches a.png alone, so
			// the list must end with a comma.
			for (int i = 0; i < paths.length(); i++) {
				if (paths.charAt(i) == ',') {
					int end = i;
					addImage(paths.substring(start, end));

					start = end + 1;
				}
			}

			// 2.读取类型
			type = dis.readByte();
			// 3.跳过一个字节
			dis.readByte();

			// 4.获取UI元素的UI尺寸，On Device UI的尺寸用以与这个尺寸比较
			int sw = dis.readShort();
			// A zero display size falls back to the design size, which makes the scale factor 1.
			if (disScreenWidth == 0) {
				disScreenWidth = sw;
			}

			int sh = dis.readShort();
			if (disScreenHeight == 0) {
				disScreenHeight = sh;
			}

			// 5.创建容器
			if (type == 1) {// 带Tab的容器
				parent = new UPageFrame(0, 0, (sw << 12) * disScreenWidth / sw >> 12, (sh << 12) * disScreenHeight / sh >> 12);
			}

			UForm form = null;
			UBaseUI ui = null;

			// 6.逐个读取UI元素，遇到空名称结束
			while (true) {
				// 7.读取UI 元素类型
				String name = dis.readUTF();

				if (name.equals("")) {
					break;
				} else {
					// 8.读取UI 元素参数
					int x = (dis.readShort() << 12) * disScreenWidth / sw >> 12;// 获取UI元素X坐标，并按照DeviceUI的尺寸进行拉伸；后面的几个尺寸处理都是按这样的方式处理
					// Worked case: y 60 with design height 320 and display 480 gives (60 << 12) *
					// 480 / 320 >> 12 = 90, floored to an integer.
					int y = (dis.readShort() << 12) * disScreenHeight / sh >> 12;
					int w = (dis.readShort() << 12) * disScreenWidth / sw >> 12;
					int h = (dis.readShort() << 12) * disScreenHeight / sh >> 12;
					String title = dis.readUTF();// 标签显示内容（默认TAB标签）
					String content = dis.readUTF();// 元素内容
					String command = dis.readUTF();// 元素命令
					int bgc = dis.readInt();// 元素背景色
					boolean isTransparent = dis.readBoolean();// 元素是否透明
					boolean isBorder = dis.readBoolean();// 元素边框是否显示

					// Fields are read in a fixed order with no length marker, so every record must
					// carry all of them, even those its element ignores.
					int borderC = dis.readInt();
					int contentColor = dis.readInt();// 内容颜色
					int selectedColor = dis.readInt();// 选中状态颜色
					int selectedBGColor = dis.readInt();// 背景选中颜色

					short tab = dis.readShort();// TAB类型容器的TAB元素下标
					String bgImagePath = dis.readUTF();// 背景图片
					String selectedBGImagePath = dis.readUTF();// 选中状态背景图片

					short bgTransform = dis.readShort();// 背景图片变换方式
					short selectedBGTransform = dis.readShort();// 选中状态背景图片变换方式

					byte contentAlign = dis.readByte();
					byte imageAlign = dis.readByte();

					// 9.创建UI元素
					if (name.equals("Label")) {
						ui = new ULabel(title, x, y, w, h);
					} else if (name.equals("Button")) {
						ui = new UButton(title, x, y, w, h);
						((UButton) ui).setCommandListener(commandListener);
					} else if (name.equals("ComboBox")) {
						ui = new UComboBox(form, title, x, y, w, h);
						((UComboBox) ui).setCommandListener(commandListener);
					} else if (name.equals("TextField")) {
						// There is no text field control: its record is read and no element made.
						continue;
					} else if (name.equals("TextBox")) {
						ui = new UTextBox(title, content, x, y, w, h);
					} else if (name.equals("Grid")) {
						ui = new UGrid(title, x, y, w, h, 3, 3, (h / 2));
						((UGrid) ui).setCommandListener(commandListener);
					} else if (name.equals("Progress")) {
						ui = new UProgress(title, x, y, w, h);
					} else if (name.equals("Form")) {
						// Type 0 makes this form the root. Type 1 adds a tab, and since addItem
						// selects the new tab, getActiveForm returns the form just created.
						if (type == 0) {
							parent = new UForm(title, x, y, w, h);
							form = (UForm) parent;
						} else {
							((UPageFrame) parent).addItem(title);
							form = ((UPageFrame) parent).getActiveForm();
						}

						form.setCommandListener(commandListener);
						form.x = x;
						form.y = y;
						form.width = w;
						form.height = h;
						ui = form;
					}

					ui.setCommand(command);
					ui.setBGColor(bgc);
					ui.setTransparent(isTransparent);
					ui.setBorder(isBorder);

					ui.setBorderColor(borderC);
					ui.setContentColor(contentColor);
					ui.setSelectedColor(selectedColor);
					ui.setSelectedBGColor(selectedBGColor);

					// Every other element goes into the latest form, so a Form record must come
					// before them.
					if (name.equals("Form") == false) {
						form.addItem(ui);
					}

					ui.setTab((char) tab);
					ui.setBGImage(getImage(bgImagePath));
					ui.setSelectedBGImage(getImage(selectedBGImagePath));

					ui.setBGTransform((char) bgTransform);
					ui.setSelectedBGTransform((char) selectedBGTransform);

					ui.setContentAlign((char) contentAlign);
					ui.setImageAlign((char) imageAlign);

					// Content is set last because a text box rebuilds its lines here, and the new
					// lines copy the colours and alignment set above.
					ui.setContent(content);
				}
			}

			// Returns to the first tab so the last tab added is not left active.
			if (type == 1) {
				parent.selectedTab = 0;
				parent.processTab();
			}

			return parent;

		} catch (EOFException e) {
			if (type == 1) {
				parent.selectedTab = 0;
				parent.processTab();
			}
			return parent;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
