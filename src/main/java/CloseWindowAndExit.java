/*
 * Ends the whole program with exit status 0 when a window's close box is used.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CloseWindowAndExit extends WindowAdapter
{
		public void windowClosing(WindowEvent e)
			{System.exit(0);}
}
