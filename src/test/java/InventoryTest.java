/*
 * Drives the inventory program end to end through its AWT windows, checking both what the dialogs
 * show and the bytes left in hardware.dat. Each test deletes the file, starts the program and
 * finds its main frame. open presses a main-window button on the event thread and waits for the
 * modal dialog, while click and enter call that dialog's actionPerformed directly on the test
 * thread. slot reads records straight from the file, so file contents are checked without going
 * through the program. The two tests that end the program run it in a separate JVM, so the test
 * JVM keeps running.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs each job through the windows that Inventory.main builds, clicking as a user would.
 * Needs a display (xvfb-run); works on hardware.dat in the working directory (target/).
 */
public class InventoryTest {
	private Inventory inv;

	/**
	 * Deleting first makes every test start from a missing file; the program creates it again on
	 * start.
	 */
	@Before public void start() {
		new File("hardware.dat").delete();
		Inventory.main(new String[0]);
		// Inventory.main returns once the frame is up, so the test thread goes on while the event
		// thread runs the windows.
		inv = inventory();
	}

	@After public void stop() { inv.dispose(); }

	@Test public void startOpensMainWindowAndFile() {
		List<String> labels = new ArrayList<>();
		for (Button b : parts(inv, Button.class)) labels.add(b.getLabel());
		assertEquals(List.of("Update Record", "New Record", "Delete Record",
				"List All Records", "Initialize File", "Done"), labels);
		assertTrue(inv.isShowing());
		assertTrue(new File("hardware.dat").exists());
	}

	@Test public void initializeWritesHundredEmptyRecords() throws Exception {
		addRecord("4", "Saw", "1", "2");
		Dialog d = open("Initialize File");
		click(parts(d, Button.class).get(0));
		String text = parts(d, TextArea.class).get(0).getText();
		assertTrue(text.contains("\n1\n") && text.contains("\n100\n"));
		assertTrue(text.contains("All records are now empty!!"));
		// 100 slots of 92 bytes give 9200 bytes, and the record saved at ID 4 is cleared to ID 0.
		assertEquals(100 * Record.size(), new File("hardware.dat").length());
		assertEquals(0, slot(4).getToolId());
		click(parts(d, Button.class).get(1));
		assertFalse(d.isVisible());
	}

	@Test public void newRecordFillsFreeSlot() throws Exception {
		init();
		Dialog d = open("New Record");
		List<TextField> tf = parts(d, TextField.class);
		enter(tf.get(0), "7");
		// Entering a free ID fills the other fields with these defaults.
		assertEquals("Enter tool name", tf.get(1).getText());
		assertEquals("0", tf.get(2).getText());
		assertEquals("0.00", tf.get(3).getText());
		fill(tf, "Hammer", "12", "5");
		click(parts(d, Button.class).get(0));
		assertFalse(d.isVisible());
		Record r = slot(7);
		assertEquals(7, r.getToolId());
		assertEquals("Hammer", r.getToolName());
		assertEquals("12", r.getQty());
		assertEquals(5.0, r.getCost(), 0);
	}

	@Test public void newRecordRefusesTakenOrBadIdAndBadNumbers() throws Exception {
		// Without initializing, saving ID 1 leaves a file of a single 92-byte slot.
		addRecord("1", "Hammer", "12", "5");  // not initialized: the file holds slot 1 only
		Dialog d = open("New Record");
		List<TextField> tf = parts(d, TextField.class);
		Button save = parts(d, Button.class).get(0);
		fill(tf, "Nail", "1", "2");
		click(save);  // no ID entered since the last save
		assertEquals("Invalid Tool ID", tf.get(0).getText());
		assertEquals("1 already exists", enter(tf.get(0), "1"));
		fill(tf, "Nail", "1", "2");
		click(save);
		assertEquals("Hammer", slot(1).getToolName());
		// ID 2 seeks to offset 92, which is the end of the one-slot file.
		assertEquals("Error reading file", enter(tf.get(0), "2"));  // past the end, read after slot 1
		assertEquals("Invalid Tool ID", enter(tf.get(0), "x"));
		assertEquals("Invalid Tool ID", enter(tf.get(0), "101"));
		// The three saves from here on are refused in turn: an ID of 101 is still in the field,
		// then a quantity of 1.5, then a cost of "cheap"; the dialog stays open and the file stays
		// at 92 bytes.
		click(save);
		enter(tf.get(0), "8");
		tf.get(2).setText("1.5");
		click(save);
		tf.get(2).setText("1");
		tf.get(3).setText("cheap");
		click(save);
		assertTrue(d.isVisible());
		assertEquals(Record.size(), new File("hardware.dat").length());
	}

	@Test public void updateShowsAndOverwritesRecord() throws Exception {
		init();
		Dialog d = open("Update Record");
		List<TextField> tf = parts(d, TextField.class);
		// The update dialog opens already showing ID 1.
		assertEquals("1", tf.get(0).getText());
		fill(tf, "Saw", "3", "5");
		click(parts(d, Button.class).get(0));  // saves the ID shown
		assertEquals("Saw", slot(1).getToolName());
		open("Update Record");
		assertEquals("1", enter(tf.get(0), "1"));
		assertEquals("Saw", tf.get(1).getText());
		assertEquals("3", tf.get(2).getText());
		assertEquals("5.00", tf.get(3).getText());
		tf.get(2).setText("4");
		click(parts(d, Button.class).get(0));
		assertFalse(d.isVisible());
		assertEquals("4", slot(1).getQty());
	}

	@Test public void updateBrowsesByScrollbarAndReportsMissing() throws Exception {
		init();
		addRecord("1", "Saw", "3", "5");
		Dialog d = open("Update Record");
		List<TextField> tf = parts(d, TextField.class);
		Scrollbar bar = parts(d, Scrollbar.class).get(0);
		((UpdateDialog) d).adjustmentValueChanged(new AdjustmentEvent(bar,
				AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 0));
		assertEquals("1", tf.get(0).getText());  // the thumb's 0 is ID 1
		assertEquals("Saw", tf.get(1).getText());
		// A missing ID clears the name field.
		assertEquals("6 does not exist", enter(tf.get(0), "6"));
		assertEquals("", tf.get(1).getText());
		assertEquals("Invalid Tool ID", enter(tf.get(0), "x"));
		assertEquals("Invalid Tool ID", enter(tf.get(0), "101"));
		fill(tf, "Saw", "3", "5");
		click(parts(d, Button.class).get(0));
		assertTrue(d.isVisible());
		// Only the file length is checked: 9200 bytes shows that the refused save appended no
		// slot.
		assertEquals(100 * Record.size(), new File("hardware.dat").length());
	}

	@Test public void deleteEmptiesSlot() throws Exception {
		init();
		addRecord("3", "Saw", "3", "5");
		Dialog d = open("Delete Record");
		TextField id = parts(d, TextField.class).get(0);
		assertEquals("OK, Ready to delete 3?", enter(id, "3"));
		click(parts(d, Button.class).get(0));
		assertFalse(d.isVisible());
		assertEquals(0, slot(3).getToolId());
	}

	@Test public void deleteRefusesMissingAndOutOfRangeIds() throws Exception {
		init();
		Dialog d = open("Delete Record");
		TextField id = parts(d, TextField.class).get(0);
		assertEquals("3 does not exist", enter(id, "3"));
		assertEquals("Invalid ToolId", enter(id, "101"));
		click(parts(d, Button.class).get(0));
		assertEquals("Invalid Record No.", id.getText());
		assertTrue(d.isVisible());
		assertEquals(100 * Record.size(), new File("hardware.dat").length());
	}

	@Test public void listShowsOccupiedSlotsOnly() throws Exception {
		init();
		addRecord("2", "Drill", "1", "5");
		addRecord("9", "Socket wrench set, metric, 40 pieces", "7", "12.5");
		Dialog d = open("List All Records");
		click(parts(d, Button.class).get(0));
		// The expected text appears only once, so the second List replaces the first output and
		// does not add to it.
		click(parts(d, Button.class).get(0));  // a second List starts again
		String text = parts(d, TextArea.class).get(0).getText();
		assertEquals("\n2\t, Drill, 1\t, $ 5.00\n"
				+ "\n9\t, Socket wrench set, metric, 40 , 7\t, $ 12.50\n"  // names are cut to 30
				+ "\nInventory Summary:\n\tTypes of Items:2\n", text);
	}

	@Test public void doneEndsProgram() throws Exception {
		// Exit code 0 from the child JVM shows that Done ends the program normally.
		assertEquals(0, runChild("done"));
	}

	@Test public void closingMainWindowEndsProgram() throws Exception {
		assertEquals(0, runChild("close"));
	}

	/** The child JVM of the two tests above: starts the program, then ends it one way. */
	public static void main(String args[]) {
		// args[0] is "done" or "close", as passed by runChild.
		Inventory.main(args);
		Inventory inv = inventory();
		if (args[0].equals("done"))
			inv.actionPerformed(new ActionEvent(parts(inv, Button.class).get(5),
					ActionEvent.ACTION_PERFORMED, "Done"));
		else inv.dispatchEvent(new WindowEvent(inv, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Starts the same java binary with the same classpath, waits up to 30 seconds, and kills the
	 * child and fails if it is still running.
	 */
	private static int runChild(String how) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "InventoryTest", how).inheritIO().start();
		if (!p.waitFor(30, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail("the program is still running");
		}
		return p.exitValue();
	}

	/**
	 * Frames from earlier tests may still be listed by Frame.getFrames, so only a showing
	 * Inventory counts; the result is null if there is none.
	 */
	private static Inventory inventory() {
		Inventory found = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof Inventory && f.isShowing()) found = (Inventory) f;
		return found;
	}

	/**
	 * Looks only at direct children, in container order; the tests' get(0), get(1) indexes rely on
	 * that order.
	 */
	private static <T extends Component> List<T> parts(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component part : c.getComponents())
			if (type.isInstance(part)) found.add(type.cast(part));
		return found;
	}

	/** Presses a main-window button on the event thread, where the modal dialog it shows waits. */
	private Dialog open(String label) throws InterruptedException {
		// If no button has this label, nothing is posted and the wait below fails.
		for (Button b : parts(inv, Button.class))
			if (b.getLabel().equals(label))
				EventQueue.invokeLater(() -> inv.actionPerformed(
						new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
		// Polls up to 100 times at 50 ms, about 5 seconds, and returns the first showing owned
		// window.
		for (int i = 0; i < 100; i++) {
			for (Window w : inv.getOwnedWindows())
				if (w.isShowing()) return (Dialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError(label + " opened no dialog");
	}

	/**
	 * The component's parent must be the dialog acting as its ActionListener; the call runs on the
	 * calling thread, not the event thread.
	 */
	private static void click(Component c) {
		((ActionListener) c.getParent()).actionPerformed(
				new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Acts as pressing Enter in the field, then returns whatever message the dialog wrote back
	 * into it.
	 */
	private static String enter(TextField tf, String text) {
		tf.setText(text);
		click(tf);
		return tf.getText();
	}

	/**
	 * The first button writes the empty slots, the second closes the dialog.
	 */
	private void init() throws InterruptedException {
		Dialog d = open("Initialize File");
		click(parts(d, Button.class).get(0));
		click(parts(d, Button.class).get(1));
	}

	/**
	 * Saving with valid input hides the dialog, so the next open finds a fresh one.
	 */
	private void addRecord(String id, String name, String qty, String cost) throws InterruptedException {
		Dialog d = open("New Record");
		List<TextField> tf = parts(d, TextField.class);
		enter(tf.get(0), id);
		fill(tf, name, qty, cost);
		click(parts(d, Button.class).get(0));
	}

	/**
	 * Field 0, the ID, is left as it is.
	 */
	private static void fill(List<TextField> tf, String name, String qty, String cost) {
		tf.get(1).setText(name);
		tf.get(2).setText(qty);
		tf.get(3).setText(cost);
	}

	private static Record slot(int id) throws Exception {
		try (RandomAccessFile f = new RandomAccessFile("hardware.dat", "r")) {
			// ID 7 reads from offset 6 * 92 = 552.
			f.seek((id - 1) * Record.size());
			Record r = new Record();
			r.read(f);
			return r;
		}
	}
}
