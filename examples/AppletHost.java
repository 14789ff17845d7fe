// Does an applet host's part for GameApplet, which no host on Java 17 can run: a Frame holds a
// new GameApplet, calls init() then start(), and the process ends when the window is closed.
// Run against the built jar: java -cp target/ld26.jar examples/AppletHost.java

import com.valrivio.ld26.GameApplet;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletHost {
	public static void main(String[] args) {
		Frame frame = new Frame("GameApplet");
		GameApplet applet = new GameApplet();
		frame.add(applet);
		applet.init();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// init() set the applet's size; the frame is packed around it.
		applet.setPreferredSize(applet.getSize());
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
		applet.start();
	}
}
